/*
 * Gives typed access to the views of the dialog_common_three layout, so callers do not look views
 * up themselves. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by id and builds the binding, and it can also wrap a tree that was inflated
 * elsewhere. Every reference is final and set once, so one binding always points into one tree.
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

public final class DialogCommonThreeBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final LinearLayout button2;

  @NonNull
  public final View button2Line;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already found to be non-null.
   */
  private DialogCommonThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView button1,
      @NonNull LinearLayout button2, @NonNull View button2Line, @NonNull TextView contentTv,
      @NonNull TextView titleTv, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button2Line = button2Line;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes have no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent is only used to produce suitable layout
    // params. Attaching happens in the next step instead, so both cases share one path.
    View root = inflater.inflate(R.layout.dialog_common_three, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonThreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names the view that was
      // not found.
      id = R.id.button1;
      TextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      LinearLayout button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button2_line;
      View button2Line = rootView.findViewById(id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCommonThreeBinding((LinearLayout) rootView, button1, button2, button2Line,
          contentTv, titleTv, tvCancel, tvOk);
    }
    // Reached only by a break out of the labeled block. The numeric id becomes its resource name
    // in package:type/entry form, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
