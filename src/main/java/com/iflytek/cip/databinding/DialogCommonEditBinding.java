/*
 * Binds the dialog_common_edit layout, which has the same title, OK, cancel, line and dialogLayout
 * ids as dialog_common plus an EditText, dialogCommonEt, all under a RelativeLayout root. inflate
 * builds the tree and hands it to bind, which resolves the seven views in order and throws on the
 * first one that is absent. A returned binding therefore never has a missing field.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  /**
   * Only the reference to the text field is held here; reading or setting its contents is left to
   * the caller.
   */
  @NonNull
  public final EditText dialogCommonEt;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  private DialogCommonEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOK,
      @NonNull EditText dialogCommonEt, @NonNull View dialogHLine,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView dialogTitle,
      @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogCommonEt = dialogCommonEt;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. Attaching, when requested, happens afterwards
    // through addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order matches the field order, with dialog_common_et checked third. If both it
    // and dialog_title are missing, the message names dialog_common_et.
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

      id = R.id.dialog_common_et;
      EditText dialogCommonEt = rootView.findViewById(id);
      if (dialogCommonEt == null) {
        break missingId;
      }

      id = R.id.dialog_hLine;
      View dialogHLine = rootView.findViewById(id);
      if (dialogHLine == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = rootView.findViewById(id);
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

      // All seven lookups succeeded by this point; the root must be a RelativeLayout for this cast
      // to pass.
      return new DialogCommonEditBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogCommonEt, dialogHLine, dialogLayout, dialogTitle, dialogVLine);
    }
    // The message carries the resource name rather than the raw integer, so the failing id can be
    // read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
