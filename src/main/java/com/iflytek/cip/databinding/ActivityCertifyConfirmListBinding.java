/*
 * Binds the activity_certify_confirm_list layout, whose LinearLayout root is exposed both through
 * getRoot and a public field, along with nine required descendants. inflate delegates to bind,
 * which checks ids in a fixed order and either returns a complete binding or throws for the first
 * id not found. Unlike its sibling bindings, this one takes one field straight from the root, with
 * no lookup.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Every instance comes from bind through the private constructor, so all ten public fields are
 * non-null.
 */
public final class ActivityCertifyConfirmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout activityCertifyConfirmList;

  @NonNull
  public final ImageView alipyIcon;

  @NonNull
  public final LinearLayout alipyResettingLl;

  @NonNull
  public final RelativeLayout alipySettingRl;

  @NonNull
  public final RelativeLayout certifyTitleRl;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView sfzIcon;

  @NonNull
  public final LinearLayout sfzResettingLl;

  @NonNull
  public final RelativeLayout sfzSettingRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns references without checks; rootView and activityCertifyConfirmList receive the same
   * view from bind.
   */
  private ActivityCertifyConfirmListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCertifyConfirmList, @NonNull ImageView alipyIcon,
      @NonNull LinearLayout alipyResettingLl, @NonNull RelativeLayout alipySettingRl,
      @NonNull RelativeLayout certifyTitleRl, @NonNull LinearLayout llBack,
      @NonNull ImageView sfzIcon, @NonNull LinearLayout sfzResettingLl,
      @NonNull RelativeLayout sfzSettingRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityCertifyConfirmList = activityCertifyConfirmList;
    this.alipyIcon = alipyIcon;
    this.alipyResettingLl = alipyResettingLl;
    this.alipySettingRl = alipySettingRl;
    this.certifyTitleRl = certifyTitleRl;
    this.llBack = llBack;
    this.sfzIcon = sfzIcon;
    this.sfzResettingLl = sfzResettingLl;
    this.sfzSettingRl = sfzSettingRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, identical to activityCertifyConfirmList.
    return rootView;
  }

  @NonNull
  public static ActivityCertifyConfirmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyConfirmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind requires; a non-null
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_certify_confirm_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyConfirmListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each of the nine lookups records its id before searching and breaks out on null. Example: if
    // alipy_icon is present and alipy_resetting_ll is missing, id ends at R.id.alipy_resetting_ll.
    missingId: {
      // The root is taken as this field with no lookup, so it can never be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout activityCertifyConfirmList = (LinearLayout) rootView;

      id = R.id.alipy_icon;
      ImageView alipyIcon = rootView.findViewById(id);
      if (alipyIcon == null) {
        break missingId;
      }

      id = R.id.alipy_resetting_ll;
      LinearLayout alipyResettingLl = rootView.findViewById(id);
      if (alipyResettingLl == null) {
        break missingId;
      }

      id = R.id.alipy_setting_rl;
      RelativeLayout alipySettingRl = rootView.findViewById(id);
      if (alipySettingRl == null) {
        break missingId;
      }

      id = R.id.certify_title_rl;
      RelativeLayout certifyTitleRl = rootView.findViewById(id);
      if (certifyTitleRl == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.sfz_icon;
      ImageView sfzIcon = rootView.findViewById(id);
      if (sfzIcon == null) {
        break missingId;
      }

      id = R.id.sfz_resetting_ll;
      LinearLayout sfzResettingLl = rootView.findViewById(id);
      if (sfzResettingLl == null) {
        break missingId;
      }

      id = R.id.sfz_setting_rl;
      RelativeLayout sfzSettingRl = rootView.findViewById(id);
      if (sfzSettingRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityCertifyConfirmListBinding((LinearLayout) rootView,
          activityCertifyConfirmList, alipyIcon, alipyResettingLl, alipySettingRl, certifyTitleRl,
          llBack, sfzIcon, sfzResettingLl, sfzSettingRl, titleTv);
    }
    // Builds the message from the resource name of the first missing id; only that one view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
