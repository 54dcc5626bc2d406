/*
 * Binds the dialog_content layout, whose root is a RelativeLayout, to typed fields for its
 * buttons, two divider views, an inner RelativeLayout and a scrolling content area. Callers either
 * call inflate, which inflates the layout and passes the root to bind, or call bind directly on a
 * tree they already have. bind checks the seven required children in a fixed order and fails on
 * the first one it cannot find. After that, the binding holds final references into that one tree.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class DialogContentBinding implements ViewBinding {
  /**
   * Private holder for the root RelativeLayout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View dialogVLine;

  @NonNull
  public final LinearLayout llUpdateContent;

  @NonNull
  public final ScrollView updateContent;

  /**
   * Only bind calls this, after confirming that every argument was found in the tree.
   */
  private DialogContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnOK, @NonNull View dialogHLine,
      @NonNull RelativeLayout dialogLayout, @NonNull View dialogVLine,
      @NonNull LinearLayout llUpdateContent, @NonNull ScrollView updateContent) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogVLine = dialogVLine;
    this.llUpdateContent = llUpdateContent;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root to a
    // container or use it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, and attaching is done by hand below, so the layout
    // params that parent produces are kept either way.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is written before each lookup, so a break leaves id holding the view that was not
      // found. For example, if only dialog_vLine is absent, the first four lookups succeed and the
      // fifth breaks with id set to R.id.dialog_vLine.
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

      // dialog_layout is looked up as a child by id, separate from the root, even though both are
      // RelativeLayouts.
      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_vLine;
      View dialogVLine = rootView.findViewById(id);
      if (dialogVLine == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      LinearLayout llUpdateContent = rootView.findViewById(id);
      if (llUpdateContent == null) {
        break missingId;
      }

      id = R.id.update_content;
      ScrollView updateContent = rootView.findViewById(id);
      if (updateContent == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new DialogContentBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogHLine, dialogLayout, dialogVLine, llUpdateContent, updateContent);
    }
    // Only the break path gets here. The resource name makes the failure message readable instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
