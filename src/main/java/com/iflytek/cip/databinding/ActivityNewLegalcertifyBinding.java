/*
 * Holds typed, non-null references to the ten child views of the activity_new_legalcertify layout,
 * plus its LinearLayout root. The inflate overloads inflate that layout and pass the result to
 * bind, and bind may also be called directly on an existing tree. bind searches for the views by
 * id in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * carrying its resource name. Otherwise it hands all of them to the private constructor.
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

public final class ActivityNewLegalcertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView certifyIcon;

  @NonNull
  public final TextView certifyText;

  @NonNull
  public final ImageView goVer;

  @NonNull
  public final ImageView newCertifyCircleBg;

  @NonNull
  public final ImageView newCertifyIdcardBg;

  @NonNull
  public final RelativeLayout newIdcardCertify;

  @NonNull
  public final RelativeLayout newRankCertify;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so no field is ever null.
   */
  private ActivityNewLegalcertifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageView certifyIcon, @NonNull TextView certifyText,
      @NonNull ImageView goVer, @NonNull ImageView newCertifyCircleBg,
      @NonNull ImageView newCertifyIdcardBg, @NonNull RelativeLayout newIdcardCertify,
      @NonNull RelativeLayout newRankCertify, @NonNull RelativeLayout personInfoTitle,
      @NonNull TextView title) {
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
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout for callers.
    return rootView;
  }

  @NonNull
  public static ActivityNewLegalcertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the tree comes back detached from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLegalcertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off here because, with it on, LayoutInflater returns the parent rather
    // than the new root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.activity_new_legalcertify, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLegalcertifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id before each lookup keeps it pointing at the missing view when the block is
      // left early.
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

      // person_info_title and title share their id names with the other certify binding; lookups
      // start at this root, so views with matching names in another tree do not interfere.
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

      // Reached only when none of the ten lookups broke out; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityNewLegalcertifyBinding((LinearLayout) rootView, back, certifyIcon,
          certifyText, goVer, newCertifyCircleBg, newCertifyIdcardBg, newIdcardCertify,
          newRankCertify, personInfoTitle, title);
    }
    // Turns the integer id into its resource name for the exception message, for example one
    // ending in id/goVer when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
