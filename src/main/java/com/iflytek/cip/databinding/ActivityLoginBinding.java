/*
 * Binds the login screen layout, R.layout.activity_login, to typed references to its widgets. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child by id in a fixed order and only then calls the private constructor, so any instance holds
 * non-null references to every listed view. If a child is missing, bind throws instead of
 * returning a partial binding. Callers use getRoot as the screen's view and reach the username and
 * password fields, the login button and the personal, company and third-party login areas through
 * the public final fields.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 登录页面
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed back by getRoot; bind stores the very same object in
   * allView as well.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so allView and getRoot() always return the
   * same view.
   */
  @NonNull
  public final AutoRelativeLayout allView;

  @NonNull
  public final RelativeLayout companyLogin;

  @NonNull
  public final View companyLoginLine;

  @NonNull
  public final TextView companyLoginText;

  @NonNull
  public final AutoRelativeLayout dl;

  @NonNull
  public final ListView historyLv;

  @NonNull
  public final AutoRelativeLayout linearLayout;

  @NonNull
  public final AutoLinearLayout llQqLogin;

  @NonNull
  public final AutoLinearLayout llWeiboLogin;

  @NonNull
  public final AutoLinearLayout llWeixinLogin;

  /**
   * 返回按钮
   */
  @NonNull
  public final LinearLayout loginBtnBack;

  /**
   * 登录按钮
   */
  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final LinearLayout loginChoice;

  /**
   * 清除文本框用户名图标
   */
  @NonNull
  public final ImageView loginClear;

  @NonNull
  public final TextView loginCompanyRegister;

  /**
   * 登录密码
   */
  @NonNull
  public final EditText loginEditPassword;

  /**
   * 用户名框
   */
  @NonNull
  public final EditText loginEditUser;

  /**
   * 密码可见开关
   */
  @NonNull
  public final ImageView loginImageEye;

  /**
   * 密码图标
   */
  @NonNull
  public final ImageView loginImagePass;

  @NonNull
  public final RelativeLayout loginTitle;

  /**
   * 忘记密码
   */
  @NonNull
  public final TextView loginTxtForget;

  /**
   * 注册账号
   */
  @NonNull
  public final TextView loginTxtRegister;

  /**
   * 用户名图标
   */
  @NonNull
  public final ImageView loginUserImage;

  @NonNull
  public final RelativeLayout personalLogin;

  @NonNull
  public final View personalLoginLine;

  @NonNull
  public final TextView personalLoginText;

  @NonNull
  public final RelativeLayout rlThirdLogin;

  @NonNull
  public final View splite;

  @NonNull
  public final AutoRelativeLayout thirdLogin;

  @NonNull
  public final TextView tvFastLogin;

  @NonNull
  public final TextView tvThirdTitle;

  /**
   * Private, so the only way to get an instance is bind, which reaches this call only after every
   * lookup has returned non-null; the constructor just stores the references and does no checking
   * of its own.
   */
  private ActivityLoginBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout allView, @NonNull RelativeLayout companyLogin,
      @NonNull View companyLoginLine, @NonNull TextView companyLoginText,
      @NonNull AutoRelativeLayout dl, @NonNull ListView historyLv,
      @NonNull AutoRelativeLayout linearLayout, @NonNull AutoLinearLayout llQqLogin,
      @NonNull AutoLinearLayout llWeiboLogin, @NonNull AutoLinearLayout llWeixinLogin,
      @NonNull LinearLayout loginBtnBack, @NonNull Button loginBtnLogin,
      @NonNull LinearLayout loginChoice, @NonNull ImageView loginClear,
      @NonNull TextView loginCompanyRegister, @NonNull EditText loginEditPassword,
      @NonNull EditText loginEditUser, @NonNull ImageView loginImageEye,
      @NonNull ImageView loginImagePass, @NonNull RelativeLayout loginTitle,
      @NonNull TextView loginTxtForget, @NonNull TextView loginTxtRegister,
      @NonNull ImageView loginUserImage, @NonNull RelativeLayout personalLogin,
      @NonNull View personalLoginLine, @NonNull TextView personalLoginText,
      @NonNull RelativeLayout rlThirdLogin, @NonNull View splite,
      @NonNull AutoRelativeLayout thirdLogin, @NonNull TextView tvFastLogin,
      @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.allView = allView;
    this.companyLogin = companyLogin;
    this.companyLoginLine = companyLoginLine;
    this.companyLoginText = companyLoginText;
    this.dl = dl;
    this.historyLv = historyLv;
    this.linearLayout = linearLayout;
    this.llQqLogin = llQqLogin;
    this.llWeiboLogin = llWeiboLogin;
    this.llWeixinLogin = llWeixinLogin;
    this.loginBtnBack = loginBtnBack;
    this.loginBtnLogin = loginBtnLogin;
    this.loginChoice = loginChoice;
    this.loginClear = loginClear;
    this.loginCompanyRegister = loginCompanyRegister;
    this.loginEditPassword = loginEditPassword;
    this.loginEditUser = loginEditUser;
    this.loginImageEye = loginImageEye;
    this.loginImagePass = loginImagePass;
    this.loginTitle = loginTitle;
    this.loginTxtForget = loginTxtForget;
    this.loginTxtRegister = loginTxtRegister;
    this.loginUserImage = loginUserImage;
    this.personalLogin = personalLogin;
    this.personalLoginLine = personalLoginLine;
    this.personalLoginText = personalLoginText;
    this.rlThirdLogin = rlThirdLogin;
    this.splite = splite;
    this.thirdLogin = thirdLogin;
    this.tvFastLogin = tvFastLogin;
    this.tvThirdTitle = tvThirdTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot so callers get the AutoRelativeLayout without a
   * cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root gets no layout
   * params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root.
   * Attaching is done by hand afterwards because inflating with attach set to true would return
   * the parent, and bind must receive the layout's own root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_login, including one inflated elsewhere; the root must
   * be an AutoRelativeLayout or the first cast throws ClassCastException before any child is
   * searched.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    AutoRelativeLayout allView = (AutoRelativeLayout) rootView;
    // Holds the id being searched for; every break comes right after that id is assigned and
    // searched, so it names the view that was not found.
    int id;
    // The block has no normal exit other than the return, so control passes its closing brace only
    // by a break.
    missingId: {
      id = R.id.company_login;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth; if an id occurs twice in the tree, the first match found is used.
      RelativeLayout companyLogin = rootView.findViewById(id);
      if (companyLogin == null) {
        // Breaking out skips every later lookup, so once one view is missing the remaining ones
        // are never searched.
        break missingId;
      }

      id = R.id.company_login_line;
      View companyLoginLine = rootView.findViewById(id);
      if (companyLoginLine == null) {
        break missingId;
      }

      id = R.id.company_login_text;
      TextView companyLoginText = rootView.findViewById(id);
      if (companyLoginText == null) {
        break missingId;
      }

      id = R.id.dl;
      AutoRelativeLayout dl = rootView.findViewById(id);
      if (dl == null) {
        break missingId;
      }

      id = R.id.history_lv;
      ListView historyLv = rootView.findViewById(id);
      if (historyLv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      AutoRelativeLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_qq_login;
      AutoLinearLayout llQqLogin = rootView.findViewById(id);
      if (llQqLogin == null) {
        break missingId;
      }

      id = R.id.ll_weibo_login;
      AutoLinearLayout llWeiboLogin = rootView.findViewById(id);
      if (llWeiboLogin == null) {
        break missingId;
      }

      id = R.id.ll_weixin_login;
      AutoLinearLayout llWeixinLogin = rootView.findViewById(id);
      if (llWeixinLogin == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_btnLogin;
      Button loginBtnLogin = rootView.findViewById(id);
      if (loginBtnLogin == null) {
        break missingId;
      }

      id = R.id.login_choice;
      LinearLayout loginChoice = rootView.findViewById(id);
      if (loginChoice == null) {
        break missingId;
      }

      id = R.id.login_clear;
      ImageView loginClear = rootView.findViewById(id);
      if (loginClear == null) {
        break missingId;
      }

      id = R.id.login_companyRegister;
      TextView loginCompanyRegister = rootView.findViewById(id);
      if (loginCompanyRegister == null) {
        break missingId;
      }

      id = R.id.login_editPassword;
      EditText loginEditPassword = rootView.findViewById(id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.login_editUser;
      EditText loginEditUser = rootView.findViewById(id);
      if (loginEditUser == null) {
        break missingId;
      }

      id = R.id.login_imageEye;
      ImageView loginImageEye = rootView.findViewById(id);
      if (loginImageEye == null) {
        break missingId;
      }

      id = R.id.login_imagePass;
      ImageView loginImagePass = rootView.findViewById(id);
      if (loginImagePass == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_txtForget;
      TextView loginTxtForget = rootView.findViewById(id);
      if (loginTxtForget == null) {
        break missingId;
      }

      id = R.id.login_txtRegister;
      TextView loginTxtRegister = rootView.findViewById(id);
      if (loginTxtRegister == null) {
        break missingId;
      }

      id = R.id.login_userImage;
      ImageView loginUserImage = rootView.findViewById(id);
      if (loginUserImage == null) {
        break missingId;
      }

      id = R.id.personal_login;
      RelativeLayout personalLogin = rootView.findViewById(id);
      if (personalLogin == null) {
        break missingId;
      }

      id = R.id.personal_login_line;
      View personalLoginLine = rootView.findViewById(id);
      if (personalLoginLine == null) {
        break missingId;
      }

      id = R.id.personal_login_text;
      TextView personalLoginText = rootView.findViewById(id);
      if (personalLoginText == null) {
        break missingId;
      }

      id = R.id.rl_third_login;
      RelativeLayout rlThirdLogin = rootView.findViewById(id);
      if (rlThirdLogin == null) {
        break missingId;
      }

      id = R.id.splite;
      View splite = rootView.findViewById(id);
      if (splite == null) {
        break missingId;
      }

      id = R.id.thirdLogin;
      AutoRelativeLayout thirdLogin = rootView.findViewById(id);
      if (thirdLogin == null) {
        break missingId;
      }

      id = R.id.tv_fast_login;
      TextView tvFastLogin = rootView.findViewById(id);
      if (tvFastLogin == null) {
        break missingId;
      }

      id = R.id.tv_third_title;
      TextView tvThirdTitle = rootView.findViewById(id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again here and passed twice,
      // once as rootView and once as allView.
      return new ActivityLoginBinding((AutoRelativeLayout) rootView, allView, companyLogin,
          companyLoginLine, companyLoginText, dl, historyLv, linearLayout, llQqLogin, llWeiboLogin,
          llWeixinLogin, loginBtnBack, loginBtnLogin, loginChoice, loginClear,
          loginCompanyRegister, loginEditPassword, loginEditUser, loginImageEye, loginImagePass,
          loginTitle, loginTxtForget, loginTxtRegister, loginUserImage, personalLogin,
          personalLoginLine, personalLoginText, rlThirdLogin, splite, thirdLogin, tvFastLogin,
          tvThirdTitle);
    }
    // Reached only through a break. Lookups stop at the first gap, so if both login_clear and
    // splite were absent, id still holds R.id.login_clear, and only that name, in the
    // package:type/entry form getResourceName returns, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception at bind time, so a layout lacking one of these ids never yields a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
