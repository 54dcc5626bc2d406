/*
 * Lets the signed-in user replace their phone number by requesting an SMS code for a new number
 * and then submitting that code with the new number, the password passed in by the launching
 * screen and the stored account token. Both requests go through VolleyUtil, which posts results
 * back to this activity's Handler, and handleMessage dispatches on the request codes 12296
 * (change) and 12377 (send code). Sending a code starts a 120-second countdown that keeps the send
 * button locked. On a successful change the new number is stored encrypted, the user is logged out
 * and HomeActivity opens on its mine tab.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.util.HashMap;
import java.util.Map;

public class ModifyTelephoneActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private LinearLayout back;
    private Button btnSend;
    private Button btnSubmit;

    private EditText telephoneNumber;
    private EditText verificationCode;
    private VolleyUtil mVolleyUtil;
    private Handler handler;
    private CIPApplication application;
    private String password;
    private DataCacheUtils mDataCacheUtils;
    private static final String LOGIN_CLICK_TIME = "login_click_time";
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private CommUtil commUtils;


    /**
     * Created lazily by the first startTimer call and reused for later sends; onDestroy cancels it
     * so no tick touches the views after the activity is gone.
     */
    private CountDownTimer mTimer = null;
    /**
     * In milliseconds; with the 1000 ms tick interval the button label counts down from about 120
     * seconds.
     */
    private final int TOTAL_TIME = 120 * 1000; // 总的倒计时时间
    private int errorCount = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives bus events only while
     * this activity exists.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_telephone);
        initView();
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        // Sent unchanged as the password parameter of the change request; Intent.getStringExtra
        // gives null if the launching screen did not supply it.
        password = getIntent().getStringExtra("password");
        application = (CIPApplication) getApplication();
        // 注册消息总线
        mBasicBus.register(this);
        handler = new Handler(this);
        // VolleyUtil reports results through this handler, which was created on the main thread,
        // so handleMessage can update views directly.
        mVolleyUtil = new VolleyUtil(this, handler);
        commUtils = new CommUtil();
        cipAccountDao = new CIPAccountDao(this);
        // The user id is kept encrypted in the application store; it is decoded to load the local
        // account whose token changeMobilePhone sends. If decoding or lookup throws, the trace is
        // printed and cipAccount stays null.
        try {
            cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Moves the cursor to the end of any prefilled number.
        telephoneNumber.setSelection(telephoneNumber.getText().length()); // 把光标移到后面
        // Stays disabled until the watcher installed next sees both fields non-blank.
        btnSubmit.setEnabled(false);
        txtChangeLisnter();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.telephone_back);
        back.setOnClickListener(this);

        btnSend = (Button) findViewById(R.id.btn_send_code);
        btnSend.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.person_info_determine);
        btnSubmit.setOnClickListener(this);

        telephoneNumber = (EditText) findViewById(R.id.telephone_number);
        verificationCode = (EditText) findViewById(R.id.verification_code);
    }

    /**
     * Only the verification-code field is watched, so the button state is re-evaluated when the
     * code changes, not when only the phone number changes; onClick still validates both fields on
     * submit.
     */
    public void txtChangeLisnter() {
        verificationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must be non-blank; whitespace-only text counts as blank, which keeps
                // the button disabled.
                if (StringUtils.isNotBlank(telephoneNumber.getText().toString()) && (StringUtils.isNotBlank(verificationCode.getText().toString()))) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_selector);
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.bg_login_btn_unable);
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.telephone_back:
                finish();
                break;
            case R.id.btn_send_code:
                // Checks run in order: blank number, format via CommUtil.isMobilePhone, number
                // equal to the stored userPhone, then network state; only when every check passes
                // is a code requested.
                if (StringUtils.isBlank(telephoneNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "请输入手机号", SysCode.TOAST_TIME);
                } else if (!CommUtil.isMobilePhone(telephoneNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "请输入正确的手机号", SysCode.TOAST_TIME);
                } else if (application.getString("userPhone").equals(telephoneNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "已经是当前手机号", SysCode.TOAST_TIME);
                } else if (NetStateUtil.isNetworkConnected(ModifyTelephoneActivity.this)) {
                    // The button is locked before the request and is unlocked only by the timer's
                    // onFinish, so the user waits out the full countdown even if the request
                    // fails.
                    btnSend.setClickable(false);
                    btnSend.setBackgroundResource(R.drawable.sq_send_code);
                    requestSecurityCode();
                    startTimer();
                } else {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                }
                break;
            case R.id.person_info_determine:
                // Submit repeats the number checks, also requires a non-blank code, and only sends
                // when the network is connected.
                if (StringUtils.isBlank(telephoneNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "请输入手机号", SysCode.TOAST_TIME);
                } else if (!CommUtil.isMobilePhone(telephoneNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "请输入正确的手机号", SysCode.TOAST_TIME);
                } else if (StringUtils.isBlank(verificationCode.getText().toString())) {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "验证码为空", SysCode.TOAST_TIME);
                } else if (NetStateUtil.isNetworkConnected(ModifyTelephoneActivity.this)) {
                    changeMobilePhone();
                } else {
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Captured at submit time so the success branch of handleMessage stores the number that was
     * actually sent, even if the field is edited while the request is running.
     */
    private String mobilePhone;

    private void changeMobilePhone() {
        mobilePhone = telephoneNumber.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("code", verificationCode.getText().toString());
        params.put("password", password); // password
        params.put("phone", mobilePhone);
        params.put("token", cipAccount.getToken());
        // 12296 is the what value handleMessage matches to handle this response.
        mVolleyUtil.init("47b33e9b60074d0186f576d6195c2319", params, 12296, true, false, "正在提交信息，请稍后...");
    }

    /**
     * 请求验证码
     */
    private void requestSecurityCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", telephoneNumber.getText().toString());
        params.put("type", "3"); // type
        // The phone and type are the only parameters; unlike changeMobilePhone no token is added,
        // and the response arrives with what 12377.
        mVolleyUtil.initNoAuth("d13e6e922bef44a884104d1352727f75", params, 12377, false, true, "", "");
    }

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // The code field becomes usable once a code has been requested.
        verificationCode.setEnabled(true);
        verificationCode.setBackgroundResource(R.drawable.password_bg);
        btnSend.setClickable(false);

        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The seconds left fill the sms_resend format; for example millisUntilFinished
                    // 45500 gives 45500 / 1000 = 45.
                    btnSend.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
                    btnSend.setTextColor(getResources().getColor(R.color.comm_gray3));
                    btnSend.setBackgroundResource(R.drawable.bg_varification_hover);
                }

                @Override
                public void onFinish() {
                    // Restores the send button so a new code can be requested.
                    btnSend.setClickable(true);
                    btnSend.setBackgroundResource(R.drawable.sq_send_code);
                    btnSend.setTextColor(getResources().getColor(R.color.white));
                    btnSend.setText("重新发送验证码");
                }
            };
        }
        mTimer.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // VolleyUtil records the what of a cancelled request; a message with that code is dropped
        // once and the mark is reset to -1 so later responses with the same code are handled.
        if (mVolleyUtil != null) {
            if (mVolleyUtil.getmCancelWhat() == msg.what) {
                mVolleyUtil.setmCancelWhat(-1);
                return false;
            }
        }
        // Both handled codes carry a SoapResult in obj.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 12296: // 修改手机号任务
                if (soapResult.isFlag()) {
                    try {
                        // The new number is stored encrypted under gesture_phone; if encryption
                        // throws, the trace is printed and the logout still goes ahead.
                        application.setString("gesture_phone", AESEncryptorUtils.encode(mobilePhone));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "手机号修改成功", SysCode.TOAST_TIME);
                    // Logs out, then opens HomeActivity with type mine and closes this screen.
                    AccountUtil.getInstance(this).exitLogin();
                    Intent href = new Intent();
                    href.setClass(this, HomeActivity.class);
                    href.putExtra("type", "mine");
                    startActivity(href);
                    finish();
                } else {
                    String responseCode = soapResult.getErrorCode();
                    // Error code 20014 hands result code 20014 back to the caller, closes the
                    // screen and shows the server's error name.
                    if (soapResult.getErrorCode().equals("20014")) {
                        setResult(20014);
                        finish();
                        BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, soapResult.getErrorName(), SysCode.TOAST_TIME);
                    } else {
                        JsonParser jsonParser = new JsonParser();
                        jsonParser.parse(responseCode).getAsInt();
                        String errorName = soapResult.getErrorName();
                        // The server's error name is shown when present, otherwise a generic
                        // failure message.
                        if (StringUtils.isNotBlank(errorName)) {
                            BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, errorName, SysCode.TOAST_TIME);
                        } else {
                            BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "修改失败", SysCode.TOAST_TIME);
                        }
                    }
                }
                break;
            case 12377: // 获取验证码
                if (soapResult.isFlag()) {
                    // A success only confirms that the code was sent; the countdown is already
                    // running from onClick.
                    BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
                } else {
                    String responseCode = soapResult.getErrorCode();
                    JsonParser jsonParser = new JsonParser();
                    jsonParser.parse(responseCode).getAsInt();
                    String errorName = soapResult.getErrorName();
                    // Same message choice as the change request: the server's error name if
                    // present, else a generic text.
                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "获取验证码失败", SysCode.TOAST_TIME);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // VolleyUtil is dismissed and the timer cancelled before super.onDestroy, while the
        // activity still holds them.
        if (null != mVolleyUtil)
            mVolleyUtil.dismiss();
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        mBasicBus.unregister(this);
    }

}
