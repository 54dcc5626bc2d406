/*
 * Binds the dialog_down_show layout, whose root is a LinearLayout, exposing a cancel text view, a
 * title, a RecyclerView and two plain views. Callers use inflate to create the tree or bind to
 * wrap an existing one. Either way, bind resolves the five required children in order before
 * building the binding. The first missing child stops the process with a NullPointerException that
 * names its id.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class DialogDownShowBinding implements ViewBinding {
  /**
   * Private root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView downRecycler;

  @NonNull
  public final View line;

  @NonNull
  public final View outDialog;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind constructs this, after every lookup has succeeded.
   */
  private DialogDownShowBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView downRecycler, @NonNull View line, @NonNull View outDialog,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downRecycler = downRecycler;
    this.line = line;
    this.outDialog = outDialog;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attachToParent is handled with an explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_down_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path name the view that was missing, not
      // the last one found.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // findViewById infers RecyclerView from the assignment, so a view with this id of another
      // type fails with ClassCastException instead of a null result.
      id = R.id.down_recycler;
      RecyclerView downRecycler = rootView.findViewById(id);
      if (downRecycler == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.out_dialog;
      View outDialog = rootView.findViewById(id);
      if (outDialog == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogDownShowBinding((LinearLayout) rootView, cancel, downRecycler, line,
          outDialog, titleTv);
    }
    // Only reached through a break; it reports the missing view by resource name, not by numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
