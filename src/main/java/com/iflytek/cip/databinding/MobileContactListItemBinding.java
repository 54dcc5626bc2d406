/*
 * Exposes the seven required children of the mobile_contact_list_item layout as typed fields on a
 * binding whose root is a LinearLayout. A binding is built either by inflate, which creates the
 * layout and passes its root on, or by calling bind directly on a root inflated elsewhere. bind
 * checks the children one at a time and calls the private constructor only after all seven lookups
 * succeed, so a returned binding never holds a null field. The first id that cannot be found ends
 * the process with a NullPointerException.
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

public final class MobileContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyRegister;

  @NonNull
  public final RelativeLayout mobileHolder;

  @NonNull
  public final CheckBox mobileStatus;

  @NonNull
  public final ImageView mobileUser;

  @NonNull
  public final TextView sendInv;

  /**
   * Typed as a plain View, so a widget of any type that carries R.id.spliteLine satisfies the
   * lookup.
   */
  @NonNull
  public final View spliteLine;

  @NonNull
  public final TextView userName;

  private MobileContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyRegister, @NonNull RelativeLayout mobileHolder,
      @NonNull CheckBox mobileStatus, @NonNull ImageView mobileUser, @NonNull TextView sendInv,
      @NonNull View spliteLine, @NonNull TextView userName) {
    this.rootView = rootView;
    this.alreadyRegister = alreadyRegister;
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
  public static MobileContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for inflating with no container; the result carries no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the returned root is the item itself and
    // not the parent that bind would otherwise search.
    View root = inflater.inflate(R.layout.mobile_contact_list_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileContactListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so after a break the variable already names the
    // child that failed; for example, if mobile_status is absent, id holds R.id.mobile_status and
    // the two views found before it are dropped.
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

      id = R.id.mobile_status;
      // The result of findViewById is cast to CheckBox on assignment, so a view of another type
      // under this id throws ClassCastException rather than being reported as missing.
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

      // Every lookup has succeeded, so all seven references are non-null; the root cast still
      // fails for a root that is not a LinearLayout.
      return new MobileContactListItemBinding((LinearLayout) rootView, alreadyRegister, mobileHolder,
          mobileStatus, mobileUser, sendInv, spliteLine, userName);
    }
    // Builds the message from the resource name of the failing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
