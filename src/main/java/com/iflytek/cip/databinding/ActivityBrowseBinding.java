/*
 * Binds the activity_browse layout to an AutoLinearLayout root holding a UIImageView and a
 * ViewPager. inflate supplies the root, bind checks both children and constructs the binding, and
 * getRoot returns that root.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.UIImageView;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Typed as the project's UIImageView, so callers get that class directly without casting.
   */
  @NonNull
  public final UIImageView ivChoiceArtwork;

  @NonNull
  public final ViewPager vpImageView;

  private ActivityBrowseBinding(@NonNull AutoLinearLayout rootView,
      @NonNull UIImageView ivChoiceArtwork, @NonNull ViewPager vpImageView) {
    this.rootView = rootView;
    this.ivChoiceArtwork = ivChoiceArtwork;
    this.vpImageView = vpImageView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; passing false keeps the return value as the
    // new root, which bind needs.
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // iv_choice_artwork is checked before vp_imageView, so a layout lacking both reports
      // iv_choice_artwork.
      id = R.id.iv_choice_artwork;
      UIImageView ivChoiceArtwork = rootView.findViewById(id);
      if (ivChoiceArtwork == null) {
        break missingId;
      }

      id = R.id.vp_imageView;
      ViewPager vpImageView = rootView.findViewById(id);
      if (vpImageView == null) {
        break missingId;
      }

      // bind requires an AutoLinearLayout root; a root of another class throws ClassCastException
      // after both lookups succeed.
      return new ActivityBrowseBinding((AutoLinearLayout) rootView, ivChoiceArtwork, vpImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
