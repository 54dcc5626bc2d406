/*
 * Binds the activity_new_my_certification layout to typed final fields, so callers reach each view
 * without repeated lookups. Both inflate methods create the layout and then hand it to bind, and
 * bind can also be called directly on a view tree that already exists. bind looks up all 23 child
 * IDs in a fixed order and builds an instance only when every one is found. Otherwise it stops at
 * the first gap and throws, naming that ID. Beyond these view references the object holds no
 * state, and getRoot returns the layout's top view, which must be a LinearLayout.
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
 * Holds one reference for each required view plus the root; the constructor is private, so
 * instances come only from bind.
 */
public final class ActivityNewMyCertificationBinding implements ViewBinding {
  /**
   * Top view of the layout itself, kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView legalEnterprise;

  @NonNull
  public final RelativeLayout legalEnterpriseRel;

  @NonNull
  public final TextView legalName;

  @NonNull
  public final RelativeLayout legalNameRel;

  /**
   * Typed as plain View, so any view class under this ID passes the lookup; the same holds for the
   * other fields declared as View.
   */
  @NonNull
  public final View legalNameView;

  @NonNull
  public final View legalTypeView;

  @NonNull
  public final RelativeLayout nameRel;

  @NonNull
  public final View nameView;

  @NonNull
  public final TextView rankLevel;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  @NonNull
  public final LinearLayout secondView;

  @NonNull
  public final TextView servicesName;

  @NonNull
  public final RelativeLayout sexRel;

  @NonNull
  public final View sexView;

  @NonNull
  public final RelativeLayout sfzhRel;

  @NonNull
  public final View sfzhView;

  /**
   * The generic findViewById result is cast on assignment, so a view of another class under
   * user_icon throws ClassCastException in bind instead of returning null.
   */
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userSfzh;

