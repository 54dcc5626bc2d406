/*
 * Gives typed access to the views of the loading_progress_wh layout, so callers can reach its text
 * and image children without looking them up again. Both inflate overloads build the layout and
 * pass its root to bind. bind finds each required child by id and returns a binding that holds
 * them, or throws naming the first id it could not find. The root also fills the progressDialog
 * field, so getRoot and progressDialog return the same AutoLinearLayout.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class LoadingProgressWhBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout progressDialog;

  @NonNull
  public final TextView progressDialogText;

  @NonNull
  public final ImageView progressbar;

  private LoadingProgressWhBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout progressDialog, @NonNull TextView progressDialogText,
      @NonNull ImageView progressbar) {
    this.rootView = rootView;
    this.progressDialog = progressDialog;
    this.progressDialogText = progressDialogText;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressWhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while the hard-coded false
    // leaves attaching to the next step, so bind always gets the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.loading_progress_wh, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressWhBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed because the root view is the dialog container itself; a root of any
      // other type throws ClassCastException before any child is checked.
      AutoLinearLayout progressDialog = (AutoLinearLayout) rootView;

      id = R.id.progressDialog_text;
      TextView progressDialogText = rootView.findViewById(id);
      if (progressDialogText == null) {
        break missingId;
      }

      // Reached only after the text view was found, so a layout missing both children reports
      // progressDialog_text, the earlier id.
      id = R.id.progressbar;
      ImageView progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new LoadingProgressWhBinding((AutoLinearLayout) rootView, progressDialog,
          progressDialogText, progressbar);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the error
    // message; an id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
