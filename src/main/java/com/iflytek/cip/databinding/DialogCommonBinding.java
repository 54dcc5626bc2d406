/*
 * Gives the six required views of the dialog_common layout typed fields next to its RelativeLayout
 * root: the title, OK and cancel text views, the RelativeLayout dialogLayout and two plain View
 * lines. inflate and bind share one route: the tree is built, then bind resolves all six ids in
 * sequence. It either returns a fully populated binding or throws, naming the first missing id.
 * The fields are final, so they stay tied to the tree in which they were found.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View dialogHLine;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  private DialogCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull RelativeLayout dialogLayout,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups share one exit: a failed lookup breaks out with id still set to its own id.
    // For example, a missing dialog_title reports that name even though the four lookups before it
    // succeeded.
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

      return new DialogCommonBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogHLine, dialogLayout, dialogTitle, dialogVLine);
    }
    // The message is built from the resource entry name, so a layout mismatch can be traced to the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
