/*
 * Binds the dialog_tip layout, which has a RelativeLayout root containing a dialog_layout
 * RelativeLayout and a dialog_title TextView. inflate creates the view tree and passes it to bind.
 * bind looks up both children and either returns a complete binding or throws naming the first
 * missing id.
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

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  private DialogTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. When attachToParent is true, addView
    // attaches the root, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    int id;
    // dialog_layout is checked before dialog_title. id keeps the last id tried, so after a break
    // it names the absent view.
    missingId: {
      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = (RelativeLayout) rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Both the root and dialog_layout are RelativeLayouts. A root of another type makes this
      // cast throw ClassCastException.
      return new DialogTipBinding((RelativeLayout) rootView, dialogLayout, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
