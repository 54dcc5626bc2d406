/*
 * Binds the activity_account_cancel layout to typed fields: six TextViews, three EditTexts, one
 * ImageView, one LinearLayout and one RelativeLayout under a LinearLayout root. inflate creates
 * the view tree and delegates to bind. bind finds the twelve views by id in declaration order and
 * constructs the binding only when every one is present; otherwise it throws NullPointerException
 * naming the first absent id.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public final class ActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView idName;

  /**
   * idNum, password and registCode are the only EditText fields among the bound views.
   */
  @NonNull
  public final EditText idNum;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView pswVisiable;

  @NonNull
  public final TextView registBtn;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final TextView titleTxt;

  private ActivityAccountCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView idName, @NonNull EditText idNum, @NonNull EditText password,
      @NonNull TextView phone, @NonNull ImageView pswVisiable, @NonNull TextView registBtn,
      @NonNull EditText registCode, @NonNull LinearLayout registerBtnBack,
      @NonNull RelativeLayout registerTitle, @NonNull TextView registerTxtLogin,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.idName = idName;
    this.idNum = idNum;
    this.password = password;
    this.phone = phone;
    this.pswVisiable = pswVisiable;
    this.registBtn = registBtn;
    this.registCode = registCode;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller adds getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent: if both btn_send and
    // title_txt are missing, only btn_send appears in the message, since the first failed check
    // breaks out of the block.
    missingId: {
      TextView btnSend = rootView.findViewById(R.id.btn_send);
      if (btnSend == null) {
        id = R.id.btn_send;
        break missingId;
      }
      TextView idName = rootView.findViewById(R.id.idName);
      if (idName == null) {
        id = R.id.idName;
        break missingId;
      }
      EditText idNum = rootView.findViewById(R.id.idNum);
      if (idNum == null) {
        id = R.id.idNum;
        break missingId;
      }
      EditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        id = R.id.phone;
        break missingId;
      }
      ImageView pswVisiable = rootView.findViewById(R.id.psw_visiable);
      if (pswVisiable == null) {
        id = R.id.psw_visiable;
        break missingId;
      }
      TextView registBtn = rootView.findViewById(R.id.regist_btn);
      if (registBtn == null) {
        id = R.id.regist_btn;
        break missingId;
      }
      EditText registCode = rootView.findViewById(R.id.regist_code);
      if (registCode == null) {
        id = R.id.regist_code;
        break missingId;
      }
      LinearLayout registerBtnBack = rootView.findViewById(R.id.register_btnBack);
      if (registerBtnBack == null) {
        id = R.id.register_btnBack;
        break missingId;
      }
      RelativeLayout registerTitle = rootView.findViewById(R.id.register_title);
      if (registerTitle == null) {
        id = R.id.register_title;
        break missingId;
      }
      TextView registerTxtLogin = rootView.findViewById(R.id.register_txtLogin);
      if (registerTxtLogin == null) {
        id = R.id.register_txtLogin;
        break missingId;
      }
      TextView titleTxt = rootView.findViewById(R.id.title_txt);
      if (titleTxt == null) {
        id = R.id.title_txt;
        break missingId;
      }
      // Casting the root to LinearLayout matches the rootView field type; a different root type
      // would throw ClassCastException here.
      return new ActivityAccountCancelBinding((LinearLayout) rootView, btnSend, idName, idNum,
          password, phone, pswVisiable, registBtn, registCode, registerBtnBack, registerTitle,
          registerTxtLogin, titleTxt);
    }
    // Only reached after a break, so id is always set; the resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
