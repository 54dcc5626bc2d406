/*
 * Binds the popupwindow_service_update layout: a LinearLayout root with title, OK and Cancel
 * TextViews, a nested dialog_layout LinearLayout and a ListView with ID versionContent_title.
 * Either inflate overload builds the tree and passes it to bind, which looks up the five children
 * in order. bind returns a binding only when all five exist and otherwise throws with the resource
 * name of the first one missing. The single-argument overload leaves the view detached.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class PopupwindowServiceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ListView versionContentTitle;

  private PopupwindowServiceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOK,
      @NonNull LinearLayout dialogLayout, @NonNull TextView dialogTitle,
      @NonNull ListView versionContentTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.versionContentTitle = versionContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowServiceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowServiceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned; addView attaches it only when
    // requested, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_service_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowServiceUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.dialog_btnCancel;
      TextView dialogBtnCancel = rootView.findViewById(id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btnOK;
      TextView dialogBtnOK = rootView.findViewById(id);
      if (dialogBtnOK == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.versionContent_title;
      // This ID must resolve to a ListView; a view of another type under it throws
      // ClassCastException here.
      ListView versionContentTitle = rootView.findViewById(id);
      if (versionContentTitle == null) {
        break missingId;
      }

      // Both buttons are TextView, so keeping their argument order in line with the constructor is
      // the only guard against swapping them.
      return new PopupwindowServiceUpdateBinding((LinearLayout) rootView, dialogBtnCancel,
          dialogBtnOK, dialogLayout, dialogTitle, versionContentTitle);
    }
    // For example, a layout missing only the ListView passes four lookups and reports
    // versionContent_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
