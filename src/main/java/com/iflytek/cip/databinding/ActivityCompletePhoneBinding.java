/*
 * Binds the phone-completion layout to typed view references. inflate builds the tree from
 * R.layout.activity_complete_phone and passes its root to bind, which looks up ten child views by
 * ID and builds an instance only when all ten are found. The root must be an AutoLinearLayout and
 * each child must match its field's type, or a cast throws ClassCastException. Callers read the
 * public fields and use getRoot as the screen's content view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * activity_complete_phone.xml 布局的视图绑定类。
 */
public final class ActivityCompletePhoneBinding implements ViewBinding {
  /**
   * The view the lookups were made from, returned unchanged by getRoot.
   */
  private final AutoLinearLayout rootView;

  /**
   * Every public view field is non-null, because bind throws before construction if any lookup
   * fails.
   */
  public final Button btnLogin;

  public final AutoRelativeLayout codeBg;

  public final EditText edtCode;

  public final EditText edtNumber;

  public final AutoRelativeLayout forgetRelaCode;

  public final AutoLinearLayout forgetRelaInputCode;

  public final LinearLayout llBack;

  public final RelativeLayout loginTitle;

  public final ImageView registerUserImage;

  public final Button tvSendCode;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ActivityCompletePhoneBinding(AutoLinearLayout rootView, Button btnLogin,
      AutoRelativeLayout codeBg, EditText edtCode, EditText edtNumber,
      AutoRelativeLayout forgetRelaCode, AutoLinearLayout forgetRelaInputCode,
      LinearLayout llBack, RelativeLayout loginTitle,
      ImageView registerUserImage, Button tvSendCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.codeBg = codeBg;
    this.edtCode = edtCode;
    this.edtNumber = edtNumber;
    this.forgetRelaCode = forgetRelaCode;
    this.forgetRelaInputCode = forgetRelaInputCode;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.registerUserImage = registerUserImage;
    this.tvSendCode = tvSendCode;
  }

  @Override
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCompletePhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false so that parent only supplies LayoutParams,
   * and attaching is done explicitly below. Passing true with a null parent makes parent.addView
   * throw NullPointerException.
   */
  public static ActivityCompletePhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complete_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID still throws even though the root is already in
    // parent.
    return bind(root);
  }

  public static ActivityCompletePhoneBinding bind(View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the ID that was not found.
    int id;
    // Breaking out of this labelled block is the only way to reach the exception below; reaching
    // the return means all ten views were found.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.code_bg;
      AutoRelativeLayout codeBg = (AutoRelativeLayout) rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = (EditText) rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = (EditText) rootView.findViewById(id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.forget_relaCode;
      AutoRelativeLayout forgetRelaCode = (AutoRelativeLayout) rootView.findViewById(id);
      if (forgetRelaCode == null) {
        break missingId;
      }

      id = R.id.forget_relaInputCode;
      AutoLinearLayout forgetRelaInputCode = (AutoLinearLayout) rootView.findViewById(id);
      if (forgetRelaInputCode == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = (RelativeLayout) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.register_userImage;
      ImageView registerUserImage = (ImageView) rootView.findViewById(id);
      if (registerUserImage == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      Button tvSendCode = (Button) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new ActivityCompletePhoneBinding((AutoLinearLayout) rootView, btnLogin, codeBg,
          edtCode, edtNumber, forgetRelaCode, forgetRelaInputCode, llBack, loginTitle,
          registerUserImage, tvSendCode);
    }
    // getResourceName yields the full package:type/entry name. Lookups run in order, so if
    // edt_code and tv_send_code are both absent, only edt_code is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
