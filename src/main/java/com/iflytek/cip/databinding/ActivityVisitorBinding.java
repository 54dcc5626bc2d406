/*
 * Wraps the activity_visitor layout and exposes only its LinearLayout root; no child views are
 * looked up, so binding cannot fail because of a missing ID.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.iflytek.cip.R;

public final class ActivityVisitorBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityVisitorBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVisitorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVisitorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVisitorBinding bind(View rootView) {
    // There is no findViewById call to dereference rootView, so this explicit check is what
    // rejects null; the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVisitorBinding((LinearLayout) rootView);
  }
}
