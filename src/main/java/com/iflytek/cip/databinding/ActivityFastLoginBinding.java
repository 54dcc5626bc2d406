/*
 * Holds typed references to the ten required views of the activity_fast_login layout, whose root
 * and two containers are com.zhy.autolayout classes. Either overload inflates the layout detached,
 * adds it to a parent only on request, and then calls bind. bind resolves every child by id and
 * builds the binding in one step. A single absent view aborts the whole binding with an exception,
 * so callers never see a partly filled instance.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public final class ActivityFastLoginBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout so getRoot can return it without a cast by the caller; bind casts
   * the inflated root to this class and fails if the layout's top element is anything else.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AutoRelativeLayout codeBg;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final AutoRelativeLayout forgetRelaCode;

  @NonNull
  public final AutoLinearLayout forgetRelaInputCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final ImageView registerUserImage;

  @NonNull
  public final Button tvSendCode;

  /**
   * Private, so the only way in is through bind after every lookup has succeeded; each argument is
   * stored once in a final field.
   */
  private ActivityFastLoginBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnLogin,
      @NonNull AutoRelativeLayout codeBg, @NonNull EditText edtCode, @NonNull EditText edtNumber,
      @NonNull AutoRelativeLayout forgetRelaCode, @NonNull AutoLinearLayout forgetRelaInputCode,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout loginTitle,
      @NonNull ImageView registerUserImage, @NonNull Button tvSendCode) {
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
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, so
    // attaching is left to addView and bind always gets the layout's own root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_fast_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so the order of these blocks
    // decides which id the exception names when several are absent.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.code_bg;
      AutoRelativeLayout codeBg = rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = rootView.findViewById(id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.forget_relaCode;
      AutoRelativeLayout forgetRelaCode = rootView.findViewById(id);
      if (forgetRelaCode == null) {
        break missingId;
      }

      // Declared as AutoLinearLayout; if the layout places a different class under
      // forget_relaInputCode, the cast on assignment throws ClassCastException rather than the
      // missing-view error.
      id = R.id.forget_relaInputCode;
      AutoLinearLayout forgetRelaInputCode = rootView.findViewById(id);
      if (forgetRelaInputCode == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.register_userImage;
      ImageView registerUserImage = rootView.findViewById(id);
      if (registerUserImage == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      Button tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new ActivityFastLoginBinding((AutoLinearLayout) rootView, btnLogin, codeBg, edtCode,
          edtNumber, forgetRelaCode, forgetRelaInputCode, llBack, loginTitle, registerUserImage,
          tvSendCode);
    }
    // Turns the failed id into its full resource name for the message; e.g. a layout lacking
    // edt_code reports that entry, even if tv_send_code is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
