/*
 * Binds R.layout.item_search_clear, an AutoRelativeLayout root with one search_clear text view.
 * inflate creates the tree and hands it to bind. bind finds search_clear and returns the holder,
 * or throws a NullPointerException that names the ID when the view is absent. getRoot returns the
 * AutoRelativeLayout type, not a plain View.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ItemSearchClearBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView searchClear;

  private ItemSearchClearBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView searchClear) {
    this.rootView = rootView;
    this.searchClear = searchClear;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchClearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the item root is returned even when a parent is given. The parent
    // only supplies layout params, and the addView below attaches on request.
    View root = inflater.inflate(R.layout.item_search_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchClearBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The single lookup, so a failure always reports search_clear.
      id = R.id.search_clear;
      TextView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an AutoRelativeLayout.
      return new ItemSearchClearBinding((AutoRelativeLayout) rootView, searchClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
