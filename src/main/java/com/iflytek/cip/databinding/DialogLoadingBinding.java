/*
 * Binds the dialog_loading layout to a GIF image view, its text view and the root LinearLayout.
 * The root is exposed twice: through getRoot and as the progressDialog field. inflate builds the
 * tree and passes it to bind. bind finds the two child views by id and throws, naming the first
 * missing one.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogLoadingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the same object stored in progressDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givBird;

  /**
   * This field is not looked up by id. bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout progressDialog;

  @NonNull
  public final TextView progressDialogText;

  /**
   * Private, so bind is the only way in. rootView and progressDialog always receive the same
   * instance.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull GifImageView givBird,
      @NonNull LinearLayout progressDialog, @NonNull TextView progressDialogText) {
    this.rootView = rootView;
    this.givBird = givBird;
    this.progressDialog = progressDialog;
    this.progressDialogText = progressDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when requested, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before the lookup so that a missing giv_bird is the id reported.
      id = R.id.giv_bird;
      GifImageView givBird = rootView.findViewById(id);
      if (givBird == null) {
        break missingId;
      }

      // The root is reused with no lookup and no change to id. If the root is not a LinearLayout,
      // this cast throws ClassCastException.
      LinearLayout progressDialog = (LinearLayout) rootView;

      // id moves on only here, so a failure on this lookup reports progressDialog_text, not
      // giv_bird.
      id = R.id.progressDialog_text;
      TextView progressDialogText = rootView.findViewById(id);
      if (progressDialogText == null) {
        break missingId;
      }

      // Both the root parameter and progressDialog receive the same LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, givBird, progressDialog,
          progressDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
