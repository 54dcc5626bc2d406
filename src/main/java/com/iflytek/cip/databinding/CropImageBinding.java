/*
 * Gives typed access to the views of the crop_image layout. Both inflate overloads build the view
 * tree and pass its root to bind, which finds four required children by id and stores them with
 * the root in final fields. A layout missing any of them therefore fails when the binding is
 * created, not when a view is first used. The binding keeps no other state and does no further
 * lookups.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CropImage.CropImageView;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cropImageBtnLayout;

  @NonNull
  public final LinearLayout cropImageBtnLayoutCancel;

  @NonNull
  public final CropImageView cropImageImage;

  @NonNull
  public final LinearLayout cropImageOk;

  private CropImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cropImageBtnLayout, @NonNull LinearLayout cropImageBtnLayoutCancel,
      @NonNull CropImageView cropImageImage, @NonNull LinearLayout cropImageOk) {
    this.rootView = rootView;
    this.cropImageBtnLayout = cropImageBtnLayout;
    this.cropImageBtnLayoutCancel = cropImageBtnLayoutCancel;
    this.cropImageImage = cropImageImage;
    this.cropImageOk = cropImageOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent; the parent only supplies layout parameters, and the root is added by hand
    // afterwards. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break leaves it holding the first id that was not found;
    // when several are missing, the order of these lookups decides which one is reported.
    missingId: {
      id = R.id.cropImage_btnLayout;
      RelativeLayout cropImageBtnLayout = rootView.findViewById(id);
      if (cropImageBtnLayout == null) {
        break missingId;
      }

      id = R.id.cropImage_btnLayout_cancel;
      LinearLayout cropImageBtnLayoutCancel = rootView.findViewById(id);
      if (cropImageBtnLayoutCancel == null) {
        break missingId;
      }

      id = R.id.cropImage_image;
      CropImageView cropImageImage = rootView.findViewById(id);
      if (cropImageImage == null) {
        break missingId;
      }

      id = R.id.cropImage_ok;
      LinearLayout cropImageOk = rootView.findViewById(id);
      if (cropImageOk == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new CropImageBinding((RelativeLayout) rootView, cropImageBtnLayout,
          cropImageBtnLayoutCancel, cropImageImage, cropImageOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
