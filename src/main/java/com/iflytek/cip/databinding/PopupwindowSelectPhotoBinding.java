/*
 * Binds the popupwindow_select_photo layout, a RelativeLayout root holding three TextViews with
 * IDs cancel, select_photo and take_photo. Both inflate overloads hand the tree to bind, which
 * finds the three in that order. It either returns a binding with every field non-null or throws
 * with the first absent ID.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class PopupwindowSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final TextView takePhoto;

  private PopupwindowSelectPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull TextView selectPhoto, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.popupwindow_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.cancel;
      // The result is cast to TextView, so a cancel view of another type throws ClassCastException
      // rather than being reported missing.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.select_photo;
      TextView selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // All three fields are TextView, so their order here must match the constructor, or they
      // bind to the wrong views without a compile error; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new PopupwindowSelectPhotoBinding((RelativeLayout) rootView, cancel, selectPhoto,
          takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
