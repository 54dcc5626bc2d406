/*
 * Binds the activity_advertising layout, whose FrameLayout root holds an ImageSwitcher and a
 * CountDownView, to typed fields. inflate builds the tree and hands it to bind. bind returns a
 * binding only if both views are found and otherwise throws, naming the first missing id.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CountDownView;

public final class ActivityAdvertisingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageSwitcher adverLayout;

  @NonNull
  public final CountDownView countdownView;

  private ActivityAdvertisingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageSwitcher adverLayout, @NonNull CountDownView countdownView) {
    this.rootView = rootView;
    this.adverLayout = adverLayout;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params, but the view is not attached here; attachToParent as
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    // adver_layout is checked before countdown_view, so when both are absent the message names
    // adver_layout.
    missingId: {
      ImageSwitcher adverLayout = rootView.findViewById(R.id.adver_layout);
      if (adverLayout == null) {
        id = R.id.adver_layout;
        break missingId;
      }
      CountDownView countdownView = rootView.findViewById(R.id.countdown_view);
      if (countdownView == null) {
        id = R.id.countdown_view;
        break missingId;
      }
      // rootView must be a FrameLayout, since it is cast to the root field's type.
      return new ActivityAdvertisingBinding((FrameLayout) rootView, adverLayout, countdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
