/*
 * Wraps the update-cache popup layout in typed references: a title, a list, OK and cancel texts, a
 * vertical divider and two LinearLayout containers. Callers either inflate the layout through one
 * of the inflate overloads, both of which end in bind, or call bind on a view tree they already
 * hold. bind looks up seven ids in a fixed order and stops at the first one that is missing, so a
 * binding exists only when all seven are found, and each public field is then non-null.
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

public final class PopupwindowUpdatecacheBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed only as View, so the layout may declare this divider as any view class without breaking
   * the lookup.
   */
  @NonNull
  public final View dialogVLine;

  @NonNull
  public final ListView versionContentTitle;

  private PopupwindowUpdatecacheBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnOK, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogTitle, @NonNull View dialogVLine,
      @NonNull ListView versionContentTitle) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
    this.versionContentTitle = versionContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowUpdatecacheBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowUpdatecacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual addView means attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_updatecache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowUpdatecacheBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The id variable always holds the id of the lookup in progress, so a break leaves it naming
    // the view that was missing. findViewById searches the root and all its descendants.
    missingId: {
      id = R.id.cancel_layout;
      LinearLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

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

      id = R.id.dialog_vLine;
      View dialogVLine = rootView.findViewById(id);
      if (dialogVLine == null) {
        break missingId;
      }

      id = R.id.versionContent_title;
      // The lookup assigns straight to a ListView, so a view of another class with this id makes
      // the assignment throw ClassCastException.
      ListView versionContentTitle = rootView.findViewById(id);
      if (versionContentTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. If the root is not a LinearLayout, the cast
      // throws.
      return new PopupwindowUpdatecacheBinding((LinearLayout) rootView, cancelLayout,
          dialogBtnCancel, dialogBtnOK, dialogLayout, dialogTitle, dialogVLine,
          versionContentTitle);
    }
    // getResourceName gives the id's package:id/name form, so the exception says which view is
    // missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
