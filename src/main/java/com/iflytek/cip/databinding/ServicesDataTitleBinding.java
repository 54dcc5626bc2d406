/*
 * Wraps the services list title layout in typed references: a name text, a grid of items, a
 * LinearLayout and two plain views, all under a LinearLayout root. Both inflate overloads end in
 * bind. bind checks five ids in a fixed order and builds the binding only when all exist, so each
 * public field is non-null. If any id is missing, bind throws with that id's resource name.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.ServicesGridView;

/**
 * 服务列表标题布局。
 */
public final class ServicesDataTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstView and thirdView are typed as plain View, so the layout may use any view class for
   * them.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final LinearLayout secondView;

  /**
   * A project-specific grid type. The lookup assigns straight to it, so a view of another class
   * with this id throws ClassCastException in bind.
   */
  @NonNull
  public final ServicesGridView servicesItem;

  @NonNull
  public final TextView servicesName;

  @NonNull
  public final View thirdView;

  private ServicesDataTitleBinding(@NonNull LinearLayout rootView, @NonNull View firstView,
      @NonNull LinearLayout secondView, @NonNull ServicesGridView servicesItem,
      @NonNull TextView servicesName, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.servicesItem = servicesItem;
    this.servicesName = servicesName;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesDataTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesDataTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params.
    // attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.services_data_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesDataTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is firstView, secondView, servicesItem, servicesName, thirdView. id is set before each
    // lookup, so the break reports the first view that is missing in this order.
    missingId: {
      id = R.id.firstView;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      LinearLayout secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.servicesItem;
      ServicesGridView servicesItem = rootView.findViewById(id);
      if (servicesItem == null) {
        break missingId;
      }

      id = R.id.servicesName;
      TextView servicesName = rootView.findViewById(id);
      if (servicesName == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = rootView.findViewById(id);
      if (thirdView == null) {
        break missingId;
      }

      // Reached only when all five views resolve. The root must be a LinearLayout or the cast
      // throws.
      return new ServicesDataTitleBinding((LinearLayout) rootView, firstView, secondView,
          servicesItem, servicesName, thirdView);
    }
    // getResourceName turns the id left by the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
