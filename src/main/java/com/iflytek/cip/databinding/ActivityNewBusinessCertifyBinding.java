/*
 * Collects the eighteen child views of the business certify layout into typed public fields:
 * EditText inputs, TextView labels, RelativeLayout rows, and a LinearLayout named back. A caller
 * either inflates the layout or passes an existing root to bind. bind looks each child up by ID in
 * field order and builds the object only when all are present. If any is absent, it throws a
 * NullPointerException whose message carries that child's resource name, so only the first gap is
 * reported, not all of them.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityNewBusinessCertifyBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  private final LinearLayout rootView;

  public final LinearLayout back;

  public final EditText creditCodeEt;

  public final TextView creditCodeTv;

  public final EditText edtCard;

  public final EditText edtName;

  public final RelativeLayout legalTypeRl;

  public final TextView legalTypeTv;

  public final TextView nation;

  public final RelativeLayout nationRel;

  public final TextView nextStep;

  public final RelativeLayout personInfoTitle;

  public final TextView sex;

  public final RelativeLayout sexRel;

  public final TextView title;

  public final TextView userIdcard;

  public final TextView userName;

  public final EditText userNameEt;

  public final TextView userNameTv;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityNewBusinessCertifyBinding(LinearLayout rootView,
      LinearLayout back, EditText creditCodeEt, TextView creditCodeTv,
      EditText edtCard, EditText edtName, RelativeLayout legalTypeRl,
      TextView legalTypeTv, TextView nation, RelativeLayout nationRel,
      TextView nextStep, RelativeLayout personInfoTitle, TextView sex,
      RelativeLayout sexRel, TextView title, TextView userIdcard,
      TextView userName, EditText userNameEt, TextView userNameTv) {
    this.rootView = rootView;
    this.back = back;
    this.creditCodeEt = creditCodeEt;
    this.creditCodeTv = creditCodeTv;
    this.edtCard = edtCard;
    this.edtName = edtName;
    this.legalTypeRl = legalTypeRl;
    this.legalTypeTv = legalTypeTv;
    this.nation = nation;
    this.nationRel = nationRel;
    this.nextStep = nextStep;
    this.personInfoTitle = personInfoTitle;
    this.sex = sex;
    this.sexRel = sexRel;
    this.title = title;
    this.userIdcard = userIdcard;
    this.userName = userName;
    this.userNameEt = userNameEt;
    this.userNameTv = userNameTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewBusinessCertifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewBusinessCertifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; a non-null parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_new_business_certify, parent, false);
    // Attaching is done by hand here, so calling with attachToParent true and a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewBusinessCertifyBinding bind(View rootView) {
    int id;
    // Every lookup first writes its ID into id, so after a break id always holds the ID whose view
    // was not found.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.credit_code_et;
      EditText creditCodeEt = rootView.findViewById(id);
      if (creditCodeEt == null) {
        break missingId;
      }

      id = R.id.credit_code_tv;
      TextView creditCodeTv = rootView.findViewById(id);
      if (creditCodeTv == null) {
        break missingId;
      }

      id = R.id.edt_card;
      EditText edtCard = rootView.findViewById(id);
      if (edtCard == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.legal_type_rl;
      RelativeLayout legalTypeRl = rootView.findViewById(id);
      if (legalTypeRl == null) {
        break missingId;
      }

      id = R.id.legal_type_tv;
      TextView legalTypeTv = rootView.findViewById(id);
      if (legalTypeTv == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = rootView.findViewById(id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_rel;
      RelativeLayout nationRel = rootView.findViewById(id);
      if (nationRel == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_rel;
      RelativeLayout sexRel = rootView.findViewById(id);
      if (sexRel == null) {
        break missingId;
      }

      // Lookups run in field order, so if title and user_name are both missing, only title is
      // reported.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_idcard;
      TextView userIdcard = rootView.findViewById(id);
      if (userIdcard == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      EditText userNameEt = rootView.findViewById(id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root raises
      // ClassCastException even when all eighteen children exist.
      return new ActivityNewBusinessCertifyBinding((LinearLayout) rootView, back, creditCodeEt,
          creditCodeTv, edtCard, edtName, legalTypeRl, legalTypeTv, nation, nationRel, nextStep,
          personInfoTitle, sex, sexRel, title, userIdcard, userName, userNameEt, userNameTv);
    }
    // getResourceName turns the numeric ID into a name such as package:id/edt_card, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
