/*
 * Binds the activitynull layout: a LinearLayout root holding one child looked up by ID. inflate
 * creates the tree and delegates to bind, which throws a NullPointerException naming the ID if
 * that child is absent.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.iflytek.cip.R;

public final class ActivitynullBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any kind of view under iv_big_picture, with no cast
   * that could fail.
   */
  public final View ivBigPicture;

  private ActivitynullBinding(LinearLayout rootView, View ivBigPicture) {
    this.rootView = rootView;
    this.ivBigPicture = ivBigPicture;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitynullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitynullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activitynull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitynullBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_big_picture;
      View ivBigPicture = rootView.findViewById(id);
      if (ivBigPicture == null) {
        break missingId;
      }

      // Only the root is cast, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ActivitynullBinding((LinearLayout) rootView, ivBigPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
