/*
 * Holds typed, non-null references to the eleven child views of the activity_new_msg_login layout,
 * plus its LinearLayout root. The inflate overloads inflate that layout and hand the root to bind,
 * and callers with an existing tree may call bind directly. bind looks up each id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Only when all eleven are
 * present does it call the private constructor, whose fields are final afterwards.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityNewMsgLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeOne;

  @NonNull
  public final RelativeLayout changeSix;

  @NonNull
  public final RelativeLayout changeTwo;

  @NonNull
  public final ImageView deleteCode;

  @NonNull
  public final ImageView deletePhone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText loginCertifyCode;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final TextView nextDone;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  /**
   * Private and reached only from bind after every lookup returned non-null, so each field is
   * guaranteed set.
   */
  private ActivityNewMsgLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeOne, @NonNull RelativeLayout changeSix,
      @NonNull RelativeLayout changeTwo, @NonNull ImageView deleteCode,
      @NonNull ImageView deletePhone, @NonNull TextView getCode, @NonNull EditText loginCertifyCode,
      @NonNull EditText loginEditPassword, @NonNull TextView nextDone,
      @NonNull LinearLayout registerBtnBack, @NonNull RelativeLayout registerTitle) {
    this.rootView = rootView;
    this.changeOne = changeOne;
    this.changeSix = changeSix;
    this.changeTwo = changeTwo;
    this.deleteCode = deleteCode;
    this.deletePhone = deletePhone;
    this.getCode = getCode;
    this.loginCertifyCode = loginCertifyCode;
    this.loginEditPassword = loginEditPassword;
    this.nextDone = nextDone;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout instead of ViewBinding's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMsgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMsgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so the inflater returns the new root, not the parent; adding to the
    // parent is done by hand below.
    View root = inflater.inflate(R.layout.activity_new_msg_login, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMsgLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id on the missing view; for example, if
      // change_six is absent, id is R.id.change_six and change_two and later ids are never
      // searched.
      id = R.id.change_one;
      RelativeLayout changeOne = rootView.findViewById(id);
      if (changeOne == null) {
        break missingId;
      }

      id = R.id.change_six;
      RelativeLayout changeSix = rootView.findViewById(id);
      if (changeSix == null) {
        break missingId;
      }

      id = R.id.change_two;
      RelativeLayout changeTwo = rootView.findViewById(id);
      if (changeTwo == null) {
        break missingId;
      }

      id = R.id.delete_code;
      ImageView deleteCode = rootView.findViewById(id);
      if (deleteCode == null) {
        break missingId;
      }

      id = R.id.delete_phone;
      ImageView deletePhone = rootView.findViewById(id);
      if (deletePhone == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.login_certify_code;
      EditText loginCertifyCode = rootView.findViewById(id);
      if (loginCertifyCode == null) {
        break missingId;
      }

      // The same id name is used in the password-login binding; each search starts at this root,
      // so only views in this tree are matched.
      id = R.id.login_editPassword;
      EditText loginEditPassword = rootView.findViewById(id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.next_done;
      TextView nextDone = rootView.findViewById(id);
      if (nextDone == null) {
        break missingId;
      }

      id = R.id.register_btnBack;
      LinearLayout registerBtnBack = rootView.findViewById(id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_title;
      RelativeLayout registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityNewMsgLoginBinding((LinearLayout) rootView, changeOne, changeSix,
          changeTwo, deleteCode, deletePhone, getCode, loginCertifyCode, loginEditPassword,
          nextDone, registerBtnBack, registerTitle);
    }
    // Converts the stored id to its package:type/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
