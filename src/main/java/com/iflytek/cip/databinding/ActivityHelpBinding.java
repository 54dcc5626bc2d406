/*
 * Provides typed access to the activity_help layout: a LinearLayout root and seven required child
 * views, among them a CustomDataStatusView, TextViews and nested layouts. inflate creates the tree
 * and delegates to bind; bind can also wrap a tree inflated elsewhere, as long as it contains
 * every listed id. A binding is either complete or never created, because any missing view aborts
 * bind with an exception.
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

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final TextView helpClick;

  @NonNull
  public final LinearLayout helpFeedbackWebView;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView loginTitleTxt;

  @NonNull
  public final RelativeLayout rightShare;

  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull TextView helpClick,
      @NonNull LinearLayout helpFeedbackWebView, @NonNull LinearLayout loginBtnBack,
      @NonNull RelativeLayout loginTitle, @NonNull TextView loginTitleTxt,
      @NonNull RelativeLayout rightShare) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.helpClick = helpClick;
    this.helpFeedbackWebView = helpFeedbackWebView;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.loginTitleTxt = loginTitleTxt;
    this.rightShare = rightShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      // findViewById searches rootView itself and all its descendants, so a null result means no
      // view with this id exists anywhere in the tree.
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.helpClick;
      TextView helpClick = rootView.findViewById(id);
      if (helpClick == null) {
        break missingId;
      }

      id = R.id.help_feedback_web_view;
      LinearLayout helpFeedbackWebView = rootView.findViewById(id);
      if (helpFeedbackWebView == null) {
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

      // Reached only if all seven lookups returned non-null views; the root cast still throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, cdsvData, helpClick, helpFeedbackWebView,
          loginBtnBack, loginTitle, loginTitleTxt, rightShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException at bind time exposes a layout that lacks a required view
    // at once, instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
