/*
 * Drives phone-number registration: the user asks for an SMS code, fills in the form, registers,
 * and the screen then logs in with the same phone and password and saves the returned account.
 * onClick checks the input and starts requests through a VolleyUtil bound to a Handler whose
 * callback is this activity. handleMessage receives each reply by its request number: 12377 for
 * the code, 8200 for registration, which then starts the login, and 8198 for login. The code
 * button is also limited by a countdown timer and by a request counter backed by a cached
 * timestamp that survives the activity.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.LogUtil;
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
 * 注册
 * 
 */
public class RegisterActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {

    private LinearLayout btnBack;
    private EditText editUser;
    private EditText editPassword, editCode, editRePassword;
    private ImageView imageEye, imageReEye;
    private Button btnRegister;
    private Button btnCode;
    private TextView txtLogin;
    private Context context;
    private CheckBox checkbox;
    private TextView txtAccept;
    private TextView txtProtocol;
    /**
     * Built on the first startTimer call and reused afterwards; onDestroy cancels it.
     */
    private CountDownTimer mTimer = null;
    /**
     * Countdown length in milliseconds: 1000 * 60 * 2 = 120000, which is two minutes.
     */
    private final int TOTAL_TIME = 1000 * 60 * 2;
    /**
     * Created in onCreate with this activity as its callback, so every reply message from
     * mVolleyUtil ends up in handleMessage.
     */
    private Handler handler;
    private VolleyUtil mVolleyUtil;
    private EditText inviteView;
    private CommUtil commUtils;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    /**
     * Cache key holding, as a decimal string of epoch milliseconds, the time the fifth code
     * request was sent; the code button refuses clicks for 15 minutes after it.
     */
    private static final String DATA_CACHE_FOR_REGISTER_CODE = "data_cache_for_register_code";
    private DataCacheUtils mDataCacheUtils;
    /**
     * Counts code requests sent while the network was up in this activity instance; it starts at 0
     * for every new instance, while the cached timestamp persists.
     */
    private int errorCount = 0;
    public static final String MODE_FOR_REGISTER = "mode_for_register";
    /**
     * Result code handed back when the server says the phone number is already registered; the
     * intent carries only the phone number.
     */
    public static final int RESULT_YCZ = 998;
    /**
     * Request code for CompleteInfoActivity, matched again in onActivityResult.
     */
    private static final int REQUSETCODE = 999;
    /**
     * Area sent with the registration; stays empty unless the application holds a non-empty
     * "area_code".
     */
    private String areaId = "";
    /**
     * 消息总线
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    /**
     * Privacy agreement link; a tap opens CrossActivity.
     */
    private TextView mPrivacyTV;

    /**
     * Setup order matters: views must exist before txtChangeLisnter and the eye icons touch them,
     * and the handler must exist before VolleyUtil is given it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Restores the default configuration whenever the system font scale is not 1, so the
            // screen's text ignores the user's font size setting; an exception here is only
            // logged.
            Resources res = super.getResources();
            Configuration config = res.getConfiguration();

            if (config.fontScale != 1) {
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().i(e.getMessage());
        }
        setContentView(R.layout.activity_register);
        initView();
        cipAccountDao = new CIPAccountDao(this);
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        context = this;
        commUtils = new CommUtil();
        application = (CIPApplication) getApplicationContext();
        // Built on the UI thread, so reply callbacks run where views may be updated.
        handler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, handler);
        txtChangeLisnter();
        // Starting icons: the password field shows the closed eye, the confirmation field shows
        // the open eye; the toggles in onClick keep these pairs.
        imageEye.setImageResource(R.drawable.login_eyeclose);
        imageReEye.setImageResource(R.drawable.login_eye);
        // The agreement box starts ticked, so a user who never touches it passes the agreement
        // check on register.
        checkbox.setChecked(true);
    }

    /**
     * Looks up every view from activity_register and makes this activity the click listener for
     * all clickable ones; the invite field only supplies text.
     */
    private void initView() {
        btnBack = (LinearLayout) this.findViewById(R.id.register_btnBack);
        btnBack.setOnClickListener(this);

        btnRegister = (Button) this.findViewById(R.id.register_btnRegister);
        btnRegister.setOnClickListener(this);

        txtLogin = (TextView) this.findViewById(R.id.register_txtLogin);
        txtLogin.setOnClickListener(this);

        btnCode = (Button) this.findViewById(R.id.register_btnCode);
        btnCode.setOnClickListener(this);
        checkbox = (CheckBox) this.findViewById(R.id.register_checkbox);
        checkbox.setOnClickListener(this);
        txtAccept = (TextView) this.findViewById(R.id.register_txtAccept);
        txtAccept.setOnClickListener(this);
        txtProtocol = (TextView) this.findViewById(R.id.register_txtProtocol);
        txtProtocol.setOnClickListener(this);
        mPrivacyTV = (TextView)findViewById(R.id.privacy_protocol_tv);
        mPrivacyTV.setOnClickListener(this);

        editUser = (EditText) this.findViewById(R.id.register_editUser);
        editCode = (EditText) this.findViewById(R.id.register_editCode);
        editPassword = (EditText) this.findViewById(R.id.register_editPassword);
        imageEye = (ImageView) this.findViewById(R.id.register_imageEye);
        imageEye.setOnClickListener(this);
        editRePassword = (EditText) this.findViewById(R.id.register_re_editPassword);
        imageReEye = (ImageView) this.findViewById(R.id.register_re_imageEye);
        imageReEye.setOnClickListener(this);
        inviteView = (EditText) findViewById(R.id.register_invite_view);
    }

