/*
 * Logs a user in with a phone number and an SMS verification code. The user types a number,
 * requests a code, then submits the number and code. Both requests go through a VolleyUtil built
 * with mHandler, and handleMessage reads each reply as a SoapResult, telling them apart by
 * msg.what (24598 for sending the code, 24597 for login). A successful login is parsed into
 * NewUserBean and its fields are saved in application-level storage, a "login" event is posted on
 * the shared bus, and the activity finishes with RESULT_OK. A CountDownTimer stops repeated code
 * requests, and the bus registration made in onCreate is undone in onDestroy.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.MobilePhoneAddressBookActivity;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.utils.StringUtils;
import com.squareup.otto.BasicBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener and Handler callback, so every button press goes through
 * onClick and every network reply goes through handleMessage.
 */
public class NewMsgLoginActivity extends MyBaseActivity implements
        View.OnClickListener, Handler.Callback {
    private LinearLayout mBack;
    private EditText mPhoneEdt, mCodeEdt;
    private ImageView mDeletePhone, mDeleteCode;
    private TextView mDone, mGetCode;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private CIPApplication application;
    private NewUserBean userBean;
    /**
     * Created on the first code request and reused for later ones, so there is never more than one
     * countdown.
     */
    private CountDownTimer mTimer = null;
    /**
     * Sixty seconds in total; with the one-second tick in startTimer, the button label counts down
     * through whole seconds.
     */
    private final int TOTAL_TIME = 60 * 1000;
    /**
     * The same bus instance is registered in initUtil, unregistered in onDestroy, and posted to
     * after a successful login.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private CIPAccountDao cipAccountDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_login);
        // initView must run before textWatcher, because the watchers and stepOneListener use the
        // views it looks up.
        initView();
        initUtil();
        textWatcher();
    }

    private void initView() {
        mBack = (LinearLayout) findViewById(R.id.register_btnBack);
        mBack.setOnClickListener(this);

        mPhoneEdt = (EditText) findViewById(R.id.login_editPassword);
        mDeletePhone = (ImageView) findViewById(R.id.delete_phone);
        mDeletePhone.setOnClickListener(this);

        mCodeEdt = (EditText) findViewById(R.id.login_certify_code);
        mDeleteCode = (ImageView) findViewById(R.id.delete_code);
        mDeleteCode.setOnClickListener(this);

        mGetCode = (TextView) findViewById(R.id.getCode);
        mGetCode.setOnClickListener(this);

        mDone = (TextView) findViewById(R.id.next_done);
        // The login button starts disabled; stepOneListener enables it only once both fields hold
        // text.
        mDone.setEnabled(false);
        mDone.setOnClickListener(this);
    }

    private void initUtil() {
        mBasicBus.register(this);
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        application = (CIPApplication) getApplication();
        // Reads the user JSON saved by an earlier successful login under the same key that
        // handleMessage overwrites; Gson returns null when no value has been stored yet.
        String json = application.getString("new_user_bean");
        userBean = new Gson().fromJson(json,
                new TypeToken<NewUserBean>() {
                }.getType());

        // If creating the DAO fails, the exception is only logged and cipAccountDao stays null.
        try {
            cipAccountDao = new CIPAccountDao(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void textWatcher() {
        mPhoneEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks whether login can be enabled, and the clear icon is shown
                // only while the field is non-empty.
                stepOneListener();
                if (s.length() > 0) {
                    mDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    mDeletePhone.setVisibility(View.GONE);
                }
            }
        });

        mCodeEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stepOneListener();
                if (s.length() > 0) {
                    mDeleteCode.setVisibility(View.VISIBLE);
                } else {
                    mDeleteCode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks only that both fields have some text; the phone format is checked only when a code is
     * requested, and at login only blank input is rejected.
     */
    private void stepOneListener() {
        if (mPhoneEdt.getText().length() > 0 && mCodeEdt.getText().length() > 0) {
            mDone.setBackgroundResource(R.drawable.new_login_btn_true);
            mDone.setEnabled(true);
        } else {
            mDone.setBackgroundResource(R.drawable.new_login_btn);
            mDone.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btnBack:
                finish();
                break;
            case R.id.delete_phone:
                mPhoneEdt.setText("");
                break;
            case R.id.delete_code:
                mCodeEdt.setText("");
                break;
            case R.id.getCode:
                // Both checks return before any request is sent or the timer starts, so invalid
                // input leaves the button usable.
                if (!NetUtil.isNetworkAvailable(this)) {
                    BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络", SysCode.TOAST_TIME);
                    return;
                }
                if (!CommUtil.isMobilePhone(mPhoneEdt.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
                    return;
                }
                // The countdown starts as soon as the request is sent, not when the reply arrives;
                // a failed reply calls finishTimer to re-enable the button early.
                getVertifyCode();
                startTimer();
                break;
            case R.id.next_done:
                changePhoneNumber();
                break;
            default:
                break;
        }
    }

    private void startTimer() {
        // Blocks further taps while the countdown runs; resetCodeBtnOnFinish makes the button
        // clickable again.
        mGetCode.setClickable(false);

        // Calling start on the existing timer restarts its countdown from the full sixty seconds.
        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left are formatted into the sms_resend string; for example,
                    // 42500 ms left gives "42".
                    mGetCode.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
                    mGetCode.setTextColor(getResources().getColor(R.color.comm_gray3));
                }

                @Override
                public void onFinish() {
                    resetCodeBtnOnFinish();
                }
            };
        }
        mTimer.start();
    }

    private void finishTimer() {
        // Cancels before resetting, so a pending onTick cannot overwrite the restored label
        // afterwards.
        if (mTimer != null)
            mTimer.cancel();
        resetCodeBtnOnFinish();
    }


    private void resetCodeBtnOnFinish() {
        mGetCode.setClickable(true);
        mGetCode.setTextColor(getResources().getColor(R.color.sq_sys_bg));
        mGetCode.setText("重新发送");
    }

    /**
     * 获取验证码
     */
    private void getVertifyCode() {
        Map<String, String> header = new HashMap<>();
        // Despite its name, this map carries the request parameters: the typed number and a type
        // value read from storage under "us".
        header.put("mobile", mPhoneEdt.getText().toString());
        header.put("type", application.getString("us"));
        // Request code 24598 sends the reply to the first case of handleMessage.
        mVolleyUtil.init("6c1aa77da9bc47779f1bd6a46df7600f", header,
                24598, false, false, "");
    }

    private void changePhoneNumber() {
        // Only the phone number is trimmed; the captcha is sent exactly as typed.
        String phoneNum = mPhoneEdt.getText().toString().trim();
        if (StringUtils.isBlank(phoneNum)) {
            BaseToast.showToastNotRepeat(this, "请输入手机号", 1000);
            return;
        }

        Map<String, String> header = new HashMap<>();
        header.put("mobile", phoneNum);
        header.put("captcha", mCodeEdt.getText().toString());
        header.put("dvcType", "0");
        // The device is identified by its JPush registration ID.
        header.put("did", JPushInterface.getRegistrationID(getApplicationContext()));
        // The type is taken from storage, and a successful login replaces it at the
        // new_login_user_type key with the user type from the server.
        header.put("type", application.getString("new_login_user_type"));

        mVolleyUtil.init("486f0ddcaa9a45c7aea139b2d3e0e4ff", header,
                24597, true,
                false, "");
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The cast assumes every message on this handler carries a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 24598:
                if (result.isFlag()) {
                    BaseToast.showToastNotRepeat(NewMsgLoginActivity.this,
                            "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
                } else {
                    // On failure the countdown is cancelled so the user can ask again at once; the
                    // server's error name is shown when present, otherwise a generic message.
                    finishTimer();
                    if (result.getErrorName() != null) {
                        BaseToast.showToastNotRepeat(NewMsgLoginActivity.this,
                                result.getErrorName(), SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(NewMsgLoginActivity.this,
                                "获取验证码失败", SysCode.TOAST_TIME);
                    }
                }
                break;

            case 24597:
                if (result.isFlag()) {
                    NewUserBean response = new Gson().fromJson(
                            result.getData(), new TypeToken<NewUserBean>() {
                            }.getType());

                    // The raw reply JSON is stored so that initUtil can restore the bean on a
                    // later launch.
                    application.setString("new_user_bean", result.getData());

                    // The user ID is stored AES-encoded and only when non-empty; if encoding
                    // fails, the exception is logged and the previous value stays.
                    if (!TextUtils.isEmpty(response.getBaseInfo().getUserId())) {
                        try {
                            application
                                    .setString(
                                            "userId",
                                            AESEncryptorUtils
                                                    .encode(response.getBaseInfo().getUserId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!TextUtils.isEmpty(response.getBaseInfo().getAccount())) {
                        application.setString("loginName",
                                response.getBaseInfo().getAccount());
                    }

                    // The token is written even when it is null or empty, unlike the fields around
                    // it.
                    application.setString("user_token",
                            response.getToken());

                    if (com.iflytek.android.framework.util.StringUtils.isNotBlank(response.getBaseInfo().getMobile())) {
                        try {
                            application.setString("userPhone",
                                    AESEncryptorUtils.encode(response.getBaseInfo().getMobile()));
                            // 手势密码：存本人的手机号和账号；短信登录不知道登录密码，不留上一个人的
                            application.setString("gesture_phone",
                                    AESEncryptorUtils.encode(response.getBaseInfo().getMobile()));
                            application.setString("userPwd_gesture", "");
                            // 换了一个人：本机的手势锁是上一个人的，关掉（本人的锁在手势设置里从服务器取回）
                            if (!response.getBaseInfo().getUserId().equals(application.getString("userId_1"))) {
                                application.setString(application.getString("gesture_id") + "gesture_switch", "1");
                            }
                            // Records this user for the same comparison at the next login.
                            application.setString("userId_1", response.getBaseInfo().getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    application.setIsRefresh("isRefresh", true);

                    if (!TextUtils.isEmpty(response.getBaseInfo().getAuthLevel())) {
                        application.setString("user_certify",
                                response.getBaseInfo().getAuthLevel());
                    }
                    if (!TextUtils.isEmpty(response.getBaseInfo().getUserType())) {
                        application.setString("new_login_user_type",
                                response.getBaseInfo().getUserType());
                    }

                    BaseToast.showToastNotRepeat(NewMsgLoginActivity.this, "登录成功", SysCode.TOAST_TIME);
                    //刷新信息
                    mBasicBus.post("login");
                    application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", true);
                    // The result is set before finish so the caller receives RESULT_OK. The lines
                    // after finish still run, because finish does not end this method.
                    setResult(RESULT_OK);
                    finish();
                    // Logs the login to the server as operation type "4", using the new token.
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, response.getToken(), "4", "", "登录");
                    // Callers can pass goMobilePhone so the address book opens right after login.
                    if (getIntent().getBooleanExtra("goMobilePhone", false)) {
                        startActivity(new Intent(NewMsgLoginActivity.this, MobilePhoneAddressBookActivity.class));
                    }
                } else {
                    // Unlike the code request case, no fallback text is used here when the error
                    // name is missing.
                    BaseToast.showToastNotRepeat(NewMsgLoginActivity.this, result.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well, and a plain Handler
        // does nothing there.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and cancels the timer so that no tick touches views after the
        // activity is gone.
        mBasicBus.unregister(this);
        if (mTimer != null)
            mTimer.cancel();
    }
}
