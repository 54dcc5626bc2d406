/*
 * Gives typed access to six views of the activity_legal_person_certify_result layout and to its
 * AutoLinearLayout root. Both inflate overloads inflate the layout unattached, attach it if asked,
 * and hand the root to bind. bind checks each id in a fixed order and either builds the binding or
 * throws a NullPointerException that names the first id it could not find.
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

public final class ActivityLegalPersonCertifyResultBinding implements ViewBinding {

  private final AutoLinearLayout rootView;

  public final TextView legalBack;

  public final ImageView legalBg;

  public final TextView legalNote;

  public final TextView legalStatus;

  public final LinearLayout llBack;

  public final RelativeLayout loginTitle;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private ActivityLegalPersonCertifyResultBinding(AutoLinearLayout rootView,
      TextView legalBack, ImageView legalBg, TextView legalNote,
      TextView legalStatus, LinearLayout llBack,
      RelativeLayout loginTitle) {
    this.rootView = rootView;
    this.legalBack = legalBack;
    this.legalBg = legalBg;
    this.legalNote = legalNote;
    this.legalStatus = legalStatus;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
  }

  @Override
  public AutoLinearLayout getRoot() {
    return rootView;
  }



  public static ActivityLegalPersonCertifyResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLegalPersonCertifyResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root bind needs rather than the parent.
    // Attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.activity_legal_person_certify_result, parent, false);
    // A null parent with attachToParent true fails at addView. The view is added before bind, so
    // it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoLinearLayout. Otherwise the final cast throws ClassCastException after
   * the lookups pass.
   */
  public static ActivityLegalPersonCertifyResultBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.legal_back;
      TextView legalBack = rootView.findViewById(id);
      if (legalBack == null) {
        break missingId;
      }

      id = R.id.legal_bg;
      ImageView legalBg = rootView.findViewById(id);
      if (legalBg == null) {
        break missingId;
      }

      id = R.id.legal_note;
      TextView legalNote = rootView.findViewById(id);
      if (legalNote == null) {
        break missingId;
      }

      id = R.id.legal_status;
      TextView legalStatus = rootView.findViewById(id);
      if (legalStatus == null) {
        break missingId;
      }

      // ll_back and login_title are the same ids that ActivityLegalPersonCertifyBinding looks up.
      // The two bindings do not interfere, because each one searches only the root it was given.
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

      return new ActivityLegalPersonCertifyResultBinding((AutoLinearLayout) rootView, legalBack,
          legalBg, legalNote, legalStatus, llBack, loginTitle);
    }
    // Reached only by break, with id holding the first id not found. For example, a missing
    // legal_note is reported even if legal_status is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
