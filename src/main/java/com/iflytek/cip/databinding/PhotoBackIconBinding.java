/*
 * Wraps the photo_back_icon layout, whose root view is itself a UIImageView, so getRoot and
 * backBtn return the same object. Both inflate paths end in bind, which does the only cast.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.UIImageView;

public final class PhotoBackIconBinding implements ViewBinding {
  @NonNull
  private final UIImageView rootView;

  @NonNull
  public final UIImageView backBtn;

  private PhotoBackIconBinding(@NonNull UIImageView rootView, @NonNull UIImageView backBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public UIImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBackIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBackIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build matching layout params while attaching stays a separate
    // step; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.photo_back_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBackIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: a root of any other type throws ClassCastException.
    UIImageView backBtn = (UIImageView) rootView;

    return new PhotoBackIconBinding((UIImageView) rootView, backBtn);
  }
}
