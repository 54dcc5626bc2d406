/*
 * Binds the activity_mobilechargerecorder layout: its LinearLayout root, plus a RelativeLayout and
 * two LinearLayouts found by ID. inflate hands the inflated root to bind. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;

public final class ActivityMobilechargerecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout certifyTitle;

  @NonNull
  public final LinearLayout recorderBack;

  /**
   * Held as a LinearLayout; any views added inside it at runtime are not referenced by this
   * binding.
   */
  @NonNull
  public final LinearLayout recorderWebView;

  private ActivityMobilechargerecorderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout certifyTitle, @NonNull LinearLayout recorderBack,
      @NonNull LinearLayout recorderWebView) {
    this.rootView = rootView;
    this.certifyTitle = certifyTitle;
    this.recorderBack = recorderBack;
    this.recorderWebView = recorderWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobilechargerecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilechargerecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, if any, only supplies layout params. Attaching is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobilechargerecorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobilechargerecorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order: certify_title, recorder_back, recorder_web_view. The first one
      // absent is the one named in the exception, because id still holds it after the break.
      id = R.id.certify_title;
      RelativeLayout certifyTitle = rootView.findViewById(id);
      if (certifyTitle == null) {
        break missingId;
      }

      id = R.id.recorder_back;
      LinearLayout recorderBack = rootView.findViewById(id);
      if (recorderBack == null) {
        break missingId;
      }

      id = R.id.recorder_web_view;
      LinearLayout recorderWebView = rootView.findViewById(id);
      if (recorderWebView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after all three lookups succeed,
      // so a wrong root type fails at this point.
      return new ActivityMobilechargerecorderBinding((LinearLayout) rootView, certifyTitle,
          recorderBack, recorderWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
