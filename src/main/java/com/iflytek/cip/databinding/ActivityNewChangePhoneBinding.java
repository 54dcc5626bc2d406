/*
 * Gives typed access to the views of the new change-phone layout: three RelativeLayout rows, two
 * images, two EditText inputs, several TextView labels, a back container and a title row. inflate
 * loads the layout and hands the root to bind. bind looks up all thirteen children by ID in a
 * fixed order before building the object. The first missing child ends the process with a
 * NullPointerException that carries that child's resource name. The root must be a LinearLayout,
 * or the final cast fails.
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

import com.iflytek.cip.R;

public final class ActivityNewChangePhoneBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface expects.
   */
  private final LinearLayout rootView;

  public final RelativeLayout changeOne;

  public final RelativeLayout changeSix;

  public final RelativeLayout changeTwo;

  public final ImageView deleteCode;

  public final ImageView deletePhone;

  public final TextView getCode;

  public final TextView kfTv;

  public final EditText loginCertifyCode;

  public final EditText loginEditPassword;

  public final TextView nextDone;

  public final LinearLayout registerBtnBack;

  public final RelativeLayout registerTitle;

  public final TextView registerTxtLogin;

  /**
   * Private so construction goes through bind, which guarantees all thirteen arguments are
   * non-null.
   */
  private ActivityNewChangePhoneBinding(LinearLayout rootView,
      RelativeLayout changeOne, RelativeLayout changeSix,
      RelativeLayout changeTwo, ImageView deleteCode,
      ImageView deletePhone, TextView getCode, TextView kfTv,
      EditText loginCertifyCode, EditText loginEditPassword,
      TextView nextDone, LinearLayout registerBtnBack,
      RelativeLayout registerTitle, TextView registerTxtLogin) {
    this.rootView = rootView;
    this.changeOne = changeOne;
    this.changeSix = changeSix;
    this.changeTwo = changeTwo;
    this.deleteCode = deleteCode;
    this.deletePhone = deletePhone;
    this.getCode = getCode;
    this.kfTv = kfTv;
    this.loginCertifyCode = loginCertifyCode;
    this.loginEditPassword = loginEditPassword;
    this.nextDone = nextDone;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewChangePhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewChangePhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_new_change_phone, parent, false);
    // Attaching is manual, so a call with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewChangePhoneBinding bind(View rootView) {
    int id;
    // id is written before each findViewById, so a break leaves the ID of the missing view in id
    // for the error message.
    missingId: {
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

      // Lookups run in parameter order, so with both getCode and next_done absent, the error names
      // getCode.
      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.kf_tv;
      TextView kfTv = rootView.findViewById(id);
      if (kfTv == null) {
        break missingId;
      }

      id = R.id.login_certify_code;
      EditText loginCertifyCode = rootView.findViewById(id);
      if (loginCertifyCode == null) {
        break missingId;
      }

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

      id = R.id.register_txtLogin;
      TextView registerTxtLogin = rootView.findViewById(id);
      if (registerTxtLogin == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type raises ClassCastException even
      // when all thirteen lookups succeed.
      return new ActivityNewChangePhoneBinding((LinearLayout) rootView, changeOne, changeSix,
          changeTwo, deleteCode, deletePhone, getCode, kfTv, loginCertifyCode, loginEditPassword,
          nextDone, registerBtnBack, registerTitle, registerTxtLogin);
    }
    // getResourceName converts the numeric ID to a readable name, e.g.
    // package:id/login_certify_code, and concat appends it to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
