/*
 * Binds the activity_select_title layout to typed fields for a back container, submit text, title
 * bar and a ListView of choices. inflate builds the view tree and forwards it to bind, which looks
 * up the four required IDs in order. bind returns a fully populated binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivitySelectTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout genderBack;

  @NonNull
  public final TextView genderSubmit;

  @NonNull
  public final RelativeLayout genderTitle;

  @NonNull
  public final ListView lvSelectTitle;

  private ActivitySelectTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genderBack, @NonNull TextView genderSubmit,
      @NonNull RelativeLayout genderTitle, @NonNull ListView lvSelectTitle) {
    this.rootView = rootView;
    this.genderBack = genderBack;
    this.genderSubmit = genderSubmit;
    this.genderTitle = genderTitle;
    this.lvSelectTitle = lvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce matching layout parameters without attaching; the
    // addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gender_back;
      LinearLayout genderBack = (LinearLayout) rootView.findViewById(id);
      if (genderBack == null) {
        break missingId;
      }

      id = R.id.gender_submit;
      TextView genderSubmit = (TextView) rootView.findViewById(id);
      if (genderSubmit == null) {
        break missingId;
      }

      id = R.id.gender_title;
      RelativeLayout genderTitle = (RelativeLayout) rootView.findViewById(id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.lv_select_title;
      ListView lvSelectTitle = (ListView) rootView.findViewById(id);
      if (lvSelectTitle == null) {
        break missingId;
      }

      return new ActivitySelectTitleBinding((LinearLayout) rootView, genderBack, genderSubmit,
          genderTitle, lvSelectTitle);
    }
    // The name comes from the ID still held in id, so if gender_submit and lv_select_title were
    // both missing, the message would name gender_submit, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
