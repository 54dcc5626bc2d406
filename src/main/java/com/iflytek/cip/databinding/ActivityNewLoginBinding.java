/*
 * Holds typed, non-null references to the eighteen child views of the activity_new_login layout,
 * with the root typed as AutoLinearLayout. Views come either from inflating the layout through the
 * inflate overloads, which then call bind, or from calling bind directly on a tree. bind looks up
 * each id in a fixed order, and the first one not found ends the search with a
 * NullPointerException naming that id. Only a complete set reaches the private constructor, which
 * stores each reference in a final field.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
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

public final class ActivityNewLoginBinding implements ViewBinding {
  /**
   * Root typed as AutoLinearLayout rather than plain LinearLayout; bind casts to this type, so a
   * root of any other class fails there.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView deletePsw;

  @NonNull
  public final ImageView deleteUsername;

  @NonNull
  public final TextView forgetPsw;

  @NonNull
  public final ImageView legalLy;

  @NonNull
  public final RelativeLayout loginBg;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final CheckBox loginCheck;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final TextView msgLoginTv;

  @NonNull
  public final TextView newLegalLogin;

  @NonNull
  public final TextView newPersonLogin;

  @NonNull
  public final EditText newUserName;

  /**
   * Bound as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View newUserNameLine;

  @NonNull
  public final ImageView personalLy;

  @NonNull
  public final ImageView pswVisiable;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final ImageView zfbLogin;

  /**
   * Private and called only from bind after all eighteen lookups succeed, which keeps every public
   * field non-null.
   */
  private ActivityNewLoginBinding(@NonNull AutoLinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView deletePsw, @NonNull ImageView deleteUsername, @NonNull TextView forgetPsw,
      @NonNull ImageView legalLy, @NonNull RelativeLayout loginBg, @NonNull TextView loginBtn,
      @NonNull CheckBox loginCheck, @NonNull EditText loginEditPassword,
      @NonNull TextView msgLoginTv, @NonNull TextView newLegalLogin,
      @NonNull TextView newPersonLogin, @NonNull EditText newUserName, @NonNull View newUserNameLine,
      @NonNull ImageView personalLy, @NonNull ImageView pswVisiable,
      @NonNull TextView registerText, @NonNull ImageView zfbLogin) {
    this.rootView = rootView;
    this.back = back;
    this.deletePsw = deletePsw;
    this.deleteUsername = deleteUsername;
    this.forgetPsw = forgetPsw;
    this.legalLy = legalLy;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginCheck = loginCheck;
    this.loginEditPassword = loginEditPassword;
    this.msgLoginTv = msgLoginTv;
    this.newLegalLogin = newLegalLogin;
    this.newPersonLogin = newPersonLogin;
    this.newUserName = newUserName;
    this.newUserNameLine = newUserNameLine;
    this.personalLy = personalLy;
    this.pswVisiable = pswVisiable;
    this.registerText = registerText;
    this.zfbLogin = zfbLogin;
  }

  /**
   * Narrows ViewBinding's View return type to AutoLinearLayout, so callers can use that class's
   * members on the root without a cast.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is not attached, and with a null parent no
    // layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so that root is the new layout itself; with attaching on,
    // LayoutInflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a NullPointerException
    // and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is an AutoLinearLayout and that contains all eighteen ids,
   * whether or not it came from inflate.
   */
  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still holds the id that was
      // not found, which the message after the block relies on.
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_psw;
      ImageView deletePsw = rootView.findViewById(id);
      if (deletePsw == null) {
        break missingId;
      }

      id = R.id.delete_username;
      ImageView deleteUsername = rootView.findViewById(id);
      if (deleteUsername == null) {
        break missingId;
      }

      id = R.id.forget_psw;
      TextView forgetPsw = rootView.findViewById(id);
      if (forgetPsw == null) {
        break missingId;
      }

      id = R.id.legal_ly;
      ImageView legalLy = rootView.findViewById(id);
      if (legalLy == null) {
        break missingId;
      }

      id = R.id.login_bg;
      RelativeLayout loginBg = rootView.findViewById(id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_check;
      CheckBox loginCheck = rootView.findViewById(id);
      if (loginCheck == null) {
        break missingId;
      }

      // login_editPassword is also looked up by the message-login binding; since searches start at
      // this root, each binding finds the view in its own tree.
      id = R.id.login_editPassword;
      EditText loginEditPassword = rootView.findViewById(id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.msg_login_tv;
      TextView msgLoginTv = rootView.findViewById(id);
      if (msgLoginTv == null) {
        break missingId;
      }

      id = R.id.newLegalLogin;
      TextView newLegalLogin = rootView.findViewById(id);
      if (newLegalLogin == null) {
        break missingId;
      }

      id = R.id.newPersonLogin;
      TextView newPersonLogin = rootView.findViewById(id);
      if (newPersonLogin == null) {
        break missingId;
      }

      id = R.id.newUserName;
      EditText newUserName = rootView.findViewById(id);
      if (newUserName == null) {
        break missingId;
      }

      // The lookup is typed as View, so no narrowing happens and a view of any class with this id
      // passes the check.
      id = R.id.newUserNameLine;
      View newUserNameLine = rootView.findViewById(id);
      if (newUserNameLine == null) {
        break missingId;
      }

      id = R.id.personal_ly;
      ImageView personalLy = rootView.findViewById(id);
      if (personalLy == null) {
        break missingId;
      }

      id = R.id.psw_visiable;
      ImageView pswVisiable = rootView.findViewById(id);
      if (pswVisiable == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.zfb_login;
      ImageView zfbLogin = rootView.findViewById(id);
      if (zfbLogin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not an AutoLinearLayout.
      return new ActivityNewLoginBinding((AutoLinearLayout) rootView, back, deletePsw,
          deleteUsername, forgetPsw, legalLy, loginBg, loginBtn, loginCheck, loginEditPassword,
          msgLoginTv, newLegalLogin, newPersonLogin, newUserName, newUserNameLine, personalLy,
          pswVisiable, registerText, zfbLogin);
    }
    // Example: if psw_visiable is missing, id holds R.id.psw_visiable at the break, the message
    // names a resource ending in id/psw_visiable, and register_text and zfb_login are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
