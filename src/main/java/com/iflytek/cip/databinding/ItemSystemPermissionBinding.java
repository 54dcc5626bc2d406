/*
 * Binds the system permission item layout, a RelativeLayout root with an arrow ImageView and two
 * TextViews. Every factory path ends in bind. bind looks the three children up under the root and
 * throws if one is absent. Otherwise it wraps them with the root in a holder of final fields.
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
 * Binding class for an item element that represents a system
 * permission.
 */
public final class ItemSystemPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView auth;

  @NonNull
  public final TextView title;

  private ItemSystemPermissionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView auth, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.auth = auth;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // just below, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow_img, auth, title. The first null breaks out with id naming that view, and
    // later IDs are not searched.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = (ImageView) rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.auth;
      TextView auth = (TextView) rootView.findViewById(id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSystemPermissionBinding((RelativeLayout) rootView, arrowImg, auth, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
