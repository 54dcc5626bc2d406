/*
 * Wraps a services list item layout that has only an icon and a name, under a RelativeLayout root.
 * Inflating leads to bind, which needs both views and otherwise throws, naming the first one it
 * could not find.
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

/**
 * 服务列表新的子视图。
 */
public final class ServicesDataNewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its id with the icon view bound by the other services item binding, so both layouts
   * must keep services_icon and services_name for either to bind.
   */
  @NonNull
  public final ImageView servicesIcon;

  @NonNull
  public final TextView servicesName;

  private ServicesDataNewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView servicesIcon, @NonNull TextView servicesName) {
    this.rootView = rootView;
    this.servicesIcon = servicesIcon;
    this.servicesName = servicesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesDataNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesDataNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.services_data_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesDataNewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Icon first, then name; a break leaves id holding whichever lookup failed first.
    missingId: {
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

      // Built only after both lookups succeed. The cast requires a RelativeLayout root.
      return new ServicesDataNewItemBinding((RelativeLayout) rootView, servicesIcon, servicesName);
    }
    // Uses the id's resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
