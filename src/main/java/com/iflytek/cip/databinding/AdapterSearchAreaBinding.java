/*
 * Maps the adapter_search_area layout, rooted at an AutoLinearLayout, to fields for its image view
 * and text view. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the image first and then the text, stopping at the first one that is absent.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class AdapterSearchAreaBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView searchAreaIv;

  @NonNull
  public final TextView searchAreaTv;

  private AdapterSearchAreaBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView searchAreaIv, @NonNull TextView searchAreaTv) {
    this.rootView = rootView;
    this.searchAreaIv = searchAreaIv;
    this.searchAreaTv = searchAreaTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing in parent without attaching lets parent's type decide the root's layout params. The
    // addView below does the attaching, after which the root belongs to parent.
    View root = inflater.inflate(R.layout.adapter_search_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchAreaBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.search_area_iv;
      ImageView searchAreaIv = rootView.findViewById(id);
      if (searchAreaIv == null) {
        break missingId;
      }

      id = R.id.search_area_tv;
      TextView searchAreaTv = rootView.findViewById(id);
      if (searchAreaTv == null) {
        break missingId;
      }

      return new AdapterSearchAreaBinding((AutoLinearLayout) rootView, searchAreaIv, searchAreaTv);
    }
    // getResourceName turns the numeric id into its full resource name. For example, when only the
    // text view is absent the name ends in search_area_tv, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
