/*
 * Wraps R.layout.activity_commonweb, whose only exposed view is the root LinearLayout itself.
 * inflate builds the tree and calls bind, which casts the root and does no id lookup.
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

public final class ActivityCommonwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout commonwebLinearlayout;

  private ActivityCommonwebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonwebLinearlayout) {
    this.rootView = rootView;
    this.commonwebLinearlayout = commonwebLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commonweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonwebBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no findViewById call here to fail first; the @NonNull
    // annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type, such as a FrameLayout, makes this cast throw ClassCastException.
    LinearLayout commonwebLinearlayout = (LinearLayout) rootView;

    return new ActivityCommonwebBinding((LinearLayout) rootView, commonwebLinearlayout);
  }
}
