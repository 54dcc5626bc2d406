/*
 * Holds typed references to the seven required views of the activity_gender layout, whose root is
 * a LinearLayout. Inflation goes through one of two inflate overloads and always ends in bind.
 * bind finds each child by id in a set order, then either builds the binding or throws for the
 * first absent view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout genderBack;

  @NonNull
  public final LinearLayout genderFemale;

  @NonNull
  public final ImageView genderFemaleSelect;

  @NonNull
  public final LinearLayout genderMale;

  @NonNull
  public final ImageView genderMaleSelect;

  @NonNull
  public final TextView genderSubmit;

  @NonNull
  public final RelativeLayout genderTitle;

  /**
   * Private, so each instance comes from bind with all seven views already found; the fields it
   * sets are final.
   */
  private ActivityGenderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout genderBack,
      @NonNull LinearLayout genderFemale, @NonNull ImageView genderFemaleSelect,
      @NonNull LinearLayout genderMale, @NonNull ImageView genderMaleSelect,
      @NonNull TextView genderSubmit, @NonNull RelativeLayout genderTitle) {
    this.rootView = rootView;
    this.genderBack = genderBack;
    this.genderFemale = genderFemale;
    this.genderFemaleSelect = genderFemaleSelect;
    this.genderMale = genderMale;
    this.genderMaleSelect = genderMaleSelect;
    this.genderSubmit = genderSubmit;
    this.genderTitle = genderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Attaching, when asked, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gender_back;
      LinearLayout genderBack = rootView.findViewById(id);
      if (genderBack == null) {
        break missingId;
      }

      id = R.id.gender_female;
      LinearLayout genderFemale = rootView.findViewById(id);
      if (genderFemale == null) {
        break missingId;
      }

      // gender_female_select is a separate required id from gender_female; finding the row does
      // not satisfy this lookup, and a layout lacking either one fails the bind.
      id = R.id.gender_female_select;
      ImageView genderFemaleSelect = rootView.findViewById(id);
      if (genderFemaleSelect == null) {
        break missingId;
      }

      id = R.id.gender_male;
      LinearLayout genderMale = rootView.findViewById(id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_male_select;
      ImageView genderMaleSelect = rootView.findViewById(id);
      if (genderMaleSelect == null) {
        break missingId;
      }

      id = R.id.gender_submit;
      TextView genderSubmit = rootView.findViewById(id);
      if (genderSubmit == null) {
        break missingId;
      }

      id = R.id.gender_title;
      RelativeLayout genderTitle = rootView.findViewById(id);
      if (genderTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found, so a different
      // root class throws ClassCastException instead of the missing-view error.
      return new ActivityGenderBinding((LinearLayout) rootView, genderBack, genderFemale,
          genderFemaleSelect, genderMale, genderMaleSelect, genderSubmit, genderTitle);
    }
    // id holds the id of the first lookup that returned null; e.g. if gender_submit is the only
    // absent view, the six earlier lookups pass and the message names gender_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
