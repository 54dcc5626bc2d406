/*
 * Wraps the btn_back layout, whose root is itself a UIButton, so no child lookup is needed. The
 * inflate overloads lead to bind, which only checks for null and casts.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.UIButton;

import java.util.Objects;

public final class BtnBackBinding implements ViewBinding {
  @NonNull
  private final UIButton rootView;

  @NonNull
  public final UIButton btnCancle;

  private BtnBackBinding(@NonNull UIButton rootView, @NonNull UIButton btnCancle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
  }

  @Override
  @NonNull
  public UIButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnBackBinding bind(@NonNull View rootView) {
    // Given null, this fails fast with a NullPointerException naming rootView, before the casts
    // below run.
    Objects.requireNonNull(rootView, "rootView");
    // btnCancle and the root refer to the same UIButton. A view of any other type makes both casts
    // throw ClassCastException.
    UIButton btnCancle = (UIButton) rootView;
    UIButton root = (UIButton) rootView;
    return new BtnBackBinding(root, btnCancle);
  }
}
