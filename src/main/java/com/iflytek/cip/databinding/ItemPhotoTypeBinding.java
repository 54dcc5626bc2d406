/*
 * Binds R.layout.item_photo_type, a PercentLinearLayout root with one required title text view.
 * inflate creates the tree and delegates to bind. bind looks up title and returns the holder, or
 * throws a NullPointerException naming title when it is missing. getRoot exposes the
 * PercentLinearLayout type directly.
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

public final class ItemPhotoTypeBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemPhotoTypeBinding(@NonNull PercentLinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, comes back. The addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.item_photo_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The single required lookup, so any failure message names title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than PercentLinearLayout throws ClassCastException here.
      return new ItemPhotoTypeBinding((PercentLinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
