/*
 * Holds the three child views of R.layout.item_home_recommand: an addOrDelete image, a
 * services_icon image and a services_name label under a RelativeLayout root. Both inflate
 * overloads end in bind, which looks each child up by ID. The holder is built only when all three
 * are present. getRoot returns that root for callers to add to or reuse in a list.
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

public final class ItemHomeRecommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addOrDelete;

  @NonNull
  public final ImageView servicesIcon;

  @NonNull
  public final TextView servicesName;

  private ItemHomeRecommandBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHomeRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and does not attach it, so layout params come only from whichever
    // container later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Adding the view by hand after inflation means
    // the returned root is always the item itself.
    View root = inflater.inflate(R.layout.item_home_recommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommandBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. The first null skips the rest, so when several views are
      // missing the error names only the earliest, for example addOrDelete before services_icon.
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

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemHomeRecommandBinding((RelativeLayout) rootView, addOrDelete, servicesIcon,
          servicesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
