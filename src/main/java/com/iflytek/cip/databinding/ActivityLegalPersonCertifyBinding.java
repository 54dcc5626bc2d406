/*
 * Gives typed access to fourteen views of the activity_legal_person_certify layout and to its
 * AutoLinearLayout root. Both inflate overloads inflate the layout unattached, attach it if asked,
 * and pass the root to bind. bind looks up each id in a fixed order, then either constructs the
 * binding with every reference non-null or throws a NullPointerException naming the first missing
 * id. The binding keeps no state beyond these final references.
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

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityLegalPersonCertifyBinding implements ViewBinding {

  /**
   * Held as AutoLinearLayout because bind casts the root to that type. getRoot returns it with
   * that type.
   */
  private final AutoLinearLayout rootView;

  public final TextView commitBtn;

  public final TextView firstExm;

  public final LinearLayout firstFloor;

  public final TextView fourExm;

  public final LinearLayout fourFloor;

  public final ImageView idcardFm;

  public final ImageView idcardZm;

  public final LinearLayout llBack;

  public final RelativeLayout loginTitle;

  /**
   * Declared as a plain View, unlike the other fields. Any view class with the secondFloor id is
   * accepted, and callers must cast it themselves to use type-specific methods.
   */
  public final View secondFloor;

  public final ImageView shxydmz;

  public final TextView thirdExm;

  public final LinearLayout thirdFloor;

  public final ImageView yyzz;

  /**
   * Private and unchecked, because bind has already confirmed that all fourteen references are
   * non-null.
   */
  private ActivityLegalPersonCertifyBinding(AutoLinearLayout rootView,
      TextView commitBtn, TextView firstExm, LinearLayout firstFloor,
      TextView fourExm, LinearLayout fourFloor, ImageView idcardFm,
      ImageView idcardZm, LinearLayout llBack,
      RelativeLayout loginTitle, View secondFloor, ImageView shxydmz,
      TextView thirdExm, LinearLayout thirdFloor, ImageView yyzz) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.firstExm = firstExm;
    this.firstFloor = firstFloor;
    this.fourExm = fourExm;
    this.fourFloor = fourFloor;
    this.idcardFm = idcardFm;
    this.idcardZm = idcardZm;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.secondFloor = secondFloor;
    this.shxydmz = shxydmz;
    this.thirdExm = thirdExm;
    this.thirdFloor = thirdFloor;
    this.yyzz = yyzz;
  }

  @Override
  public AutoLinearLayout getRoot() {
    return rootView;
  }



  public static ActivityLegalPersonCertifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLegalPersonCertifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the inflated root for bind, not the parent.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_legal_person_certify, parent, false);
    // Needs a non-null parent when attachToParent is true. The root is attached before bind, so it
    // stays in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoLinearLayout, or the cast in the return throws ClassCastException, and
   * only after all lookups have succeeded.
   */
  public static ActivityLegalPersonCertifyBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id set to the first id not
    // found. For example, if idcard_fm is missing, the message names idcard_fm and later ids are
    // not checked.
    missingId: {
      id = R.id.commitBtn;
      TextView commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.firstExm;
      TextView firstExm = rootView.findViewById(id);
      if (firstExm == null) {
        break missingId;
      }

      id = R.id.firstFloor;
      LinearLayout firstFloor = rootView.findViewById(id);
      if (firstFloor == null) {
        break missingId;
      }

      id = R.id.fourExm;
      TextView fourExm = rootView.findViewById(id);
      if (fourExm == null) {
        break missingId;
      }

      id = R.id.fourFloor;
      LinearLayout fourFloor = rootView.findViewById(id);
      if (fourFloor == null) {
        break missingId;
      }

      id = R.id.idcard_fm;
      ImageView idcardFm = rootView.findViewById(id);
      if (idcardFm == null) {
        break missingId;
      }

      id = R.id.idcard_zm;
      ImageView idcardZm = rootView.findViewById(id);
      if (idcardZm == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.secondFloor;
      // Because the target type is View, this lookup cannot fail on class; it fails only when no
      // view has the id.
      View secondFloor = rootView.findViewById(id);
      if (secondFloor == null) {
        break missingId;
      }

      id = R.id.shxydmz;
      ImageView shxydmz = rootView.findViewById(id);
      if (shxydmz == null) {
        break missingId;
      }

      id = R.id.thirdExm;
      TextView thirdExm = rootView.findViewById(id);
      if (thirdExm == null) {
        break missingId;
      }

      id = R.id.thirdFloor;
      LinearLayout thirdFloor = rootView.findViewById(id);
      if (thirdFloor == null) {
        break missingId;
      }

      id = R.id.yyzz;
      ImageView yyzz = rootView.findViewById(id);
      if (yyzz == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so the constructor receives no nulls.
      return new ActivityLegalPersonCertifyBinding((AutoLinearLayout) rootView, commitBtn,
          firstExm, firstFloor, fourExm, fourFloor, idcardFm, idcardZm, llBack, loginTitle,
          secondFloor, shxydmz, thirdExm, thirdFloor, yyzz);
    }
    // Reached only by break. The resource name of the failing id goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
