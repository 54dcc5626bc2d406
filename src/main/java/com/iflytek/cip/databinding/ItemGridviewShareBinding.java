/*
 * Holds the share grid item's views from R.layout.item_gridview_share: a LinearLayout root with an
 * icon image and a name label. Both inflate overloads build the tree and pass its root to bind.
 * bind finds each child and returns an immutable holder. If a required child cannot be found, bind
 * throws a NullPointerException that names it.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ItemGridviewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemShareIconImg;

  @NonNull
  public final TextView itemShareNameTv;

  private ItemGridviewShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemShareIconImg, @NonNull TextView itemShareNameTv) {
    this.rootView = rootView;
    this.itemShareIconImg = itemShareIconImg;
    this.itemShareNameTv = itemShareNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are dropped until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root matching layout params, and
    // inflate returns the item root instead of the parent; attaching by hand afterwards keeps bind
    // working on the item.
    View root = inflater.inflate(R.layout.item_gridview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_share_icon_img;
      ImageView itemShareIconImg = rootView.findViewById(id);
      if (itemShareIconImg == null) {
        break missingId;
      }

      id = R.id.item_share_name_tv;
      TextView itemShareNameTv = rootView.findViewById(id);
      if (itemShareNameTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemGridviewShareBinding((LinearLayout) rootView, itemShareIconImg,
          itemShareNameTv);
    }
    // Reached only through a break, so id is the ID that failed. For example, if the icon is found
    // but the name is not, the message names item_share_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
