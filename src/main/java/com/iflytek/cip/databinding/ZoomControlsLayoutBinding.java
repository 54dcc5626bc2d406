/*
 * Gives typed access to the two zoom buttons of zoom_controls_layout, whose root must be a
 * RelativeLayout. Both inflate overloads funnel into bind, which fails with the missing ID's
 * resource name if either button is absent.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ZoomControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button zoomin;

  @NonNull
  public final Button zoomout;

  private ZoomControlsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button zoomin,
      @NonNull Button zoomout) {
    this.rootView = rootView;
    this.zoomin = zoomin;
    this.zoomout = zoomout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching is done just below, so passing
    // true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zoom_controls_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomControlsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block check as the scan binding: zoomin first, then zoomout, stopping at the
    // first one missing.
    missingId: {
      id = R.id.zoomin;
      Button zoomin = rootView.findViewById(R.id.zoomin);
      if (zoomin == null) {
        break missingId;
      }

      id = R.id.zoomout;
      Button zoomout = rootView.findViewById(R.id.zoomout);
      if (zoomout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ZoomControlsLayoutBinding((RelativeLayout) rootView, zoomin, zoomout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
