/*
 * Binds the service authorization layout to eighteen typed view fields plus its LinearLayout root.
 * The one-argument inflate delegates with no parent. The three-argument inflate builds the tree
 * from the layout resource and hands the root to bind. bind can also be called directly on a tree
 * that already exists. Because every field is final and filled in the private constructor, a
 * returned binding holds every view; one missing view ends in an exception rather than a partly
 * filled object.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityServiceAuthorizeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final TextView authInfoDelTv;

  @NonNull
  public final TextView authInfoTitleTv;

  @NonNull
  public final TextView authorizeOne;

  @NonNull
  public final TextView authorizeTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout imgLayout;

  /**
   * Filled by a lookup whose implicit cast fails with a ClassCastException if the view under
   * info_recycler is not a support-library RecyclerView.
   */
  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final TextView secretTv;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout userInfoLayout;

  private ActivityServiceAuthorizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutImg, @NonNull TextView authInfoDelTv,
      @NonNull TextView authInfoTitleTv, @NonNull TextView authorizeOne,
      @NonNull TextView authorizeTv, @NonNull TextView cancelTv, @NonNull TextView hintTv,
      @NonNull RelativeLayout imgLayout, @NonNull RecyclerView infoRecycler,
      @NonNull LinearLayout llBack, @NonNull TextView okTv, @NonNull TextView permissionHint,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTv,
      @NonNull RelativeLayout personInfoTitle, @NonNull TextView secretTv,
      @NonNull ImageView serviceImg, @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.authInfoDelTv = authInfoDelTv;
    this.authInfoTitleTv = authInfoTitleTv;
    this.authorizeOne = authorizeOne;
    this.authorizeTv = authorizeTv;
    this.cancelTv = cancelTv;
    this.hintTv = hintTv;
    this.imgLayout = imgLayout;
    this.infoRecycler = infoRecycler;
    this.llBack = llBack;
    this.okTv = okTv;
    this.permissionHint = permissionHint;
    this.permissionLayout = permissionLayout;
    this.permissionTv = permissionTv;
    this.personInfoTitle = personInfoTitle;
    this.secretTv = secretTv;
    this.serviceImg = serviceImg;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached, so the
    // caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is left to the explicit check below.
    View root = inflater.inflate(R.layout.activity_service_authorize, parent, false);
    // Calls addView on parent, so attachToParent true with a null parent is not a valid
    // combination.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null breaks out at once. When several views are
    // absent, only the earliest in this order is reported; for example, with both about_img and
    // ok_tv missing, the message names about_img.
    missingId: {
      id = R.id.about_img;
      ImageView aboutImg = rootView.findViewById(id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.auth_info_del_tv;
      TextView authInfoDelTv = rootView.findViewById(id);
      if (authInfoDelTv == null) {
        break missingId;
      }

      id = R.id.auth_info_title_tv;
      TextView authInfoTitleTv = rootView.findViewById(id);
      if (authInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.authorize_one;
      TextView authorizeOne = rootView.findViewById(id);
      if (authorizeOne == null) {
        break missingId;
      }

      id = R.id.authorize_tv;
      TextView authorizeTv = rootView.findViewById(id);
      if (authorizeTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.info_recycler;
      RecyclerView infoRecycler = rootView.findViewById(id);
      if (infoRecycler == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.permission_hint;
      TextView permissionHint = rootView.findViewById(id);
      if (permissionHint == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = rootView.findViewById(id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.secret_tv;
      TextView secretTv = rootView.findViewById(id);
      if (secretTv == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = rootView.findViewById(id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the root itself must be a
      // LinearLayout or this cast throws.
      return new ActivityServiceAuthorizeBinding((LinearLayout) rootView, aboutImg, authInfoDelTv,
          authInfoTitleTv, authorizeOne, authorizeTv, cancelTv, hintTv, imgLayout, infoRecycler,
          llBack, okTv, permissionHint, permissionLayout, permissionTv, personInfoTitle, secretTv,
          serviceImg, userInfoLayout);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into its
    // package:type/name form, so the message ends in something like id/ok_tv rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
