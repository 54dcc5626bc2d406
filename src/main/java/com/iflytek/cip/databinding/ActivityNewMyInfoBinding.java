/*
 * Binds the activity_new_my_info layout to typed final fields, one for each of 26 required child
 * views, plus the AutoLinearLayout root. The two inflate methods create the layout and pass it to
 * bind, and callers holding an existing view tree may call bind themselves. bind resolves the IDs
 * one after another and stops at the first one that is missing. It then throws with that ID's
 * resource name, so a caller gets either a fully populated binding or an exception. The instance
 * only keeps the references, and getRoot returns the root for placing in a window or container.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Built only through bind, since the constructor is private; every public field is final and set
 * once.
 */
public final class ActivityNewMyInfoBinding implements ViewBinding {
  /**
   * Declared as AutoLinearLayout, so getRoot gives callers that type directly, with no cast
   * needed.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView certifylevel;

  /**
   * Holds the RelativeLayout found under change_psw; the TextView under the separate changePsw ID
   * goes into changePsw1, so the two must not be confused when the layout IDs change.
   */
  @NonNull
  public final RelativeLayout changePsw;

  @NonNull
  public final TextView changePsw1;

  /**
   * Plain View type: any view class found under code_view is accepted, as for the other View
   * fields.
   */
  @NonNull
  public final View codeView;

  @NonNull
  public final View companyView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView exitLogin;

  @NonNull
  public final TextView legalCode;

  @NonNull
  public final RelativeLayout legalCodeRel;

  @NonNull
  public final TextView legalCompany;

  @NonNull
  public final RelativeLayout legalRel;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final TextView sex;

  @NonNull
  public final View spliteView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView unrigisterText;

  @NonNull
  public final RelativeLayout userCount;

  @NonNull
  public final RelativeLayout userEmail;

  @NonNull
  public final ImageView userHead;

