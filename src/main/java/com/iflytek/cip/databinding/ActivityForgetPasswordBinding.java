/*
 * Holds typed references to the seventeen required views of the activity_forget_password layout,
 * whose root is an AutoLinearLayout. Either inflate overload inflates the layout detached,
 * attaches it to a parent only on request, and passes the tree to bind. bind resolves each child
 * by id in a fixed sequence, then builds the binding through the private constructor. The first
 * absent view stops the sequence and becomes an exception naming that id. Several ids here, such
 * as code_bg and register_userImage, also appear in the fast-login binding, but each lookup
 * searches only the tree it is given.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its AutoLinearLayout type.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout codeBg;

  @NonNull
  public final LinearLayout forgetBtnBack;

  @NonNull
  public final Button forgetBtnCode;

  @NonNull
  public final Button forgetBtnSubmit;

  @NonNull
  public final EditText forgetEditInputCode;

  @NonNull
  public final EditText forgetEditInputPass;

  @NonNull
  public final EditText forgetEditTelephone;

  @NonNull
  public final ImageView forgetImageEye;

  @NonNull
  public final AutoRelativeLayout forgetRelaCode;

  @NonNull
  public final AutoLinearLayout forgetRelaInputCode;

  @NonNull
  public final AutoRelativeLayout forgetRelaInputPass;

  @NonNull
  public final RelativeLayout forgetTitle;

  @NonNull
  public final ImageView registerUserImage;

  @NonNull
  public final CheckBox resetpassCheckbox;

  @NonNull
  public final RelativeLayout resetpassCheckboxLayout;

  @NonNull
  public final TextView resetpassTxtAccept;

  @NonNull
  public final TextView resetpassTxtProtocol;

  /**
   * The argument order matches the order of the lookups in bind. Swapping two parameters of the
   * same type, such as the three EditText ones, would still compile but would bind the wrong
   * views.
   */
  private ActivityForgetPasswordBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout codeBg, @NonNull LinearLayout forgetBtnBack,
      @NonNull Button forgetBtnCode, @NonNull Button forgetBtnSubmit,
      @NonNull EditText forgetEditInputCode, @NonNull EditText forgetEditInputPass,
      @NonNull EditText forgetEditTelephone, @NonNull ImageView forgetImageEye,
      @NonNull AutoRelativeLayout forgetRelaCode, @NonNull AutoLinearLayout forgetRelaInputCode,
      @NonNull AutoRelativeLayout forgetRelaInputPass, @NonNull RelativeLayout forgetTitle,
      @NonNull ImageView registerUserImage, @NonNull CheckBox resetpassCheckbox,
      @NonNull RelativeLayout resetpassCheckboxLayout, @NonNull TextView resetpassTxtAccept,
      @NonNull TextView resetpassTxtProtocol) {
    this.rootView = rootView;
    this.codeBg = codeBg;
    this.forgetBtnBack = forgetBtnBack;
    this.forgetBtnCode = forgetBtnCode;
    this.forgetBtnSubmit = forgetBtnSubmit;
    this.forgetEditInputCode = forgetEditInputCode;
    this.forgetEditInputPass = forgetEditInputPass;
    this.forgetEditTelephone = forgetEditTelephone;
    this.forgetImageEye = forgetImageEye;
    this.forgetRelaCode = forgetRelaCode;
    this.forgetRelaInputCode = forgetRelaInputCode;
    this.forgetRelaInputPass = forgetRelaInputPass;
    this.forgetTitle = forgetTitle;
    this.registerUserImage = registerUserImage;
    this.resetpassCheckbox = resetpassCheckbox;
    this.resetpassCheckboxLayout = resetpassCheckboxLayout;
    this.resetpassTxtAccept = resetpassTxtAccept;
    this.resetpassTxtProtocol = resetpassTxtProtocol;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root view is neither given layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching through addView below keeps the
    // returned view the layout root, which is what bind casts, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each block below records the id, looks it up under rootView and breaks out on null; only a
    // full pass through all seventeen reaches the return.
    missingId: {
      id = R.id.code_bg;
      AutoRelativeLayout codeBg = rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.forget_btnBack;
      LinearLayout forgetBtnBack = rootView.findViewById(id);
      if (forgetBtnBack == null) {
        break missingId;
      }

      id = R.id.forget_btnCode;
      Button forgetBtnCode = rootView.findViewById(id);
      if (forgetBtnCode == null) {
        break missingId;
      }

      id = R.id.forget_btnSubmit;
      Button forgetBtnSubmit = rootView.findViewById(id);
      if (forgetBtnSubmit == null) {
        break missingId;
      }

      id = R.id.forget_editInputCode;
      EditText forgetEditInputCode = rootView.findViewById(id);
      if (forgetEditInputCode == null) {
        break missingId;
      }

      id = R.id.forget_editInputPass;
      EditText forgetEditInputPass = rootView.findViewById(id);
      if (forgetEditInputPass == null) {
        break missingId;
      }

      id = R.id.forget_editTelephone;
      EditText forgetEditTelephone = rootView.findViewById(id);
      if (forgetEditTelephone == null) {
        break missingId;
      }

      id = R.id.forget_imageEye;
      ImageView forgetImageEye = rootView.findViewById(id);
      if (forgetImageEye == null) {
        break missingId;
      }

      id = R.id.forget_relaCode;
      AutoRelativeLayout forgetRelaCode = rootView.findViewById(id);
      if (forgetRelaCode == null) {
        break missingId;
      }

      id = R.id.forget_relaInputCode;
      AutoLinearLayout forgetRelaInputCode = rootView.findViewById(id);
      if (forgetRelaInputCode == null) {
        break missingId;
      }

      id = R.id.forget_relaInputPass;
      AutoRelativeLayout forgetRelaInputPass = rootView.findViewById(id);
      if (forgetRelaInputPass == null) {
        break missingId;
      }

      id = R.id.forget_title;
      RelativeLayout forgetTitle = rootView.findViewById(id);
      if (forgetTitle == null) {
        break missingId;
      }

      id = R.id.register_userImage;
      ImageView registerUserImage = rootView.findViewById(id);
      if (registerUserImage == null) {
        break missingId;
      }

      id = R.id.resetpass_checkbox;
      // findViewById's result is cast to CheckBox on assignment, so a different widget class under
      // resetpass_checkbox throws ClassCastException here rather than breaking to the error path.
      CheckBox resetpassCheckbox = rootView.findViewById(id);
      if (resetpassCheckbox == null) {
        break missingId;
      }

      id = R.id.resetpass_checkbox_layout;
      RelativeLayout resetpassCheckboxLayout = rootView.findViewById(id);
      if (resetpassCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.resetpass_txtAccept;
      TextView resetpassTxtAccept = rootView.findViewById(id);
      if (resetpassTxtAccept == null) {
        break missingId;
      }

      id = R.id.resetpass_txtProtocol;
      TextView resetpassTxtProtocol = rootView.findViewById(id);
      if (resetpassTxtProtocol == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root of another class fails with
      // ClassCastException even when every child view is present.
      return new ActivityForgetPasswordBinding((AutoLinearLayout) rootView, codeBg, forgetBtnBack,
          forgetBtnCode, forgetBtnSubmit, forgetEditInputCode, forgetEditInputPass, forgetEditTelephone,
          forgetImageEye, forgetRelaCode, forgetRelaInputCode, forgetRelaInputPass, forgetTitle,
          registerUserImage, resetpassCheckbox, resetpassCheckboxLayout, resetpassTxtAccept,
          resetpassTxtProtocol);
    }
    // id holds the first lookup that failed; e.g. if forget_btnCode and resetpass_txtAccept are
    // both absent, the message names forget_btnCode, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
