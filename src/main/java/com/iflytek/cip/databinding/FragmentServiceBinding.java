/*
 * Wraps the fragment_service layout: a LinearLayout root holding a CustomDataStatusView and a
 * LinearLayout, both found by id. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up both children and builds the object, or throws a NullPointerException naming
 * the first id that matched no view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  /**
   * Typed as LinearLayout because that is the class the lookup casts to; whatever it contains is
   * not bound here.
   */
  @NonNull
  public final LinearLayout serviceWebView;

  private FragmentServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout serviceWebView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.serviceWebView = serviceWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done next by hand so bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // cdsv_data is looked up first, so if both ids are missing the message names cdsv_data only.
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.service_web_view;
      LinearLayout serviceWebView = rootView.findViewById(id);
      if (serviceWebView == null) {
        break missingId;
      }

      // The cast on the root is its only check; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentServiceBinding((LinearLayout) rootView, cdsvData, serviceWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
