/*
 * Binds the expandable_list_head layout, which has a LinearLayout root and one TextView,
 * label_expand_group. inflate builds the view and hands it to bind. bind looks up the label once
 * and returns a binding holding it, or throws naming the id if the layout lacks it.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ExpandableListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelExpandGroup;

  private ExpandableListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelExpandGroup) {
    this.rootView = rootView;
    this.labelExpandGroup = labelExpandGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.expandable_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id is assigned only on the failure path. Java accepts this because
      // the only way out of the block without returning is the break that follows the assignment.
      TextView labelExpandGroup = (TextView) rootView.findViewById(R.id.label_expand_group);
      if (labelExpandGroup == null) {
        id = R.id.label_expand_group;
        break missingId;
      }
      return new ExpandableListHeadBinding((LinearLayout) rootView, labelExpandGroup);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
