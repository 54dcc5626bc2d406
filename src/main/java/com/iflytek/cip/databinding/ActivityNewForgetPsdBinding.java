/*
 * Binds the activity_new_forget_psd layout to a LinearLayout root and fifteen required child
 * views. The children are input fields for the phone, code and password entries, the image views
 * beside them, the code and done text views, a background container and a divider view. inflate
 * builds the tree and passes its root to bind. bind looks up each child by id, in field order, and
 * either returns a binding with every field non-null or throws, naming the first missing id.
 * Callers must go through inflate or bind, since the constructor is private.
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

public final class ActivityNewForgetPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image views declared here and below are looked up with ImageView as their type, so each id
   * must belong to an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView againDelete;

  @NonNull
  public final ImageView againVisiable;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView completeDone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final RelativeLayout loginBg;

  @NonNull
  public final EditText loginCertifyCode;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final EditText loginEditPasswordAgain;

  @NonNull
  public final EditText newUserName;

  /**
   * Held as a plain View, so any widget carrying this id satisfies bind. Callers get no
   * type-specific methods without casting.
   */
  @NonNull
  public final View newUserNameLine;

  @NonNull
  public final ImageView phoneDelete;

  @NonNull
  public final ImageView pswDelete;

  @NonNull
  public final ImageView pswVisiable;

  @NonNull
  public final ImageView vercodeDelete;

  /**
   * Only bind calls this, after all fifteen checks pass. Several parameters share a type, such as
   * the four EditTexts, so the argument order in bind must match this list exactly or the fields
   * would point at the wrong widgets.
   */
  private ActivityNewForgetPsdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView againDelete, @NonNull ImageView againVisiable, @NonNull LinearLayout back,
      @NonNull TextView completeDone, @NonNull TextView getCode, @NonNull RelativeLayout loginBg,
      @NonNull EditText loginCertifyCode, @NonNull EditText loginEditPassword,
      @NonNull EditText loginEditPasswordAgain, @NonNull EditText newUserName,
      @NonNull View newUserNameLine, @NonNull ImageView phoneDelete, @NonNull ImageView pswDelete,
      @NonNull ImageView pswVisiable, @NonNull ImageView vercodeDelete) {
    this.rootView = rootView;
    this.againDelete = againDelete;
    this.againVisiable = againVisiable;
    this.back = back;
    this.completeDone = completeDone;
    this.getCode = getCode;
    this.loginBg = loginBg;
    this.loginCertifyCode = loginCertifyCode;
    this.loginEditPassword = loginEditPassword;
    this.loginEditPasswordAgain = loginEditPasswordAgain;
    this.newUserName = newUserName;
    this.newUserNameLine = newUserNameLine;
    this.phoneDelete = phoneDelete;
    this.pswDelete = pswDelete;
    this.pswVisiable = pswVisiable;
    this.vercodeDelete = vercodeDelete;
  }

  /**
   * Returns the LinearLayout that bind received as its root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML have no container to be resolved
   * against.
   */
  @NonNull
  public static ActivityNewForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always receives the inflated root. The parent is still used for
    // layout params, and the view is attached by hand only on request.
    View root = inflater.inflate(R.layout.activity_new_forget_psd, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewForgetPsdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set. For example, if newUserName is missing, the
    // nine lookups before it succeed and id is left as R.id.newUserName. Later lookups are
    // skipped, so only the first missing view is ever named.
    missingId: {
      id = R.id.again_delete;
      ImageView againDelete = rootView.findViewById(id);
      if (againDelete == null) {
        break missingId;
      }

      id = R.id.again_visiable;
      ImageView againVisiable = rootView.findViewById(id);
      if (againVisiable == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.complete_done;
      TextView completeDone = rootView.findViewById(id);
      if (completeDone == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.login_bg;
      RelativeLayout loginBg = rootView.findViewById(id);
      if (loginBg == null) {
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

      id = R.id.login_editPassword_again;
      EditText loginEditPasswordAgain = rootView.findViewById(id);
      if (loginEditPasswordAgain == null) {
        break missingId;
      }

      id = R.id.newUserName;
      EditText newUserName = rootView.findViewById(id);
      if (newUserName == null) {
        break missingId;
      }

      // No type is enforced by this lookup beyond View, so this check fails only when the id is
      // absent from the tree.
      id = R.id.newUserNameLine;
      View newUserNameLine = rootView.findViewById(id);
      if (newUserNameLine == null) {
        break missingId;
      }

      id = R.id.phone_delete;
      ImageView phoneDelete = rootView.findViewById(id);
      if (phoneDelete == null) {
        break missingId;
      }

      id = R.id.psw_delete;
      ImageView pswDelete = rootView.findViewById(id);
      if (pswDelete == null) {
        break missingId;
      }

      id = R.id.psw_visiable;
      ImageView pswVisiable = rootView.findViewById(id);
      if (pswVisiable == null) {
        break missingId;
      }

      id = R.id.vercode_delete;
      ImageView vercodeDelete = rootView.findViewById(id);
      if (vercodeDelete == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The cast requires a LinearLayout root.
      return new ActivityNewForgetPsdBinding((LinearLayout) rootView, againDelete, againVisiable,
          back, completeDone, getCode, loginBg, loginCertifyCode, loginEditPassword,
          loginEditPasswordAgain, newUserName, newUserNameLine, phoneDelete, pswDelete, pswVisiable,
          vercodeDelete);
    }
    // The resource name, rather than the raw integer, goes into the message so the failing id can
    // be read directly from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
