/*
 * Binds the eight required children of the mobile_contact_search_list_item layout to typed fields.
 * It has the same fields as MobileContactListItemBinding plus a mobilePhone text view. The inflate
 * overloads create the layout and always pass its own root to bind. bind resolves the children in
 * a fixed order, returns the binding only when every lookup succeeds, and otherwise throws naming
 * the first missing id. Because the fields are final and set only from checked lookups, holders of
 * a binding can use every field without null checks.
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

public final class MobileContactSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyRegister;

  @NonNull
  public final RelativeLayout mobileHolder;

  /**
   * Resolved from R.id.mobilePhone and checked third, between mobile_holder and mobile_status.
   */
  @NonNull
  public final TextView mobilePhone;

  @NonNull
  public final CheckBox mobileStatus;

  @NonNull
  public final ImageView mobileUser;

  @NonNull
  public final TextView sendInv;

  /**
   * Declared as a plain View, so the layout may use any widget type for R.id.spliteLine.
   */
  @NonNull
  public final View spliteLine;

  @NonNull
  public final TextView userName;

  private MobileContactSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyRegister, @NonNull RelativeLayout mobileHolder,
      @NonNull TextView mobilePhone, @NonNull CheckBox mobileStatus, @NonNull ImageView mobileUser,
      @NonNull TextView sendInv, @NonNull View spliteLine, @NonNull TextView userName) {
    this.rootView = rootView;
    this.alreadyRegister = alreadyRegister;
    this.mobileHolder = mobileHolder;
    this.mobilePhone = mobilePhone;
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
  public static MobileContactSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileContactSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that the returned root is the item root; the
    // caller's choice is applied in the next step.
    View root = inflater.inflate(R.layout.mobile_contact_search_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileContactSearchListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id always holds
    // the id of the most recent lookup.
    missingId: {
      id = R.id.alreadyRegister;
      TextView alreadyRegister = rootView.findViewById(id);
      if (alreadyRegister == null) {
        break missingId;
      }

      id = R.id.mobile_holder;
      RelativeLayout mobileHolder = rootView.findViewById(id);
      if (mobileHolder == null) {
        break missingId;
      }

      id = R.id.mobilePhone;
      // findViewById casts its result to the declared type on assignment, so a view of the wrong
      // type under this id throws ClassCastException instead of being reported as missing.
      TextView mobilePhone = rootView.findViewById(id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_status;
      CheckBox mobileStatus = rootView.findViewById(id);
      if (mobileStatus == null) {
        break missingId;
      }

      id = R.id.mobile_user;
      ImageView mobileUser = rootView.findViewById(id);
      if (mobileUser == null) {
        break missingId;
      }

      id = R.id.sendInv;
      TextView sendInv = rootView.findViewById(id);
      if (sendInv == null) {
        break missingId;
      }

      id = R.id.spliteLine;
      View spliteLine = rootView.findViewById(id);
      if (spliteLine == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast requires the root to be a
      // LinearLayout.
      return new MobileContactSearchListItemBinding((LinearLayout) rootView, alreadyRegister,
          mobileHolder, mobilePhone, mobileStatus, mobileUser, sendInv, spliteLine, userName);
    }
    // Converts the failing int id into its resource name for a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
