/*
 * Signs a user in with account and password, either as a personal ("1") or a legal-person ("2")
 * account, and links to registration, password recovery, SMS quick login, WeChat and QQ login.
 * login() checks both fields, then sends the credentials, login type and device id as one JSON
 * loginInfo parameter through VolleyUtil. The reply comes back to handleMessage through the
 * Handler under LOGIN_WHAT. A successful reply is flattened into a CIPAccount, written into the
 * application's string settings and the local account table, and posted on MessageBus. The
 * activity then finishes with RESULT_OK, as it also does when quick login returns RESULT_OK.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.props.BaseUiListener;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.WechatPlatform;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 原经典版登录：个人/法人账号密码登录，入口到注册、忘记密码、短信快捷登录和第三方登录
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Serves both as the VolleyUtil message code for the login request and as the request code for
     * FastLoginActivity.
     */
    private static final int LOGIN_WHAT = 8198;
    /**
     * App id passed to Tencent.createInstance for QQ login.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private EditText mEditUser;
    private EditText mEditPassword;
    private CIPApplication application;
    private VolleyUtil mVolleyUtil;
    private CIPAccountDao cipAccountDao;
    /** 登录类型："1" 个人，"2" 法人 */
    private String loginType = "1";
    private boolean showPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        application = (CIPApplication) getApplication();
        // VolleyUtil posts its results to this Handler, which calls handleMessage on the thread
        // that created it, here the main thread.
        Handler handler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, handler);
        cipAccountDao = new CIPAccountDao(this);
        mEditUser = (EditText) findViewById(R.id.login_editUser);
        mEditPassword = (EditText) findViewById(R.id.login_editPassword);
        // Prefills the account field with the login name saved by the last successful login.
        mEditUser.setText(application.getString("loginName"));
        int[] clickIds = {R.id.login_btnBack, R.id.login_btnLogin, R.id.login_clear, R.id.login_imageEye,
                R.id.login_txtForget, R.id.login_txtRegister, R.id.login_companyRegister, R.id.tv_fast_login,
                R.id.personal_login, R.id.company_login, R.id.ll_weixin_login, R.id.ll_qq_login};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts on personal login so that loginType and the underline views agree from the start.
        selectType("1");
    }

    private void selectType(String type) {
        loginType = type;
        // Only the chosen tab's underline is visible; INVISIBLE rather than GONE keeps both tabs'
        // layout space fixed.
        findViewById(R.id.personal_login_line).setVisibility("1".equals(type) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.company_login_line).setVisibility("2".equals(type) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btnBack:
                finish();
                break;
            case R.id.personal_login:
                selectType("1");
                break;
            case R.id.company_login:
                selectType("2");
                break;
            case R.id.login_clear:
                mEditUser.setText("");
                break;
            case R.id.login_imageEye:
                showPassword = !showPassword;
                mEditPassword.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.login_btnLogin:
                login();
                break;
            case R.id.login_txtForget:
                startActivity(new Intent(this, ForgetPassWordActivity.class));
                break;
            case R.id.login_txtRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_companyRegister:
                startActivity(new Intent(this, LegalPersonRegisterActivity.class));
                break;
            case R.id.tv_fast_login:
                // Started for a result so that a quick-login success also closes this screen; see
                // onActivityResult.
                startActivityForResult(new Intent(this, FastLoginActivity.class), LOGIN_WHAT);
                break;
            case R.id.ll_weixin_login:
                new WechatPlatform().login(this);
                break;
            case R.id.ll_qq_login:
                Tencent tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
                // BaseUiListener receives the QQ result along with the Tencent instance and a new
                // Handler bound to this activity's handleMessage.
                tencent.login(this, "all", new BaseUiListener(this, "1", tencent, new Handler(this)));
                break;
            default:
                break;
        }
    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty and stops with a
        // toast before any request is sent.
        String user = mEditUser.getText().toString().trim();
        String password = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            BaseToast.showToastNotRepeat(this, "请输入账号", SysCode.TOAST_TIME);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            BaseToast.showToastNotRepeat(this, "请输入密码", SysCode.TOAST_TIME);
            return;
        }
        Map<String, String> loginInfo = new HashMap<String, String>();
        loginInfo.put("userName", user);
        loginInfo.put("password", password);
        loginInfo.put("type", loginType);
        loginInfo.put("did", application.getString("did", ""));
        loginInfo.put("dvcType", "0");
        Map<String, String> params = new HashMap<String, String>();
        // The whole map becomes one JSON string such as
        // {"userName":"a","password":"b","type":"1",...}; the field order follows HashMap
        // iteration and is not fixed.
        params.put("loginInfo", new Gson().toJson(loginInfo));
        mVolleyUtil.init(SysCode.REQUEST_CODE.LOGIN, params, LOGIN_WHAT, true, true, "登录中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_WHAT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes return false, so Handler falls through to its own handleMessage for
        // them.
        if (msg.what != LOGIN_WHAT) {
            return false;
        }
        SoapResult result = (SoapResult) msg.obj;
        // On failure the server's error name is shown, or a generic text when it is empty, and
        // nothing is stored.
        if (!result.isFlag()) {
            String error = result.getErrorName();
            BaseToast.showToastNotRepeat(this, TextUtils.isEmpty(error) ? "登录失败" : error, SysCode.TOAST_TIME);
            return false;
        }
        // 账号信息与 extInfo 合并后按字段名映射到 CIPAccount
        JsonObject data = new JsonParser().parse(result.getData()).getAsJsonObject();
        JsonObject merged = new JsonObject();
        // Copies only the top-level members that are not objects; nested objects such as extInfo
        // are skipped here so their fields can be lifted one level up next.
        for (Entry<String, JsonElement> entry : data.entrySet()) {
            if (!entry.getValue().isJsonObject()) {
                merged.add(entry.getKey(), entry.getValue());
            }
        }
        if (data.has("extInfo")) {
            // extInfo entries are added after the top-level ones, and JsonObject.add replaces an
            // existing member, so a key present in both ends up with the extInfo value.
            for (Entry<String, JsonElement> entry : data.getAsJsonObject("extInfo").entrySet()) {
                merged.add(entry.getKey(), entry.getValue());
            }
        }
        CIPAccount account = new Gson().fromJson(merged, CIPAccount.class);
        // An exception anywhere in this block, for example when the reply has no phone member, is
        // only printed. It skips the rest of the block, but the settings written after it are
        // still saved.
        try {
            application.setString("userId", AESEncryptorUtils.encode(account.getId()));
            application.setString("userPhone", AESEncryptorUtils.encode(account.getMOBILE_PHONE()));
            // 手势密码：验证时用手机号登录，开启前核对登录密码
            application.setString("gesture_phone", AESEncryptorUtils.encode(data.get("phone").getAsString()));
            // Stores the password exactly as typed in the field, trimmed, rather than a value from
            // the reply.
            application.setString("userPwd_gesture", AESEncryptorUtils.encode(mEditPassword.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (merged.has("gestureCbStatus")) {
            // The key is the stored gesture_id value followed by "gesture_switch", so the switch
            // state is kept separately for each gesture_id.
            application.setString(application.getString("gesture_id") + "gesture_switch", merged.get("gestureCbStatus").getAsString());
        }
        if (merged.has("gesturePassword")) {
            application.setString("gesture_password", merged.get("gesturePassword").getAsString());
        }
        application.setString("userId_1", account.getId());
        // VolleyUtil 以 user_token 作为登录用户的 token
        application.setString("user_token", account.getToken());
        application.setString("loginName", account.getLoginName());
        application.setString("user_certify", account.getAUTH_STATUS());
        application.setString("LOGIN_TYPE", account.getUSER_TYPE());
        application.setString("gesture_head", account.getPhotoUrl());
        application.setIsRefresh("isRefresh", true);
        // 入库时敏感字段被加密，故先写完上面的配置再保存，并发布重新读出的账号
        CIPAccount old = cipAccountDao.getAccountByUserId(account.getId());
        // The isShow value of an existing local row carries over to the new account, replacing
        // whatever the parsed reply held.
        if (old != null) {
            account.setIsShow(old.getIsShow());
        }
        cipAccountDao.saveOrUpdateAccount(account);
        // Reads the row back by id so that subscribers get the account in its stored form.
        MessageBus.getBusInstance().post(cipAccountDao.getAccountByUserId(account.getId()));
        BaseToast.showToastNotRepeat(this, "登录成功", SysCode.TOAST_TIME);
        setResult(RESULT_OK);
        finish();
        return false;
    }
}
