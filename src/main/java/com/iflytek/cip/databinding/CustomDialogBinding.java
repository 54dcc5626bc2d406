/*
 * Binds the custom_dialog layout to three typed text views, cancel, confirm and
 * permissionDialogNotice, which are held with the RelativeLayout root. Inflating and binding share
 * one path: inflate creates the tree and hands it to bind, which resolves every view once and
 * throws if one is absent. As a result, a constructed binding never carries a missing view.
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

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView permissionDialogNotice;

  private CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView permissionDialogNotice) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.permissionDialogNotice = permissionDialogNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any container, so showing its root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view that was not found. For example, a layout without confirm reports the name
    // of R.id.confirm, not that of cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.permission_dialog_notice;
      TextView permissionDialogNotice = rootView.findViewById(id);
      if (permissionDialogNotice == null) {
        break missingId;
      }

      return new CustomDialogBinding((RelativeLayout) rootView, cancel, confirm,
          permissionDialogNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