    /**
     * Adds a watcher to the phone, password and code fields so that every finished edit calls
     * checkRegistClickable; the confirmation and invite fields get none.
     */
    private void txtChangeLisnter() {

        editUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });
    }

    private void checkRegistClickable() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_protocol_tv:
                // The page opens only when CommUtil.isFastClick() returns true, which keeps a
                // quick double tap from starting it twice.
                if (CommUtil.isFastClick()) {
                    Intent intent1 = new Intent(RegisterActivity.this, CrossActivity.class);
                    intent1.putExtra("title", "隐私协议");
                    intent1.putExtra("serviceName", "隐私协议");
                    // Extras give the target screen its title, service name, a header flag of "1"
                    // and the page address it loads.
                    intent1.putExtra("isAddHeader", "1");
                    intent1.putExtra("extra_url", "http://portal.example:8800/fwdt/protocol-privacy");
                    this.startActivity(intent1);
                }
                break;
            case R.id.register_btnBack:
                // Reports RESULT_CANCELED so the caller knows nothing was registered.
                RegisterActivity.this.setResult(Activity.RESULT_CANCELED);
                RegisterActivity.this.finish();
                break;
            // 验证码
            case R.id.register_btnCode:

                // Lockout check: with no cached time the value becomes "0", so diff equals the
                // current time and passes. Example: cached 1000000 and now 1600000 give diff
                // 600000, under 900000 (15 minutes), so the toast shows and nothing is sent.
                String time = mDataCacheUtils.get(DATA_CACHE_FOR_REGISTER_CODE);
                if(TextUtils.isEmpty(time)){
                    time = "0";
                }
                long lastTime = Long.parseLong(time);
                long now = System.currentTimeMillis();
                long diff = now - lastTime;
                if(diff < (1000*60*15)){
                    BaseToast.showToastNotRepeat(this, getString(R.string.forget_txt_error), SysCode.TOAST_TIME);
                    return;
                }

                // A counter left at 5 or more by an earlier lockout is cleared here, once the 15
                // minutes have passed and the check above has let the click through.
                if(errorCount >= 5) {
                    errorCount = 0;
                }

                if (StringUtils.isBlank(editUser.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "请输入手机号", SysCode.TOAST_TIME);
                    return;
                }

                // Phone checks run in order: blank first, then format through
                // CommUtil.isMobilePhone; either failure stops with its own toast.
                if (!CommUtil.isMobilePhone(editUser.getText().toString()))
                {
                    BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
                    return;
                }


                // Only requests sent while connected count. The fifth one stores the current time,
                // so the sixth click within 15 minutes is refused; the counter grows before the
                // reply arrives, whether the send succeeds or not.
                if (NetStateUtil.isNetworkConnected(this))
                {
                    errorCount++;
                    if(errorCount >=5) {
                        mDataCacheUtils.set(DATA_CACHE_FOR_REGISTER_CODE, "" + System.currentTimeMillis());
                    }
                    // The button is disabled and greyed before the request so a second tap cannot
                    // send another one; startTimer then keeps it disabled for the countdown.
                    btnCode.setClickable(false);
                    btnCode.setBackgroundResource(R.drawable.bg_login_btn_unable);
                    requestSecurityCode();
                    startTimer();
                } else
                {
                    BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                }
                break;
            // 注册
            case R.id.register_btnRegister:
                // Checks run top to bottom and only the first failing one shows its toast. Length
                // (6 to 20) is counted on the raw text, the allowed-character check uses the
                // trimmed text, and the confirmation must match the raw password exactly, so
                // "abc123" and "abc123 " differ.
                if (StringUtils.isBlank(editUser.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "手机号不能为空", SysCode.TOAST_TIME);
                } else if (StringUtils.isBlank(editPassword.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "用户密码不能为空", SysCode.TOAST_TIME);
                } else if (StringUtils.isBlank(editCode.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "短信验证码不能为空", SysCode.TOAST_TIME);
                } else if (!CommUtil.isMobilePhone(editUser.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
                } else if (6 > editPassword.getText().toString().length() || 20 < editPassword.getText().toString().length()) {
                    BaseToast.showToastNotRepeat(this, "密码长度需在6-20位之间", SysCode.TOAST_TIME);
                } else if(!CommUtil.isMatcherPassword(editPassword.getText().toString().trim()))
                {
                    BaseToast.showToastNotRepeat(this, "密码只能输入数字、字母、符号", SysCode.TOAST_TIME);
                } else if (!editPassword.getText().toString().equals(editRePassword.getText().toString())) {
                    BaseToast.showToastNotRepeat(this, "两次密码输入不一致", SysCode.TOAST_TIME);
                } else if (!checkbox.isChecked()) {
                    BaseToast.showToastNotRepeat(this, "您需阅读并同意《洛快办用户协议》", SysCode.TOAST_TIME);
                } else {
                    // Registration is sent only when every check passed and the network is
                    // connected.
                    if (NetStateUtil.isNetworkConnected(this)) {
                        onClickRegister();
                    } else {
                        BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                    }
                }
                break;
            // 同意协议
            case R.id.register_checkbox:
            case R.id.register_txtAccept:
                // Flips the box from its current state, for both the box and its text label.
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
                checkRegistClickable();
                break;
            // 密码显示与否
            case R.id.register_imageEye:
                // The field counts as hidden when its transformation is the shared
                // PasswordTransformationMethod instance; otherwise it is masked again.
                if (PasswordTransformationMethod.getInstance() == editPassword.getTransformationMethod()) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageEye.setImageResource(R.drawable.login_eye);
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageEye.setImageResource(R.drawable.login_eyeclose);
                }
                //光标移到最后
                editPassword.setSelection(editPassword.getText().toString().length());
                break;
            case R.id.register_re_imageEye:
                // Same toggle for the confirmation field, but with the icon pairs reversed: the
                // closed eye means visible text and the open eye means masked.
                if (PasswordTransformationMethod.getInstance() == editRePassword.getTransformationMethod()) {
                    editRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageReEye.setImageResource(R.drawable.login_eyeclose);
                } else {
                    editRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageReEye.setImageResource(R.drawable.login_eye);
                }
                //光标移到最后
                editRePassword.setSelection(editRePassword.getText().toString().length());
                break;
            // 使用协议
            case R.id.register_txtProtocol:
                // Guarded by CommUtil.isFastClick like the privacy link; the agreement is loaded
                // from a page file under the app's files directory.
                if (CommUtil.isFastClick()) {
                    Intent intentContact = new Intent(RegisterActivity.this, ProtocolActivity.class);
                    intentContact.putExtra("title", "洛快办用户协议");
                    intentContact.putExtra("url", "file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/protocol.html");
                    startActivity(intentContact);
                }
                break;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {

        // Sending a code unlocks the code field and gives it its normal background.
        editCode.setEnabled(true);
        editCode.setBackgroundResource(R.drawable.password_bg);
        btnCode.setClickable(false);
        // A timer already created is reused and start() runs it again from the full 120 seconds.
        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
                @Override
                public void onFinish() {
                    resetCodeBtnOnFinish();
                }

                @Override
                public void onTick(long l) {
                    // l is the time left in milliseconds, so 119500 shows as 119 seconds after
                    // integer division.
                    btnCode.setText(String.format(getString(R.string.sms_resend), String.valueOf(l / 1000)));
                    btnCode.setTextColor(getResources().getColor(R.color.comm_gray3));
                    btnCode.setBackgroundResource(R.drawable.bg_login_btn_unable);
                }
            };
        }
        mTimer.start();
    }

    /**
     * 结束计时
     */
    private void finishTimer() {
        // Stops a running countdown early and restores the button at once, with the same look
        // onFinish gives it.
        if (mTimer != null) {
            mTimer.cancel();
        }
        resetCodeBtnOnFinish();
    }

    /**
     * 计时结束，重置按钮样式
     */
    private void resetCodeBtnOnFinish() {
        // Re-enables the code button and shows the resend text in white on the send background.
        btnCode.setClickable(true);
        btnCode.setBackgroundResource(R.drawable.sq_send_code);
        btnCode.setTextColor(getResources().getColor(R.color.white));
        btnCode.setText("重新发送");
    }

    private void requestSecurityCode() {
        // Type "2" is sent with the phone number; the reply comes back under 12377, the number
        // handleMessage matches for the code result.
        Map<String, String> params = new HashMap();
        params.put("phone", editUser.getText().toString());// 手机号
        params.put("type", "2");// 验证码类型
        mVolleyUtil.initNoAuth("d13e6e922bef44a884104d1352727f75", params, 12377, true, true, "", "");
    }

    // 注册请求后台
    private void onClickRegister() {

		/* 注册信息实体化  */
        Map<String, String> register = new HashMap<>();
        register.put("password",editPassword.getText().toString());
        register.put("code",editCode.getText().toString());
        register.put("userType","1");
        register.put("phone",editUser.getText().toString());
        // The invite code is trimmed, and a blank field sends an empty string.
        register.put("invitedCode", !TextUtils.isEmpty(inviteView.getText().toString().trim()) ? inviteView.getText().toString().trim() : "");
        // A non-empty "area_code" from the application replaces areaId; otherwise the earlier
        // value, initially empty, is sent.
        if (!TextUtils.isEmpty(application.getString("area_code")))
        {
            areaId = application.getString("area_code");
        }
        register.put("areaId",areaId);

        Map<String, String> params = new HashMap();
        Gson gson = new Gson();
        params.put("registerInfo", gson.toJson(register));
        // Reply number 8200 sends a success on to onClickLogin, so registration and login happen
        // one after the other.
        mVolleyUtil.initNoAuth("4eed61d17ea54bfa8d7e34fd0ac8747f", params, 8200, true, true, "注册中...", "");
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 8198: {
                // Login reply: a success with data builds a CIPAccount from the top-level fields
                // and the nested "extInfo" object, stores it, then returns the credentials to the
                // caller.
                SoapResult sr = (SoapResult) message.obj;
                if (sr.isFlag()) {
                    if(sr.getData() != null){

                        JsonObject jsonObject = new JsonParser().parse(sr.getData()).getAsJsonObject();
                        JsonObject extInfo = jsonObject.getAsJsonObject("extInfo");
                        // 实体化用户登录
                        CIPAccount account = new CIPAccount();
                        account.setDid(jsonObject.get("did").getAsString());
                        account.setId(jsonObject.get("id").getAsString());
                        account.setLoginName(jsonObject.get("loginName").getAsString());
                        account.setName(jsonObject.get("name").getAsString());
                        account.setNickName(jsonObject.get("nickName").getAsString());
                        account.setPassword(jsonObject.get("password").getAsString());
                        account.setPhotoUrl(jsonObject.get("photoUrl").getAsString());
                        account.setSfzh(jsonObject.get("sfzh").getAsString());
                        account.setToken(jsonObject.get("token").getAsString());
                        // The token is stored in the application before the score request that
                        // uses it.
                        application.setString("user_token", account.getToken());
                        application.setString("gesture_head",jsonObject.get("photoUrl").getAsString());
                        //请求积分
                        CommUtil.requestScore(this, "0CD4A4ED57C674E21DB59A0FA7491476", account.getToken(), 0);
                        // Each extInfo field is copied only when present and non-empty, so missing
                        // ones keep the account's default values.
                        if (extInfo.get("USER_ID") != null && !TextUtils.isEmpty(extInfo.get("USER_ID").getAsString())) {
                            account.setUSER_ID(extInfo.get("USER_ID").getAsString());
                        }
                        if (extInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(extInfo.get("USER_TYPE").getAsString())) {
                            account.setUSER_TYPE(extInfo.get("USER_TYPE").getAsString());
                            application.setString("LOGIN_TYPE", extInfo.get("USER_TYPE").getAsString());
                        }
                        if (extInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("MOBILE_PHONE").getAsString())) {
                            account.setMOBILE_PHONE(extInfo.get("MOBILE_PHONE").getAsString());
                        }
                        if (extInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(extInfo.get("AUTHENTICATE_LEVEL").getAsString())) {
                            account.setAUTHENTICATE_LEVEL(extInfo.get("AUTHENTICATE_LEVEL").getAsString());
                        }
                        if (extInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(extInfo.get("REALNAME_CODE").getAsString())) {
                            account.setREALNAME_CODE(extInfo.get("REALNAME_CODE").getAsString());
                        }
                        if (extInfo.get("SEX") != null && !TextUtils.isEmpty(extInfo.get("SEX").getAsString())) {
                            account.setSEX(extInfo.get("SEX").getAsString());
                        }
                        if (extInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(extInfo.get("AREA_CODE").getAsString())) {
                            account.setAREA_CODE(extInfo.get("AREA_CODE").getAsString());
                        }
                        if (extInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS").getAsString())) {
                            account.setAUTH_STATUS(extInfo.get("AUTH_STATUS").getAsString());
                        }
                        if (extInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(extInfo.get("INVITED_CODE").getAsString())) {
                            account.setINVITED_CODE(extInfo.get("INVITED_CODE").getAsString());
                        }
                        if (extInfo.get("LATITUDE") != null && !TextUtils.isEmpty(extInfo.get("LATITUDE").getAsString())) {
                            account.setLATITUDE(extInfo.get("LATITUDE").getAsString());
                        }
                        if (extInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(extInfo.get("LONGITUDE").getAsString())) {
                            account.setLONGITUDE(extInfo.get("LONGITUDE").getAsString());
                        }
                        if (extInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_FULL").getAsString())) {
                            account.setRESIDENCE_FULL(extInfo.get("RESIDENCE_FULL").getAsString());
                        }
                        if (extInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_DETAIL").getAsString())) {
                            account.setRESIDENCE_DETAIL(extInfo.get("RESIDENCE_DETAIL").getAsString());
                        }
                        if (extInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE").getAsString())) {
                            account.setAUTH_TYPE(extInfo.get("AUTH_TYPE").getAsString());
                        }
                        if (extInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(extInfo.get("HAND_PHOTO_URL").getAsString())) {
                            account.setHAND_PHOTO_URL(extInfo.get("HAND_PHOTO_URL").getAsString());
                        }
                        if (extInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_BACK_URL").getAsString())) {
                            account.setIDCARD_BACK_URL(extInfo.get("IDCARD_BACK_URL").getAsString());
                        }
                        if (extInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_FRONT_URL").getAsString())) {
                            account.setIDCARD_FRONT_URL(extInfo.get("IDCARD_FRONT_URL").getAsString());
                        }
                        // These two use toString() on the JSON element, which keeps its JSON form;
                        // an array ["1","2"] is stored as that bracketed, quoted text, not as one
                        // string value.
                        if (extInfo.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS_ALL").toString())) {
                            account.setAUTH_STATUS_ALL(extInfo.get("AUTH_STATUS_ALL").toString());
                        }

                        if (extInfo.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE_ALL").toString())) {
                            account.setAUTH_TYPE_ALL(extInfo.get("AUTH_TYPE_ALL").toString());
                        }

                        try
                            {
                                // The user id and phone values are stored encrypted with
                                // AESEncryptorUtils; the id is decoded again to look up the
                                // database row.
                                application.setString("userId", AESEncryptorUtils.encode(jsonObject.get("id").getAsString()));
                                application.setString("loginName", jsonObject.get("loginName").getAsString());
                                application.setString("userPhone", AESEncryptorUtils.encode(extInfo.get("MOBILE_PHONE").getAsString()));
                                application.setString("user_certify", account.getAUTH_STATUS());
                                application.setString("gesture_phone", AESEncryptorUtils.encode(jsonObject.get("phone").getAsString()));
                                application.setString("userPwd_gesture", AESEncryptorUtils.encode(editPassword.getText().toString()));
                                // An existing row for this user id supplies its isShow value, so
                                // saving the new account keeps that setting.
                                CIPAccount accountNew = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                                if(accountNew != null)
                                {
                                    //保留已有账户的IS_SHOW值
                                    account.setIsShow(accountNew.getIsShow());
                                }
                                //将用户信息保存到CIPAccount
                                cipAccountDao.saveOrUpdateAccount(account);
                                cipAccountDao.getAccountList();
                                CIPAccount cipAccountNew = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                                cipAccountNew.getToken();
                                // The account read back after saving is posted on the message bus
                                // for its subscribers. An exception anywhere in this block is only
                                // printed and the success path goes on.
                                mBasicBus.post(cipAccountNew);

                            } catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        // The gesture switch is stored under a key made of the stored "gesture_id"
                        // value followed by "gesture_switch".
                        if (extInfo.get("gestureCbStatus") != null) {
                            this.application.setString(application.getString("gesture_id") + "gesture_switch", extInfo.get("gestureCbStatus").getAsString());
                        }


                        application.setIsRefresh("isRefresh",true);
                        setResult(12307);
                        // Keeps up to five recent phone numbers, newest first. The new number is
                        // put at index 0, later entries equal to it are removed as the loop meets
                        // them, and only indexes 0 to 4 are kept. Example: [A,B,C,D,E,F] and new B
                        // give [B,A,B,C,D,E,F], then [B,A,C,D,E,F], then [B,A,C,D,E].
                        List<String> passwordCatchNum = (List<String>) mDataCacheUtils.readObject("data_cache_for_num");
                        List<String> passwordCatchNumNew = new ArrayList<String>();
                        if (passwordCatchNum == null) {
                            passwordCatchNumNew.add(editUser.getText().toString());
                        } else {

                            passwordCatchNum.add(0, editUser.getText().toString());
                            for (int i = 1; i < passwordCatchNum.size(); i++) {
                                if ((passwordCatchNum.get(0)).equals(passwordCatchNum.get(i))) {
                                    passwordCatchNum.remove(i);
                                }
                            }
                            for (int index = 0; index < passwordCatchNum.size(); index++)
                            {
                                if (index <= 4)
                                {
                                    passwordCatchNumNew.add(passwordCatchNum.get(index));
                                }

                            }
                        }
                        mDataCacheUtils.saveObject((Serializable) passwordCatchNumNew, "data_cache_for_num");
                        BaseToast.showToastNotRepeat(this, "注册成功", SysCode.TOAST_TIME);
                        // The caller receives the phone, the password and type "REGISTER" with
                        // RESULT_OK, then this screen closes.
                        Intent data = new Intent();
                        data.putExtra("login_name_value", editUser.getText().toString());
                        editUser.setSelection(editUser.length());
                        data.putExtra("password_value", editPassword.getText().toString());
                        data.putExtra("type", "REGISTER");
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        // A successful reply with null data counts as a failed request.
                        BaseToast.showToastNotRepeat(this, "请求失败", SysCode.TOAST_TIME);
                    }
                } else {
                    new JsonParser().parse(sr.getErrorCode()).getAsInt();
                    BaseToast.showToastNotRepeat(this, "请求失败", SysCode.TOAST_TIME);
                }
            }
            break;
            case 8200:
            {
                SoapResult sr = (SoapResult) message.obj;
                // Registration succeeded, so the same phone and password are used to log in at
                // once.
                if (sr.isFlag()) {
                    onClickLogin();
                } else{
                    // The error code is parsed as a JSON number; 20001 with a non-blank message
                    // means the phone already exists, so the caller gets RESULT_YCZ and the phone
                    // number.
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(sr.getErrorCode());
                    int errorCode = element.getAsInt();
                    String err_s = sr.getErrorName();
                    if (StringUtils.isNotBlank(err_s)) {
                        if(20001 == errorCode){
                            BaseToast.showToastNotRepeat(this, "此手机号码已注册，请直接登录", SysCode.TOAST_TIME);
                            Intent data = new Intent();
                            data.putExtra("login_name_value", editUser.getText().toString());
                            setResult(RESULT_YCZ, data);
                            finish();
                        }
                        else
                            BaseToast.showToastNotRepeat(this, err_s, SysCode.TOAST_TIME);
                    } else {
                        // With no message text from the server a generic failure toast is shown
                        // instead.
                        BaseToast.showToastNotRepeat(this, "注册失败", SysCode.TOAST_TIME);
                    }
                }
            }
            break;
            case 12377: {
                SoapResult sr = (SoapResult) message.obj;
                if (sr.isFlag()) {
                    // Success only informs the user; the countdown started in onClick keeps
                    // running.
                    BaseToast.showToastNotRepeat(this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
                } else {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(sr.getErrorCode());
                    int errorCode = element.getAsInt();
                    String err_s = sr.getErrorName();
                    // Error 2008 stops the countdown so the code button can be used again; any
                    // other error leaves it running.
                    if (2008 == errorCode) {
                        finishTimer();
                    }
                    if (StringUtils.isNotBlank(err_s)) {
                        BaseToast.showToastNotRepeat(this, err_s, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(this, "获取验证码失败", SysCode.TOAST_TIME);
                    }
                }
            }
            break;
        }

        return false;
    }

    /**
     * Logs in with the values still in the form plus the "did" read from preferences, type "1" and
     * dvcType "0"; the reply arrives as 8198.
     */
    private void onClickLogin() {
        String flag = PreferencesUtils.getString(this, "did");
        Map<String, String> login = new HashMap<String, String>();
        login.put("userName", editUser.getText().toString());
        login.put("password", editPassword.getText().toString());
        login.put("type", "1");
        login.put("did", flag);
        login.put("dvcType","0");

        Map<String, String> params = new HashMap();
        Gson gson = new Gson();
        params.put("loginInfo", gson.toJson(login));
        mVolleyUtil.init("739be3fb0dcb4e64b54c2878c6fc9090", params, 8198, true, true, "正在保存信息，请稍后...");

    }

    /**
     * Returns phone, password and the given isNeedCertify value with RESULT_OK, then closes the
     * screen.
     */
    private void clickGuideDialog(int backState) {
        Intent data = new Intent();
        data.putExtra("login_name_value", editUser.getText().toString());
        data.putExtra("password_value", editPassword.getText().toString());
        data.putExtra("isNeedCertify", backState);
        setResult(Activity.RESULT_OK, data);
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; others leave this screen open and unchanged.
        if(resultCode == Activity.RESULT_OK){

            Intent intent = new Intent();
            switch (requestCode) {
                // Request 24577 opens CompleteInfoActivity in register mode with the phone and
                // password; its return arrives under REQUSETCODE.
                case 24577:
                    Intent intentBoDao = new Intent(RegisterActivity.this, CompleteInfoActivity.class);
                    intentBoDao.putExtra("mode", MODE_FOR_REGISTER);
                    intentBoDao.putExtra("password", editPassword.getText().toString());
                    intentBoDao.putExtra("phone", editUser.getText().toString());
                    startActivityForResult(intentBoDao, REQUSETCODE);
                    BaseToast.showToastNotRepeat(this, "注册成功，完善信息", SysCode.TOAST_TIME);
                    break;
                case REQUSETCODE:
                    // After info completion the caller gets the same extras as after a plain
                    // registration and this screen closes.
                    intent.putExtra("login_name_value", editUser.getText().toString());
                    editUser.setSelection(editUser.length());
                    intent.putExtra("password_value", editPassword.getText().toString());
                    intent.putExtra("type", "REGISTER");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Resources res = super.getResources();
            Configuration config = res.getConfiguration();
            // Repeats the font-scale reset from onCreate, so a font size changed while away is
            // undone on return.
            if (config.fontScale != 1) {
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().i(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no tick or finish callback touches this screen's views after it
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }



}
