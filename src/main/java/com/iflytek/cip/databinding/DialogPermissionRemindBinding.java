/*
 * Binds the dialog_permission_remind layout, whose root is a LinearLayout, to two button text
 * views, a title, a content text, an icon and the root itself as permissionDialog. inflate builds
 * the tree and passes its root to bind. bind looks up the five child views in order and builds the
 * binding. If one is missing, it throws a NullPointerException naming that view's id.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class DialogPermissionRemindBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and also stored as permissionDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final TextView buttonTwo;

  /**
   * Filled with the root view rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout permissionDialog;

  @NonNull
  public final TextView remindContent;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final TextView remindTitle;

  /**
   * Private; bind is the only caller, and it passes the root both as rootView and as
   * permissionDialog.
   */
  private DialogPermissionRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonOne, @NonNull TextView buttonTwo,
      @NonNull LinearLayout permissionDialog, @NonNull TextView remindContent,
      @NonNull ImageView remindIcon, @NonNull TextView remindTitle) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.permissionDialog = permissionDialog;
    this.remindContent = remindContent;
    this.remindIcon = remindIcon;
    this.remindTitle = remindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the explicit addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRemindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break reports the missing view.
      id = R.id.button_one;
      TextView buttonOne = rootView.findViewById(id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      TextView buttonTwo = rootView.findViewById(id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The root is cast directly, with no findViewById and no change to id. A root that is not a
      // LinearLayout throws ClassCastException here, after both button lookups have already
      // passed.
      LinearLayout permissionDialog = (LinearLayout) rootView;

      // After the root step, id still holds button_two until this assignment, so a missing
      // remind_content is reported by its own id.
      id = R.id.remind_content;
      TextView remindContent = rootView.findViewById(id);
      if (remindContent == null) {
        break missingId;
      }

      id = R.id.remind_icon;
      ImageView remindIcon = rootView.findViewById(id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = rootView.findViewById(id);
      if (remindTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both arguments refer to one
      // LinearLayout.
      return new DialogPermissionRemindBinding((LinearLayout) rootView, buttonOne, buttonTwo,
          permissionDialog, remindContent, remindIcon, remindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
