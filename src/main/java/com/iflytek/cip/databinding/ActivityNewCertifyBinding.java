/*
 * Maps the new certify layout to typed fields: a back container, four images, two RelativeLayout
 * panels, a title bar row and two text labels. inflate loads the layout and passes the root to
 * bind, which finds each of the ten children by ID and then casts the root to LinearLayout. If a
 * child is absent, construction stops at once and a NullPointerException names that child.
 * Instances hold only references and keep no other state.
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

public final class ActivityNewCertifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers use it as the content view, while the public fields give direct
   * access to children.
   */
  private final LinearLayout rootView;

  public final LinearLayout back;

  public final ImageView certifyIcon;

  public final TextView certifyText;

  public final ImageView goVer;

  public final ImageView newCertifyCircleBg;

  public final ImageView newCertifyIdcardBg;

  public final RelativeLayout newIdcardCertify;

  public final RelativeLayout newRankCertify;

  public final RelativeLayout personInfoTitle;

  public final TextView title;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ActivityNewCertifyBinding(LinearLayout rootView, LinearLayout back,
      ImageView certifyIcon, TextView certifyText, ImageView goVer,
      ImageView newCertifyCircleBg, ImageView newCertifyIdcardBg,
      RelativeLayout newIdcardCertify, RelativeLayout newRankCertify,
      RelativeLayout personInfoTitle, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.certifyIcon = certifyIcon;
    this.certifyText = certifyText;
    this.goVer = goVer;
    this.newCertifyCircleBg = newCertifyCircleBg;
    this.newCertifyIdcardBg = newCertifyIdcardBg;
    this.newIdcardCertify = newIdcardCertify;
    this.newRankCertify = newRankCertify;
    this.personInfoTitle = personInfoTitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewCertifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewCertifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater compute layout params, but false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_new_certify, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewCertifyBinding bind(View rootView) {
    int id;
    // The labelled block acts as a single exit for every missing view; id keeps the ID of the
    // lookup that failed.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.certify_icon;
      ImageView certifyIcon = rootView.findViewById(id);
      if (certifyIcon == null) {
        break missingId;
      }

      id = R.id.certify_text;
      TextView certifyText = rootView.findViewById(id);
      if (certifyText == null) {
        break missingId;
      }

      // The ID is used exactly as declared in R, so renaming it in the layout means updating this
      // lookup too.
      id = R.id.goVer;
      ImageView goVer = rootView.findViewById(id);
      if (goVer == null) {
        break missingId;
      }

      id = R.id.new_certify_circle_bg;
      ImageView newCertifyCircleBg = rootView.findViewById(id);
      if (newCertifyCircleBg == null) {
        break missingId;
      }

      id = R.id.new_certify_idcard_bg;
      ImageView newCertifyIdcardBg = rootView.findViewById(id);
      if (newCertifyIdcardBg == null) {
        break missingId;
      }

      id = R.id.new_idcard_certify;
      RelativeLayout newIdcardCertify = rootView.findViewById(id);
      if (newIdcardCertify == null) {
        break missingId;
      }

      id = R.id.new_rank_certify;
      RelativeLayout newRankCertify = rootView.findViewById(id);
      if (newRankCertify == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityNewCertifyBinding((LinearLayout) rootView, back, certifyIcon, certifyText,
          goVer, newCertifyCircleBg, newCertifyIdcardBg, newIdcardCertify, newRankCertify,
          personInfoTitle, title);
    }
    // For example, if new_rank_certify is missing, the eight earlier lookups succeed and the
    // message ends with a name like package:id/new_rank_certify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
