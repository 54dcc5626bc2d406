/*
 * Binds the city service item: an image and a title text under a RelativeLayout root. Both inflate
 * overloads build the tree and call bind. bind finds service_img and then service_title, and
 * returns a binding only when both exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first one it could not find.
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

public final class ItemEsscCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemEsscCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView serviceImg,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEsscCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEsscCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; the addView
    // below runs only when attachToParent is true and needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.item_essc_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsscCityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The check order fixes the report: if both views are missing, the service_img check breaks
      // first and only service_img is named.
      id = R.id.service_img;
      ImageView serviceImg = rootView.findViewById(id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout; another root class makes this cast throw
      // ClassCastException.
      return new ItemEsscCityBinding((RelativeLayout) rootView, serviceImg, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
