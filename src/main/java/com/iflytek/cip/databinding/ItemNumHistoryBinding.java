/*
 * Binds R.layout.item_num_history, whose root is an AutoLinearLayout holding a single
 * num_history_tv text view. inflate creates the views and delegates to bind. bind returns the
 * holder, or throws a NullPointerException naming num_history_tv if that view is absent. getRoot
 * returns the AutoLinearLayout type, so callers can use its own API without casting.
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
import com.zhy.autolayout.AutoLinearLayout;

public final class ItemNumHistoryBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView numHistoryTv;

  private ItemNumHistoryBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView numHistoryTv) {
    this.rootView = rootView;
    this.numHistoryTv = numHistoryTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item root. Attaching, when asked for,
    // is a separate addView.
    View root = inflater.inflate(R.layout.item_num_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // As the only lookup, num_history_tv is the only ID a failure can report.
      id = R.id.num_history_tv;
      TextView numHistoryTv = rootView.findViewById(id);
      if (numHistoryTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is an AutoLinearLayout.
      return new ItemNumHistoryBinding((AutoLinearLayout) rootView, numHistoryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
