/*
 * Binds the activity_welcome layout, whose root is a FrameLayout, to five child views found by ID,
 * including an ImageSwitcher and a CountDownProgress, plus welcomeParent. The inflate methods
 * create the view tree and pass it to bind, which builds the holder only after every lookup
 * succeeds.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CountDownProgress;

public final class ActivityWelcomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView bgImg;

  public final CountDownProgress countdownProgress;

  public final ImageSwitcher myImageSwitcher;

  public final TextView skipImage;

  public final TextView version;

  public final FrameLayout welcomeParent;

  private ActivityWelcomeBinding(FrameLayout rootView, ImageView bgImg,
      CountDownProgress countdownProgress, ImageSwitcher myImageSwitcher,
      TextView skipImage, TextView version,
      FrameLayout welcomeParent) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.countdownProgress = countdownProgress;
    this.myImageSwitcher = myImageSwitcher;
    this.skipImage = skipImage;
    this.version = version;
    this.welcomeParent = welcomeParent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attaching is a separate addView step, so bind always gets
   * the layout's own root rather than the parent.
   */
  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookups go bg_img, countdownProgress, myImageSwitcher, skipImage, version. id is set before
    // each search, so a break leaves it on the first one missing; for example, a missing skipImage
    // leaves id at R.id.skipImage.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = (ImageView) rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.countdownProgress;
      CountDownProgress countdownProgress = (CountDownProgress) rootView.findViewById(id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.myImageSwitcher;
      ImageSwitcher myImageSwitcher = (ImageSwitcher) rootView.findViewById(id);
      if (myImageSwitcher == null) {
        break missingId;
      }

      id = R.id.skipImage;
      TextView skipImage = (TextView) rootView.findViewById(id);
      if (skipImage == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // welcomeParent needs no lookup: it is the root itself, so it always exists and is the same
      // object getRoot returns.
      FrameLayout welcomeParent = (FrameLayout) rootView;

      return new ActivityWelcomeBinding((FrameLayout) rootView, bgImg, countdownProgress,
          myImageSwitcher, skipImage, version, welcomeParent);
    }
    // Only reached through a break, where id names the missing view; getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
