/*
 * Holds the adapter_complete_info layout's AutoRelativeLayout root and the single button inside
 * it. Inflating runs through the three-argument inflate and then bind. Any view given to bind must
 * contain a view with the adapter_complete_info_btn id and have an AutoRelativeLayout root, or
 * binding fails.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class AdapterCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button adapterCompleteInfoBtn;

  private AdapterCompleteInfoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull Button adapterCompleteInfoBtn) {
    this.rootView = rootView;
    this.adapterCompleteInfoBtn = adapterCompleteInfoBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attaching is switched
    // off so the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompleteInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.adapter_complete_info_btn;
      Button adapterCompleteInfoBtn = rootView.findViewById(id);
      if (adapterCompleteInfoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an AutoRelativeLayout, even
      // when the button was found.
      return new AdapterCompleteInfoBinding((AutoRelativeLayout) rootView, adapterCompleteInfoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
