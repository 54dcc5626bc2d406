/*
 * Drives a password login screen for two account kinds, chosen by two tabs that set mType to "1"
 * or "2". Text watchers keep the login button enabled only while both fields hold text. Pressing
 * it checks the network and sends a first request (message 0x6000). Its token reply triggers a
 * second, profile request (message 0x6001), and both replies arrive on the main thread through
 * handleMessage. The profile reply is stored field by field in application-wide string storage, a
 * "login" event goes out on the shared bus, and the screen finishes with RESULT_OK.
 */
package com.iflytek.cip.activity.squser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.MobilePhoneAddressBookActivity;
import com.iflytek.cip.activity.squser.squserbean.LoginResult;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.PermissionUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, as the Handler callback that receives network replies, and as a
 * permission listener; every view click is routed through the single onClick switch by view id.
 */
public class NewLoginActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback, PermissionUtil.PermissionActionLisener {
    private VolleyUtil mVolleyUtil;
    private CIPApplication application;
    private Handler mHandler;
    private CIPAccountDao cipAccountDao;
    private EditText mUserNameEdt, mPswEdt;
    private ImageView mDeleteUserName, mDeletePsw, mVisiableImg, mPersonLy, mLegalLy, mZFBLogin;
    private TextView mPersonalLogin, mLegalLogin, mForgetPsw, mRegisterTxt, mLoginBtn,
            mMsgLoginTV;
    private LinearLayout mBackBtn;
    private TextWatcher mUserNameTW;    //用户名监听
    private TextWatcher mPwdTW;         //密码监听
    /**
     * Account kind sent as the type parameter of both requests and saved under
     * new_login_user_type; it starts as "1" and becomes "2" only through the second tab.
     */
    private String mType = "1";
    /**
     * Request codes for startActivityForResult, decimal 100, 200 and 201; onActivityResult tells
     * the returning screen apart by them.
     */
    private static final int GO_FORGET_ACTIVITY = 0x64, GO_REGISTER_ACTIVITY = 0xc8
            , GO_MSG_LOGIN_ACTIVITY = 0xc9;
    /**
     * Shared event bus: registered in initUtil, unregistered at the end of onDestroy, and posted
     * the string "login" after a successful profile fetch.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private RelativeLayout mLoginBg;
    private NewUserVolleyUtil mNewVolleyUtil;
    private CheckBox isCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window, and so the typed password, out of screenshots and off
        // non-secure displays; it is set before the content view is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_new_login);
        initView();
        initUtil();
        textWatcher();
        // initData writes through application, which initUtil assigns, so initUtil must come
        // first; textWatcher needs the fields that initView finds.
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new intent here and re-saves the current account kind,
        // since onCreate does not run again.
        initData(intent);
    }

    /**
     * Reads nothing from the intent; it only writes mType to application storage, and a null
     * intent skips even that.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            return;
        }
        application.setString("new_login_user_type", mType);
    }

    private void initView() {
        mLoginBg = (RelativeLayout) findViewById(R.id.login_bg);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = 0;
        if (wm != null) {
            height = wm.getDefaultDisplay()
                    .getHeight();
        }
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mLoginBg.getLayoutParams());
        LinearLayout.LayoutParams rip = new LinearLayout.LayoutParams(margin);
        // Sizes the header to 388/1280 of the screen height. If the DensityUtil round trip returns
        // 1920 for a 1920-pixel screen, 1920 * 388 = 744960, and integer division by 1280 gives
        // 582 pixels. Multiplying before dividing keeps the fraction from truncating to zero. If
        // the window manager was null, height stays 0 and so does the header.
        rip.height = DensityUtil.dip2px(this
                , DensityUtil.px2dip(this
                        , height)) * 388 / 1280;
        mLoginBg.setLayoutParams(rip);
        mBackBtn = (LinearLayout) findViewById(R.id.back);
        mBackBtn.setOnClickListener(this);
        mPersonalLogin = (TextView) findViewById(R.id.newPersonLogin);
        mPersonalLogin.setOnClickListener(this);
        mLegalLogin = (TextView) findViewById(R.id.newLegalLogin);
        mLegalLogin.setOnClickListener(this);
        mUserNameEdt = (EditText) findViewById(R.id.newUserName);
        mDeleteUserName = (ImageView) findViewById(R.id.delete_username);
        mDeleteUserName.setOnClickListener(this);
        mPswEdt = (EditText) findViewById(R.id.login_editPassword);
        mDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mDeletePsw.setOnClickListener(this);
        mVisiableImg = (ImageView) findViewById(R.id.psw_visiable);
        mVisiableImg.setImageResource(R.drawable.login_eyeclose);
        mVisiableImg.setOnClickListener(this);
        mLoginBtn = (TextView) findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        // Starts disabled; only checkLoginBtnClickable, driven by the text watchers, enables it
        // once both fields hold text.
        mLoginBtn.setEnabled(false);
        mForgetPsw = (TextView) findViewById(R.id.forget_psw);
        mForgetPsw.setOnClickListener(this);
        mMsgLoginTV = (TextView) findViewById(R.id.msg_login_tv);
        mMsgLoginTV.setOnClickListener(this);
        mRegisterTxt = (TextView) findViewById(R.id.register_text);
        mRegisterTxt.setOnClickListener(this);
        mZFBLogin = (ImageView) findViewById(R.id.zfb_login);
        mZFBLogin.setOnClickListener(this);
        mPersonLy = (ImageView) findViewById(R.id.personal_ly);
        mLegalLy = (ImageView) findViewById(R.id.legal_ly);

        // Remember-credentials checkbox; here its state is set only by personalLogin and
        // legalLogin, from whether a saved name exists.
        isCheck = (CheckBox) findViewById(R.id.login_check);
    }

    private void initUtil() {
        // The Handler is bound to the main looper and calls handleMessage on this activity. Both
        // network helpers get it, so every reply returns here keyed by msg.what.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this
                , mHandler);
        mNewVolleyUtil = new NewUserVolleyUtil(this
                , mHandler);
        application = (CIPApplication) getApplication();
        mBasicBus.register(this);
        try {
            // A failing DAO constructor is swallowed and leaves cipAccountDao null.
            cipAccountDao = new CIPAccountDao(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.register_text:
                Intent intent = new Intent(this, NewRegisterActivity.class);
                intent.putExtra("new_register_type", mType);
                // Passes the current account kind along; the result comes back to onActivityResult
                // under GO_REGISTER_ACTIVITY.
                startActivityForResult(intent, GO_REGISTER_ACTIVITY);
                break;
            case R.id.forget_psw:
                Intent intent1 = new Intent(this
                        , NewForgetPsdActivity.class);
                intent1.putExtra("login_type", mType);
                startActivityForResult(intent1, GO_FORGET_ACTIVITY);
                break;
            case R.id.delete_username:
                mUserNameEdt.setText("");
                break;
            case R.id.delete_psw:
                mPswEdt.setText("");
                break;
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.newPersonLogin:
                // Selecting a tab updates mType and the stored type at once, then swaps the
                // indicator images and text colours; onActivityResult reuses this branch through
                // performClick.
                mType = "1";
                application.setString("new_login_user_type", "1");
                mPersonLy.setVisibility(View.VISIBLE);
                mLegalLy.setVisibility(View.GONE);
                mPersonalLogin.setTextColor(getResources().getColor(R.color.white));
                mLegalLogin.setTextColor(getResources().getColor(R.color.color_login));
                break;
            case R.id.newLegalLogin:
                mType = "2";
                application.setString("new_login_user_type", "2");
                mPersonLy.setVisibility(View.GONE);
                mLegalLy.setVisibility(View.VISIBLE);
                mPersonalLogin.setTextColor(getResources().getColor(R.color.color_login));
                mLegalLogin.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.psw_visiable:
                // Identity check against the shared singleton. If the password mask is on, it is
                // replaced by a method that shows the characters and the icon turns to the open
                // eye; any other state turns the mask back on.
                if (PasswordTransformationMethod.getInstance() == mPswEdt.getTransformationMethod()) {
                    mPswEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mVisiableImg.setImageResource(R.drawable.login_eye);
                } else {
                    mPswEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mVisiableImg.setImageResource(R.drawable.login_eyeclose);
                }
                //把密码光标移动到文本最后
                mPswEdt.setSelection(mPswEdt.getText().length());
                break;
            case R.id.msg_login_tv:
                startActivityForResult(new Intent(this
                        , NewMsgLoginActivity.class), GO_MSG_LOGIN_ACTIVITY);
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Opens the dialer prefilled with the number stored under KEFU_NUMBER; ACTION_DIAL does
        // not place the call itself. Runs when permission request 0x06 is granted.
        Uri data = Uri.parse("tel:" + application.getString("KEFU_NUMBER"));
        intent.setData(data);
        startActivity(intent);
    }

    private void doLogin() {
        // The network check comes before any request is built, so an offline tap only shows a
        // toast and sends nothing.
        if (NetUtil.isNetworkAvailable(NewLoginActivity.this)) {
            loginBtnClick();
        } else {
            BaseToast.showToastNotRepeat(NewLoginActivity.this
                    , "网络未连接，请先连接网络", SysCode.TOAST_TIME);
        }
    }


    /**
     * Same tab switch as the newPersonLogin click. When a non-blank user_login_name is stored, it
     * also refills both fields from user_login_name and user_password and ticks the checkbox;
     * otherwise it clears both fields and unticks it.
     */
    private void personalLogin() {
        mType = "1";
        application.setString("new_login_user_type", "1");
        mPersonLy.setVisibility(View.VISIBLE);
        mLegalLy.setVisibility(View.GONE);
        mPersonalLogin.setTextColor(getResources().getColor(R.color.white));
        mLegalLogin.setTextColor(getResources().getColor(R.color.color_login));
        if (application
                .getString("user_login_name") != null && StringUtils.isNotBlank(application
                .getString("user_login_name"))) {
            isCheck.setChecked(true);
            mUserNameEdt.setText(application.getString("user_login_name"));
            mPswEdt.setText(application.getString("user_password"));
        } else {
            isCheck.setChecked(false);
            mUserNameEdt.setText("");
            mPswEdt.setText("");
        }
    }

