/*
 * Wraps the sys_sound_list_item_adapter layout, whose root is a RelativeLayout, and holds two
 * required children: an inner RelativeLayout and a title TextView. inflate builds the view tree
 * and bind resolves the children by id, throwing if either is missing.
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

public final class SysSoundListItemAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout sysSoundListItemSoundSysLayout;

  @NonNull
  public final TextView sysSoundListItemTitle;

  private SysSoundListItemAdapterBinding(@NonNull RelativeLayout rootView,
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
  public static SysSoundListItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysSoundListItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated row rather than the parent, while the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.sys_sound_list_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysSoundListItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and the first null jumps out with id still naming that view.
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

      // Reached only when both children were found; the cast needs the root to be a
      // RelativeLayout.
      return new SysSoundListItemAdapterBinding((RelativeLayout) rootView,
          sysSoundListItemSoundSysLayout, sysSoundListItemTitle);
    }
    // Builds the exception message from the resource name of the id that failed, for example the
    // title id when only the inner layout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
