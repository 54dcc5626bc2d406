/*
 * Wraps the view tree of R.layout.activity_complete_info, whose root is an AutoLinearLayout from
 * the autolayout library, and exposes five children as typed final fields, including a
 * CustomDataStatusView. inflate builds the tree and passes it to bind. bind looks up each id in
 * order and returns an instance only when every view is present; otherwise it throws with the
 * resource name of the first absent one.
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

public final class ActivityCompleteInfoBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as the AutoLinearLayout type that bind casts it to.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final LinearLayout completeInfoWebView;

  @NonNull
  public final LinearLayout genderBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView loginTxtRegister;

  private ActivityCompleteInfoBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout completeInfoWebView,
      @NonNull LinearLayout genderBack, @NonNull RelativeLayout loginTitle,
      @NonNull TextView loginTxtRegister) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.completeInfoWebView = completeInfoWebView;
    this.genderBack = genderBack;
    this.loginTitle = loginTitle;
    this.loginTxtRegister = loginTxtRegister;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind rather than parent. Attaching is
    // done on the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id on the absent view. Checks stop at the
    // first miss, so if cdsv_data and login_title were both absent, only cdsv_data would be named.
    missingId: {
      id = R.id.cdsv_data;
      // The found view is cast to CustomDataStatusView, so a view with this id but of another
      // class throws ClassCastException here.
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.complete_info_web_view;
      LinearLayout completeInfoWebView = rootView.findViewById(id);
      if (completeInfoWebView == null) {
        break missingId;
      }

      id = R.id.gender_back;
      LinearLayout genderBack = rootView.findViewById(id);
      if (genderBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_txtRegister;
      TextView loginTxtRegister = rootView.findViewById(id);
      if (loginTxtRegister == null) {
        break missingId;
      }

      // Reached only once all five lookups succeeded; the cast throws ClassCastException if the
      // root is not an AutoLinearLayout.
      return new ActivityCompleteInfoBinding((AutoLinearLayout) rootView, cdsvData,
          completeInfoWebView, genderBack, loginTitle, loginTxtRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
