/*
 * Creates typed references for the activity_information_list layout, whose root is an
 * AutoLinearLayout, plus six required child views. inflate builds the tree and passes its root to
 * bind, which validates each view in turn and throws on the first one absent. getRoot returns the
 * root under its concrete AutoLinearLayout type.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityInformationListBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView loginTitleTxt;

  @NonNull
  public final RelativeLayout rightShare;

  @NonNull
  public final LinearLayout webView;

  private ActivityInformationListBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout loginBtnBack,
      @NonNull RelativeLayout loginTitle, @NonNull TextView loginTitleTxt,
      @NonNull RelativeLayout rightShare, @NonNull LinearLayout webView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.loginTitleTxt = loginTitleTxt;
    this.rightShare = rightShare;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // The narrower AutoLinearLayout return type overrides ViewBinding's View-returning getRoot
    // covariantly, so callers get the concrete class without casting.
    return rootView;
  }

  @NonNull
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_information_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before looking the view up. If cdsv_data is absent, bind breaks
      // immediately with id equal to R.id.cdsv_data, and no further views are searched.
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_title_txt;
      TextView loginTitleTxt = rootView.findViewById(id);
      if (loginTitleTxt == null) {
        break missingId;
      }

      id = R.id.right_share;
      RelativeLayout rightShare = rootView.findViewById(id);
      if (rightShare == null) {
        break missingId;
      }

      id = R.id.web_view;
      LinearLayout webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout; a plain LinearLayout root would throw
      // ClassCastException here even though every child lookup succeeded.
      return new ActivityInformationListBinding((AutoLinearLayout) rootView, cdsvData, loginBtnBack,
          loginTitle, loginTitleTxt, rightShare, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
