/*
 * Binds the views of the activity_legal_person_info layout to typed public fields, so callers can
 * reach each child without looking it up again. Callers either use an inflate overload, which
 * inflates the layout and then delegates to bind, or pass an already inflated view straight to
 * bind. bind looks up every required child by id in a fixed order and calls the private
 * constructor only after all of them are found, so each field of a returned instance holds a found
 * view. getRoot hands back the top-level layout that bind received.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityLegalPersonInfoBinding implements ViewBinding {
  /**
   * Holds the top-level view given to bind and is exposed only through getRoot; the cast in bind
   * requires it to be an AutoLinearLayout.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView chooseTime;

  @NonNull
  public final LinearLayout isLongTerm;

  @NonNull
  public final EditText legalPersonCard;

  @NonNull
  public final EditText legalPersonCompanyName;

  @NonNull
  public final EditText legalPersonCompanyShxydmz;

  @NonNull
  public final EditText legalPersonName;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final AutoRelativeLayout ly;

  @NonNull
  public final Button registerBtnRegister;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeCheck;

  @NonNull
  public final TextView toWhen;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check before it is stored.
   */
  private ActivityLegalPersonInfoBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView chooseTime, @NonNull LinearLayout isLongTerm,
      @NonNull EditText legalPersonCard, @NonNull EditText legalPersonCompanyName,
      @NonNull EditText legalPersonCompanyShxydmz, @NonNull EditText legalPersonName,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout loginTitle,
      @NonNull AutoRelativeLayout ly, @NonNull Button registerBtnRegister, @NonNull TextView time,
      @NonNull ImageView timeCheck, @NonNull TextView toWhen) {
    this.rootView = rootView;
    this.chooseTime = chooseTime;
    this.isLongTerm = isLongTerm;
    this.legalPersonCard = legalPersonCard;
    this.legalPersonCompanyName = legalPersonCompanyName;
    this.legalPersonCompanyShxydmz = legalPersonCompanyShxydmz;
    this.legalPersonName = legalPersonName;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.ly = ly;
    this.registerBtnRegister = registerBtnRegister;
    this.time = time;
    this.timeCheck = timeCheck;
    this.toWhen = toWhen;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it, and attaching is
    // done by addView below; a true attachToParent therefore needs a non-null parent, or
    // parent.addView fails.
    View root = inflater.inflate(R.layout.activity_legal_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLegalPersonInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step stores its id before searching, and the first null ends the block, so only the
    // earliest missing view in this order is reported; for example, if chooseTime is found but
    // isLongTerm is not, id still holds R.id.isLongTerm when the exception is built.
    missingId: {
      id = R.id.chooseTime;
      ImageView chooseTime = (ImageView) rootView.findViewById(id);
      if (chooseTime == null) {
        break missingId;
      }

      id = R.id.isLongTerm;
      LinearLayout isLongTerm = (LinearLayout) rootView.findViewById(id);
      if (isLongTerm == null) {
        break missingId;
      }

      id = R.id.legal_person_card;
      EditText legalPersonCard = (EditText) rootView.findViewById(id);
      if (legalPersonCard == null) {
        break missingId;
      }

      id = R.id.legal_person_company_name;
      EditText legalPersonCompanyName = (EditText) rootView.findViewById(id);
      if (legalPersonCompanyName == null) {
        break missingId;
      }

      id = R.id.legal_person_company_shxydmz;
      EditText legalPersonCompanyShxydmz = (EditText) rootView.findViewById(id);
      if (legalPersonCompanyShxydmz == null) {
        break missingId;
      }

      id = R.id.legal_person_name;
      EditText legalPersonName = (EditText) rootView.findViewById(id);
      if (legalPersonName == null) {
        break missingId;
      }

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

      id = R.id.ly;
      AutoRelativeLayout ly = (AutoRelativeLayout) rootView.findViewById(id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.register_btnRegister;
      Button registerBtnRegister = (Button) rootView.findViewById(id);
      if (registerBtnRegister == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeCheck;
      ImageView timeCheck = (ImageView) rootView.findViewById(id);
      if (timeCheck == null) {
        break missingId;
      }

      id = R.id.toWhen;
      TextView toWhen = (TextView) rootView.findViewById(id);
      if (toWhen == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top-level view is not an AutoLinearLayout.
      return new ActivityLegalPersonInfoBinding((AutoLinearLayout) rootView, chooseTime, isLongTerm,
          legalPersonCard, legalPersonCompanyName, legalPersonCompanyShxydmz, legalPersonName,
          llBack, loginTitle, ly, registerBtnRegister, time, timeCheck, toWhen);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
