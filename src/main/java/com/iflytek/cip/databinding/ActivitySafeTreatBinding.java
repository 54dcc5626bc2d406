/*
 * Collects the child views of the activity_safe_treat layout into one object so callers can reach
 * them through typed fields instead of repeating ID lookups. Both inflate overloads end in bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up four required children
 * by ID and throws a NullPointerException naming the first one it cannot find, so any binding it
 * returns holds only non-null references.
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

public final class ActivitySafeTreatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final TextView safe;

  private ActivitySafeTreatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout registerBtnBack, @NonNull RelativeLayout registerTitle,
      @NonNull TextView registerTxtLogin, @NonNull TextView safe) {
    this.rootView = rootView;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
    this.safe = safe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeTreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeTreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it; attaching
    // happens separately below, so attachToParent set to true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_safe_treat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeTreatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.register_btnBack;
      LinearLayout registerBtnBack = (LinearLayout) rootView.findViewById(id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_title;
      RelativeLayout registerTitle = (RelativeLayout) rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.register_txtLogin;
      TextView registerTxtLogin = (TextView) rootView.findViewById(id);
      if (registerTxtLogin == null) {
        break missingId;
      }

      id = R.id.safe;
      TextView safe = (TextView) rootView.findViewById(id);
      if (safe == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout, so a layout
      // whose outermost element is another type throws ClassCastException here rather than at the
      // missing-view path.
      return new ActivitySafeTreatBinding((LinearLayout) rootView, registerBtnBack, registerTitle,
          registerTxtLogin, safe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
