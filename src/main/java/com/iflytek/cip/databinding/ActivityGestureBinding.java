/*
 * Builds one holder of typed view references for the activity_gesture layout: its LinearLayout
 * root plus seven required child views. Both inflate overloads end in bind, which runs every
 * lookup once and either returns a fully populated binding or throws, so no partly filled instance
 * can exist. Fields are final and set only in the private constructor, so inflating the layout
 * again needs a new binding.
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
import com.iflytek.cip.customview.gesture.LocusPassWordView;

public final class ActivityGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gestureHeadIcon;

  @NonNull
  public final TextView gestureSettingPwdTv;

  @NonNull
  public final RelativeLayout gesturesTitleRl;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LocusPassWordView locusPaasswordLpv;

  @NonNull
  public final TextView loginToast;

  @NonNull
  public final TextView titleTv;

  private ActivityGestureBinding(@NonNull LinearLayout rootView, @NonNull ImageView gestureHeadIcon,
      @NonNull TextView gestureSettingPwdTv, @NonNull RelativeLayout gesturesTitleRl,
      @NonNull LinearLayout llBack, @NonNull LocusPassWordView locusPaasswordLpv,
      @NonNull TextView loginToast, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.gestureHeadIcon = gestureHeadIcon;
    this.gestureSettingPwdTv = gestureSettingPwdTv;
    this.gesturesTitleRl = gesturesTitleRl;
    this.llBack = llBack;
    this.locusPaasswordLpv = locusPaasswordLpv;
    this.loginToast = loginToast;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent still lends
    // its layout params to the root, and attaching separately below keeps the returned View the
    // inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on its first null, skipping the constructor and
    // landing on the throw. For example, if gesture_head_icon is found but gesture_setting_pwd_tv
    // is not, id still holds R.id.gesture_setting_pwd_tv at the break, and the message names that
    // view.
    missingId: {
      id = R.id.gesture_head_icon;
      ImageView gestureHeadIcon = rootView.findViewById(id);
      if (gestureHeadIcon == null) {
        break missingId;
      }

      id = R.id.gesture_setting_pwd_tv;
      TextView gestureSettingPwdTv = rootView.findViewById(id);
      if (gestureSettingPwdTv == null) {
        break missingId;
      }

      id = R.id.gestures_title_rl;
      RelativeLayout gesturesTitleRl = rootView.findViewById(id);
      if (gesturesTitleRl == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.locus_paassword_lpv;
      LocusPassWordView locusPaasswordLpv = rootView.findViewById(id);
      if (locusPaasswordLpv == null) {
        break missingId;
      }

      id = R.id.login_toast;
      TextView loginToast = rootView.findViewById(id);
      if (loginToast == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGestureBinding((LinearLayout) rootView, gestureHeadIcon,
          gestureSettingPwdTv, gesturesTitleRl, llBack, locusPaasswordLpv, loginToast, titleTv);
    }
    // getResourceName turns the integer id into its package:id/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