    /**
     * Mirror of personalLogin for kind "2", reading the legal_login_name and legal_password keys
     * instead.
     */
    private void legalLogin() {
        mType = "2";
        application.setString("new_login_user_type", "2");
        mPersonLy.setVisibility(View.GONE);
        mLegalLy.setVisibility(View.VISIBLE);
        mPersonalLogin.setTextColor(getResources().getColor(R.color.color_login));
        mLegalLogin.setTextColor(getResources().getColor(R.color.white));
        if (application
                .getString("legal_login_name") != null && StringUtils.isNotBlank(application
                .getString("legal_login_name"))) {
            isCheck.setChecked(true);
            mUserNameEdt.setText(application.getString("legal_login_name"));
            mPswEdt.setText(application.getString("legal_password"));
        } else {
            isCheck.setChecked(false);
            mUserNameEdt.setText("");
            mPswEdt.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_FORGET_ACTIVITY) {
                //忘记密码
                mUserNameEdt.setText(data.getStringExtra("forget_user_phone"));
                // Puts the cursor after the returned phone number and moves focus to the password
                // field, so the user can type the new password straight away.
                mUserNameEdt.setSelection(mUserNameEdt.getText()
                        .length());
                mPswEdt.setFocusable(true);
                mPswEdt.setFocusableInTouchMode(true);
                mPswEdt.requestFocus();
            } else if (requestCode == GO_REGISTER_ACTIVITY) {
                //注册
                mUserNameEdt.setText(data.getStringExtra("register_user_phone"));
                mUserNameEdt.setSelection(mUserNameEdt.getText()
                        .length());
                // Marks homeGuide true after a fresh registration.
                application.setBoolean("homeGuide", true);
                // Switches to the tab for the kind the account was registered as. performClick
                // runs the matching onClick branch, which updates mType and the stored type; any
                // other value keeps the current tab.
                if ("2".equals(data.getStringExtra("user_jump_type"))) {
                    mLegalLogin.performClick();
                } else if ("1".equals(data.getStringExtra("user_jump_type"))) {
                    mPersonalLogin.performClick();
                }
                // The password is cleared after the tab switch, so no leftover text stays beside
                // the new account name.
                mPswEdt.setText("");
                mPswEdt.setFocusable(true);
                mPswEdt.setFocusableInTouchMode(true);
                mPswEdt.requestFocus();
            } else if (requestCode == GO_MSG_LOGIN_ACTIVITY) {
                // SMS login finished the login itself, so this screen closes too and reports it
                // as the password login does.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 0x6005) {
                finish();
            }
        }
    }

    /**
     * 监听输入框
     */
    private void textWatcher() {
        mUserNameTW = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in either field, so the button state always follows the
                // current contents; the clear icon shows only while the field is non-empty.
                checkLoginBtnClickable();
                if (s.length() > 0) {
                    mDeleteUserName.setVisibility(View.VISIBLE);
                } else {
                    mDeleteUserName.setVisibility(View.GONE);
                }
            }
        };
        mUserNameEdt.addTextChangedListener(mUserNameTW);

        mPwdTW = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginBtnClickable();
                if (s.length() > 0) {
                    mDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mDeletePsw.setVisibility(View.GONE);
                }
            }
        };
        mPswEdt.addTextChangedListener(mPwdTW);
    }


    //隐藏键盘
    public void hideSoftKeyboard(Activity activity) {

        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 判断登录按钮是否可点
     */
    private void checkLoginBtnClickable() {
        // Only the length is tested: a single space in each field enables the button, and no
        // format rule applies here.
        if (mUserNameEdt.getText()
                .length() > 0 && mPswEdt.getText()
                .length() > 0) {
            /** 设置按钮true */
            mLoginBtn.setBackgroundResource(R.drawable.new_login_btn_true);
            mLoginBtn.setEnabled(true);
        } else {
            /** 设置按钮false */
            mLoginBtn.setBackgroundResource(R.drawable.new_login_btn);
            mLoginBtn.setEnabled(false);
        }
    }

    /**
     * 登录点击事件
     */
    private void loginBtnClick() {
        // Username and password are sent as typed, without trimming; did carries the push
        // registration id, and type carries the current account kind.
        Map<String, String> params = new HashMap<>();
        params.put("username"
                , mUserNameEdt.getText()
                        .toString());
        params.put("pwd"
                , mPswEdt.getText()
                        .toString());
        params.put("dvcType"
                , "0");
        params.put("did"
                , JPushInterface.getRegistrationID(getApplicationContext()));
        params.put("type"
                , mType);

        // 0x6000 is the msg.what the reply comes back with, which routes it to the token branch of
        // handleMessage; the first argument selects the service and is passed on unchanged.
        mNewVolleyUtil.init("efe20cfc438d4c38b21982be48f0bdbd"
                , params
                , 0x6000
                , true
                , true
                , "登录中...");
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Reads the access token that the 0x6000 branch has just saved, so it must run only after
        // that write; its reply arrives as 0x6001.
        Map<String, String> params = new HashMap<>();
        params.put("token"
                , application.getString("user_token"));
        params.put("type"
                , mType);
        mNewVolleyUtil.init("c20528d532a6433491eee8a13b28ede9"
                , params
                , 0x6001
                , true
                , true
                , "登录中...");
    }

    @Override
    public boolean handleMessage(Message msg) {

        // A message whose what matches the code mVolleyUtil marked as cancelled is dropped and the
        // mark reset to -1, so a late reply to a cancelled request changes nothing.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        // Every handled reply carries a SoapResult; isFlag separates success from failure, and on
        // failure the getErrorName text is shown as a toast.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x6000:
                if (result.isFlag()) {

                    // Gson returns null for empty data, which leads to the login-failed toast.
                    // Otherwise both tokens are stored before getUserInfo reads them.
                    LoginResult data = new Gson()
                            .fromJson(result.getData(), LoginResult.class);

                    if (data != null) {
                        application.setString("user_token", data.getAccessToken());
                        application.setString("user_refresh_token", data.getRefreshToken());

                        getUserInfo();
                    } else {
                        BaseToast.showToastNotRepeat(NewLoginActivity.this
                                , "登录失败", SysCode.TOAST_TIME);
                    }
                } else {
                    BaseToast.showToastNotRepeat(NewLoginActivity.this
                            , result.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
            case 0x6001:
                if (result.isFlag()) {
                    // The chosen account kind is saved first; a non-empty userType from the server
                    // overwrites it further down.
                    application.setString("new_login_user_type", mType);
                    NewUserBean usedata = new Gson()
                            .fromJson(result.getData(), new TypeToken<NewUserBean>() {
                            }.getType());
                    // The raw profile JSON is kept whole alongside the individual fields stored
                    // below.
                    application.setString("new_user_bean", result.getData());
                    if (!TextUtils.isEmpty(usedata.getBaseInfo()
                            .getId())) {
                        try {
                            // userId is written AES-encoded and only when the profile id is
                            // non-empty; an encoding failure is ignored and leaves the previous
                            // value.
                            application.setString("userId", AESEncryptorUtils.encode(usedata
                                    .getBaseInfo()
                                    .getUserId()));
                        } catch (Exception e) {

                        }
                    }
                    if (!TextUtils.isEmpty(usedata.getBaseInfo()
                            .getAccount())) {
                        application.setString("loginName", usedata.getBaseInfo()
                                .getAccount());
                    }
                    // The token from the profile reply replaces the access token saved in the
                    // 0x6000 step.
                    application.setString("user_token", usedata.getToken());
                    if (StringUtils.isNotBlank(usedata.getBaseInfo()
                            .getMobile())) {
                        try {
                            application.setString("userPhone", AESEncryptorUtils
                                    .encode(usedata.getBaseInfo()
                                            .getMobile()));
                            // 手势密码：开启前核对登录密码，验证时用手机号登录、按 userId_1 读取账号（同经典登录）
                            application.setString("gesture_phone", AESEncryptorUtils
                                    .encode(usedata.getBaseInfo().getMobile()));
                            // Keeps the typed password, trimmed and AES-encoded, for the
                            // gesture-lock check; like gesture_phone, it is written only when the
                            // profile has a mobile number.
                            application.setString("userPwd_gesture", AESEncryptorUtils
                                    .encode(mPswEdt.getText().toString().trim()));
                            // 换了一个人：本机的手势锁是上一个人的，关掉（本人的锁在手势设置里从服务器取回）
                            if (!usedata.getBaseInfo().getUserId().equals(application.getString("userId_1"))) {
                                application.setString(application.getString("gesture_id") + "gesture_switch", "1");
                            }
                            // Stored unencoded, unlike userId, so the next login can compare
                            // against it directly in the check above.
                            application.setString("userId_1", usedata.getBaseInfo().getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Set on every successful profile reply, independent of which optional fields
                    // were present.
                    application.setIsRefresh("isRefresh", true);
                    if (!TextUtils.isEmpty(usedata.getBaseInfo()
                            .getAuthLevel())) {
                        application.setString("user_certify", usedata.getBaseInfo()
                                .getAuthLevel());
                    }
                    if (!TextUtils.isEmpty(usedata.getBaseInfo()
                            .getUserType())) {
                        application.setString("new_login_user_type", usedata.getBaseInfo()
                                .getUserType());
                    }

                    BaseToast.showToastNotRepeat(NewLoginActivity.this, "登录成功", SysCode.TOAST_TIME);
                    //刷新信息
                    mBasicBus.post("login");
                    application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", true);
                    //设置登录成功返回值
                    setResult(RESULT_OK);
                    // finish only schedules the close, so the operation record, the analytics
                    // event and the optional address-book launch below still run.
                    finish();
                    //记录登录成功
                    HomeRequestHelper.getInstance()
                            .userOperationRecord(mVolleyUtil,
                                    usedata.getToken(),
                                    "4",
                                    "",
                                    "登录");
                    //用户登录成功统计
                    MobclickAgent.onEventObject(NewLoginActivity.this
                            , "login_success"
                            , new HashMap<>());

                    // When the starting intent carried goMobilePhone, the address book screen
                    // opens as this one closes.
                    if (getIntent().getBooleanExtra("goMobilePhone"
                            , false)) {
                        Intent intent = new Intent(NewLoginActivity.this
                                , MobilePhoneAddressBookActivity.class);
                        startActivity(intent);
                    }
                } else {
                    BaseToast.showToastNotRepeat(NewLoginActivity.this
                            , result.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Dismisses whatever mVolleyUtil is showing before the views are torn down.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }

        // The password is wiped before the watchers are removed, so this setText still runs the
        // password watcher once.
        mPswEdt.setText("");
        hideSoftKeyboard(this);
        mUserNameEdt.removeTextChangedListener(mUserNameTW);
        mPswEdt.removeTextChangedListener(mPwdTW);
        super.onDestroy();
        // Pairs with the register call in initUtil; without it the bus would keep a reference to
        // the destroyed activity.
        mBasicBus.unregister(this);
    }

    @Override
    public void onPermissitionGranted(int requestCode) {
        // Only request code 0x06 leads to dialling; a denial does nothing.
        if (requestCode == 0x06) {
            callPhone();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }
}
