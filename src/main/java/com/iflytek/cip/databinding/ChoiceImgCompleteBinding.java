/*
 * Wraps the choice_img_complete layout, whose root is an IndiTextView that also serves as
 * tvImageChoiceCountAnother. Both inflate overloads call bind, which needs no lookup because the
 * root is the only bound view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.IndiTextView;

import java.util.Objects;

public final class ChoiceImgCompleteBinding implements ViewBinding {
  @NonNull
  private final IndiTextView rootView;

  @NonNull
  public final IndiTextView tvImageChoiceCountAnother;

  private ChoiceImgCompleteBinding(@NonNull IndiTextView rootView,
      @NonNull IndiTextView tvImageChoiceCountAnother) {
    this.rootView = rootView;
    this.tvImageChoiceCountAnother = tvImageChoiceCountAnother;
  }

  @Override
  @NonNull
  public IndiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceImgCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceImgCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_img_complete, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceImgCompleteBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // Both fields point at the same view, so changing tvImageChoiceCountAnother changes the view
    // that getRoot returns. Any view that is not an IndiTextView makes these casts throw
    // ClassCastException.
    IndiTextView tvImageChoiceCountAnother = (IndiTextView) rootView;
    IndiTextView root = (IndiTextView) rootView;
    return new ChoiceImgCompleteBinding(root, tvImageChoiceCountAnother);
  }
}