  /**
   * A RelativeLayout here, while the certification binding expects an ImageView under user_icon;
   * each binding checks only its own layout, so a view of another class at this ID makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout userIcon;

  @NonNull
  public final RelativeLayout userName;

  @NonNull
  public final RelativeLayout userPhone;

  @NonNull
  public final RelativeLayout userRank;

  /**
   * Performs no lookups or checks of its own; arguments must arrive in exactly this order, because
   * neighbouring parameters of the same type would be bound to the wrong fields without any error.
   */
  private ActivityNewMyInfoBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView certifylevel, @NonNull RelativeLayout changePsw,
      @NonNull TextView changePsw1, @NonNull View codeView, @NonNull View companyView,
      @NonNull TextView email, @NonNull TextView exitLogin, @NonNull TextView legalCode,
      @NonNull RelativeLayout legalCodeRel, @NonNull TextView legalCompany,
      @NonNull RelativeLayout legalRel, @NonNull TextView phone,
      @NonNull LinearLayout registerBtnBack, @NonNull RelativeLayout registerTitle,
      @NonNull TextView registerTxtLogin, @NonNull TextView sex, @NonNull View spliteView,
      @NonNull TextView titleTxt, @NonNull TextView unrigisterText,
      @NonNull RelativeLayout userCount, @NonNull RelativeLayout userEmail,
      @NonNull ImageView userHead, @NonNull RelativeLayout userIcon,
      @NonNull RelativeLayout userName, @NonNull RelativeLayout userPhone,
      @NonNull RelativeLayout userRank) {
    this.rootView = rootView;
    this.certifylevel = certifylevel;
    this.changePsw = changePsw;
    this.changePsw1 = changePsw1;
    this.codeView = codeView;
    this.companyView = companyView;
    this.email = email;
    this.exitLogin = exitLogin;
    this.legalCode = legalCode;
    this.legalCodeRel = legalCodeRel;
    this.legalCompany = legalCompany;
    this.legalRel = legalRel;
    this.phone = phone;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
    this.sex = sex;
    this.spliteView = spliteView;
    this.titleTxt = titleTxt;
    this.unrigisterText = unrigisterText;
    this.userCount = userCount;
    this.userEmail = userEmail;
    this.userHead = userHead;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root carries no container layout
   * params until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityNewMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whatever attachToParent is, the returned binding wraps the layout's own root, because
   * inflation never attaches and attaching is a separate step.
   */
  @NonNull
  public static ActivityNewMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_my_info, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which therefore needs a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree of rootView, including the view itself, for each ID in turn; the first
   * null result ends the search and leads to the exception.
   */
  @NonNull
  public static ActivityNewMyInfoBinding bind(@NonNull View rootView) {
    // The first missing view records its ID and breaks out to the error below.
    int id;
    // The return inside this block is the only successful exit; each break lands on the exception
    // code below with id already set, as Java's definite-assignment rule requires.
    missingId: {
      TextView certifylevel = rootView.findViewById(R.id.certifylevel);
      if (certifylevel == null) {
        id = R.id.certifylevel;
        break missingId;
      }
      RelativeLayout changePsw = rootView.findViewById(R.id.change_psw);
      if (changePsw == null) {
        id = R.id.change_psw;
        break missingId;
      }
      // Uses the camel-case changePsw ID, unlike the change_psw lookup just above; if only this ID
      // is missing, the message names changePsw while change_psw still resolves.
      TextView changePsw1 = rootView.findViewById(R.id.changePsw);
      if (changePsw1 == null) {
        id = R.id.changePsw;
        break missingId;
      }
      View codeView = rootView.findViewById(R.id.code_view);
      if (codeView == null) {
        id = R.id.code_view;
        break missingId;
      }
      View companyView = rootView.findViewById(R.id.company_view);
      if (companyView == null) {
        id = R.id.company_view;
        break missingId;
      }
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        id = R.id.email;
        break missingId;
      }
      TextView exitLogin = rootView.findViewById(R.id.exit_login);
      if (exitLogin == null) {
        id = R.id.exit_login;
        break missingId;
      }
      TextView legalCode = rootView.findViewById(R.id.legal_code);
      if (legalCode == null) {
        id = R.id.legal_code;
        break missingId;
      }
      RelativeLayout legalCodeRel = rootView.findViewById(R.id.legal_code_rel);
      if (legalCodeRel == null) {
        id = R.id.legal_code_rel;
        break missingId;
      }
      TextView legalCompany = rootView.findViewById(R.id.legal_company);
      if (legalCompany == null) {
        id = R.id.legal_company;
        break missingId;
      }
      RelativeLayout legalRel = rootView.findViewById(R.id.legal_rel);
      if (legalRel == null) {
        id = R.id.legal_rel;
        break missingId;
      }
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        id = R.id.phone;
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
      TextView sex = rootView.findViewById(R.id.sex);
      if (sex == null) {
        id = R.id.sex;
        break missingId;
      }
      View spliteView = rootView.findViewById(R.id.spliteView);
      if (spliteView == null) {
        id = R.id.spliteView;
        break missingId;
      }
      TextView titleTxt = rootView.findViewById(R.id.title_txt);
      if (titleTxt == null) {
        id = R.id.title_txt;
        break missingId;
      }
      TextView unrigisterText = rootView.findViewById(R.id.unrigisterText);
      if (unrigisterText == null) {
        id = R.id.unrigisterText;
        break missingId;
      }
      RelativeLayout userCount = rootView.findViewById(R.id.user_count);
      if (userCount == null) {
        id = R.id.user_count;
        break missingId;
      }
      RelativeLayout userEmail = rootView.findViewById(R.id.user_email);
      if (userEmail == null) {
        id = R.id.user_email;
        break missingId;
      }
      ImageView userHead = rootView.findViewById(R.id.user_head);
      if (userHead == null) {
        id = R.id.user_head;
        break missingId;
      }
      RelativeLayout userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        id = R.id.user_icon;
        break missingId;
      }
      RelativeLayout userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      RelativeLayout userPhone = rootView.findViewById(R.id.user_phone);
      if (userPhone == null) {
        id = R.id.user_phone;
        break missingId;
      }
      RelativeLayout userRank = rootView.findViewById(R.id.user_rank);
      if (userRank == null) {
        id = R.id.user_rank;
        break missingId;
      }
      // The cast of the root runs only after all 26 lookups succeed, so a root of another class
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityNewMyInfoBinding((AutoLinearLayout) rootView, certifylevel, changePsw,
          changePsw1, codeView, companyView, email, exitLogin, legalCode, legalCodeRel, legalCompany,
          legalRel, phone, registerBtnBack, registerTitle, registerTxtLogin, sex, spliteView,
          titleTxt, unrigisterText, userCount, userEmail, userHead, userIcon, userName,
          userPhone, userRank);
    }
    // Resolves the recorded numeric ID to its package:type/entry name for the message; the ID
    // comes from R, so it names a resource that exists.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; if several are absent, the others show up
    // only after that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
