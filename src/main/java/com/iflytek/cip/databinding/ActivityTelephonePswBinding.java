/*
 * Gives typed access to the seven child views of the activity_telephone_psw layout, among them an
 * EditText, a Button and two TextViews, under a LinearLayout root. The inflate overloads create
 * the view tree and delegate to bind, which finds each child from the root by ID. The result
 * cannot change after it is built; callers reach widgets through its public final fields and the
 * root through getRoot.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityTelephonePswBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout changePasswordTitle;

  public final EditText edtPsw;

  public final TextView forgetPassword;

  public final LinearLayout pswBack;

  public final Button pswSubmit;

  public final RelativeLayout rlPhonePsw;

  public final TextView tvPsw;

  private ActivityTelephonePswBinding(LinearLayout rootView,
      RelativeLayout changePasswordTitle, EditText edtPsw,
      TextView forgetPassword, LinearLayout pswBack, Button pswSubmit,
      RelativeLayout rlPhonePsw, TextView tvPsw) {
    this.rootView = rootView;
    this.changePasswordTitle = changePasswordTitle;
    this.edtPsw = edtPsw;
    this.forgetPassword = forgetPassword;
    this.pswBack = pswBack;
    this.pswSubmit = pswSubmit;
    this.rlPhonePsw = rlPhonePsw;
    this.tvPsw = tvPsw;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root has no layout parameters
   * until it is added somewhere.
   */
  public static ActivityTelephonePswBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTelephonePswBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_telephone_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTelephonePswBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // The labeled block gives all failures one exit: a break jumps past the return to the error
    // code, with id holding the ID just searched. For example, if edt_psw is absent, checking
    // stops there and the views from forget_password onward are never looked up.
    missingId: {
      id = R.id.change_password_title;
      RelativeLayout changePasswordTitle = (RelativeLayout) rootView.findViewById(id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.edt_psw;
      EditText edtPsw = (EditText) rootView.findViewById(id);
      if (edtPsw == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = (TextView) rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.psw_back;
      LinearLayout pswBack = (LinearLayout) rootView.findViewById(id);
      if (pswBack == null) {
        break missingId;
      }

      id = R.id.psw_submit;
      Button pswSubmit = (Button) rootView.findViewById(id);
      if (pswSubmit == null) {
        break missingId;
      }

      id = R.id.rl_phone_psw;
      RelativeLayout rlPhonePsw = (RelativeLayout) rootView.findViewById(id);
      if (rlPhonePsw == null) {
        break missingId;
      }

      id = R.id.tv_psw;
      TextView tvPsw = (TextView) rootView.findViewById(id);
      if (tvPsw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children are found, so a root
      // of another type passes the ID checks and then fails with ClassCastException.
      return new ActivityTelephonePswBinding((LinearLayout) rootView, changePasswordTitle, edtPsw,
          forgetPassword, pswBack, pswSubmit, rlPhonePsw, tvPsw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
