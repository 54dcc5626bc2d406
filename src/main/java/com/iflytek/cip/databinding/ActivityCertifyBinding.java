/*
 * Binds the activity_certify layout to typed fields for fifteen required child views plus the
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already-inflated root to bind. Both paths end in bind, which looks up each id under the
 * root in a fixed order. It builds an instance only when every lookup succeeds, so every field of
 * a returned binding is non-null and stays fixed for the object's life.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * the fields are final and cannot be reassigned after construction.
 */
public final class ActivityCertifyBinding implements ViewBinding {
  /**
   * This is the same view that bind searched, cast to LinearLayout, so it is also the ancestor of
   * every other field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout certifyBody;

  @NonNull
  public final ImageView certifyImg;

  @NonNull
  public final TextView certifyNotice;

  @NonNull
  public final ImageView certifyPhoto01;

  @NonNull
  public final ImageView certifyPhoto02;

  @NonNull
  public final ImageView certifyPhoto03;

  @NonNull
  public final LinearLayout certifySubmitLayout;

  @NonNull
  public final TextView certifySure;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout needUpdateLayout;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final TextView retake;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * Stores its arguments without checking them; bind has already rejected nulls, and the
   * constructor is private so no other caller can skip that check.
   */
  private ActivityCertifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout certifyBody, @NonNull ImageView certifyImg,
      @NonNull TextView certifyNotice, @NonNull ImageView certifyPhoto01,
      @NonNull ImageView certifyPhoto02, @NonNull ImageView certifyPhoto03,
      @NonNull LinearLayout certifySubmitLayout, @NonNull TextView certifySure,
      @NonNull LinearLayout imgLayout, @NonNull LinearLayout needUpdateLayout,
      @NonNull RelativeLayout personInfoTitle, @NonNull TextView retake, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.certifyBody = certifyBody;
    this.certifyImg = certifyImg;
    this.certifyNotice = certifyNotice;
    this.certifyPhoto01 = certifyPhoto01;
    this.certifyPhoto02 = certifyPhoto02;
    this.certifyPhoto03 = certifyPhoto03;
    this.certifySubmitLayout = certifySubmitLayout;
    this.certifySure = certifySure;
    this.imgLayout = imgLayout;
    this.needUpdateLayout = needUpdateLayout;
    this.personInfoTitle = personInfoTitle;
    this.retake = retake;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, which lets callers treat this binding generically; an activity would
    // usually pass this root to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's layout_
    // attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself, which bind
    // needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_certify, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each lookup the id variable is set to that view's id, and a null result breaks out of
    // the block. Reaching the return therefore means all fifteen views were found. Example: if
    // back and certify_body exist but certify_img does not, the block exits with id equal to
    // R.id.certify_img, and the lookups for the later views never run.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.certify_body;
      RelativeLayout certifyBody = rootView.findViewById(id);
      if (certifyBody == null) {
        break missingId;
      }

      id = R.id.certify_img;
      ImageView certifyImg = rootView.findViewById(id);
      if (certifyImg == null) {
        break missingId;
      }

      id = R.id.certify_notice;
      TextView certifyNotice = rootView.findViewById(id);
      if (certifyNotice == null) {
        break missingId;
      }

      id = R.id.certify_photo01;
      ImageView certifyPhoto01 = rootView.findViewById(id);
      if (certifyPhoto01 == null) {
        break missingId;
      }

      id = R.id.certify_photo02;
      ImageView certifyPhoto02 = rootView.findViewById(id);
      if (certifyPhoto02 == null) {
        break missingId;
      }

      id = R.id.certify_photo03;
      ImageView certifyPhoto03 = rootView.findViewById(id);
      if (certifyPhoto03 == null) {
        break missingId;
      }

      id = R.id.certify_submit_layout;
      LinearLayout certifySubmitLayout = rootView.findViewById(id);
      if (certifySubmitLayout == null) {
        break missingId;
      }

      id = R.id.certify_sure;
      TextView certifySure = rootView.findViewById(id);
      if (certifySure == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.need_update_layout;
      LinearLayout needUpdateLayout = rootView.findViewById(id);
      if (needUpdateLayout == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityCertifyBinding((LinearLayout) rootView, back, certifyBody, certifyImg,
          certifyNotice, certifyPhoto01, certifyPhoto02, certifyPhoto03, certifySubmitLayout,
          certifySure, imgLayout, needUpdateLayout, personInfoTitle, retake, sure, title);
    }
    // Converts the numeric id into its package:type/entry name so the message names the view. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
