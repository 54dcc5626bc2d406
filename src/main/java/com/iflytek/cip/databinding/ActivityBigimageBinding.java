/*
 * Binds the activity_bigimage layout, an AutoRelativeLayout root with seven typed children
 * including a ViewPager and three TextViews. Both inflate overloads end in bind, which resolves
 * the children by id one after another, stops at the first absent one, and otherwise builds the
 * binding through the private constructor. Fields are final and public, so callers read views
 * straight off the binding without further lookups.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityBigimageBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, whose return type narrows the ViewBinding method
   * to AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Held as a LinearLayout, the class bind looks up under iv_back, not an ImageView.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final AutoLinearLayout llTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpBigImage;

  private ActivityBigimageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull LinearLayout ivBack, @NonNull ImageView ivDeleteImage,
      @NonNull AutoLinearLayout llTitle, @NonNull TextView tvCount, @NonNull TextView tvPosition,
      @NonNull TextView tvTitle, @NonNull ViewPager vpBigImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeleteImage = ivDeleteImage;
    this.llTitle = llTitle;
    this.tvCount = tvCount;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.vpBigImage = vpBigImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bigimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigimageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven ids are checked in field order. A layout missing only tv_title passes the first five
      // checks, breaks at the sixth and reports tv_title, leaving vp_big_image unsearched.
      id = R.id.iv_back;
      LinearLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_image;
      ImageView ivDeleteImage = rootView.findViewById(id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      AutoLinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_big_image;
      ViewPager vpBigImage = rootView.findViewById(id);
      if (vpBigImage == null) {
        break missingId;
      }

      return new ActivityBigimageBinding((AutoRelativeLayout) rootView, ivBack, ivDeleteImage,
          llTitle, tvCount, tvPosition, tvTitle, vpBigImage);
    }
    // Converts the failing id into its resource name; the same NullPointerException type is thrown
    // whichever child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
