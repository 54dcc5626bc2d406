/*
 * Binds the dialog_info layout, whose root is a RelativeLayout, to an OK text view, a divider
 * view, an inner RelativeLayout and a title. inflate creates the tree and hands it to bind. bind
 * checks the four required children in order, then builds an immutable holder, or throws on the
 * first child it cannot find.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class DialogInfoBinding implements ViewBinding {
  /**
   * Private root kept for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind calls this, passing views it has confirmed exist in the given tree.
   */
  private DialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the explicit addView below handles attachment.
    // That path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so on failure the exception names that exact view.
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

      // dialog_layout is a child found by id, held separately from the root RelativeLayout.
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogInfoBinding((RelativeLayout) rootView, dialogBtnOK, dialogHLine, dialogLayout,
          dialogTitle);
    }
    // Only reached after a failed lookup; the resource name identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
