/*
 * Holds typed references to the views of the activity_squser layout: a LinearLayout root with a
 * RelativeLayout, an ImageView and a TextView. Both inflate overloads end in bind, which can also
 * take a view tree inflated elsewhere. bind looks up each child by ID and builds the holder only
 * if every one is found.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivitySquserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout chooseUser;

  public final ImageView userStatus;

  public final TextView userValue;

  private ActivitySquserBinding(LinearLayout rootView,
      RelativeLayout chooseUser, ImageView userStatus,
      TextView userValue) {
    this.rootView = rootView;
    this.chooseUser = chooseUser;
    this.userStatus = userStatus;
    this.userValue = userValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySquserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters; the root is
   * then added by hand when asked. When attachToParent is true, parent must not be null, or
   * addView throws NullPointerException.
   */
  public static ActivitySquserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_squser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySquserBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. For example, if user_status is missing, the message names user_status and
    // user_value is never searched.
    missingId: {
      id = R.id.choose_user;
      RelativeLayout chooseUser = (RelativeLayout) rootView.findViewById(id);
      if (chooseUser == null) {
        break missingId;
      }

      id = R.id.user_status;
      ImageView userStatus = (ImageView) rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.user_value;
      TextView userValue = (TextView) rootView.findViewById(id);
      if (userValue == null) {
        break missingId;
      }

      return new ActivitySquserBinding((LinearLayout) rootView, chooseUser, userStatus, userValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
