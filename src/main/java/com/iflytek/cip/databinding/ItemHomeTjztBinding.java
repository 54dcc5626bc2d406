/*
 * Binds R.layout.item_home_tjzt, whose only required child is the services_icon image inside a
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind resolves the image and
 * returns the holder, or throws a NullPointerException that carries the resource name if the image
 * is absent.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ItemHomeTjztBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView servicesIcon;

  private ItemHomeTjztBinding(@NonNull RelativeLayout rootView, @NonNull ImageView servicesIcon) {
    this.rootView = rootView;
    this.servicesIcon = servicesIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTjztBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container-specific layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTjztBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done separately so that bind
    // receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_home_tjzt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTjztBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, a failure can only ever report services_icon.
      id = R.id.services_icon;
      ImageView servicesIcon = rootView.findViewById(id);
      if (servicesIcon == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemHomeTjztBinding((RelativeLayout) rootView, servicesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
