/*
 * Wraps the verify popup layout in typed references: title, content, OK and cancel texts, a
 * horizontal and a vertical divider, and an inner LinearLayout. The inflate overloads produce the
 * view tree and pass it to bind. bind checks seven ids in turn and creates the binding only when
 * every one resolves, so each public field is non-null. A missing id ends the checks at once with
 * a NullPointerException that carries that id's resource name.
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

public final class PopupwindowVertifyBinding implements ViewBinding {
  /**
   * The tree passed to bind, cast to LinearLayout and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final TextView dialogContent;

  /**
   * The two dividers are typed as plain View, so any view class the layout uses for them will
   * bind.
   */
  @NonNull
  public final View dialogHLine;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  private PopupwindowVertifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOK,
      @NonNull TextView dialogContent, @NonNull View dialogHLine,
      @NonNull LinearLayout dialogLayout, @NonNull TextView dialogTitle,
      @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogContent = dialogContent;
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
  public static PopupwindowVertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowVertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater itself never attaches; the parent only shapes layout params
    // here. Attaching happens on the next line, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popupwindow_vertify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowVertifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in this order, and id is updated before each lookup. When two views are
    // missing, the message names the first in this order, for example dialog_btnCancel before
    // dialog_title.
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

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_hLine;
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

      // Reached only when all seven lookups succeed. The cast to LinearLayout throws if the root
      // is of another type.
      return new PopupwindowVertifyBinding((LinearLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogContent, dialogHLine, dialogLayout, dialogTitle, dialogVLine);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
