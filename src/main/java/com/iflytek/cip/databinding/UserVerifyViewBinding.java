/*
 * Holds the views of the user_verify_view layout: a clickable RelativeLayout and two TextViews
 * under a LinearLayout root. inflate creates the tree, and bind resolves the three children by id,
 * throwing if any is absent, so callers get final, non-null references.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class UserVerifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout channelClick;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelStatus;

  private UserVerifyViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout channelClick, @NonNull TextView channelName,
      @NonNull TextView channelStatus) {
    this.rootView = rootView;
    this.channelClick = channelClick;
    this.channelName = channelName;
    this.channelStatus = channelStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflated root is returned, not the parent; attachment is a
    // separate addView step.
    View root = inflater.inflate(R.layout.user_verify_view, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVerifyViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null breaks out with id pointing at it.
    missingId: {
      id = R.id.channelClick;
      RelativeLayout channelClick = (RelativeLayout) rootView.findViewById(id);
      if (channelClick == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = (TextView) rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_status;
      TextView channelStatus = (TextView) rootView.findViewById(id);
      if (channelStatus == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout.
      return new UserVerifyViewBinding((LinearLayout) rootView, channelClick, channelName,
          channelStatus);
    }
    // The thrown message names the first missing id, for example channel_status if only that one
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
