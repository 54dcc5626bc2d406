/*
 * Wraps the date-picker dialog layout so callers reach its root RelativeLayout and its one
 * DatePicker through fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves the picker once and throws with the view's resource name
 * if it is absent. bind can also be called directly on a tree inflated elsewhere.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class IdDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datePickerStart;

  private IdDatePickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker datePickerStart) {
    this.rootView = rootView;
    this.datePickerStart = datePickerStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only lends layout parameters; attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.id_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdDatePickerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      DatePicker datePickerStart = rootView.findViewById(R.id.datePickerStart);
      if (datePickerStart == null) {
        id = R.id.datePickerStart;
        break missingId;
      }
      // The cast requires the given view to be the layout's root RelativeLayout; any other root
      // class throws ClassCastException here.
      return new IdDatePickerDialogBinding((RelativeLayout) rootView, datePickerStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
