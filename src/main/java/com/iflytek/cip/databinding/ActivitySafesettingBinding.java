/*
 * Gives typed access to the back button container, title bar and secret row of the
 * activity_safesetting layout through one object built by bind. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the result to bind. A missing child ends binding
 * with an exception instead of a null field.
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

public final class ActivitySafesettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final LinearLayout secret;

  private ActivitySafesettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout personInfoTitle,
      @NonNull LinearLayout secret) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.personInfoTitle = personInfoTitle;
    this.secret = secret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled by the explicit
    // addView, so the same bind call runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.activity_safesetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafesettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = (RelativeLayout) rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.secret;
      LinearLayout secret = (LinearLayout) rootView.findViewById(id);
      if (secret == null) {
        break missingId;
      }

      return new ActivitySafesettingBinding((LinearLayout) rootView, llBack, personInfoTitle,
          secret);
    }
    // getResourceName turns the integer ID into a full name of the form package:id/entry; if both
    // ll_back and secret are missing, the message names ll_back because it is checked first and
    // the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