  /**
   * Only stores references that bind has already checked for null; many parameters share a type,
   * so a change to this order must be matched exactly in the call inside bind or views would be
   * bound to the wrong fields without any error.
   */
  private ActivityNewMyCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView legalEnterprise,
      @NonNull RelativeLayout legalEnterpriseRel, @NonNull TextView legalName,
      @NonNull RelativeLayout legalNameRel, @NonNull View legalNameView,
      @NonNull View legalTypeView, @NonNull RelativeLayout nameRel, @NonNull View nameView,
      @NonNull TextView rankLevel, @NonNull LinearLayout registerBtnBack,
      @NonNull RelativeLayout registerTitle, @NonNull TextView registerTxtLogin,
      @NonNull LinearLayout secondView, @NonNull TextView servicesName,
      @NonNull RelativeLayout sexRel, @NonNull View sexView, @NonNull RelativeLayout sfzhRel,
      @NonNull View sfzhView, @NonNull ImageView userIcon, @NonNull TextView userName,
      @NonNull TextView userSex, @NonNull TextView userSfzh) {
    this.rootView = rootView;
    this.container = container;
    this.legalEnterprise = legalEnterprise;
    this.legalEnterpriseRel = legalEnterpriseRel;
    this.legalName = legalName;
    this.legalNameRel = legalNameRel;
    this.legalNameView = legalNameView;
    this.legalTypeView = legalTypeView;
    this.nameRel = nameRel;
    this.nameView = nameView;
    this.rankLevel = rankLevel;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
    this.secondView = secondView;
    this.servicesName = servicesName;
    this.sexRel = sexRel;
    this.sexView = sexView;
    this.sfzhRel = sfzhRel;
    this.sfzhView = sfzhView;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userSex = userSex;
    this.userSfzh = userSfzh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere;
   * the caller must place getRoot() into a hierarchy.
   */
  @NonNull
  public static ActivityNewMyCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The binding always wraps the layout's own root, never the parent, because inflation never
   * attaches and attaching is done separately below.
   */
  @NonNull
  public static ActivityNewMyCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_new_my_certification, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMyCertificationBinding bind(@NonNull View rootView) {
    // The first missing view records its ID and breaks out to the error below.
    int id;
    // A break skips the return at the end of this block, so the exception below runs only after a
    // failed lookup; every break follows an assignment to id, which keeps id definitely assigned
    // there.
    missingId: {
      // Checks run in field order; if both container and user_sfzh are absent, the error names
      // container because its check comes first.
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      TextView legalEnterprise = rootView.findViewById(R.id.legal_enterprise);
      if (legalEnterprise == null) {
        id = R.id.legal_enterprise;
        break missingId;
      }
      RelativeLayout legalEnterpriseRel = rootView.findViewById(R.id.legal_enterprise_rel);
      if (legalEnterpriseRel == null) {
        id = R.id.legal_enterprise_rel;
        break missingId;
      }
      TextView legalName = rootView.findViewById(R.id.legal_name);
      if (legalName == null) {
        id = R.id.legal_name;
        break missingId;
      }
      RelativeLayout legalNameRel = rootView.findViewById(R.id.legal_name_rel);
      if (legalNameRel == null) {
        id = R.id.legal_name_rel;
        break missingId;
      }
      View legalNameView = rootView.findViewById(R.id.legal_name_view);
      if (legalNameView == null) {
        id = R.id.legal_name_view;
        break missingId;
      }
      View legalTypeView = rootView.findViewById(R.id.legal_type_view);
      if (legalTypeView == null) {
        id = R.id.legal_type_view;
        break missingId;
      }
      RelativeLayout nameRel = rootView.findViewById(R.id.nameRel);
      if (nameRel == null) {
        id = R.id.nameRel;
        break missingId;
      }
      View nameView = rootView.findViewById(R.id.nameView);
      if (nameView == null) {
        id = R.id.nameView;
        break missingId;
      }
      TextView rankLevel = rootView.findViewById(R.id.rank_level);
      if (rankLevel == null) {
        id = R.id.rank_level;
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
      LinearLayout secondView = rootView.findViewById(R.id.secondView);
      if (secondView == null) {
        id = R.id.secondView;
        break missingId;
      }
      TextView servicesName = rootView.findViewById(R.id.servicesName);
      if (servicesName == null) {
        id = R.id.servicesName;
        break missingId;
      }
      RelativeLayout sexRel = rootView.findViewById(R.id.sexRel);
      if (sexRel == null) {
        id = R.id.sexRel;
        break missingId;
      }
      View sexView = rootView.findViewById(R.id.sex_view);
      if (sexView == null) {
        id = R.id.sex_view;
        break missingId;
      }
      RelativeLayout sfzhRel = rootView.findViewById(R.id.sfzhRel);
      if (sfzhRel == null) {
        id = R.id.sfzhRel;
        break missingId;
      }
      View sfzhView = rootView.findViewById(R.id.sfzhView);
      if (sfzhView == null) {
        id = R.id.sfzhView;
        break missingId;
      }
      ImageView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        id = R.id.user_icon;
        break missingId;
      }
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      TextView userSex = rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        id = R.id.user_sex;
        break missingId;
      }
      TextView userSfzh = rootView.findViewById(R.id.user_sfzh);
      if (userSfzh == null) {
        id = R.id.user_sfzh;
        break missingId;
      }
      // The root itself is cast here, after every lookup has succeeded, so a root that is not a
      // LinearLayout throws ClassCastException only at this point.
      return new ActivityNewMyCertificationBinding((LinearLayout) rootView, container,
          legalEnterprise, legalEnterpriseRel, legalName, legalNameRel, legalNameView, legalTypeView,
          nameRel, nameView, rankLevel, registerBtnBack, registerTitle, registerTxtLogin,
          secondView, servicesName, sexRel, sexView, sfzhRel, sfzhView, userIcon, userName, userSex,
          userSfzh);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the message points
    // at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole; no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
