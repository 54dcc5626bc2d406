/*
 * Wraps the view tree of R.layout.activity_change_password so callers reach each needed child
 * through a typed final field instead of repeated findViewById calls. Callers get an instance in
 * one of two ways: an inflate method builds the tree and then calls bind, or bind is called
 * directly on a root that was inflated elsewhere. bind looks up all twelve children by id in a
 * fixed order and builds an instance only once every one is found, so an instance never holds a
 * null view. The root must be a LinearLayout, because bind casts it to that type and getRoot
 * returns it as one.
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot, typed as the
   * LinearLayout that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changePasswordTitle;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView newImageEye;

  @NonNull
  public final EditText newPsw;

  @NonNull
  public final RelativeLayout newPswRl;

  @NonNull
  public final TextView newPswTv;

  @NonNull
  public final ImageView oldImageEye;

  @NonNull
  public final EditText oldPsw;

  @NonNull
  public final RelativeLayout oldPswRl;

  @NonNull
  public final TextView oldPswTv;

  @NonNull
  public final LinearLayout pswBack;

  @NonNull
  public final Button pswSubmit;

  /**
   * Private, so instances come only from bind after each view has been checked for null; the
   * constructor stores the references without checking them again.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changePasswordTitle, @NonNull TextView forgetPassword,
      @NonNull ImageView newImageEye, @NonNull EditText newPsw, @NonNull RelativeLayout newPswRl,
      @NonNull TextView newPswTv, @NonNull ImageView oldImageEye, @NonNull EditText oldPsw,
      @NonNull RelativeLayout oldPswRl, @NonNull TextView oldPswTv, @NonNull LinearLayout pswBack,
      @NonNull Button pswSubmit) {
    this.rootView = rootView;
    this.changePasswordTitle = changePasswordTitle;
    this.forgetPassword = forgetPassword;
    this.newImageEye = newImageEye;
    this.newPsw = newPsw;
    this.newPswRl = newPswRl;
    this.newPswTv = newPswTv;
    this.oldImageEye = oldImageEye;
    this.oldPsw = oldPsw;
    this.oldPswRl = oldPswRl;
    this.oldPswTv = oldPswTv;
    this.pswBack = pswBack;
    this.pswSubmit = pswSubmit;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is what bind must receive; parent is still passed so the inflater can build matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so when attachToParent is true, parent must be non-null
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id still set to the view that was not found, which skips the
    // constructor and falls through to the throw. The lookups stop at the first miss, so if both
    // forget_password and psw_submit were absent, only forget_password would be reported.
    missingId: {
      id = R.id.change_password_title;
      RelativeLayout changePasswordTitle = rootView.findViewById(id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.new_imageEye;
      ImageView newImageEye = rootView.findViewById(id);
      if (newImageEye == null) {
        break missingId;
      }

      id = R.id.new_psw;
      EditText newPsw = rootView.findViewById(id);
      if (newPsw == null) {
        break missingId;
      }

      id = R.id.new_psw_rl;
      RelativeLayout newPswRl = rootView.findViewById(id);
      if (newPswRl == null) {
        break missingId;
      }

      id = R.id.new_psw_tv;
      TextView newPswTv = rootView.findViewById(id);
      if (newPswTv == null) {
        break missingId;
      }

      id = R.id.old_imageEye;
      ImageView oldImageEye = rootView.findViewById(id);
      if (oldImageEye == null) {
        break missingId;
      }

      id = R.id.old_psw;
      EditText oldPsw = rootView.findViewById(id);
      if (oldPsw == null) {
        break missingId;
      }

      id = R.id.old_psw_rl;
      RelativeLayout oldPswRl = rootView.findViewById(id);
      if (oldPswRl == null) {
        break missingId;
      }

      id = R.id.old_psw_tv;
      TextView oldPswTv = rootView.findViewById(id);
      if (oldPswTv == null) {
        break missingId;
      }

      id = R.id.psw_back;
      LinearLayout pswBack = rootView.findViewById(id);
      if (pswBack == null) {
        break missingId;
      }

      id = R.id.psw_submit;
      Button pswSubmit = rootView.findViewById(id);
      if (pswSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, changePasswordTitle,
          forgetPassword, newImageEye, newPsw, newPswRl, newPswTv, oldImageEye, oldPsw, oldPswRl,
          oldPswTv, pswBack, pswSubmit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
