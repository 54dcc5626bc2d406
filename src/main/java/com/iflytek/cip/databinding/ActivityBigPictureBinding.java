/*
 * Binds the activity_big_picture layout to three typed children under a LinearLayout root.
 * Construction goes only through bind, reached directly or from either inflate overload, so every
 * instance has all three references non-null.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityBigPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView ivBigPicture;

  @NonNull
  public final TextView title;

  private ActivityBigPictureBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView ivBigPicture, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.ivBigPicture = ivBigPicture;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root receives layout params matching it;
    // attachToParent then decides whether addView attaches the root.
    View root = inflater.inflate(R.layout.activity_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigPictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order back, iv_big_picture, title. The first null one decides which id
      // reaches the exception, so a layout lacking both back and title reports back.
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_big_picture;
      ImageView ivBigPicture = rootView.findViewById(id);
      if (ivBigPicture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout.
      return new ActivityBigPictureBinding((LinearLayout) rootView, back, ivBigPicture, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
