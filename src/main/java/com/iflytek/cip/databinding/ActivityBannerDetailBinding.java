/*
 * Binds the activity_banner_detail layout, holding its LinearLayout root and two children found by
 * id. Callers reach it through inflate, which delegates to bind, or call bind on an existing root.
 * bind either returns a complete binding or throws.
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

public final class ActivityBannerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same cdsv_data id is bound as an AutoRelativeLayout in ActivityAttentionAreaBinding, so
   * code shared between these screens cannot assume one class for it.
   */
  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final LinearLayout webView;

  private ActivityBannerDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // cdsv_data is looked up first, so when both views are absent the exception names cdsv_data,
      // not web_view.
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

      return new ActivityBannerDetailBinding((LinearLayout) rootView, cdsvData, webView);
    }
    // Reached only through a break, with id holding the first unresolved lookup; the
    // NullPointerException carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
