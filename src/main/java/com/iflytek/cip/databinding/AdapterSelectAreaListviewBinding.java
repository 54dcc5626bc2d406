/*
 * Binds the adapter_select_area_listview layout, an AutoRelativeLayout holding two text views,
 * into an immutable holder. Calls go inflate, then bind. bind looks up search_area_item_change
 * before search_area_item_name, and that order decides which id the error names when both are
 * missing.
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

public final class AdapterSelectAreaListviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView searchAreaItemChange;

  @NonNull
  public final TextView searchAreaItemName;

  private AdapterSelectAreaListviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView searchAreaItemChange, @NonNull TextView searchAreaItemName) {
    this.rootView = rootView;
    this.searchAreaItemChange = searchAreaItemChange;
    this.searchAreaItemName = searchAreaItemName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectAreaListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectAreaListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_select_area_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectAreaListviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.search_area_item_change;
      TextView searchAreaItemChange = rootView.findViewById(id);
      if (searchAreaItemChange == null) {
        break missingId;
      }

      // This is reached only after the first text view was found. If this one is absent, id now
      // names search_area_item_name and the first lookup's result is dropped.
      id = R.id.search_area_item_name;
      TextView searchAreaItemName = rootView.findViewById(id);
      if (searchAreaItemName == null) {
        break missingId;
      }

      return new AdapterSelectAreaListviewBinding((AutoRelativeLayout) rootView,
          searchAreaItemChange, searchAreaItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
