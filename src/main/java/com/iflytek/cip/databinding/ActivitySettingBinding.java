/*
 * Binds the settings layout to twenty-two typed view fields plus its LinearLayout root. inflate
 * creates the tree from the layout resource and always ends in bind. bind can also wrap a tree
 * that is already inflated. bind looks up every id in a fixed order and either returns a complete
 * binding or throws naming the first missing view. All fields are final and public, so callers
 * attach listeners or read state straight from them.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout authorize;

  @NonNull
  public final LinearLayout cancel;

  /**
   * Only a reference is held here; the checked state lives in the CheckBox itself, and this class
   * neither reads nor sets it.
   */
  @NonNull
  public final CheckBox cbImage;

  @NonNull
  public final CheckBox cbMessage;

  @NonNull
  public final LinearLayout changePsw;

  @NonNull
  public final LinearLayout cleanCache;

  /**
   * Unlike most entries, which are LinearLayout rows, this is a TextView; the view under
   * exit_login must match or the lookup's cast throws.
   */
  @NonNull
  public final TextView exitLogin;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout messageSetting;

  @NonNull
  public final LinearLayout permission;

  @NonNull
  public final LinearLayout permissionInformation;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final LinearLayout personInformation;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout secret;

  @NonNull
  public final LinearLayout shareInformation;

  @NonNull
  public final LinearLayout tousu;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final LinearLayout userSettingsIconChange;

  @NonNull
  public final TextView userSettingsImageHint;

  @NonNull
  public final LinearLayout versionUpdate;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout authorize, @NonNull LinearLayout cancel, @NonNull CheckBox cbImage,
      @NonNull CheckBox cbMessage, @NonNull LinearLayout changePsw,
      @NonNull LinearLayout cleanCache, @NonNull TextView exitLogin, @NonNull LinearLayout llBack,
      @NonNull LinearLayout messageSetting, @NonNull LinearLayout permission,
      @NonNull LinearLayout permissionInformation, @NonNull RelativeLayout personInfoTitle,
      @NonNull LinearLayout personInformation, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout secret, @NonNull LinearLayout shareInformation,
      @NonNull LinearLayout tousu, @NonNull TextView tvNewVersion,
      @NonNull LinearLayout userSettingsIconChange, @NonNull TextView userSettingsImageHint,
      @NonNull LinearLayout versionUpdate) {
    this.rootView = rootView;
    this.about = about;
    this.authorize = authorize;
    this.cancel = cancel;
    this.cbImage = cbImage;
    this.cbMessage = cbMessage;
    this.changePsw = changePsw;
    this.cleanCache = cleanCache;
    this.exitLogin = exitLogin;
    this.llBack = llBack;
    this.messageSetting = messageSetting;
    this.permission = permission;
    this.permissionInformation = permissionInformation;
    this.personInfoTitle = personInfoTitle;
    this.personInformation = personInformation;
    this.privacyPolicy = privacyPolicy;
    this.secret = secret;
    this.shareInformation = shareInformation;
    this.tousu = tousu;
    this.tvNewVersion = tvNewVersion;
    this.userSettingsIconChange = userSettingsIconChange;
    this.userSettingsImageHint = userSettingsImageHint;
    this.versionUpdate = versionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is neither given parent layout params nor
    // placed in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order and break out at the first null, with id still holding that
    // view's id. For example, if cancel and version_update are both absent, only cancel is
    // reported.
    missingId: {
      id = R.id.about;
      LinearLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.authorize;
      LinearLayout authorize = rootView.findViewById(id);
      if (authorize == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_image;
      CheckBox cbImage = rootView.findViewById(id);
      if (cbImage == null) {
        break missingId;
      }

      id = R.id.cb_message;
      CheckBox cbMessage = rootView.findViewById(id);
      if (cbMessage == null) {
        break missingId;
      }

      id = R.id.change_psw;
      LinearLayout changePsw = rootView.findViewById(id);
      if (changePsw == null) {
        break missingId;
      }

      id = R.id.clean_cache;
      LinearLayout cleanCache = rootView.findViewById(id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.exit_login;
      TextView exitLogin = rootView.findViewById(id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.message_setting;
      LinearLayout messageSetting = rootView.findViewById(id);
      if (messageSetting == null) {
        break missingId;
      }

      id = R.id.permission;
      LinearLayout permission = rootView.findViewById(id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.permission_information;
      LinearLayout permissionInformation = rootView.findViewById(id);
      if (permissionInformation == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.person_information;
      LinearLayout personInformation = rootView.findViewById(id);
      if (personInformation == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.secret;
      LinearLayout secret = rootView.findViewById(id);
      if (secret == null) {
        break missingId;
      }

      id = R.id.share_information;
      LinearLayout shareInformation = rootView.findViewById(id);
      if (shareInformation == null) {
        break missingId;
      }

      id = R.id.tousu;
      LinearLayout tousu = rootView.findViewById(id);
      if (tousu == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.user_settings_icon_change;
      LinearLayout userSettingsIconChange = rootView.findViewById(id);
      if (userSettingsIconChange == null) {
        break missingId;
      }

      // The lookup uses the exact mixed-case resource name user_settings_imageHint, unlike the
      // lower-case names around it.
      id = R.id.user_settings_imageHint;
      TextView userSettingsImageHint = rootView.findViewById(id);
      if (userSettingsImageHint == null) {
        break missingId;
      }

      id = R.id.version_update;
      LinearLayout versionUpdate = rootView.findViewById(id);
      if (versionUpdate == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the root must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, about, authorize, cancel, cbImage,
          cbMessage, changePsw, cleanCache, exitLogin, llBack, messageSetting, permission,
          permissionInformation, personInfoTitle, personInformation, privacyPolicy, secret,
          shareInformation, tousu, tvNewVersion, userSettingsIconChange, userSettingsImageHint,
          versionUpdate);
    }
    // Turns the stored id into its resource name so the NullPointerException says which view was
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
