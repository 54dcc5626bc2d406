/*
 * Wraps the activity_system_msg_detail layout, whose root must be a LinearLayout, and exposes four
 * child views, including a CustomDataStatusView. Both inflate paths lead into bind. bind resolves
 * the children by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

public final class ActivitySystemMsgDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomDataStatusView cdsvData;

  public final LinearLayout loginBtnBack;

  public final RelativeLayout loginTitle;

  public final LinearLayout webLayout;

  private ActivitySystemMsgDetailBinding(LinearLayout rootView,
      CustomDataStatusView cdsvData, LinearLayout loginBtnBack,
      RelativeLayout loginTitle, LinearLayout webLayout) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.webLayout = webLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  public static ActivitySystemMsgDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySystemMsgDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these IDs but of another type, or a root that is not a LinearLayout,
   * fails with ClassCastException rather than the missing-ID error.
   */
  public static ActivitySystemMsgDetailBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = (CustomDataStatusView) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = (LinearLayout) rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = (RelativeLayout) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.web_layout;
      LinearLayout webLayout = (LinearLayout) rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      return new ActivitySystemMsgDetailBinding((LinearLayout) rootView, cdsvData, loginBtnBack,
          loginTitle, webLayout);
    }
    // getResourceName turns the numeric ID left by the break into its full resource name, so the
    // error shows the layout's ID text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
