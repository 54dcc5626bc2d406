/*
 * Wraps the horizontal_data_item layout: a RelativeLayout root holding a RelativeLayout, an
 * ImageView and a TextView, each found by id. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks the three children up in a fixed order and builds the object, or
 * throws a NullPointerException naming the first id that matched no view.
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

public final class HorizontalDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the other children; because findViewById also matches the view it is called
   * on, this would be the root itself if the root carried the relWidth id.
   */
  @NonNull
  public final RelativeLayout relWidth;

  @NonNull
  public final ImageView servicesIcon;

  @NonNull
  public final TextView servicesName;

  private HorizontalDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relWidth, @NonNull ImageView servicesIcon,
      @NonNull TextView servicesName) {
    this.rootView = rootView;
    this.relWidth = relWidth;
    this.servicesIcon = servicesIcon;
    this.servicesName = servicesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done next by hand so bind
    // receives the inflated root, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.horizontal_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDataItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups stop at the first miss: with relWidth and services_name both absent, only relWidth
      // is reported.
      id = R.id.relWidth;
      RelativeLayout relWidth = rootView.findViewById(id);
      if (relWidth == null) {
        break missingId;
      }

      id = R.id.services_icon;
      ImageView servicesIcon = rootView.findViewById(id);
      if (servicesIcon == null) {
        break missingId;
      }

      id = R.id.services_name;
      TextView servicesName = rootView.findViewById(id);
      if (servicesName == null) {
        break missingId;
      }

      // The cast is the root's only check; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new HorizontalDataItemBinding((RelativeLayout) rootView, relWidth, servicesIcon,
          servicesName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
