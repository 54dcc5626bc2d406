/*
 * Binds the dialog_download_hint layout, whose root is an AutoRelativeLayout, to its two text
 * views. inflate builds the tree and passes the root to bind. bind looks up both children by id
 * and builds the binding, or throws a NullPointerException that names whichever id it failed to
 * find first.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogDownloadHintBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView download;

  /**
   * Private; bind is the only caller and passes two non-null views.
   */
  private DialogDownloadHintBinding(@NonNull AutoRelativeLayout rootView, @NonNull TextView cancle,
      @NonNull TextView download) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.download = download;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches manually only when asked. A true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_download_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // cancle is checked before download. If both are missing, only the cancle id is reported.
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AutoRelativeLayout; any other type throws
      // ClassCastException.
      return new DialogDownloadHintBinding((AutoRelativeLayout) rootView, cancle, download);
    }
    // The break path turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
