/*
 * Binds the account-authorization list item: two images, a nested RelativeLayout and two text
 * views, all found under a RelativeLayout root. The inflate overloads create the tree and delegate
 * to bind. bind resolves the five views in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent view.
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

public final class ItemAccountAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView serviceImg;

  /**
   * A separate RelativeLayout found inside the tree; it shares a class with rootView but is a
   * different view, looked up by service_layout.
   */
  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemAccountAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rightArrow, @NonNull ImageView serviceImg,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.serviceImg = serviceImg;
    this.serviceLayout = serviceLayout;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, and it dereferences parent, so
    // a true flag with a null parent fails there.
    @NonNull View root = inflater.inflate(R.layout.item_account_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAuthorizationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // If service_img and time_tv are both missing, the check on service_img breaks first, so the
      // message names service_img only.
      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = rootView.findViewById(id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be the RelativeLayout inflated from this layout; a root of another class
      // makes this cast throw ClassCastException.
      return new ItemAccountAuthorizationBinding((RelativeLayout) rootView, rightArrow, serviceImg,
          serviceLayout, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
