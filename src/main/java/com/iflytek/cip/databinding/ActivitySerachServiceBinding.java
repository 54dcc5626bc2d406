/*
 * Binds the search screen layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds the status view and the container by id and
 * stores them with the root. Every field is final and set only in the private constructor, so
 * instances come only from inflate or bind.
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
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivitySerachServiceBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final LinearLayout webView;

  private ActivitySerachServiceBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout webView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerachServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerachServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // suit parent. The addView below attaches only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_serach_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerachServiceBinding bind(@NonNull View rootView) {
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

      // The root must be an AutoLinearLayout; any other root type fails this cast with a
      // ClassCastException even after both lookups succeed.
      return new ActivitySerachServiceBinding((AutoLinearLayout) rootView, cdsvData, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
