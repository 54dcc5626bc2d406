/*
 * Binds the dialog_prompt layout, which has an AutoLinearLayout root holding two TextViews,
 * et_edit_info and tv_know. inflate creates the tree and passes it to bind. bind finds both
 * children by id and fails fast with a NullPointerException naming the first missing one.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView etEditInfo;

  @NonNull
  public final TextView tvKnow;

  private DialogPromptBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView etEditInfo,
      @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.etEditInfo = etEditInfo;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root. Attaching goes through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    int id;
    // et_edit_info is checked first, then tv_know. id holds whichever lookup failed when the block
    // is left by break.
    missingId: {
      id = R.id.et_edit_info;
      TextView etEditInfo = (TextView) rootView.findViewById(id);
      if (etEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = (TextView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout, so a root of another type throws ClassCastException.
      return new DialogPromptBinding((AutoLinearLayout) rootView, etEditInfo, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
