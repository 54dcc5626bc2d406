/*
 * Holds typed references to the popupwindow_cache layout: a LinearLayout root with title, OK and
 * Cancel TextViews, horizontal and vertical divider views, and an inner dialog_layout
 * LinearLayout. Control runs from either inflate overload into bind, which resolves the six
 * children in a fixed order and builds the binding only when all are found. The instance keeps no
 * state beyond these final references.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class PopupwindowCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  private PopupwindowCacheBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogTitle, @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent;
    // the optional addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCacheBinding bind(@NonNull View rootView) {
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

      id = R.id.dialog_hLine;
      // The dividers are bound as plain View, so a view of any type with these IDs is accepted.
      View dialogHLine = rootView.findViewById(id);
      if (dialogHLine == null) {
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

      id = R.id.dialog_vLine;
      View dialogVLine = rootView.findViewById(id);
      if (dialogVLine == null) {
        break missingId;
      }

      // The two TextView buttons and the two divider Views share types, so swapping either pair
      // here would still compile; keep the arguments in the constructor's order.
      return new PopupwindowCacheBinding((LinearLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogHLine, dialogLayout, dialogTitle, dialogVLine);
    }
    // If, say, dialog_btnOK and dialog_title are both missing, id stops at dialog_btnOK, so only
    // the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
