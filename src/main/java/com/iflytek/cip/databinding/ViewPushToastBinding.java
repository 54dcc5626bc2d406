/*
 * Gives typed access to the view_push_toast layout: a RelativeLayout and three TextViews under a
 * LinearLayout root. inflate builds the view tree, attaching it only when asked, and bind resolves
 * the four children in a fixed order. bind throws with the name of the first id it cannot find, so
 * every field of a returned instance is non-null.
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

public final class ViewPushToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout oldCare;

  @NonNull
  public final TextView oldContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toUse;

  private ViewPushToastBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout oldCare,
      @NonNull TextView oldContent, @NonNull TextView time, @NonNull TextView toUse) {
    this.rootView = rootView;
    this.oldCare = oldCare;
    this.oldContent = oldContent;
    this.time = time;
    this.toUse = toUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated toast root rather than the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_push_toast, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushToastBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups each set id first, so an early exit leaves the failed id for the message.
    missingId: {
      id = R.id.old_care;
      RelativeLayout oldCare = (RelativeLayout) rootView.findViewById(id);
      if (oldCare == null) {
        break missingId;
      }

      id = R.id.old_content;
      TextView oldContent = (TextView) rootView.findViewById(id);
      if (oldContent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toUse;
      TextView toUse = (TextView) rootView.findViewById(id);
      if (toUse == null) {
        break missingId;
      }

      // All four children exist here; the root must be a LinearLayout.
      return new ViewPushToastBinding((LinearLayout) rootView, oldCare, oldContent, time, toUse);
    }
    // For example, if old_care and old_content are found but time is not, id is R.id.time and its
    // resource name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
