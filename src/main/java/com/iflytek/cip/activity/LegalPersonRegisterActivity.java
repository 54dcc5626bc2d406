/*
 * Runs a registration screen for enterprise (legal-person) accounts. The user enters an account
 * name, phone, SMS code, name, certificate type and number, and password, and the register button
 * becomes clickable only when every input is filled and the agreement box is checked. Asking for a
 * code checks the phone number, sends the request and starts a two-minute countdown on the send
 * button. Submitting checks each field in turn and then posts the registration. Replies arrive in
 * handleMessage by request code: a successful registration starts a login, and a successful login
 * builds and stores a CIPAccount, saves session values, updates the recent-accounts cache and
 * finishes with the credentials.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.RegisterPopupWindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own Handler.Callback, so every network reply that VolleyUtil posts to the handler is
 * handled in handleMessage. The request codes 12377, 8200 and 8198 tie each request to its branch
 * there.
 */
public class LegalPersonRegisterActivity extends MyBaseActivity implements Handler.Callback {
    private VolleyUtil mVolleyUtil;
    /**
     * Created on the first call to startTimer and reused after that. It is cancelled in
     * finishTimer and in onDestroy, and stays null until a code has been requested.
     */
    private CountDownTimer mTimer = null;
    /**
     * 2 × 60 × 1000 = 120000 ms. With the one-second interval in startTimer, the send button
     * counts down from about 120 seconds to 0.
     */
    private final int TOTAL_TIME = 2 * 60 * 1000;
    /**
     * Built in onCreate with this activity as its callback and handed to VolleyUtil, so request
     * results come back as Messages to handleMessage.
     */
    private Handler handler;
    private CIPAccountDao cipAccountDao;
    /**
     * After a successful login the stored account is posted on this bus, so subscribers elsewhere
     * receive the newly signed-in account.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    /**
     * The annotation binds the view by id and names onClick as its click method. The other
     * annotated views that set listenerName do the same, so all their clicks go through the single
     * switch in onClick.
     */
    @ViewInject(id = R.id.tv_send_code, listenerName = "onClick", methodName = "onClick")
    private Button sendCodeBtn;// 发送验证码
    @ViewInject(id = R.id.edt_code)
    private EditText codeEdt; // 验证码
    @ViewInject(id = R.id.edt_number)
    private EditText phoneEdt; // 手机号
    @ViewInject(id = R.id.edt_number_user)
    private EditText userEdt; // 账号
    @ViewInject(id = R.id.edt_name)
    private EditText nameEdt; // 名称
    @ViewInject(id = R.id.register_editPassword_pas)
    private EditText pswEdt; // 密码
    @ViewInject(id = R.id.register_number)
    private EditText typeNumber; // 类型号码
    @ViewInject(id = R.id.ll_back, listenerName = "onClick", methodName = "onClick")
    private LinearLayout backBtn;
    @ViewInject(id = R.id.register_btnRegister, listenerName = "onClick", methodName = "onClick")
    private Button registerBtn;
    @ViewInject(id = R.id.register_imageEye_pas, listenerName = "onClick", methodName = "onClick")
    private ImageView eyeImg;
    @ViewInject(id = R.id.register_checkbox, listenerName = "onClick", methodName = "onClick")
    private CheckBox checkBox;
    @ViewInject(id = R.id.register_txtAccept, listenerName = "onClick", methodName = "onClick")
    private TextView proTxt;
    @ViewInject(id = R.id.register_txtProtocol, listenerName = "onClick", methodName = "onClick")
    private TextView protrol;
    /**
     * Holds the chosen certificate type. getType maps its text to a code, and checkRegistClickable
     * compares it with the placeholder text to tell whether a type has been chosen.
     */
    @ViewInject(id = R.id.register_editPassword)
    private TextView typeTextView;
    @ViewInject(id = R.id.register_relaPass, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout relativeLayout;
    /**
     * Its confirm callback writes a non-blank choice into typeTextView. The text watcher on that
     * view then re-evaluates the register button.
     */
    private RegisterPopupWindow registerPopupWindow;
    private CIPApplication application;
    private DataCacheUtils mDataCacheUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_person_register);
        cipAccountDao = new CIPAccountDao(this);
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        // The eye icon starts closed. The toggle in onClick decides what to do from the password
        // field's current transformation method, not from this icon.
        eyeImg.setImageResource(R.drawable.login_eyeclose);
        handler = new Handler(this);
        // VolleyUtil receives the handler, so it can report each reply by its request code.
        mVolleyUtil = new VolleyUtil(this, handler);
        application = (CIPApplication) getApplicationContext();
        // The register button starts unclickable. Only checkRegistClickable, called from the
        // watchers and the agreement toggle, makes it clickable.
        registerBtn.setClickable(false);
        // A blank selection from the popup leaves the current type text unchanged.
        registerPopupWindow = new RegisterPopupWindow(this, new RegisterPopupWindow.OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String style) {
                if (StringUtils.isNotBlank(style)) {
                    typeTextView.setText(style);
                }
            }
        });
        // Each of the seven watchers below calls checkRegistClickable after every edit, so the
        // register button's state keeps tracking all the required inputs.
        userEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        // typeTextView is not typed into; its text changes when the popup confirms a type, and
        // this watcher catches that change so the button state follows.
        typeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        typeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        pswEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
        // The agreement starts checked. No listener on the checkbox runs here, so the button state
        // is next recomputed on the next edit or agreement click.
        checkBox.setChecked(true);
    }

    /**
     * Single click handler for every injected view that names onClick, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Returns RESULT_CANCELED to the caller when the user leaves through the back
                // control.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.register_txtProtocol: //协议
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "洛快办用户协议");
                // The agreement page is a local HTML file under the app's internal files
                // directory. It is passed as a file URL together with a title to ProtocolActivity.
                intent.putExtra("url", "file://" + getApplicationContext().getFilesDir().getAbsolutePath()
                        + "/cip/public/wcportal/0.0.1/page/protocol.html");
                startActivity(intent);
                break;
            case R.id.register_relaPass:
                // onCreate already builds the popup, so this branch normally reuses it; it only
                // rebuilds when the field is null, with the same confirm behaviour.
                if (registerPopupWindow == null) {
                    registerPopupWindow = new RegisterPopupWindow(this, new RegisterPopupWindow.OnClickComfirmListener() {
                        @Override
                        public void onClickConfirm(String style) {
                            if (StringUtils.isNotBlank(style)) {
                                typeTextView.setText(style);
                            }
                        }
                    });
                }
                // A freshly inflated copy of this screen's layout serves as the anchor view, and
                // the popup is shown at the bottom with no offset.
                View viewId = LayoutInflater.from(this).inflate(R.layout.activity_legal_person_register, null);
                registerPopupWindow.showAtLocation(viewId, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.register_imageEye_pas:
                // Compares against the shared PasswordTransformationMethod instance. If the
                // password is currently masked it is shown as plain text with the open-eye icon;
                // otherwise it is masked again with the closed-eye icon.
                if (PasswordTransformationMethod.getInstance() == pswEdt.getTransformationMethod()) {

                    pswEdt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance()); // 设置密码为明文显示
                    eyeImg.setImageResource(R.drawable.login_eye);
                } else {
                    pswEdt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance()); // 设置密码为暗文显示
                    eyeImg.setImageResource(R.drawable.login_eyeclose);
                }
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                pswEdt.setSelection(pswEdt.getText().toString().length());//将光标移至字符串尾部
                break;
            // Both the checkbox and its "accept" label flip the agreement state here, and the
            // register button is then re-evaluated against the new value.
            case R.id.register_checkbox:
            case R.id.register_txtAccept://协议选中
                if (checkBox.isChecked()) { //选中状态
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                checkRegistClickable();
                break;
            // Checks run in a fixed order and stop at the first failure, which shows a toast and
            // returns: account, phone, code, name, certificate number, password presence,
            // certificate format, password length, password characters, then agreement.
            case R.id.register_btnRegister://注册
                //4-20位，字母/数字
                boolean isUser = true;
                // The account must be 4 to 20 characters long. For example, "abc" has length 3 and
                // is rejected here before the character checks run.
                if (4 <= userEdt.getText().toString().length() && 20 >= userEdt.getText().toString().length()) {
                    isUser = true;
                } else {
                    isUser = false;
                }
                if (!isUser) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "账号为4-20位字母与数字组合", SysCode.TOAST_TIME);
                    return;
                } else {
                    // A valid length is not enough: the account is also rejected when
                    // CommUtil.isNumeric or CommUtil.isChar holds for it, with the same message in
                    // each case.
                    if (CommUtil.isNumeric(userEdt.getText().toString())) {
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "账号为4-20位字母与数字组合", SysCode.TOAST_TIME);
                        return;
                    } else {
                        if (CommUtil.isChar(userEdt.getText().toString())) {
                            BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "账号为4-20位字母与数字组合", SysCode.TOAST_TIME);
                            return;
                        }
                    }
                }
                if (!CommUtil.isMobilePhone(phoneEdt.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入正确的手机号", SysCode.TOAST_TIME);
                    return;
                }
                // The SMS code must be exactly 6 characters long; its content is not checked here
                // and is left to the server.
                if (codeEdt.getText().toString().length() != 6) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "验证码错误", SysCode.TOAST_TIME);
                    return;
                }
                if (StringUtils.isBlank(nameEdt.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入法人名称", SysCode.TOAST_TIME);
                    return;
                }
                if (StringUtils.isBlank(typeNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入企业证件号", SysCode.TOAST_TIME);
                    return;
                }
                if (StringUtils.isBlank(pswEdt.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入密码", SysCode.TOAST_TIME);
                    return;
                }
                // The certificate number is validated with the CommUtil check that matches the
                // chosen type code. If getType returns an empty string, none of these four checks
                // applies.
                if ("01".equals(getType()) && !CommUtil.isZZJGDM(typeNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入正确的组织机构代码", SysCode.TOAST_TIME);
                    return;
                }
                if ("02".equals(getType()) && !CommUtil.isGSZCH(typeNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入正确的工商注册号", SysCode.TOAST_TIME);
                    return;
                }
                if ("03".equals(getType()) && !CommUtil.isSHXYDM(typeNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入正确的统一社会信用代码", SysCode.TOAST_TIME);
                    return;
                }
                if ("04".equals(getType()) && !CommUtil.isSWDJZH(typeNumber.getText().toString())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请输入正确的税务登记号", SysCode.TOAST_TIME);
                    return;
                }
                boolean isPsw = true;
                // The password must be 6 to 20 characters measured on the untrimmed text, while
                // the character rule that follows is applied to the trimmed text.
                if (6 <= pswEdt.getText().toString().length() && 20 >= pswEdt.getText().toString().length()) {
                    isPsw = true;
                } else {
                    isPsw = false;
                }
                if (!isPsw) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "密码长度需在6-20位之间", SysCode.TOAST_TIME);
                    return;
                }
                if (!CommUtil.isMatcherPassword(pswEdt.getText().toString().trim())) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "密码只能输入数字、字母、符号", SysCode.TOAST_TIME);
                    return;
                }
                // The agreement is checked again at submit time, separately from the button's
                // clickable state.
                if (!checkBox.isChecked()) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "您需阅读并同意《洛快办用户协议》", SysCode.TOAST_TIME);
                    return;
                }

                // Registration is only attempted when a network connection is present; otherwise a
                // toast is shown and nothing is sent.
                if (NetStateUtil.isNetworkConnected(this)) {
                    onClickRegister();
                } else {
                    BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                }
                break;
            case R.id.tv_send_code://获取验证码
                checkInputIsValid();
                break;

            default:
                break;
        }

    }

    /**
     * 请求服务器发送安全验证码短信
     */
    private void requestSecurityCode() {
        // Sends the phone number with type "2" and request code 12377, which handleMessage matches
        // to report whether the SMS was sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", phoneEdt.getText().toString());
        map.put("type", "2");//验证码类型：2 注册
        mVolleyUtil.initNoAuth("d13e6e922bef44a884104d1352727f75", map, 12377, true, true, "", "");
    }

    /**
     * Checks the phone number in three steps: empty, not exactly 11 characters, or rejected by
     * CommUtil.isMobilePhone. Any failure shows a toast and returns. Only a number that passes all
     * three is sent, and the countdown starts at once without waiting for the server reply.
     */
    private void checkInputIsValid() {
        if (phoneEdt.getText().length() == 0) {
            BaseToast.showToastNotRepeat(this, "请输入手机号", SysCode.TOAST_TIME);
            return;
        } else if (phoneEdt.getText().length() != 11) {
            BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
            return;
        }
        if (!CommUtil.isMobilePhone(phoneEdt.getText().toString())) {
            BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
            return;
        }
        requestSecurityCode();
        startTimer();
    }

    /**
     * 注册按键是否可点击
     */
    private void checkRegistClickable() {
        // Every text input must be non-blank, the type text must differ from the placeholder
        // "选择企业证件类型", and the agreement must be checked. The button switches between the active
        // colour and the disabled drawable to match its clickable state.
        if (StringUtils.isNotBlank(userEdt.getText().toString()) && StringUtils.isNotBlank(phoneEdt.getText().toString())
                && StringUtils.isNotBlank(codeEdt.getText().toString())
                && StringUtils.isNotBlank(nameEdt.getText().toString())
                && !StringUtils.isEquals(typeTextView.getText().toString(), "选择企业证件类型")
                && StringUtils.isNotBlank(typeNumber.getText().toString())
                && StringUtils.isNotBlank(pswEdt.getText().toString())
                && checkBox.isChecked()) {
            registerBtn.setBackgroundResource(R.color.sq_sys_bg);
            registerBtn.setClickable(true);
        } else {
            registerBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
            registerBtn.setClickable(false);
        }
    }

    private void startTimer() {
        // Disabling the button first stops repeat requests while the countdown runs;
        // resetCodeBtnOnFinish enables it again.
        sendCodeBtn.setClickable(false);// 开启倒计时将按钮置为不可点击
        if (mTimer == null) {	//两分钟倒计时内嵌一秒倒计时
            // On later sends the same timer object is reused, and start() runs it again from the
            // full two minutes.
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds remaining through the sms_resend format string. For
                    // example, millisUntilFinished = 95400 gives 95400 / 1000 = 95.
                    sendCodeBtn.setText(String.format(getString(R.string.sms_resend),
                            String.valueOf(millisUntilFinished / 1000)));
                    sendCodeBtn.setTextColor(getResources().getColor(R.color.comm_gray3));
                    sendCodeBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
                }

                @Override
                public void onFinish() {
                    resetCodeBtnOnFinish();
                }
            };
        }
        mTimer.start();
    }

    /**
     * Restores the send button to clickable, with the active background, white text and the resend
     * label. It is called when the countdown ends naturally and from finishTimer.
     */
    private void resetCodeBtnOnFinish() {
        sendCodeBtn.setClickable(true);
        sendCodeBtn.setBackgroundResource(R.color.sq_sys_bg);
        sendCodeBtn.setTextColor(getResources().getColor(R.color.white));
        sendCodeBtn.setText("重新发送");
    }

    /**
     * Cancelling stops the ticks and onFinish, so the button reset is done directly here. The null
     * check covers the case where no code was ever requested.
     */
    private void finishTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        resetCodeBtnOnFinish();
    }

    /**
     * Packs the form into a registerInfoDto JSON string with userType "2" and the certificate type
     * code from getType, adds osType "0", and sends it with request code 8200. The loading text is
     * passed along with the request.
     */
    private void onClickRegister() {
        Map map = new HashMap();
        map.put("loginName", userEdt.getText().toString()); //用户名
        map.put("phone", phoneEdt.getText().toString()); //用户手机号
        map.put("code", codeEdt.getText().toString()); //用户验证码
        map.put("name", nameEdt.getText().toString()); //法人名称
        map.put("invitedCode", "");
        map.put("userType", "2"); //用户类型
        map.put("identityType",getType());
        map.put("identityCode", typeNumber.getText().toString());
        map.put("password", pswEdt.getText().toString());
        Map<String, String> valueMap = new HashMap<String, String>();
        valueMap.put("registerInfoDto", new Gson().toJson(map));
        valueMap.put("osType","0");
        mVolleyUtil.initNoAuth("91072fc46bd14e4e9bf73c953a311e16", valueMap, 8200, true, true, "注册中...", "");
    }

    //01组织机构代码 02工商注册号 03统一社会信用代码 04税务登记号
    private String getType() {
        String codeType = "";
        switch (typeTextView.getText().toString()) {
            case "组织机构代码":
                codeType = "01";
                break;
            case "工商注册号":
                codeType = "02";
                break;
            case "统一社会信用代码":
                codeType = "03";
                break;
            case "税务登记号":
                codeType = "04";
                break;
        }
        return codeType;
    }

    /**
     * 登录
     */
    private void onClickLogin() {
        // Runs only after a successful registration, logging in with the same account name and
        // password plus the device id stored under "did". The reply comes back with request code
        // 8198.
        String did = PreferencesUtils.getString(this, "did");
        Map valueMap = new HashMap();
        valueMap.put("userName", userEdt.getText().toString());
        valueMap.put("password", pswEdt.getText().toString());
        valueMap.put("type", "2");
        valueMap.put("did", did);
        valueMap.put("dvcType", "0");
        Map<String, String> valueMapp = new HashMap<String, String>();
        valueMapp.put("loginInfo", new Gson().toJson(valueMap));
        // Unlike the two requests above, this one goes through init rather than initNoAuth.
        mVolleyUtil.init("739be3fb0dcb4e64b54c2878c6fc9090", valueMapp, 8198, true, true, "正在保存信息，请稍后...");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // When the message's code matches the one VolleyUtil marks as cancelled, the marker is
        // reset to -1 and the message is dropped unhandled. A later reply with that code is then
        // processed normally.
        if (null != mVolleyUtil && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        switch (msg.what) {
            case 12377: {//获取短信验证码
                // Every branch here casts msg.obj to SoapResult, so VolleyUtil must post
                // SoapResult objects for these codes.
                SoapResult soapResult = (SoapResult) msg.obj;
                if (soapResult.isFlag()) {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
                } else {
                    JsonParser parser = new JsonParser();
                    // The error code string is parsed as JSON and read as an int, so it must hold
                    // a numeric value; anything else throws here.
                    JsonElement element = parser.parse(soapResult.getErrorCode());//转化成json格式
                    int state = element.getAsInt(); //SoapResult.getErrorCode()用以传递错误码
                    String erroName = soapResult.getErrorName();//SoapResult.getErrorName()用以传递错误信息
                    // Only error code 2008 stops the countdown and re-enables the send button at
                    // once; for other errors the countdown keeps running.
                    if (state == 2008) {
                        finishTimer();
                    }
                    if (StringUtils.isNotBlank(erroName)) {
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, erroName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "获取验证码失败", SysCode.TOAST_TIME);
                    }
                }
                break;
            }
            case 8200: //注册
                SoapResult dd = (SoapResult) msg.obj;
                // A successful registration leads straight into a login with the entered
                // credentials. A failure shows the server's error name.
                if (dd.isFlag()) {
                    onClickLogin();
                } else {
                    BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, dd.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
            case 8198: //登录
                SoapResult soapResult1 = (SoapResult) msg.obj;
                if (soapResult1.isFlag()) {
                    if (soapResult1.getData() != null) {
                        CIPAccount cipAccount;
                        // The data must be a JSON object. Each top-level field read with
                        // get(...).getAsString() below must be present, and the extInfo object is
                        // needed for every check after that.
                        JsonObject element = new JsonParser().parse(soapResult1.getData()).getAsJsonObject();
                        JsonObject elementOfExt = element.getAsJsonObject("extInfo");
                        cipAccount = new CIPAccount();
                        cipAccount.setDid(element.get("did").getAsString());
                        cipAccount.setId(element.get("id").getAsString());
                        cipAccount.setLoginName(element.get("loginName").getAsString());
                        cipAccount.setName(element.get("name").getAsString());
                        cipAccount.setNickName(element.get("nickName").getAsString());
                        cipAccount.setPassword(element.get("password").getAsString());
                        cipAccount.setPhotoUrl(element.get("photoUrl").getAsString());
                        cipAccount.setSfzh(element.get("sfzh").getAsString());
                        cipAccount.setToken(element.get("token").getAsString());
                        // The token is saved in the application under "user_token" before any
                        // optional extInfo fields are read.
                        application.setString("user_token", cipAccount.getToken());

                        // Each optional extInfo field is copied only when the key is present and
                        // its text is non-empty, so missing keys leave the account field unset.
                        if (elementOfExt.get("USER_ID") != null && !TextUtils.isEmpty(elementOfExt.get("USER_ID").getAsString())) {
                            cipAccount.setUSER_ID(elementOfExt.get("USER_ID").getAsString());
                        }
                        if (elementOfExt.get("USER_TYPE") != null && !TextUtils.isEmpty(elementOfExt.get("USER_TYPE").getAsString())) {
                            cipAccount.setUSER_TYPE(elementOfExt.get("USER_TYPE").getAsString());
                            // USER_TYPE is also stored in the application as "LOGIN_TYPE".
                            application.setString("LOGIN_TYPE", elementOfExt.get("USER_TYPE").getAsString());
                        }
                        if (elementOfExt.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(elementOfExt.get("MOBILE_PHONE").getAsString())) {
                            cipAccount.setMOBILE_PHONE(elementOfExt.get("MOBILE_PHONE").getAsString());
                        }
                        if (elementOfExt.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(elementOfExt.get("AUTHENTICATE_LEVEL").getAsString())) {
                            cipAccount.setAUTHENTICATE_LEVEL(elementOfExt.get("AUTHENTICATE_LEVEL").getAsString());
                        }
                        if (elementOfExt.get("REALNAME_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("REALNAME_CODE").getAsString())) {
                            cipAccount.setREALNAME_CODE(elementOfExt.get("REALNAME_CODE").getAsString());
                        }
                        if (elementOfExt.get("SEX") != null && !TextUtils.isEmpty(elementOfExt.get("SEX").getAsString())) {
                            cipAccount.setSEX(elementOfExt.get("SEX").getAsString());
                        }
                        if (elementOfExt.get("AREA_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("AREA_CODE").getAsString())) {
                            cipAccount.setAREA_CODE(elementOfExt.get("AREA_CODE").getAsString());
                        }
                        if (elementOfExt.get("AUTH_STATUS") != null && !TextUtils.isEmpty(elementOfExt.get("AUTH_STATUS").getAsString())) {
                            cipAccount.setAUTH_STATUS(elementOfExt.get("AUTH_STATUS").getAsString());
                        }
                        if (elementOfExt.get("INVITED_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("INVITED_CODE").getAsString())) {
                            cipAccount.setINVITED_CODE(elementOfExt.get("INVITED_CODE").getAsString());
                        }
                        if (elementOfExt.get("LATITUDE") != null && !TextUtils.isEmpty(elementOfExt.get("LATITUDE").getAsString())) {
                            cipAccount.setLATITUDE(elementOfExt.get("LATITUDE").getAsString());
                        }
                        if (elementOfExt.get("LONGITUDE") != null && !TextUtils.isEmpty(elementOfExt.get("LONGITUDE").getAsString())) {
                            cipAccount.setLONGITUDE(elementOfExt.get("LONGITUDE").getAsString());
                        }
                        if (elementOfExt.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(elementOfExt.get("RESIDENCE_FULL").getAsString())) {
                            cipAccount.setRESIDENCE_FULL(elementOfExt.get("RESIDENCE_FULL").getAsString());
                        }
                        if (elementOfExt.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(elementOfExt.get("RESIDENCE_DETAIL").getAsString())) {
                            cipAccount.setRESIDENCE_DETAIL(elementOfExt.get("RESIDENCE_DETAIL").getAsString());
                        }
                        if (elementOfExt.get("AUTH_TYPE") != null && !TextUtils.isEmpty(elementOfExt.get("AUTH_TYPE").getAsString())) {
                            cipAccount.setAUTH_TYPE(elementOfExt.get("AUTH_TYPE").getAsString());
                        }
                        if (elementOfExt.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(elementOfExt.get("HAND_PHOTO_URL").getAsString())) {
                            cipAccount.setHAND_PHOTO_URL(elementOfExt.get("HAND_PHOTO_URL").getAsString());
                        }
                        if (elementOfExt.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(elementOfExt.get("IDCARD_BACK_URL").getAsString())) {
                            cipAccount.setIDCARD_BACK_URL(elementOfExt.get("IDCARD_BACK_URL").getAsString());
                        }
                        if (elementOfExt.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(elementOfExt.get("IDCARD_FRONT_URL").getAsString())) {
                            cipAccount.setIDCARD_FRONT_URL(elementOfExt.get("IDCARD_FRONT_URL").getAsString());
                        }
                        // From here on, these reads use toString(), which gives JSON text, so a
                        // string value keeps its quotes; for example, ABC is stored as "ABC" with
                        // the quote marks. AUTH_STATUS_ALL and AUTH_TYPE_ALL are stored in this
                        // form.
                        if (elementOfExt.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(elementOfExt.get("AUTH_STATUS_ALL").toString())) {
                            cipAccount.setAUTH_STATUS_ALL(elementOfExt.get("AUTH_STATUS_ALL").toString());
                        }
                        if (elementOfExt.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(elementOfExt.get("AUTH_TYPE_ALL").toString())) {
                            cipAccount.setAUTH_TYPE_ALL(elementOfExt.get("AUTH_TYPE_ALL").toString());
                        }
                        if (elementOfExt.get("LEGAL_PERSON_TYPE") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_PERSON_TYPE").toString())) {
                            cipAccount.setLEGAL_PERSON_TYPE(elementOfExt.get("LEGAL_PERSON_TYPE").toString());
                        }
                        if (elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD").toString())) {
                            cipAccount.setLEGAL_REPRESENTATIVE_IDCARD(elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD").toString());
                        }
                        if (elementOfExt.get("LEGAL_REPRESENTATIVE_NAME") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_REPRESENTATIVE_NAME").toString())) {
                            cipAccount.setLEGAL_REPRESENTATIVE_NAME(elementOfExt.get("LEGAL_REPRESENTATIVE_NAME").toString());
                        }
                        // A non-empty extInfo nickName replaces the top-level nickName set
                        // earlier.
                        if (elementOfExt.get("nickName") != null && !TextUtils.isEmpty(elementOfExt.get("nickName").toString())) {
                            cipAccount.setNickName(elementOfExt.get("nickName").toString());
                        }
                        if (elementOfExt.get("OFFICE_PHONE") != null && !TextUtils.isEmpty(elementOfExt.get("OFFICE_PHONE").toString())) {
                            cipAccount.setOFFICE_PHONE(elementOfExt.get("OFFICE_PHONE").toString());
                        }
                        if (elementOfExt.get("ORG_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("ORG_CODE").toString())) {
                            cipAccount.setORG_CODE(elementOfExt.get("ORG_CODE").toString());
                        }
                        if (elementOfExt.get("TAX_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("TAX_CODE").toString())) {
                            cipAccount.setTAX_CODE(elementOfExt.get("TAX_CODE").toString());
                        }
                        if (elementOfExt.get("USC_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("USC_CODE").toString())) {
                            cipAccount.setUSC_CODE(elementOfExt.get("USC_CODE").toString());
                        }
                        if (elementOfExt.get("AIC_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("AIC_CODE").toString())) {
                            cipAccount.setAIC_CODE(elementOfExt.get("AIC_CODE").toString());
                        }
                        if (elementOfExt.get("OTHER_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("OTHER_CODE").toString())) {
                            cipAccount.setOTHER_CODE(elementOfExt.get("OTHER_CODE").toString());
                        }

                        // This second pass reads the same keys again. Where it uses getAsString,
                        // the plain string replaces the quoted value set above. LEGAL_PERSON_TYPE
                        // and LEGAL_REPRESENTATIVE_IDCARD are read with toString in both passes,
                        // so they keep the quoted form.
                        if (elementOfExt.get("LEGAL_PERSON_TYPE") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_PERSON_TYPE").toString())) {
                            cipAccount.setLEGAL_PERSON_TYPE(elementOfExt.get("LEGAL_PERSON_TYPE").toString());
                        }
                        if (elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD").toString())) {
                            cipAccount.setLEGAL_REPRESENTATIVE_IDCARD(elementOfExt.get("LEGAL_REPRESENTATIVE_IDCARD").toString());
                        }
                        if (elementOfExt.get("LEGAL_REPRESENTATIVE_NAME") != null && !TextUtils.isEmpty(elementOfExt.get("LEGAL_REPRESENTATIVE_NAME").toString())) {
                            cipAccount.setLEGAL_REPRESENTATIVE_NAME(elementOfExt.get("LEGAL_REPRESENTATIVE_NAME").getAsString());
                        }
                        if (elementOfExt.get("nickName") != null && !TextUtils.isEmpty(elementOfExt.get("nickName").toString())) {
                            cipAccount.setNickName(elementOfExt.get("nickName").getAsString());
                        }
                        if (elementOfExt.get("OFFICE_PHONE") != null && !TextUtils.isEmpty(elementOfExt.get("OFFICE_PHONE").toString())) {
                            cipAccount.setOFFICE_PHONE(elementOfExt.get("OFFICE_PHONE").getAsString());
                        }
                        if (elementOfExt.get("ORG_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("ORG_CODE").toString())) {
                            cipAccount.setORG_CODE(elementOfExt.get("ORG_CODE").getAsString());
                        }
                        if (elementOfExt.get("TAX_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("TAX_CODE").toString())) {
                            cipAccount.setTAX_CODE(elementOfExt.get("TAX_CODE").getAsString());
                        }
                        if (elementOfExt.get("USC_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("USC_CODE").toString())) {
                            cipAccount.setUSC_CODE(elementOfExt.get("USC_CODE").getAsString());
                        }
                        if (elementOfExt.get("AIC_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("AIC_CODE").toString())) {
                            cipAccount.setAIC_CODE(elementOfExt.get("AIC_CODE").getAsString());
                        }
                        if (elementOfExt.get("OTHER_CODE") != null && !TextUtils.isEmpty(elementOfExt.get("OTHER_CODE").toString())) {
                            cipAccount.setOTHER_CODE(elementOfExt.get("OTHER_CODE").getAsString());
                        }
                        //企业信息
                        if (elementOfExt.get("EMAIL") != null && !TextUtils.isEmpty(elementOfExt.get("EMAIL").toString())) {
                            cipAccount.setCOMPANY_EMIAL(elementOfExt.get("EMAIL").getAsString());
                        }
                        if (elementOfExt.get("ORG_TYPE_NAME") != null && !TextUtils.isEmpty(elementOfExt.get("ORG_TYPE_NAME").toString())) {
                            cipAccount.setCOMPANY_TYPE(elementOfExt.get("ORG_TYPE_NAME").getAsString());
                        }
                        if (elementOfExt.get("FOUND_TIME") != null && !TextUtils.isEmpty(elementOfExt.get("FOUND_TIME").toString())) {
                            cipAccount.setBUILD_TIME(elementOfExt.get("FOUND_TIME").getAsString());
                        }

                        if (elementOfExt.get("LAST_LOGINTIME") != null && !TextUtils.isEmpty(elementOfExt.get("LAST_LOGINTIME").toString())) {
                            cipAccount.setLAST_LOGIN_TIME(elementOfExt.get("LAST_LOGINTIME").getAsString());
                        }

                        // Any exception in this block is printed and then ignored, so the success
                        // toast, result and finish below still run even if saving fails.
                        try {
                            // The user id and phone are stored encoded with AESEncryptorUtils. The
                            // lookup below decodes the stored id again to find the database row.
                            application.setString("userId", AESEncryptorUtils.encode(element.get("id").getAsString()));
                            application.setString("loginName", element.get("loginName").getAsString());
                            application.setString("userPhone", AESEncryptorUtils.encode(elementOfExt.get("MOBILE_PHONE").getAsString()));
                            application.setString("user_certify", cipAccount.getAUTH_STATUS());
                            CIPAccount account = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                            // An existing stored account with the same id passes its isShow flag
                            // on, so saving again does not lose that setting.
                            if (account != null) {
                                cipAccount.setIsShow(account.getIsShow());
                            }
                            cipAccountDao.saveOrUpdateAccount(cipAccount);
                            cipAccountDao.getAccountList();
                            // The saved account is read back and posted on the bus.
                            CIPAccount item = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                            String token = item.getToken();
                            mBasicBus.post(item);
                            // Sets the application's refresh flag to true.
                            application.setIsRefresh("isRefresh", true);
                            setResult(12307);
                            // Keeps the most recent account names under "data_cache_for_num". With
                            // no cached list, a new list holding only this account is saved.
                            List<String> listAccount = (List<String>) mDataCacheUtils.readObject("data_cache_for_num");
                            List<String> listDataAccount = new ArrayList<>();
                            if (listAccount == null) {
                                listDataAccount.add(userEdt.getText().toString());
                                mDataCacheUtils.saveObject((Serializable) listDataAccount, "data_cache_for_num");
                            } else {
                                // The new name is put first, and later copies of it are removed.
                                // For example, cache [b, a, c] and new name a gives [a, b, a, c]
                                // and then [a, b, c].
                                listAccount.add(0, userEdt.getText().toString());
                                for (int i = 1; i < listAccount.size(); i++) {
                                    if (listAccount.get(0).equals(listAccount.get(i))) {
                                        listAccount.remove(i);
                                    }
                                }
                                for (int i = 0; i < listAccount.size(); i++) {
                                    // Only indices 0 to 4 are kept. For example, [a, b, c, d, e,
                                    // f] is saved as [a, b, c, d, e].
                                    if (i <= 4) {
                                        listDataAccount.add(listAccount.get(i));
                                    }
                                }
                                mDataCacheUtils.saveObject((Serializable) listDataAccount, "data_cache_for_num");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BaseToast.showToastNotRepeat(this, "注册成功", SysCode.TOAST_TIME);

                        // The caller receives the login name, the password and type "REGISTER"
                        // with RESULT_OK, and the screen then closes.
                        Intent intent = new Intent();
                        intent.putExtra("login_name_value", userEdt.getText().toString());
                        userEdt.setSelection(userEdt.length());
                        intent.putExtra("password_value", pswEdt.getText().toString());
                        intent.putExtra("type", "REGISTER");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The login call itself succeeded, but no data came back, so only a
                        // failure toast is shown and the screen stays open.
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请求失败", SysCode.TOAST_TIME);
                    }
                } else {
                    // On login failure the error code must still parse as a number. Both branches
                    // then show the same generic failure toast, whether or not an error name came
                    // back.
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(soapResult1.getErrorCode());
                    int state = element.getAsInt();
                    String erroName = soapResult1.getErrorName();
                    if (StringUtils.isNotBlank(erroName)) {
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请求失败", SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(LegalPersonRegisterActivity.this, "请求失败", SysCode.TOAST_TIME);
                    }
                }
                break;
            default:
                break;
        }
        // Returns false for every message, including the dropped cancelled one.
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so its ticks stop touching the send button after the
        // activity is destroyed.
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
