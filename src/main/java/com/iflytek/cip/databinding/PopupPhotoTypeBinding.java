/*
 * Holds typed references to the popup_photo_type layout, whose root is a PercentLinearLayout
 * containing a list_layout PercentLinearLayout and a ListView with ID listView. Callers inflate
 * and can optionally attach the view, after which bind resolves both children by ID; a missing one
 * ends in a NullPointerException naming its resource.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.PercentLinearLayout;

public final class PopupPhotoTypeBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final PercentLinearLayout listLayout;

  @NonNull
  public final ListView listView;

  private PopupPhotoTypeBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout listLayout, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhotoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhotoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_photo_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhotoTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.list_layout;
      // The generic findViewById casts to the declared type, so a view with this ID but another
      // type throws ClassCastException rather than being reported missing.
      PercentLinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new PopupPhotoTypeBinding((PercentLinearLayout) rootView, listLayout, listView);
    }
    // Reached only through a break, with id naming the first lookup that returned null; a missing
    // ListView, for example, gives a name ending in :id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
