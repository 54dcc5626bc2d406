/*
 * Gives typed access to the adapter_select_area_dialog layout: its AutoRelativeLayout root and one
 * button. The inflate overloads follow one path, inflate and then bind. bind checks for the button
 * before casting the root, so a missing button is reported before a wrong root type.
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

public final class AdapterSelectAreaDialogBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button adapterSelectAreaBtn;

  private AdapterSelectAreaDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull Button adapterSelectAreaBtn) {
    this.rootView = rootView;
    this.adapterSelectAreaBtn = adapterSelectAreaBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_select_area_dialog, parent, false);
    // Only in this branch does parent take the root as a child. With attachToParent false, the
    // caller gets a detached root and must add it somewhere itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectAreaDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // If the lookup fails, id still holds this value when control reaches the error, so the
      // message names adapter_select_area_btn.
      id = R.id.adapter_select_area_btn;
      Button adapterSelectAreaBtn = rootView.findViewById(id);
      if (adapterSelectAreaBtn == null) {
        break missingId;
      }

      return new AdapterSelectAreaDialogBinding((AutoRelativeLayout) rootView,
          adapterSelectAreaBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
