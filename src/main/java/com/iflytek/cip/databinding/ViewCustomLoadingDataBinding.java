/*
 * Binds the view_custom_loading_data layout: an ImageView and two TextViews under a RelativeLayout
 * root. Both inflate overloads reach bind, which checks the three ids in order and throws with the
 * name of the first missing one, so the fields never hold null.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ViewCustomLoadingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvText01;

  @NonNull
  public final TextView tvText02;

  private ViewCustomLoadingDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvText01, @NonNull TextView tvText02) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvText01 = tvText01;
    this.tvText02 = tvText02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false.
    View root = inflater.inflate(R.layout.view_custom_loading_data, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomLoadingDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the search, so leaving the block early tells the error path
    // which view failed.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_text_01;
      TextView tvText01 = (TextView) rootView.findViewById(id);
      if (tvText01 == null) {
        break missingId;
      }

      id = R.id.tv_text_02;
      TextView tvText02 = (TextView) rootView.findViewById(id);
      if (tvText02 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ViewCustomLoadingDataBinding((RelativeLayout) rootView, ivImg, tvText01, tvText02);
    }
    // If iv_img is found but tv_text_01 is not, the message names tv_text_01, and tv_text_02 is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
