/*
 * Resolves the views of the custom_home_services_data_item layout: two image views, addOrDelete
 * and servicesIcon, and the servicesName text view inside a RelativeLayout root. The static
 * inflate methods pass a fresh tree to bind, while bind alone can wrap a tree built elsewhere.
 * Both routes require all three ids to exist before any binding is returned.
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

public final class CustomHomeServicesDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addOrDelete;

  @NonNull
  public final ImageView servicesIcon;

  @NonNull
  public final TextView servicesName;

  private CustomHomeServicesDataItemBinding(@NonNull RelativeLayout rootView,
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
  public static CustomHomeServicesDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeServicesDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes be resolved against that
    // container without inserting the root into it. Attaching is a separate addView, done only
    // when asked.
    View root = inflater.inflate(R.layout.custom_home_services_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeServicesDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      // Reached only when all three lookups succeeded; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new CustomHomeServicesDataItemBinding((RelativeLayout) rootView, addOrDelete,
          servicesIcon, servicesName);
    }
    // getResourceName yields the full package:type/name form of the id, so the message points at
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
