/*
 * Binds the unload_mobile_contact_list_item layout: a RelativeLayout, a CheckBox, an ImageView,
 * two TextViews and a plain View, all under a LinearLayout root. inflate builds the row, and bind
 * resolves the six children in a fixed order. bind throws with the name of the first missing id,
 * so every public field of an instance is non-null.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class UnloadMobileContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mobileHolder;

  @NonNull
  public final CheckBox mobileStatus;

  @NonNull
  public final ImageView mobileUser;

  @NonNull
  public final TextView sendInv;

  /**
   * Typed as plain View, so any widget with the spliteLine id satisfies it and no cast is applied.
   */
  @NonNull
  public final View spliteLine;

  @NonNull
  public final TextView userName;

  private UnloadMobileContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mobileHolder, @NonNull CheckBox mobileStatus,
      @NonNull ImageView mobileUser, @NonNull TextView sendInv, @NonNull View spliteLine,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.mobileHolder = mobileHolder;
    this.mobileStatus = mobileStatus;
    this.mobileUser = mobileUser;
    this.sendInv = sendInv;
    this.spliteLine = spliteLine;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloadMobileContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller must add getRoot to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloadMobileContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params, but attachToRoot false keeps the returned
    // view the row itself.
    View root = inflater.inflate(R.layout.unload_mobile_contact_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloadMobileContactListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the block exits with the id that failed.
    missingId: {
      id = R.id.mobile_holder;
      RelativeLayout mobileHolder = (RelativeLayout) rootView.findViewById(id);
      if (mobileHolder == null) {
        break missingId;
      }

      id = R.id.mobile_status;
      CheckBox mobileStatus = (CheckBox) rootView.findViewById(id);
      if (mobileStatus == null) {
        break missingId;
      }

      id = R.id.mobile_user;
      ImageView mobileUser = (ImageView) rootView.findViewById(id);
      if (mobileUser == null) {
        break missingId;
      }

      id = R.id.sendInv;
      TextView sendInv = (TextView) rootView.findViewById(id);
      if (sendInv == null) {
        break missingId;
      }

      id = R.id.spliteLine;
      // No cast is needed here because the field is a plain View.
      View spliteLine = rootView.findViewById(id);
      if (spliteLine == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Runs only after all six views are found; the root must be a LinearLayout.
      return new UnloadMobileContactListItemBinding((LinearLayout) rootView, mobileHolder,
          mobileStatus, mobileUser, sendInv, spliteLine, userName);
    }
    // If the CheckBox is missing, for example, mobile_holder was already found, id is
    // R.id.mobile_status, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
