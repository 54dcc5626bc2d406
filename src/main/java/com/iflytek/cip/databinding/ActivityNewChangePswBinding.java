/*
 * Binds the activity_new_change_psw layout to a RelativeLayout root and twenty-six required child
 * views. Callers cannot use the private constructor, so they go through inflate or bind. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up each
 * child by id and stores it in a public final field. It either returns a binding in which every
 * field is non-null or throws, naming the first id it could not find. The fields hold references
 * to the live widgets, so changes made through them show on screen.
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

public final class ActivityNewChangePswBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six change_* containers are declared in alphabetical order of their names, not in numeric
   * order, and bind looks them up in this same order.
   */
  @NonNull
  public final RelativeLayout changeFive;

  @NonNull
  public final RelativeLayout changeFour;

  @NonNull
  public final RelativeLayout changeOne;

  @NonNull
  public final RelativeLayout changeSix;

  @NonNull
  public final RelativeLayout changeThree;

  @NonNull
  public final RelativeLayout changeTwo;

  /**
   * The four delete_* image views follow the same alphabetical order as the fields above.
   */
  @NonNull
  public final ImageView deleteCode;

  @NonNull
  public final ImageView deleteNewPsw;

  @NonNull
  public final ImageView deleteOldPsw;

  @NonNull
  public final ImageView deletePhone;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final RelativeLayout guildRl;

  @NonNull
  public final EditText loginCertifyCode;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final EditText newPsw;

  @NonNull
  public final ImageView newVisiable;

  @NonNull
  public final TextView nextDone;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final EditText oldPsw;

  @NonNull
  public final ImageView oldVisiable;

  @NonNull
  public final TextView pswNotice;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final ImageView stepBg;

  /**
   * Only bind calls this, after every argument has passed its null check. Many parameters share a
   * type, so swapping two of them would still compile but bind the wrong widgets. The argument
   * list in bind must therefore stay in exactly this order.
   */
  private ActivityNewChangePswBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout changeFive, @NonNull RelativeLayout changeFour,
      @NonNull RelativeLayout changeOne, @NonNull RelativeLayout changeSix,
      @NonNull RelativeLayout changeThree, @NonNull RelativeLayout changeTwo,
      @NonNull ImageView deleteCode, @NonNull ImageView deleteNewPsw,
      @NonNull ImageView deleteOldPsw, @NonNull ImageView deletePhone,
      @NonNull TextView forgetPwdTv, @NonNull TextView getCode, @NonNull RelativeLayout guildRl,
      @NonNull EditText loginCertifyCode, @NonNull EditText loginEditPassword,
      @NonNull EditText newPsw, @NonNull ImageView newVisiable, @NonNull TextView nextDone,
      @NonNull TextView nextStep, @NonNull EditText oldPsw, @NonNull ImageView oldVisiable,
      @NonNull TextView pswNotice, @NonNull LinearLayout registerBtnBack,
      @NonNull RelativeLayout registerTitle, @NonNull TextView registerTxtLogin,
      @NonNull ImageView stepBg) {
    this.rootView = rootView;
    this.changeFive = changeFive;
    this.changeFour = changeFour;
    this.changeOne = changeOne;
    this.changeSix = changeSix;
    this.changeThree = changeThree;
    this.changeTwo = changeTwo;
    this.deleteCode = deleteCode;
    this.deleteNewPsw = deleteNewPsw;
    this.deleteOldPsw = deleteOldPsw;
    this.deletePhone = deletePhone;
    this.forgetPwdTv = forgetPwdTv;
    this.getCode = getCode;
    this.guildRl = guildRl;
    this.loginCertifyCode = loginCertifyCode;
    this.loginEditPassword = loginEditPassword;
    this.newPsw = newPsw;
    this.newVisiable = newVisiable;
    this.nextDone = nextDone;
    this.nextStep = nextStep;
    this.oldPsw = oldPsw;
    this.oldVisiable = oldVisiable;
    this.pswNotice = pswNotice;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
    this.stepBg = stepBg;
  }

  /**
   * Returns the same root view that bind received, so adding it to a window or container shows
   * every child field held here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container against which to resolve the root's layout
   * attributes from the XML. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ActivityNewChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below. The inflater still uses
    // parent to build the root's layout params. bind always receives the inflated root, whereas
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_new_change_psw, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it. The
    // one-argument overload avoids this by passing null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChangePswBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the same error path, with id still holding the id that failed.
    // For example, if delete_phone is absent, the first nine lookups succeed and id is left as
    // R.id.delete_phone. Lookups stop at the first missing view, so only one name is reported even
    // when several are absent.
    missingId: {
      id = R.id.change_five;
      RelativeLayout changeFive = rootView.findViewById(id);
      if (changeFive == null) {
        break missingId;
      }

      id = R.id.change_four;
      RelativeLayout changeFour = rootView.findViewById(id);
      if (changeFour == null) {
        break missingId;
      }

      id = R.id.change_one;
      RelativeLayout changeOne = rootView.findViewById(id);
      if (changeOne == null) {
        break missingId;
      }

      id = R.id.change_six;
      RelativeLayout changeSix = rootView.findViewById(id);
      if (changeSix == null) {
        break missingId;
      }

      id = R.id.change_three;
      RelativeLayout changeThree = rootView.findViewById(id);
      if (changeThree == null) {
        break missingId;
      }

      id = R.id.change_two;
      RelativeLayout changeTwo = rootView.findViewById(id);
      if (changeTwo == null) {
        break missingId;
      }

      id = R.id.delete_code;
      ImageView deleteCode = rootView.findViewById(id);
      if (deleteCode == null) {
        break missingId;
      }

      id = R.id.delete_new_psw;
      ImageView deleteNewPsw = rootView.findViewById(id);
      if (deleteNewPsw == null) {
        break missingId;
      }

      id = R.id.delete_old_psw;
      ImageView deleteOldPsw = rootView.findViewById(id);
      if (deleteOldPsw == null) {
        break missingId;
      }

      id = R.id.delete_phone;
      ImageView deletePhone = rootView.findViewById(id);
      if (deletePhone == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = rootView.findViewById(id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.guild_rl;
      RelativeLayout guildRl = rootView.findViewById(id);
      if (guildRl == null) {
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

      id = R.id.new_psw;
      EditText newPsw = rootView.findViewById(id);
      if (newPsw == null) {
        break missingId;
      }

      id = R.id.new_visiable;
      ImageView newVisiable = rootView.findViewById(id);
      if (newVisiable == null) {
        break missingId;
      }

      id = R.id.next_done;
      TextView nextDone = rootView.findViewById(id);
      if (nextDone == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.old_psw;
      EditText oldPsw = rootView.findViewById(id);
      if (oldPsw == null) {
        break missingId;
      }

      id = R.id.old_visiable;
      ImageView oldVisiable = rootView.findViewById(id);
      if (oldVisiable == null) {
        break missingId;
      }

      id = R.id.psw_notice;
      TextView pswNotice = rootView.findViewById(id);
      if (pswNotice == null) {
        break missingId;
      }

      id = R.id.register_btnBack;
      LinearLayout registerBtnBack = rootView.findViewById(id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_title;
      RelativeLayout registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.register_txtLogin;
      TextView registerTxtLogin = rootView.findViewById(id);
      if (registerTxtLogin == null) {
        break missingId;
      }

      id = R.id.step_bg;
      ImageView stepBg = rootView.findViewById(id);
      if (stepBg == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The cast requires the layout root
      // to be a RelativeLayout, and any other root type fails here with a ClassCastException.
      return new ActivityNewChangePswBinding((RelativeLayout) rootView, changeFive, changeFour,
          changeOne, changeSix, changeThree, changeTwo, deleteCode, deleteNewPsw, deleteOldPsw,
          deletePhone, forgetPwdTv, getCode, guildRl, loginCertifyCode, loginEditPassword, newPsw,
          newVisiable, nextDone, nextStep, oldPsw, oldVisiable, pswNotice, registerBtnBack,
          registerTitle, registerTxtLogin, stepBg);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message is
    // readable. The failure surfaces as an unchecked NullPointerException, so callers need no
    // throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
