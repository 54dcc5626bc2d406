/*
 * Binds the dialog_select_area layout, which has an AutoRelativeLayout root with a
 * MyGridViewMaxHeight and two TextViews, exposed as final fields. inflate builds the tree and
 * delegates to bind. bind resolves all three children and throws on the first id it cannot find,
 * so a returned binding always has all three children.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.MyGridViewMaxHeight;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogSelectAreaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final MyGridViewMaxHeight selectDialogGv;

  @NonNull
  public final TextView selectDialogNone;

  @NonNull
  public final TextView selectDialogTv;

  private DialogSelectAreaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull MyGridViewMaxHeight selectDialogGv, @NonNull TextView selectDialogNone,
      @NonNull TextView selectDialogTv) {
    this.rootView = rootView;
    this.selectDialogGv = selectDialogGv;
    this.selectDialogNone = selectDialogNone;
    this.selectDialogTv = selectDialogTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done below by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAreaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grid, none, tv, and id is updated before each one so a break leaves it naming
    // the missing view.
    missingId: {
      id = R.id.select_dialog_gv;
      // A view found under this id must be a MyGridViewMaxHeight, or the cast throws
      // ClassCastException.
      MyGridViewMaxHeight selectDialogGv = (MyGridViewMaxHeight) rootView.findViewById(id);
      if (selectDialogGv == null) {
        break missingId;
      }

      id = R.id.select_dialog_none;
      TextView selectDialogNone = (TextView) rootView.findViewById(id);
      if (selectDialogNone == null) {
        break missingId;
      }

      id = R.id.select_dialog_tv;
      TextView selectDialogTv = (TextView) rootView.findViewById(id);
      if (selectDialogTv == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout for this cast to succeed.
      return new DialogSelectAreaBinding((AutoRelativeLayout) rootView, selectDialogGv,
          selectDialogNone, selectDialogTv);
    }
    // The id is turned into its resource name so that the exception text says which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
