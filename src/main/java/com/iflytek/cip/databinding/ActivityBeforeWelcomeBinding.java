/*
 * Binds the activity_before_welcome layout, whose root is a ConstraintLayout, and exposes its
 * single welcome_gif ImageView. inflate produces the root and passes it to bind, which checks the
 * one required child and constructs the binding.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.iflytek.cip.R;

public final class ActivityBeforeWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView welcomeGif;

  private ActivityBeforeWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView welcomeGif) {
    this.rootView = rootView;
    this.welcomeGif = welcomeGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, the view to hand to setContentView or add to a container; it
    // never changes after construction.
    return rootView;
  }

  @NonNull
  public static ActivityBeforeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_before_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With one required child, a null welcome_gif falls through to the error below; otherwise
      // the constructor's return leaves the block.
      id = R.id.welcome_gif;
      ImageView welcomeGif = rootView.findViewById(id);
      if (welcomeGif == null) {
        break missingId;
      }

      return new ActivityBeforeWelcomeBinding((ConstraintLayout) rootView, welcomeGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
