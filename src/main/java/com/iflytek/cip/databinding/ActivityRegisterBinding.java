/*
 * Gives typed access to the views of the activity_register layout, so callers use fields instead
 * of repeated id lookups. An instance comes either from inflate, which builds the layout and may
 * attach it to a parent, or from bind on an existing view tree; inflate always finishes by calling
 * bind. bind looks up twenty-five child views by id in a fixed order and calls the constructor
 * only when all of them were found, so every public field is non-null for the object's whole life.
 * The first missing view stops construction with a NullPointerException naming its resource id.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached only through getRoot; its type is AutoLinearLayout
   * because bind casts the passed view to that class.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView privacyProtocolTv;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final Button registerBtnCode;

  @NonNull
  public final Button registerBtnRegister;

  @NonNull
  public final CheckBox registerCheckbox;

  @NonNull
  public final EditText registerEditCode;

  @NonNull
  public final EditText registerEditPassword;

  @NonNull
  public final EditText registerEditUser;

  @NonNull
  public final ImageView registerImageEye;

  @NonNull
  public final ImageView registerImagePass;

  @NonNull
  public final ImageView registerInviteImage;

  @NonNull
  public final AutoRelativeLayout registerInviteLayout;

  @NonNull
  public final EditText registerInviteView;

  @NonNull
  public final EditText registerReEditPassword;

  @NonNull
  public final ImageView registerReImageEye;

  @NonNull
  public final ImageView registerReImagePass;

  @NonNull
  public final RelativeLayout registerReRelaPass;

  @NonNull
  public final AutoRelativeLayout registerRelaAccout;

  @NonNull
  public final AutoLinearLayout registerRelaCode;

  @NonNull
  public final AutoRelativeLayout registerRelaPass;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtAccept;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final TextView registerTxtProtocol;

  @NonNull
  public final ImageView registerUserImage;

  /**
   * Private so that inflate and bind, which do the null checks, are the only ways to build an
   * instance; arguments follow the field order and are stored as given without further checks.
   */
  private ActivityRegisterBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView privacyProtocolTv, @NonNull LinearLayout registerBtnBack,
      @NonNull Button registerBtnCode, @NonNull Button registerBtnRegister,
      @NonNull CheckBox registerCheckbox, @NonNull EditText registerEditCode,
      @NonNull EditText registerEditPassword, @NonNull EditText registerEditUser,
      @NonNull ImageView registerImageEye, @NonNull ImageView registerImagePass,
      @NonNull ImageView registerInviteImage, @NonNull AutoRelativeLayout registerInviteLayout,
      @NonNull EditText registerInviteView, @NonNull EditText registerReEditPassword,
      @NonNull ImageView registerReImageEye, @NonNull ImageView registerReImagePass,
      @NonNull RelativeLayout registerReRelaPass, @NonNull AutoRelativeLayout registerRelaAccout,
      @NonNull AutoLinearLayout registerRelaCode, @NonNull AutoRelativeLayout registerRelaPass,
      @NonNull RelativeLayout registerTitle, @NonNull TextView registerTxtAccept,
      @NonNull TextView registerTxtLogin, @NonNull TextView registerTxtProtocol,
      @NonNull ImageView registerUserImage) {
    this.rootView = rootView;
    this.privacyProtocolTv = privacyProtocolTv;
    this.registerBtnBack = registerBtnBack;
    this.registerBtnCode = registerBtnCode;
    this.registerBtnRegister = registerBtnRegister;
    this.registerCheckbox = registerCheckbox;
    this.registerEditCode = registerEditCode;
    this.registerEditPassword = registerEditPassword;
    this.registerEditUser = registerEditUser;
    this.registerImageEye = registerImageEye;
    this.registerImagePass = registerImagePass;
    this.registerInviteImage = registerInviteImage;
    this.registerInviteLayout = registerInviteLayout;
    this.registerInviteView = registerInviteView;
    this.registerReEditPassword = registerReEditPassword;
    this.registerReImageEye = registerReImageEye;
    this.registerReImagePass = registerReImagePass;
    this.registerReRelaPass = registerReRelaPass;
    this.registerRelaAccout = registerRelaAccout;
    this.registerRelaCode = registerRelaCode;
    this.registerRelaPass = registerRelaPass;
    this.registerTitle = registerTitle;
    this.registerTxtAccept = registerTxtAccept;
    this.registerTxtLogin = registerTxtLogin;
    this.registerTxtProtocol = registerTxtProtocol;
    this.registerUserImage = registerUserImage;
  }

  /**
   * Narrows the ViewBinding return type to AutoLinearLayout, so callers get the root without a
   * cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching, so the inflater has no parent to take layout
   * params from for the root.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * when false, parent may be null and only serves the inflater for building the root's layout
   * params.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned View is the layout's own root, not the
    // parent, which bind needs for its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is an AutoLinearLayout and that contains all twenty-five ids at
   * any depth, since findViewById searches the root and its descendants. Example: if
   * register_editCode is absent, the first five lookups succeed, the sixth finds null and breaks
   * out with id still equal to R.id.register_editCode, and the exception message ends with that
   * id's resource name.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Labeled block: a failed lookup breaks to the code after it with id still set, while a full
    // pass returns from inside, so the lines after the block run only on a miss.
    missingId: {
      id = R.id.privacy_protocol_tv;
      // findViewById is generic, so assigning its result to a typed local inserts a cast; a view
      // that has this id but a different class throws ClassCastException here instead of taking
      // the missing-id path.
      TextView privacyProtocolTv = rootView.findViewById(id);
      if (privacyProtocolTv == null) {
        break missingId;
      }

      id = R.id.register_btnBack;
      LinearLayout registerBtnBack = rootView.findViewById(id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_btnCode;
      Button registerBtnCode = rootView.findViewById(id);
      if (registerBtnCode == null) {
        break missingId;
      }

      id = R.id.register_btnRegister;
      Button registerBtnRegister = rootView.findViewById(id);
      if (registerBtnRegister == null) {
        break missingId;
      }

      id = R.id.register_checkbox;
      CheckBox registerCheckbox = rootView.findViewById(id);
      if (registerCheckbox == null) {
        break missingId;
      }

      id = R.id.register_editCode;
      EditText registerEditCode = rootView.findViewById(id);
      if (registerEditCode == null) {
        break missingId;
      }

      id = R.id.register_editPassword;
      EditText registerEditPassword = rootView.findViewById(id);
      if (registerEditPassword == null) {
        break missingId;
      }

      id = R.id.register_editUser;
      EditText registerEditUser = rootView.findViewById(id);
      if (registerEditUser == null) {
        break missingId;
      }

      id = R.id.register_imageEye;
      ImageView registerImageEye = rootView.findViewById(id);
      if (registerImageEye == null) {
        break missingId;
      }

      id = R.id.register_imagePass;
      ImageView registerImagePass = rootView.findViewById(id);
      if (registerImagePass == null) {
        break missingId;
      }

      id = R.id.register_invite_image;
      ImageView registerInviteImage = rootView.findViewById(id);
      if (registerInviteImage == null) {
        break missingId;
      }

      id = R.id.register_invite_layout;
      AutoRelativeLayout registerInviteLayout = rootView.findViewById(id);
      if (registerInviteLayout == null) {
        break missingId;
      }

      id = R.id.register_invite_view;
      EditText registerInviteView = rootView.findViewById(id);
      if (registerInviteView == null) {
        break missingId;
      }

      id = R.id.register_re_editPassword;
      EditText registerReEditPassword = rootView.findViewById(id);
      if (registerReEditPassword == null) {
        break missingId;
      }

      id = R.id.register_re_imageEye;
      ImageView registerReImageEye = rootView.findViewById(id);
      if (registerReImageEye == null) {
        break missingId;
      }

      id = R.id.register_re_imagePass;
      ImageView registerReImagePass = rootView.findViewById(id);
      if (registerReImagePass == null) {
        break missingId;
      }

      id = R.id.register_re_relaPass;
      RelativeLayout registerReRelaPass = rootView.findViewById(id);
      if (registerReRelaPass == null) {
        break missingId;
      }

      id = R.id.register_relaAccout;
      AutoRelativeLayout registerRelaAccout = rootView.findViewById(id);
      if (registerRelaAccout == null) {
        break missingId;
      }

      id = R.id.register_relaCode;
      AutoLinearLayout registerRelaCode = rootView.findViewById(id);
      if (registerRelaCode == null) {
        break missingId;
      }

      id = R.id.register_relaPass;
      AutoRelativeLayout registerRelaPass = rootView.findViewById(id);
      if (registerRelaPass == null) {
        break missingId;
      }

      id = R.id.register_title;
      RelativeLayout registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.register_txtAccept;
      TextView registerTxtAccept = rootView.findViewById(id);
      if (registerTxtAccept == null) {
        break missingId;
      }

      id = R.id.register_txtLogin;
      TextView registerTxtLogin = rootView.findViewById(id);
      if (registerTxtLogin == null) {
        break missingId;
      }

      id = R.id.register_txtProtocol;
      TextView registerTxtProtocol = rootView.findViewById(id);
      if (registerTxtProtocol == null) {
        break missingId;
      }

      id = R.id.register_userImage;
      ImageView registerUserImage = rootView.findViewById(id);
      if (registerUserImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not an AutoLinearLayout, even when
      // every child lookup succeeded.
      return new ActivityRegisterBinding((AutoLinearLayout) rootView, privacyProtocolTv,
          registerBtnBack, registerBtnCode, registerBtnRegister, registerCheckbox, registerEditCode,
          registerEditPassword, registerEditUser, registerImageEye, registerImagePass,
          registerInviteImage, registerInviteLayout, registerInviteView, registerReEditPassword,
          registerReImageEye, registerReImagePass, registerReRelaPass, registerRelaAccout,
          registerRelaCode, registerRelaPass, registerTitle, registerTxtAccept, registerTxtLogin,
          registerTxtProtocol, registerUserImage);
    }
    // Converts the numeric id of the view that was not found into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
