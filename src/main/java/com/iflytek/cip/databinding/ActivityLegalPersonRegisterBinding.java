/*
 * Binds the views of the activity_legal_person_register layout to typed public fields, so callers
 * can reach each child without looking it up again. The two inflate overloads inflate the layout
 * and pass the result to bind, while callers that already hold an inflated view call bind
 * directly. bind looks up thirty required children by id in a fixed order and builds the instance
 * through the private constructor only when none is missing; otherwise it throws, naming the first
 * absent id. getRoot returns the top-level AutoLinearLayout, which is the view callers place on
 * screen.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityLegalPersonRegisterBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is reachable only through getRoot; bind casts it to
   * AutoLinearLayout, so the layout's top-level element must be of that type.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout codeBg;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtNumberUser;

  @NonNull
  public final AutoRelativeLayout forgetRelaCode;

  @NonNull
  public final AutoRelativeLayout forgetRelaCodeName;

  @NonNull
  public final AutoRelativeLayout forgetRelaCodeNumber;

  @NonNull
  public final AutoLinearLayout forgetRelaInputCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final LinearLayout protol;

  @NonNull
  public final ImageView registerAuthCode;

  @NonNull
  public final Button registerBtnRegister;

  @NonNull
  public final CheckBox registerCheckbox;

  @NonNull
  public final TextView registerEditPassword;

  @NonNull
  public final EditText registerEditPasswordPas;

  @NonNull
  public final ImageView registerImageEye;

  @NonNull
  public final ImageView registerImageEyePas;

  @NonNull
  public final ImageView registerImagePass;

  @NonNull
  public final ImageView registerImagePassLy;

  @NonNull
  public final ImageView registerImagePassPas;

  @NonNull
  public final ImageView registerName;

  @NonNull
  public final EditText registerNumber;

  @NonNull
  public final AutoRelativeLayout registerRelaPass;

  @NonNull
  public final AutoRelativeLayout registerRelaPassPas;

  @NonNull
  public final TextView registerTxtAccept;

  @NonNull
  public final TextView registerTxtProtocol;

  @NonNull
  public final ImageView registerUserImage;

  @NonNull
  public final Button tvSendCode;

  /**
   * The thirty view arguments follow the root in the same order that bind looks them up. Many
   * share a type, such as EditText or ImageView, so swapping two of them still compiles; the order
   * here, the field assignments and bind's final call must therefore match one for one.
   */
  private ActivityLegalPersonRegisterBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout codeBg, @NonNull EditText edtCode, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull EditText edtNumberUser,
      @NonNull AutoRelativeLayout forgetRelaCode, @NonNull AutoRelativeLayout forgetRelaCodeName,
      @NonNull AutoRelativeLayout forgetRelaCodeNumber,
      @NonNull AutoLinearLayout forgetRelaInputCode, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout loginTitle, @NonNull LinearLayout protol,
      @NonNull ImageView registerAuthCode, @NonNull Button registerBtnRegister,
      @NonNull CheckBox registerCheckbox, @NonNull TextView registerEditPassword,
      @NonNull EditText registerEditPasswordPas, @NonNull ImageView registerImageEye,
      @NonNull ImageView registerImageEyePas, @NonNull ImageView registerImagePass,
      @NonNull ImageView registerImagePassLy, @NonNull ImageView registerImagePassPas,
      @NonNull ImageView registerName, @NonNull EditText registerNumber,
      @NonNull AutoRelativeLayout registerRelaPass, @NonNull AutoRelativeLayout registerRelaPassPas,
      @NonNull TextView registerTxtAccept, @NonNull TextView registerTxtProtocol,
      @NonNull ImageView registerUserImage, @NonNull Button tvSendCode) {
    this.rootView = rootView;
    this.codeBg = codeBg;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtNumberUser = edtNumberUser;
    this.forgetRelaCode = forgetRelaCode;
    this.forgetRelaCodeName = forgetRelaCodeName;
    this.forgetRelaCodeNumber = forgetRelaCodeNumber;
    this.forgetRelaInputCode = forgetRelaInputCode;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.protol = protol;
    this.registerAuthCode = registerAuthCode;
    this.registerBtnRegister = registerBtnRegister;
    this.registerCheckbox = registerCheckbox;
    this.registerEditPassword = registerEditPassword;
    this.registerEditPasswordPas = registerEditPasswordPas;
    this.registerImageEye = registerImageEye;
    this.registerImageEyePas = registerImageEyePas;
    this.registerImagePass = registerImagePass;
    this.registerImagePassLy = registerImagePassLy;
    this.registerImagePassPas = registerImagePassPas;
    this.registerName = registerName;
    this.registerNumber = registerNumber;
    this.registerRelaPass = registerRelaPass;
    this.registerRelaPassPas = registerRelaPassPas;
    this.registerTxtAccept = registerTxtAccept;
    this.registerTxtProtocol = registerTxtProtocol;
    this.registerUserImage = registerUserImage;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no parent-derived layout
   * params until the caller adds it to a container.
   */
  @NonNull
  public static ActivityLegalPersonRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalPersonRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the explicit addView below then attaches it. A true
    // attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_legal_person_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already be in parent, so a missing child throws while the
    // inflated root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityLegalPersonRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run top to bottom, and each one records its id before searching, so the exception
    // names only the first absent view; for example, if code_bg and edt_code are found but
    // edt_name is not, the break leaves id equal to R.id.edt_name and later ids are never checked.
    missingId: {
      id = R.id.code_bg;
      // The cast checks the type only when a view is found; a view with this id but an unrelated
      // class raises ClassCastException instead of the missing-view exception built below.
      AutoRelativeLayout codeBg = (AutoRelativeLayout) rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = (EditText) rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = (EditText) rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = (EditText) rootView.findViewById(id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_number_user;
      EditText edtNumberUser = (EditText) rootView.findViewById(id);
      if (edtNumberUser == null) {
        break missingId;
      }

      id = R.id.forget_relaCode;
      AutoRelativeLayout forgetRelaCode = (AutoRelativeLayout) rootView.findViewById(id);
      if (forgetRelaCode == null) {
        break missingId;
      }

      id = R.id.forget_relaCode_name;
      AutoRelativeLayout forgetRelaCodeName = (AutoRelativeLayout) rootView.findViewById(id);
      if (forgetRelaCodeName == null) {
        break missingId;
      }

      id = R.id.forget_relaCode_number;
      AutoRelativeLayout forgetRelaCodeNumber = (AutoRelativeLayout) rootView.findViewById(id);
      if (forgetRelaCodeNumber == null) {
        break missingId;
      }

      id = R.id.forget_relaInputCode;
      AutoLinearLayout forgetRelaInputCode = (AutoLinearLayout) rootView.findViewById(id);
      if (forgetRelaInputCode == null) {
        break missingId;
      }

      // R.id.ll_back and R.id.login_title are also required by ActivityLegalPersonInfoBinding.
      // Because R ids are shared across the app, removing one from every layout breaks both
      // bindings at build time, while removing it only from this layout makes this bind throw at
      // run time.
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

      id = R.id.protol;
      LinearLayout protol = (LinearLayout) rootView.findViewById(id);
      if (protol == null) {
        break missingId;
      }

      id = R.id.register_authCode;
      ImageView registerAuthCode = (ImageView) rootView.findViewById(id);
      if (registerAuthCode == null) {
        break missingId;
      }

      id = R.id.register_btnRegister;
      Button registerBtnRegister = (Button) rootView.findViewById(id);
      if (registerBtnRegister == null) {
        break missingId;
      }

      // The CheckBox cast means a plain Button or TextView under this id is rejected with
      // ClassCastException, even though CheckBox itself extends those classes.
      id = R.id.register_checkbox;
      CheckBox registerCheckbox = (CheckBox) rootView.findViewById(id);
      if (registerCheckbox == null) {
        break missingId;
      }

      id = R.id.register_editPassword;
      // This lookup uses a TextView cast, so any TextView subclass under this id, EditText
      // included, passes the check; code using the field sees only the TextView API.
      TextView registerEditPassword = (TextView) rootView.findViewById(id);
      if (registerEditPassword == null) {
        break missingId;
      }

      id = R.id.register_editPassword_pas;
      EditText registerEditPasswordPas = (EditText) rootView.findViewById(id);
      if (registerEditPasswordPas == null) {
        break missingId;
      }

      id = R.id.register_imageEye;
      ImageView registerImageEye = (ImageView) rootView.findViewById(id);
      if (registerImageEye == null) {
        break missingId;
      }

      id = R.id.register_imageEye_pas;
      ImageView registerImageEyePas = (ImageView) rootView.findViewById(id);
      if (registerImageEyePas == null) {
        break missingId;
      }

      id = R.id.register_imagePass;
      ImageView registerImagePass = (ImageView) rootView.findViewById(id);
      if (registerImagePass == null) {
        break missingId;
      }

      id = R.id.register_imagePass_ly;
      ImageView registerImagePassLy = (ImageView) rootView.findViewById(id);
      if (registerImagePassLy == null) {
        break missingId;
      }

      id = R.id.register_imagePass_pas;
      ImageView registerImagePassPas = (ImageView) rootView.findViewById(id);
      if (registerImagePassPas == null) {
        break missingId;
      }

      id = R.id.register_name;
      // Although the field name sounds like text, the lookup requires an ImageView, so a TextView
      // placed under register_name would fail the cast.
      ImageView registerName = (ImageView) rootView.findViewById(id);
      if (registerName == null) {
        break missingId;
      }

      id = R.id.register_number;
      EditText registerNumber = (EditText) rootView.findViewById(id);
      if (registerNumber == null) {
        break missingId;
      }

      id = R.id.register_relaPass;
      AutoRelativeLayout registerRelaPass = (AutoRelativeLayout) rootView.findViewById(id);
      if (registerRelaPass == null) {
        break missingId;
      }

      id = R.id.register_relaPass_pas;
      AutoRelativeLayout registerRelaPassPas = (AutoRelativeLayout) rootView.findViewById(id);
      if (registerRelaPassPas == null) {
        break missingId;
      }

      id = R.id.register_txtAccept;
      TextView registerTxtAccept = (TextView) rootView.findViewById(id);
      if (registerTxtAccept == null) {
        break missingId;
      }

      id = R.id.register_txtProtocol;
      TextView registerTxtProtocol = (TextView) rootView.findViewById(id);
      if (registerTxtProtocol == null) {
        break missingId;
      }

      id = R.id.register_userImage;
      ImageView registerUserImage = (ImageView) rootView.findViewById(id);
      if (registerUserImage == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      // Last lookup in the chain; a missing tv_send_code is reported only after all twenty-nine
      // earlier views have been found.
      Button tvSendCode = (Button) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views; the root cast is the final
      // type check and throws ClassCastException if the top-level view is not an AutoLinearLayout.
      return new ActivityLegalPersonRegisterBinding((AutoLinearLayout) rootView, codeBg, edtCode,
          edtName, edtNumber, edtNumberUser, forgetRelaCode, forgetRelaCodeName,
          forgetRelaCodeNumber, forgetRelaInputCode, llBack, loginTitle, protol, registerAuthCode,
          registerBtnRegister, registerCheckbox, registerEditPassword, registerEditPasswordPas,
          registerImageEye, registerImageEyePas, registerImagePass, registerImagePassLy,
          registerImagePassPas, registerName, registerNumber, registerRelaPass, registerRelaPassPas,
          registerTxtAccept, registerTxtProtocol, registerUserImage, tvSendCode);
    }
    // getResourceName converts the int id held at the break into its package:type/entry name, so
    // the message names the missing layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
