/*
 * Lets the signed-in user change their password. The old and new password fields each have an eye
 * icon that shows or hides the text, and submit is enabled only while both fields hold non-blank
 * text. A tap on submit runs the local checks in verifyInfo, then submitToWeb sends old password,
 * new password and the stored account token through VolleyUtil under request code 4097. Replies
 * come back as a SoapResult in handleMessage, which branches on the request code. The account is
 * loaded once in onCreate, and both request builders read it. Code 4098 sends the phone number and
 * old password, and on success chains into the 4097 change request.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.PswSuccessPopupwindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class PswActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private LinearLayout back;
    private EditText oldPsw;
    private EditText newPsw;
    private TextView submit;
    RelativeLayout newPswRL;
    RelativeLayout oldPswRL;
    private PswSuccessPopupwindow pswPopupwindow;
    private View contentView;
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private CIPApplication application;
    private CIPAccountDao accountDao;
    private CIPAccount account;
    private String oldPswStr;
    private String newPswStr;
    private TextView forgetPsw;
    private ImageView oldImageEye;
    private ImageView newImageEye;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // initView must follow setContentView, since its findViewById calls search the layout that
        // was just set.
        initView();
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_change_password, null);
        application = (CIPApplication) getApplication();
        // The activity is passed as the Handler.Callback, so messages VolleyUtil posts to this
        // handler are delivered to handleMessage on the thread that ran onCreate.
        mHandler = new Handler(PswActivity.this);
        mVolleyUtil = new VolleyUtil(PswActivity.this, mHandler);
        accountDao = new CIPAccountDao(PswActivity.this);
        // The stored userId is AES-encoded and must be decoded before the DAO lookup; if decoding
        // or lookup throws, the trace is printed and account keeps its previous value.
        try {
            String userId = AESEncryptorUtils.decode(application.getString("userId", ""));
            account = accountDao.getAccountByUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Submit starts disabled; only the text watchers registered next turn it on.
        submit.setEnabled(false);
        txtChangeLisnter();
        // Both eyes start with the closed icon, and onClick swaps the icon together with the
        // field's transformation method.
        oldImageEye.setImageResource(R.drawable.login_eyeclose);
        newImageEye.setImageResource(R.drawable.login_eyeclose);
    }

    /**
     * 初始化
     */
    private void initView() {
        back = (LinearLayout) findViewById(R.id.psw_back);
        back.setOnClickListener(this);
        oldPsw = (EditText) findViewById(R.id.old_psw);
        oldPsw.setOnClickListener(this);
        newPsw = (EditText) findViewById(R.id.new_psw);
        newPsw.setOnClickListener(this);
        oldPswRL = (RelativeLayout) findViewById(R.id.old_psw_rl);
        oldPswRL.setOnClickListener(this);
        newPswRL = (RelativeLayout) findViewById(R.id.new_psw_rl);
        newPswRL.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.psw_submit);
        submit.setOnClickListener(this);
        forgetPsw = (TextView) findViewById(R.id.forget_password);
        forgetPsw.setOnClickListener(this);
        oldImageEye = (ImageView) findViewById(R.id.old_imageEye);
        oldImageEye.setOnClickListener(this);
        newImageEye = (ImageView) findViewById(R.id.new_imageEye);
        newImageEye.setOnClickListener(this);

    }

    /**
     * Both watchers run the same test on both fields, so an edit in either field updates submit
     * from the pair: old "abc" with new "   " is blank on one side and keeps submit disabled.
     */
    private void txtChangeLisnter() {
        oldPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String old = oldPsw.getText().toString();
                String newPass = newPsw.getText().toString();
                if (StringUtils.isNotBlank(old) && StringUtils.isNotBlank(newPass)) {
                    submit.setBackgroundResource(R.drawable.btn_selector);
                    submit.setEnabled(true);
                } else {
                    submit.setBackgroundResource(R.drawable.bg_login_btn_unable);
                    submit.setEnabled(false);
                }
            }
        });

        newPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String old = oldPsw.getText().toString();
                String newPass = newPsw.getText().toString();
                if (StringUtils.isNotBlank(old) && StringUtils.isNotBlank(newPass)) {
                    submit.setBackgroundResource(R.drawable.btn_selector);
                    submit.setEnabled(true);
                } else {
                    submit.setBackgroundResource(R.drawable.bg_login_btn_unable);
                    submit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.forget_password:
                intent.setClass(this, ForgetPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.psw_back:
                finish();

                break;
            case R.id.new_imageEye:
                // Compares identity with the shared PasswordTransformationMethod instance. If the
                // field is masked, it switches to HideReturnsTransformationMethod, which shows the
                // text, and opens the eye; otherwise it masks the text again.
                if (PasswordTransformationMethod.getInstance() == newPsw.getTransformationMethod()) {
                    newPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newImageEye.setImageResource(R.drawable.login_eye);
                } else {
                    newPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newImageEye.setImageResource(R.drawable.login_eyeclose);
                }
                // 光标移到文本末尾
                newPsw.setSelection(newPsw.getText().toString().length());
                break;
            case R.id.old_imageEye:
                if (PasswordTransformationMethod.getInstance() == oldPsw.getTransformationMethod()) {
                    oldPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldImageEye.setImageResource(R.drawable.login_eye);
                } else {
                    oldPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldImageEye.setImageResource(R.drawable.login_eyeclose);
                }
                // 光标移到文本末尾
                oldPsw.setSelection(oldPsw.getText().toString().length());
                break;
            case R.id.psw_submit:
                // The network request is only made when every local check passes.
                if (verifyInfo()) {
                    submitToWeb();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the account's mobile phone and the old password under code 4098; a successful 4098
     * reply in handleMessage then calls submitToWeb.
     */
    private void submitToWebPsw() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", account.getMOBILE_PHONE());
        params.put("password", oldPswStr);
        mVolleyUtil.init("3cbfc5b346fd40cc848fc8d1d007888f", params, 4098, true, true,
                "修改密码中，请稍后...");
    }

    /**
     * Copies both fields into oldPswStr and newPswStr, hides the keyboard on API 17 and above,
     * then checks the rules in order and returns false at the first one that fails, after showing
     * its toast. For example, old "abc123" with new "abc12" passes the blank checks but stops at
     * the length rule, because 5 < 6.
     */
    private boolean verifyInfo() {
        oldPswStr = oldPsw.getText().toString();
        newPswStr = newPsw.getText().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            CommUtil.disappearKeybaroad(this);
        }
        if (StringUtils.isBlank(oldPswStr)) {
            BaseToast.showToastNotRepeat(PswActivity.this, "请输入原密码", SysCode.TOAST_TIME);
            return false;
        }
        if (StringUtils.isBlank(newPswStr)) {
            BaseToast.showToastNotRepeat(PswActivity.this, "请输入新密码", SysCode.TOAST_TIME);
            return false;
        }
        // Length is counted in chars and must fall between 6 and 20 inclusive, so lengths 6 and 20
        // both pass.
        if (newPswStr.length() < 6 || newPswStr.length() > 20) {
            BaseToast.showToastNotRepeat(PswActivity.this, "密码长度需在6-20位之间", SysCode.TOAST_TIME);
            return false;
        }
        // Which characters are allowed is decided by CommUtil.isMatcherPassword.
        if (!CommUtil.isMatcherPassword(newPswStr)) {
            BaseToast.showToastNotRepeat(PswActivity.this, "密码只能输入数字、字母、符号", SysCode.TOAST_TIME);
            return false;
        }
        // This runs last, so a new password equal to the old one is only reported once it already
        // satisfies the length and character rules.
        if (TextUtils.equals(oldPswStr, newPswStr)) {
            BaseToast.showToastNotRepeat(PswActivity.this, "原密码和新密码不能一样", SysCode.TOAST_TIME);
            return false;
        }

        return true;
    }

    /**
     * 将数据提交到服务器端
     */
    private void submitToWeb() {
        // Reads the fields again; the local oldPswStr shadows the field of the same name. The
        // token comes from the account loaded in onCreate.
        String psw = newPsw.getText().toString();
        String oldPswStr = oldPsw.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("newPassword", psw);
        params.put("oldPassword", oldPswStr);
        params.put("token", account.getToken());
        mVolleyUtil.init("b585e8c568c64328800659a6a5fc0e79", params, 4097, true, true,
                "修改密码中，请稍后...");
    }

    /**
     * 网络请求回调
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Both handled codes assume msg.obj holds a SoapResult.
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4097:
                if (sr.isFlag()) {
                    // The listener tells the popup's buttons apart by their view tag.
                    pswPopupwindow = new PswSuccessPopupwindow("密码修改成功！", "返回首页", "返回上一级",
                            PswActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A view tagged "btn_cancel" opens HomeActivity with type "home"
                            // before finishing; any other tag only finishes. In both cases the
                            // popup is dismissed.
                            if (v.getTag().equals("btn_cancel")) {
                                Intent i = new Intent();
                                i.setClass(PswActivity.this, HomeActivity.class);
                                i.putExtra("type", "home");
                                startActivity(i);
                                finish();
                                pswPopupwindow.dismiss();
                            } else {
                                finish();
                                pswPopupwindow.dismiss();
                            }

                        }
                    });

                    // Shown at the bottom of this window's decor view.
                    pswPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                    // Stores the AES-encoded new password under both keys. It reads newPsw, so it
                    // must run before the fields are cleared below, or an empty string would be
                    // stored.
                    try {
                        application
                                .setString("userPwd_gesture", AESEncryptorUtils.encode(newPsw.getText().toString()));
                        application.setString("GESTURE_USER_PASSWARD",
                                AESEncryptorUtils.encode(newPsw.getText().toString())); // 修改手势密码密码
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sr.getErrorCode().equals("20014")) {
                    setResult(20014);
                    finish();
                    BaseToast.showToastNotRepeat(PswActivity.this, sr.getErrorName(), SysCode.TOAST_TIME);
                } else {
                    // Any other error code is parsed as a JSON number. The toast shows the
                    // server's message, or a generic failure text when that message is blank.
                    JsonParser parser = new JsonParser();
                    int errorCode = parser.parse(sr.getErrorCode()).getAsInt();
                    String errorMsg = sr.getErrorName();
                    if (StringUtils.isNotBlank(errorMsg)) {
                        BaseToast.showToastNotRepeat(PswActivity.this, errorMsg, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(PswActivity.this, "修改密码失败", SysCode.TOAST_TIME);
                    }
                }
                // Both fields are cleared after every 4097 reply, success or failure, and clearing
                // them fires the watchers, which disable submit again.
                oldPsw.setText("");
                newPsw.setText("");
                // Code 4097 reports the message as handled. Code 4098 falls through to return
                // false.
                return true;
            case 4098:

                // A successful 4098 reply chains directly into the 4097 change request, using the
                // current field contents.
                if (sr.isFlag()) {
                    submitToWeb();
                } else {
                    JsonParser parser = new JsonParser();
                    int errorCode = parser.parse(sr.getErrorCode()).getAsInt();
                    String errorMsg = sr.getErrorName();
                    if (StringUtils.isNotBlank(errorMsg)) {
                        BaseToast.showToastNotRepeat(PswActivity.this, errorMsg, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(PswActivity.this, "原密码输入有误", SysCode.TOAST_TIME);
                    }
                }
                break;
        }
        return false;
    }

}
