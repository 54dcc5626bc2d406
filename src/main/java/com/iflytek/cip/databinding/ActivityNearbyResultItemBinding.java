/*
 * Holds typed references to the views of one nearby result item: a distance image, three text
 * labels, a plain view and the root layout. inflate loads the item layout and delegates to bind.
 * bind resolves each child by ID in a fixed order and throws with the name of the first one it
 * cannot find. The detail container is not looked up like the rest, so it and getRoot return one
 * object.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityNearbyResultItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgDistance;

  public final RelativeLayout rlDetail;

  public final TextView tvAddress;

  public final TextView tvDistance;

  public final TextView tvName;

  public final View view;

  private ActivityNearbyResultItemBinding(RelativeLayout rootView,
      ImageView imgDistance, RelativeLayout rlDetail,
      TextView tvAddress, TextView tvDistance, TextView tvName,
      View view) {
    this.rootView = rootView;
    this.imgDistance = imgDistance;
    this.rlDetail = rlDetail;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNearbyResultItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNearbyResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent shape layout params without adding
    // the view; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nearby_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNearbyResultItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so leaving this block through any break carries the ID of the
    // missing child to the error below.
    missingId: {
      id = R.id.img_distance;
      ImageView imgDistance = rootView.findViewById(id);
      if (imgDistance == null) {
        break missingId;
      }

      // The root layout itself serves as the detail container.
      RelativeLayout rlDetail = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This cast and the one that produced rlDetail both rely on the layout root being a
      // RelativeLayout; another root type raises ClassCastException rather than the missing-view
      // error, unless the image lookup has already failed.
      return new ActivityNearbyResultItemBinding((RelativeLayout) rootView, imgDistance,
          rlDetail, tvAddress, tvDistance, tvName, view);
    }
    // getResourceName turns the numeric ID into a readable name, so a missing tv_name yields a
    // message ending in package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
