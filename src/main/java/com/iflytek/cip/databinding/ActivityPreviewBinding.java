/*
 * Binds the activity_preview layout: an AutoLinearLayout root holding an ImageView, an
 * AutoRelativeLayout and a ViewPager. inflate creates the tree and passes it to bind. bind finds
 * the three children by id, throws on the first missing one, and otherwise returns a binding whose
 * fields never change.
 */
package com.iflytek.cip.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView previewLoadIv;

  @NonNull
  public final AutoRelativeLayout previewRl;

  @NonNull
  public final ViewPager vpImageView;

  /**
   * Only bind calls this, once all three lookups have returned views.
   */
  private ActivityPreviewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView previewLoadIv, @NonNull AutoRelativeLayout previewRl,
      @NonNull ViewPager vpImageView) {
    this.rootView = rootView;
    this.previewLoadIv = previewLoadIv;
    this.previewRl = previewRl;
    this.vpImageView = vpImageView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout params; a true attachToParent adds the root
    // through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and leads to the exception. For example, a
    // missing preview_rl leaves id set to R.id.preview_rl, and vp_imageView is never looked up.
    missingId: {
      id = R.id.preview_load_iv;
      ImageView previewLoadIv = rootView.findViewById(R.id.preview_load_iv);
      if (previewLoadIv == null) {
        break missingId;
      }

      id = R.id.preview_rl;
      AutoRelativeLayout previewRl = rootView.findViewById(R.id.preview_rl);
      if (previewRl == null) {
        break missingId;
      }

      id = R.id.vp_imageView;
      ViewPager vpImageView = rootView.findViewById(R.id.vp_imageView);
      if (vpImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not an AutoLinearLayout.
      return new ActivityPreviewBinding((AutoLinearLayout) rootView, previewLoadIv, previewRl,
          vpImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
