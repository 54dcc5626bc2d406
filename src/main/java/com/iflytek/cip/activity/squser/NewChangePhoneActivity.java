/*
 * Lets a signed-in user replace their phone number: they type a new number and an SMS code, ask
 * for the code, then submit. Clicks start network calls through NewUserVolleyUtil, each tagged
 * with a request code, and the results come back as Messages to handleMessage, which switches on
 * that same code. A 60-second CountDownTimer blocks repeat code requests while a code is pending.
 * The stored user record (token) and the support number come from CIPApplication string storage,
 * read in initUtil.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.PermissionUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewChangePhoneActivity extends MyBaseActivity implements View.OnClickListener,Handler.Callback, PermissionUtil.PermissionActionLisener{

    /**
     * Input for the new phone number, despite the password-style view id it is bound to.
     */
    private EditText mPhoneEdt;
    private ImageView mDeletePhone;
    private EditText mCodeEdt;
    private ImageView mDeleteCode;
    /**
     * mDone submits the change; it stays disabled until both inputs are non-empty (see
     * stepOneListener).
     */
    private TextView mGetCode,mDone;
    private Handler mHandler;
    private NewUserVolleyUtil mVolleyUtil;
    /**
     * Built lazily on the first code request and reused by later ones.
     */
    private CountDownTimer mTimer = null;
    private final int TOTAL_TIME = 60000;// 60 s countdown
    private LinearLayout mBack;
    private CIPApplication application;
    private NewUserBean userBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_change_phone);
        // initView must run first: initUtil (through initKF) and textWatcher use views it looks
        // up.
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
        mDone.setEnabled(false);
        mDone.setOnClickListener(this);
    }

    private void initKF() {
        TextView tv_kf = (TextView) findViewById(R.id.kf_tv);
        // Falls back to a string resource when no support number is stored or it is blank.
        String phoneNumber = application.getString("KEFU_NUMBER");
        tv_kf.setText(StringUtils.isBlank(phoneNumber) ? getString(R.string.notice_kefu_number) : phoneNumber);
        tv_kf.setOnClickListener(this);

    }
    /**
     * Sets application before calling initKF, which reads from it. The Handler uses this activity
     * as its callback, so network results go to handleMessage on the main thread.
     */
    private void initUtil() {
        mHandler = new Handler(this);
        mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
        application = (CIPApplication) getApplication();
        Gson gson = new Gson();
        // Reads the signed-in user saved as JSON; its token is later sent as accessToken.
        userBean = gson.fromJson(application.getString("new_user_bean"), new TypeToken<NewUserBean>() {
        }.getType());
        initKF();
    }

    private void textWatcher() {
        mPhoneEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call stepOneListener, so editing either field rechecks whether
                // submit is allowed.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
     * Enables and highlights the submit button only when both fields hold at least one character;
     * it checks length only, not format.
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
        // Checks the network first, then the phone format, and only then sends the request and
        // starts the countdown. Either failure shows a toast and leaves the button usable.
        case R.id.getCode:
            if (NetUtil.isNetworkAvailable(this)) {
                if (CommUtil.isMobilePhone(mPhoneEdt.getText().toString())) {
                    getVertifyCode();
                    startTimer();
                } else {
                    BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
                }
            } else {
                BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络", SysCode.TOAST_TIME);
            }

            break;
        case R.id.next_done:
            // Submits straight away, with no local format check on either field.
            changePhoneNumber();

            break;
        case R.id.kf_tv:
            PermissionUtil permissionUtil = new PermissionUtil();
            // Request code 6 comes back in onPermissitionGranted, which dials the support number.
            permissionUtil.requestPermission(this, new String[]{android.Manifest.permission.CALL_PHONE},
                    this,6);
            break;
        default:
            break;
        }
    }

    /**
     * Turns off clicks on the button so only one code request runs per countdown. onTick shows the
     * whole seconds left, e.g. 59000 ms left gives "59", in a gray color.
     */
    private void startTimer() {
        mGetCode.setClickable(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mGetCode.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
                    mGetCode.setTextColor(getResources().getColor(R.color.comm_gray3));
                }

                @Override
                public void onFinish() {
                    resetCodeBtnOnFinish();
                }
            };
        }
        // Calling start on the reused timer restarts the full 60 seconds.
        mTimer.start();
    }

    /**
     * Stops the countdown early and makes the button clickable again, e.g. when sending the code
     * fails.
     */
    private void finishTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        resetCodeBtnOnFinish();
    }

    private void resetCodeBtnOnFinish() {
        mGetCode.setClickable(true);
        mGetCode.setTextColor(getResources().getColor(R.color.sq_sys_bg));
        mGetCode.setText("重新发送");
    }
    private void getVertifyCode() {
        Map<String, String> optionMap = new HashMap<>();
        optionMap.put("mobile", mPhoneEdt.getText().toString());
        optionMap.put("type", application.getString("new_login_user_type"));
        optionMap.put("accessToken", userBean.getToken());
        // Request code 24580 ties the reply to the first case in handleMessage.
        mVolleyUtil.init("YOUR_SEND_CODE_APP_ID", optionMap, 24580, false, false, "");
    }

    private void checkPhone() {
        Map<String, String> optionMap = new HashMap<>();
        optionMap.put("mobile", mPhoneEdt.getText().toString());
        optionMap.put("captcha", mCodeEdt.getText().toString());
        optionMap.put("accessToken", userBean.getToken());
        mVolleyUtil.init("YOUR_CHECK_PHONE_APP_ID", optionMap, 24601, true, false, "");

    }

    private void changePhoneNumber() {
        Map<String, String> optionMap = new HashMap<>();
        optionMap.put("mobile", mPhoneEdt.getText().toString());
        optionMap.put("captcha", mCodeEdt.getText().toString());
        // Sends the number and code without accessToken; the reply arrives as request code 24585.
        mVolleyUtil.init("YOUR_CHANGE_PHONE_APP_ID", optionMap, 24585, true, false, "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case expects the SoapResult that NewUserVolleyUtil attached for that request code.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
        case 24580: // verification code request
            if (result.isFlag()) {
                    BaseToast.showToastNotRepeat(this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
            } else {
                // On failure the countdown is cancelled so the user can ask again at once. The
                // server's error text is shown if present, otherwise a generic message.
                finishTimer();
                if (result.getErrorName() != null) {
                    BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
                }else{
                    BaseToast.showToastNotRepeat(this,"获取验证码失败",SysCode.TOAST_TIME);
                }
            }
            break;
        case 24601: // phone and code check
            if (result.isFlag()) {
                // A passing check goes on to the actual change request.
                changePhoneNumber();
            } else {
                BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
            }
            break;
        case 24585: // phone number change
            if (result.isFlag()) {
                // The data is compared after stripping double quotes, so a JSON string like "true"
                // in quotes matches. Anything else is shown to the user as the server's message.
                if (result.getData().replace("\"","").equals("true")){
                    BaseToast.showToastNotRepeat(this,"修改成功，请重新登录",SysCode.TOAST_TIME);
                    // RESULT_OK tells the calling screen that the number changed; the toast asks
                    // the user to log in again.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    BaseToast.showToastNotRepeat(this, result.getData().replace("\"",""), SysCode.TOAST_TIME);

                }
            } else {
                BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
            }
            break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onPermissitionGranted(int requestCode) {
        switch (requestCode){
            case 6:
                callPhone();
                break;
        }
    }
    private void callPhone() {

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(
                Intent.ACTION_DIAL);
        // Reads the stored value again with no fallback, so a blank value dials "tel:" plus that
        // blank text rather than the number shown on screen.
        String phoneNumber = application.getString("KEFU_NUMBER");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so its callbacks do not update views after the activity is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
