/*
 * Wraps the activity_gesture_setting layout in a binding that exposes its LinearLayout root and
 * six required views found beneath it. Control runs from either inflate overload into bind, which
 * checks the views in declaration order and throws on the first one absent. activityGestureSetting
 * is not looked up by id: it is the root view itself, so the binding holds the same object under
 * two names.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityGestureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityGestureSetting;

  @NonNull
  public final LinearLayout gestureResettingLl;

  @NonNull
  public final CheckBox gestureSettingCb;

  @NonNull
  public final RelativeLayout gestureSettingRl;

  @NonNull
  public final RelativeLayout gesturesTitleRl;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView titleTv;

  private ActivityGestureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityGestureSetting, @NonNull LinearLayout gestureResettingLl,
      @NonNull CheckBox gestureSettingCb, @NonNull RelativeLayout gestureSettingRl,
      @NonNull RelativeLayout gesturesTitleRl, @NonNull LinearLayout llBack,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityGestureSetting = activityGestureSetting;
    this.gestureResettingLl = gestureResettingLl;
    this.gestureSettingCb = gestureSettingCb;
    this.gestureSettingRl = gestureSettingRl;
    this.gesturesTitleRl = gesturesTitleRl;
    this.llBack = llBack;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attachment is done by hand so that bind
    // receives the inflated root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_gesture_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from rootView with no id and no null check, so this step can fail only with
      // a ClassCastException when the root is not a LinearLayout.
      LinearLayout activityGestureSetting = (LinearLayout) rootView;

      id = R.id.gesture_resetting_ll;
      LinearLayout gestureResettingLl = rootView.findViewById(id);
      if (gestureResettingLl == null) {
        break missingId;
      }

      id = R.id.gesture_setting_cb;
      CheckBox gestureSettingCb = rootView.findViewById(id);
      if (gestureSettingCb == null) {
        break missingId;
      }

      id = R.id.gesture_setting_rl;
      RelativeLayout gestureSettingRl = rootView.findViewById(id);
      if (gestureSettingRl == null) {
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityGestureSettingBinding((LinearLayout) rootView, activityGestureSetting,
          gestureResettingLl, gestureSettingCb, gestureSettingRl, gesturesTitleRl, llBack, titleTv);
    }
    // id holds the last id assigned before the break, which is the missing view's id;
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
