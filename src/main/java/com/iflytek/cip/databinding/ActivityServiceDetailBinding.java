/*
 * Binds the service detail layout to a status view and a container held with the LinearLayout
 * root. inflate creates the tree and passes it to bind, which looks up both ids and fails on the
 * first absent one. It uses the same two ids as the search screen binding but expects a different
 * root type.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

public final class ActivityServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  /**
   * Typed as LinearLayout, so the view under web_view must be a LinearLayout or the lookup's cast
   * throws.
   */
  @NonNull
  public final LinearLayout webView;

  private ActivityServiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout webView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is handled below and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.web_view;
      LinearLayout webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the search binding, this cast expects a plain LinearLayout root.
      return new ActivityServiceDetailBinding((LinearLayout) rootView, cdsvData, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
