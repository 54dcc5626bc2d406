/*
 * Binds the activity_select_value layout, a RelativeLayout root holding a cancel TextView and a
 * ListView of values. inflate creates the tree and hands it to bind, which requires both children
 * and otherwise throws a NullPointerException naming the absent one.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivitySelectValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ListView valueList;

  private ActivitySelectValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ListView valueList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.valueList = valueList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters; attaching is left to addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectValueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.value_list;
      ListView valueList = (ListView) rootView.findViewById(id);
      if (valueList == null) {
        break missingId;
      }

      // Both cancel and value_list were found by this point; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ActivitySelectValueBinding((RelativeLayout) rootView, cancel, valueList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
