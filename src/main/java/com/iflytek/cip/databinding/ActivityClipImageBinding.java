/*
 * Wraps the view tree of R.layout.activity_clip_image, whose root is a LinearLayout, and exposes
 * five children as typed fields, among them a ClipImageLayout and an ImageView. inflate builds the
 * tree and calls bind. bind checks each id in turn and builds an instance only when all five views
 * exist; otherwise it throws, naming the first view it could not find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.ClipImageLayout;

public final class ActivityClipImageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the LinearLayout type that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final RelativeLayout cropImageBtnLayout;

  @NonNull
  public final LinearLayout cropImageBtnLayoutCancel;

  @NonNull
  public final LinearLayout cropImageOk;

  @NonNull
  public final ImageView rotateImgBtn;

  private ActivityClipImageBinding(@NonNull LinearLayout rootView,
      @NonNull ClipImageLayout clipImageLayout, @NonNull RelativeLayout cropImageBtnLayout,
      @NonNull LinearLayout cropImageBtnLayoutCancel, @NonNull LinearLayout cropImageOk,
      @NonNull ImageView rotateImgBtn) {
    this.rootView = rootView;
    this.clipImageLayout = clipImageLayout;
    this.cropImageBtnLayout = cropImageBtnLayout;
    this.cropImageBtnLayoutCancel = cropImageBtnLayoutCancel;
    this.cropImageOk = cropImageOk;
    this.rotateImgBtn = rotateImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind, while parent still supplies layout
    // params. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each miss breaks out with id on the absent view. rotate_img_btn is checked last, so it is
    // reported only when the other four views were all found.
    missingId: {
      id = R.id.clipImageLayout;
      // The result is cast to ClipImageLayout, so a view with this id but of another class throws
      // ClassCastException here rather than yielding null.
      ClipImageLayout clipImageLayout = rootView.findViewById(id);
      if (clipImageLayout == null) {
        break missingId;
      }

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

      id = R.id.cropImage_ok;
      LinearLayout cropImageOk = rootView.findViewById(id);
      if (cropImageOk == null) {
        break missingId;
      }

      id = R.id.rotate_img_btn;
      ImageView rotateImgBtn = rootView.findViewById(id);
      if (rotateImgBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityClipImageBinding((LinearLayout) rootView, clipImageLayout,
          cropImageBtnLayout, cropImageBtnLayoutCancel, cropImageOk, rotateImgBtn);
    }
    // Gives the package:type/entry resource name of the id for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
