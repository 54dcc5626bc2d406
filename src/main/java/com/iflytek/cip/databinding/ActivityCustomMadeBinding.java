/*
 * Binds the custom-made layout to typed views. bind requires the root to be a LinearLayout and
 * looks up two children, cdsv_data and custom_made_web_view, throwing on the first one missing.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

/**
 * activity_custom_made.xml 布局的视图绑定类。
 */
public final class ActivityCustomMadeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomDataStatusView cdsvData;

  /**
   * A LinearLayout, so the view with ID custom_made_web_view must be that type, not a WebView.
   */
  public final LinearLayout customMadeWebView;

  private ActivityCustomMadeBinding(LinearLayout rootView,
      CustomDataStatusView cdsvData, LinearLayout customMadeWebView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.customMadeWebView = customMadeWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomMadeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams; attaching happens through the explicit addView, which
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  public static ActivityCustomMadeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_made, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomMadeBinding bind(View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = (CustomDataStatusView) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.custom_made_web_view;
      LinearLayout customMadeWebView = (LinearLayout) rootView.findViewById(id);
      if (customMadeWebView == null) {
        break missingId;
      }

      return new ActivityCustomMadeBinding((LinearLayout) rootView, cdsvData, customMadeWebView);
    }
    // If both views are absent, only cdsv_data is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
