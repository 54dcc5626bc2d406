/*
 * Binds the activity_thrid_url layout, whose root is a RelativeLayout, to an XCMoveView and an
 * X5WebView found by ID. inflate creates the tree and delegates to bind, and bind can also take a
 * tree inflated elsewhere.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.X5WebView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;

public final class ActivityThridUrlBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout activityThridUrl;

  public final XCMoveView movebackIv;

  public final X5WebView x5Webview;

  private ActivityThridUrlBinding(RelativeLayout rootView,
      RelativeLayout activityThridUrl, XCMoveView movebackIv,
      X5WebView x5Webview) {
    this.rootView = rootView;
    this.activityThridUrl = activityThridUrl;
    this.movebackIv = movebackIv;
    this.x5Webview = x5Webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityThridUrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityThridUrlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thrid_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThridUrlBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The root view itself is used as activityThridUrl, so this field and getRoot return the
      // same object. It needs no lookup that could fail; only the two children below can trigger
      // the missing-ID error.
      RelativeLayout activityThridUrl = (RelativeLayout) rootView;

      id = R.id.moveback_iv;
      XCMoveView movebackIv = (XCMoveView) rootView.findViewById(id);
      if (movebackIv == null) {
        break missingId;
      }

      id = R.id.x5_webview;
      X5WebView x5Webview = (X5WebView) rootView.findViewById(id);
      if (x5Webview == null) {
        break missingId;
      }

      // Reached only when moveback_iv and x5_webview are both found. The root is passed twice,
      // once as the holder's root and once as activityThridUrl.
      return new ActivityThridUrlBinding((RelativeLayout) rootView, activityThridUrl, movebackIv,
          x5Webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
