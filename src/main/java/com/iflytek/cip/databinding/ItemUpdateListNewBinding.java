/*
 * Binds the update list item layout, a RelativeLayout root holding a nested RelativeLayout and a
 * title TextView, both found by ID in bind. The inflate overloads create the tree from the layout
 * resource, optionally add it to a parent, then call bind. bind either returns a binding with both
 * fields set or throws naming the missing view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Binding class for an item element that represents an update.
 */
public final class ItemUpdateListNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with this ID must be one, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout sysSoundListItemSoundSysLayout;

  @NonNull
  public final TextView sysSoundListItemTitle;

  private ItemUpdateListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sysSoundListItemSoundSysLayout,
      @NonNull TextView sysSoundListItemTitle) {
    this.rootView = rootView;
    this.sysSoundListItemSoundSysLayout = sysSoundListItemSoundSysLayout;
    this.sysSoundListItemTitle = sysSoundListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateListNewBinding bind(@NonNull View rootView) {
    int id;
    // The layout view is searched before the title. If both are absent, only
    // sysSoundListItem_soundSysLayout appears in the exception message.
    missingId: {
      id = R.id.sysSoundListItem_soundSysLayout;
      RelativeLayout sysSoundListItemSoundSysLayout = (RelativeLayout) rootView.findViewById(id);
      if (sysSoundListItemSoundSysLayout == null) {
        break missingId;
      }

      id = R.id.sysSoundListItem_title;
      TextView sysSoundListItemTitle = (TextView) rootView.findViewById(id);
      if (sysSoundListItemTitle == null) {
        break missingId;
      }

      return new ItemUpdateListNewBinding((RelativeLayout) rootView, sysSoundListItemSoundSysLayout,
          sysSoundListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
