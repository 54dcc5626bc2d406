/*
 * Binds the choice_img_count layout, a PercentLinearLayout with two text views, to typed fields.
 * The inflate overloads inflate the layout and hand its root to bind. bind looks up tv_count and
 * then tv_position, reports the first missing one by resource name, and then casts the root.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.PercentLinearLayout;

public final class ChoiceImgCountBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPosition;

  private ChoiceImgCountBinding(@NonNull PercentLinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceImgCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceImgCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent.
    // The caller decides attaching through attachToParent.
    View root = inflater.inflate(R.layout.choice_img_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceImgCountBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // If tv_count was found but tv_position is not, id is reassigned here so the error names
      // tv_position.
      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point. The cast throws ClassCastException if the root
      // is not a PercentLinearLayout.
      return new ChoiceImgCountBinding((PercentLinearLayout) rootView, tvCount, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
