/*
 * Binds the activity_age layout, rooted at an AutoLinearLayout from the autolayout library, to
 * typed fields for its ListView, submit text, back container, title bar and title text. inflate
 * and bind work as a pair: inflate creates the tree, and bind resolves the five ids in a fixed
 * order. bind either returns a complete binding or throws NullPointerException with the first
 * missing id's resource name.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityAgeBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout, so getRoot returns that subtype and bind casts the root to it.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ListView ageLv;

  @NonNull
  public final TextView genderSubmit;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView titleOptions;

  /**
   * Reached only from bind, once all five views are non-null.
   */
  private ActivityAgeBinding(@NonNull AutoLinearLayout rootView, @NonNull ListView ageLv,
      @NonNull TextView genderSubmit, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout loginTitle, @NonNull TextView titleOptions) {
    this.rootView = rootView;
    this.ageLv = ageLv;
    this.genderSubmit = genderSubmit;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.titleOptions = titleOptions;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; the view is added by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and leaves the block; with gender_submit and ll_back both missing,
    // gender_submit is reported because it is checked first.
    missingId: {
      ListView ageLv = rootView.findViewById(R.id.age_lv);
      if (ageLv == null) {
        id = R.id.age_lv;
        break missingId;
      }
      TextView genderSubmit = rootView.findViewById(R.id.gender_submit);
      if (genderSubmit == null) {
        id = R.id.gender_submit;
        break missingId;
      }
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        id = R.id.ll_back;
        break missingId;
      }
      RelativeLayout loginTitle = rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        id = R.id.login_title;
        break missingId;
      }
      TextView titleOptions = rootView.findViewById(R.id.title_options);
      if (titleOptions == null) {
        id = R.id.title_options;
        break missingId;
      }
      return new ActivityAgeBinding((AutoLinearLayout) rootView, ageLv, genderSubmit, llBack,
          loginTitle, titleOptions);
    }
    // Only reachable after a break, where id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
