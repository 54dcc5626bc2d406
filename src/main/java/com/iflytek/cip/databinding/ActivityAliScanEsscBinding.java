/*
 * Binds the activity_ali_scan_essc layout, a FrameLayout holding a ScanView and an APTextureView,
 * to typed fields. Both inflate overloads finish in bind. bind looks up scan_view, then
 * surface_view, and returns a binding only when both exist.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.APTextureView;
import com.iflytek.cip.customview.ScanView;

public final class ActivityAliScanEsscBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  private ActivityAliScanEsscBinding(@NonNull FrameLayout rootView, @NonNull ScanView scanView,
      @NonNull APTextureView surfaceView) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliScanEsscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliScanEsscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the code calls addView
    // itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ali_scan_essc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliScanEsscBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view records its id and breaks out, so scan_view is reported ahead of
    // surface_view when both are absent.
    missingId: {
      ScanView scanView = rootView.findViewById(R.id.scan_view);
      if (scanView == null) {
        id = R.id.scan_view;
        break missingId;
      }
      APTextureView surfaceView = rootView.findViewById(R.id.surface_view);
      if (surfaceView == null) {
        id = R.id.surface_view;
        break missingId;
      }
      // The root is cast to FrameLayout to match getRoot's return type; another root type throws
      // ClassCastException.
      return new ActivityAliScanEsscBinding((FrameLayout) rootView, scanView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
