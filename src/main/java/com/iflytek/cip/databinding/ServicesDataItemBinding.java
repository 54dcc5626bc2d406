/*
 * Wraps a services list item layout in typed references: an add-or-delete image, an icon and a
 * name text, all under a RelativeLayout root. Both inflate overloads hand their tree to bind. bind
 * looks up the three ids in order and returns a binding only when all are found.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ServicesDataItemBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addOrDelete;

  @NonNull
  public final ImageView servicesIcon;

  @NonNull
  public final TextView servicesName;

  private ServicesDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addOrDelete, @NonNull ImageView servicesIcon,
      @NonNull TextView servicesName) {
    this.rootView = rootView;
    this.addOrDelete = addOrDelete;
    this.servicesIcon = servicesIcon;
    this.servicesName = servicesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root get that parent's layout params without being
    // attached. Attaching is left to the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.services_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesDataItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id in id first, so on a null result the break leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.addOrDelete;
      ImageView addOrDelete = rootView.findViewById(id);
      if (addOrDelete == null) {
        break missingId;
      }

      id = R.id.services_icon;
      ImageView servicesIcon = rootView.findViewById(id);
      if (servicesIcon == null) {
        break missingId;
      }

      id = R.id.services_name;
      TextView servicesName = rootView.findViewById(id);
      if (servicesName == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; a root of another type throws ClassCastException
      // even when all three children exist.
      return new ServicesDataItemBinding((RelativeLayout) rootView, addOrDelete, servicesIcon,
          servicesName);
    }
    // The id is turned into its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
