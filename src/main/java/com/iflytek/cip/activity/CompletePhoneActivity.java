/*
 * Binds or logs in an account by phone number and SMS code, using the token passed in the
 * launching intent. onCreate reads the intent extras and builds a VolleyUtil that reports back
 * through a Handler whose callback is this activity. A send-code click checks a cached throttle
 * timestamp, calls requestSecurityCode and starts a 120-second countdown on the button. A login
 * click validates the input and calls thirdLogin. handleMessage switches on the same numbers
 * passed as request codes; on success it builds a CIPAccount from the JSON reply, stores it in
 * application preferences and the account DAO, posts it on the event bus and finishes.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so that network replies from mVolleyUtil arrive in handleMessage,
 * and View.OnClickListener so that the back area, the login button and the send-code button all
 * share one onClick.
 */
public class CompletePhoneActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private static final String TAG = "CompletePhoneActivity";
    /**
     * Key in DataCacheUtils for the time, in epoch milliseconds as a decimal string, of the fifth
     * code send. The send-code click reads it to block further sends for 15 minutes.
     */
    private static final String DATA_CACHE_FOR_FAST_CODE = "data_cache_for_fast_code";
    /**
     * mTvSend is the send-code button, which the countdown disables and relabels. mBtnLogin is
     * enabled only while both inputs are non-blank.
     */
    private Button mTvSend, mBtnLogin;
    private LinearLayout mLlBack;
    /**
     * mEdtCode is enabled by startTimer. mEdtPhone is read at send time and again at login time,
     * so the phone sent with the code request and the phone sent at login can differ if the user
     * edits the field in between.
     */
    private EditText mEdtCode, mEdtPhone;
    /** 网络连接 */
    private Handler handler;
    /** Loading */
    private LoadingDialog pDialog;
    /** 计时器 */
    private CountDownTimer mTimer = null;
    /** 一共的时间 */
    private final int TOTAL_TIME = 120000;
    /** CIP 访问工具 */
    private VolleyUtil mVolleyUtil;
    /** 数据缓存工具类 */
    private DataCacheUtils mDataCacheUtils;
    private int certifyState = -1;
    /**
     * The send-code field's background container; startTimer switches its drawable when a code is
     * requested.
     */
    private ExitPopupwindow exitLoginDialog;
    private RelativeLayout codeBg;

    /**
     * Counts code sends made by this activity instance. It is not persisted, so it restarts at 0
     * when the activity is recreated. When it reaches 5 the current time is cached under
     * DATA_CACHE_FOR_FAST_CODE. The next allowed click after that resets it to 0 before counting.
     */
    private int errorCount = 0; // 验证码发送次数
    private String openId;
    private String thirdType;
    /**
     * Read from the intent in onCreate and sent as the "token" entry by thirdLogin. It stays null
     * when the extra is absent.
     */
    private String token;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;

    private ImageUtil imageUtil;
    /**
     * Registered in onCreate and unregistered in onDestroy. A successful login posts the
     * CIPAccount re-read from the DAO to this bus.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();


    /**
     * Views are found and wired first, because txtChangeLisnter attaches watchers to the EditTexts
     * that initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_phone);
        initView();
        // Created before any click can happen, because the send-code branch of onClick reads and
        // writes the throttle timestamp through it.
        mDataCacheUtils = DataCacheUtils.getAppConfig(CompletePhoneActivity.this.getApplicationContext());
        mBasicBus.register(this);
        application = (CIPApplication) getApplication();

        // Each extra that is missing leaves its field null. thirdLogin then puts that null token
        // into its request map.
        if (getIntent() != null) {
            openId = getIntent().getStringExtra("openId");
            thirdType = getIntent().getStringExtra("thirdType");
            token = getIntent().getStringExtra("token");
        }

        cipAccountDao = new CIPAccountDao(CompletePhoneActivity.this);
        imageUtil = new ImageUtil();
        // Handler(this) binds to the looper of the thread running onCreate, which is the main
        // thread. As a result, handleMessage can touch views directly.
        handler = new Handler(this);
        pDialog = new LoadingDialog(this, "登录中...");
        // Must come after the handler is assigned, because VolleyUtil is given the handler to
        // report replies. Constructing it earlier would pass null.
        mVolleyUtil = new VolleyUtil(this, handler);
        //输入框输入监听
        txtChangeLisnter();
    }

    /**
     * Looks up the views and sets this activity as the click listener for the back area, the login
     * button and the send button. Their ids are the cases in onClick.
     */
    private void initView() {

        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(this);
        mEdtPhone = (EditText) findViewById(R.id.edt_number);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
        mTvSend = (Button) findViewById(R.id.tv_send_code);
        mTvSend.setOnClickListener(this);

        // Kept as a field because startTimer changes its background when the code field is
        // enabled.
        codeBg = (RelativeLayout) findViewById(R.id.code_bg);
    }

    /**
     * 输入框输入监听 Monitor Function
     */
    private void txtChangeLisnter() {
        /** 手机号与验证码输入变化时 */

        mEdtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Re-evaluates the login button after every edit of the phone field, including
            // deletions, so clearing the field disables login again.
            @Override
            public void afterTextChanged(Editable s) {
                checkRegistClickable();
            }
        });

        mEdtCode.addTextChangedListener(new TextWatcher() {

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
                // Same re-check for the code field. Both watchers call one method, so the button
                // state always reflects both fields together.
                checkRegistClickable();
            }
        });

    }

    /**
     * 检测登录按钮是否可用
     */
    private void checkRegistClickable() {
        // Blank checks use StringUtils.isNotBlank, so whitespace-only text counts as empty. The
        // button changes only after the first edit; before that, its state comes from the layout.
        if (StringUtils.isNotBlank(mEdtPhone.getText().toString()) &&
                StringUtils.isNotBlank(mEdtCode.getText().toString())) {
            // Setting both the enabled and clickable flags along with the drawable keeps the look
            // and the behaviour in step in both branches.
            mBtnLogin.setBackgroundResource(R.drawable.btn_selector);
            mBtnLogin.setEnabled(true);
            mBtnLogin.setClickable(true);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.bg_login_btn_unable);
            mBtnLogin.setClickable(false);
            mBtnLogin.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the three ids registered in initView reach this method.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed before validation. thirdLogin trims them again when it
                // builds the request.
                String phone = mEdtPhone.getText().toString().trim();
                String code = mEdtCode.getText().toString().trim();

                // Phone format is decided by CommUtil.isMobilePhone. On failure the user sees a
                // toast and the phone field gets focus, and no request is made.
                if (!CommUtil.isMobilePhone(phone)) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                            "请输入正确的手机号",
                            SysCode.TOAST_TIME);
                    mEdtPhone.requestFocus();
                    return;
                }
                // The code must be exactly six characters after trimming. For example, "12345" or
                // "1234567" is rejected with the verification hint and the code field is focused.
                if (StringUtils.isBlank(code) || code.length() != 6) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this, R.string.hint_verification_code,
                            SysCode.TOAST_TIME);
                    mEdtCode.requestFocus();
                    return;
                }

                // Network state is checked only at click time. If the connection drops after this,
                // the request outcome comes back through handleMessage.
                if (NetStateUtil.isNetworkConnected(CompletePhoneActivity.this)) {
                    thirdLogin("1");
                } else {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this, "网络未连接，请先连接网络！",
                            SysCode.TOAST_TIME);
                }
                break;
            case R.id.tv_send_code:
                // Reads the cached time of the last fifth send. Until five sends have happened,
                // nothing is stored under this key.
                String preTime = mDataCacheUtils
                        .get(DATA_CACHE_FOR_FAST_CODE);
                // An empty value becomes "0". The elapsed time is then the current epoch time, far
                // above the limit, so a first-time user is never blocked. Only numeric strings are
                // written to this key in this class.
                preTime = TextUtils.isEmpty(preTime) ? "0" : preTime;
                // The limit is 15 × 60 × 1000 = 900000 ms. For example, if the stored time is T, a
                // click at T + 600000 shows the error and returns, while a click at T + 900001
                // proceeds.
                if ((System.currentTimeMillis() - Long
                        .parseLong(preTime)) < 15 * 60 * 1000) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                            getString(R.string.forget_txt_error), SysCode.TOAST_TIME);
                    return;
                }
                // 如果达到上限
                if (errorCount >= 5) {
                    errorCount = 0;

                }
                // Validates the untrimmed field text, which is the same string requestSecurityCode
                // sends, unlike the login branch, which trims first.
                if (!CommUtil.isMobilePhone(mEdtPhone.getText().toString())) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                            "请输入正确的手机号",
                            SysCode.TOAST_TIME);
                    mEdtPhone.requestFocus();
                    return;
                }
                // 验证网络状态
                if (!NetStateUtil.isNetworkConnected(CompletePhoneActivity.this)) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                            "网络未连接，请先连接网络！",
                            SysCode.TOAST_TIME);
                    return;
                }
                // Counted only after every check has passed. For example, starting from 0, the
                // fifth successful click raises it to 5 and records the timestamp. The sixth click
                // within 15 minutes is then stopped by the check above.
                errorCount++;
                if (errorCount >= 5) {
                    // 数据缓存的键和当前系统时间（单位毫秒）
                    mDataCacheUtils.set(DATA_CACHE_FOR_FAST_CODE,
                            System.currentTimeMillis()
                                    + "");

                }

                // The button is made unclickable and greyed before the request goes out, so a
                // quick second tap cannot send twice. startTimer and onTick keep it in this state
                // until the countdown ends.
                mTvSend.setClickable(false);

                mTvSend.setBackgroundResource(R.drawable.bg_login_btn_unable);
                // 这里执行获取验证码操作
                requestSecurityCode();
                // 开始计时，让重发按钮不可点击
                startTimer();
                break;

        }

    }

    /**
     * Sends the intent token, the trimmed phone and code, the device id stored in the application
     * under "did" (empty if unset) and dvcType "0". Request code 8199 routes the reply to the 8199
     * case of handleMessage. The loading text matches pDialog's text.
     */
    private void thirdLogin(String checkACC) {
        Map<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("token", token);
        contentMap.put("phone", mEdtPhone.getText().toString().trim());
        contentMap.put("code", mEdtCode.getText().toString().trim());
        contentMap.put("did", application.getString("did", ""));
        contentMap.put("dvcType", "0");

        mVolleyUtil.init("b64c801f027f48028b7618f04183b943", contentMap,
                8199, true, true, "登录中...");
    }

    /**
     * Shows the loading dialog and sends a phone-code login. The phone and code are read from the
     * input fields. The reply arrives in the 40979 case of handleMessage.
     */
    private void login(String phone, String code) {
        if (pDialog != null) {
            pDialog.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", mEdtPhone.getText().toString().trim());
        map.put("code", mEdtCode.getText().toString().trim());
        map.put("type", "1");
        map.put("did", application.getString("did", ""));
        map.put("dvcType", "0");

        Map<String, String> contentMap = new HashMap<String, String>();
        Gson gson = new Gson();
        // The inner map is sent as a single JSON string under "loginInfo", for example
        // {"phone":"…","code":"…","type":"1",…}. Because it comes from a HashMap, key order in the
        // string is not fixed.
        contentMap.put("loginInfo", gson.toJson(map));
        mVolleyUtil.init("6857af75ae484e4f967be0bbeb65d7be", contentMap,
                40979, true, true, "登录中...");
    }

    /**
     * 验证码按钮显示计时方法
     */
    private void startTimer() {
        // Enables the code field and swaps its background, which lets the user type the code once
        // one has been requested.
        mEdtCode.setEnabled(true);
        codeBg.setBackgroundResource(R.drawable.password_bg);
        mTvSend.setClickable(false);
        // The timer is created on the first call and reused afterwards. start() on the same
        // instance restarts the full 120-second count.
        if (null == mTimer) {
            // Ticks every 1000 ms over TOTAL_TIME = 120000 ms. The label shows whole seconds by
            // integer division; for example, millisUntilFinished = 119400 displays 119.
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The sms_resend string is used as a format pattern with the remaining seconds
                    // passed as a string argument.
                    mTvSend.setText(String.format(
                            getString(R.string.sms_resend),
                            String.valueOf(millisUntilFinished / 1000)));
                    mTvSend.setTextColor(getResources().getColor(
                            R.color.comm_gray3));
                    // Reapplied on every tick, so the button stays grey even if another path
                    // changed its background during the countdown.
                    mTvSend.setBackgroundResource(R.drawable.bg_login_btn_unable);
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, the button becomes clickable again with its
                    // normal look and the text "重新发送".
                    resetCodeBtnOnFinish();
                }
            };
        }
        mTimer.start();
    }

    // 发送手机验证码接口
    private void requestSecurityCode() {
        // Sends the raw, untrimmed phone text with type "1" through initNoAuth rather than init.
        // Request code 12377 routes the reply to the 12377 case of handleMessage.
        Map<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("phone", mEdtPhone.getText().toString());
        contentMap.put("type", "1");

        mVolleyUtil.initNoAuth("d13e6e922bef44a884104d1352727f75", contentMap,
                12377,
                false, true, "", "");
    }

    /**
     * Every case reads msg.obj as a SoapResult. Replies are told apart only by msg.what, which
     * matches the request codes passed to mVolleyUtil in thirdLogin, login and
     * requestSecurityCode.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = null;
        result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 40979: // 手机号登录
                // On success, the data string is parsed into an object. Top-level keys fill the
                // base account fields, and the optional fields come from the nested "extInfo"
                // object.
                if (result.isFlag()) {

                    JsonObject jo = (new JsonParser())
                            .parse(result
                                    .getData())
                            .getAsJsonObject();
                    JsonObject extInfo = jo
                            .getAsJsonObject("extInfo");
                    CIPAccount account = new CIPAccount();
                    account.setDid(jo.get("did")
                            .getAsString());
                    account.setId(jo.get("id")
                            .getAsString());
                    account.setLoginName(jo.get(
                            "loginName").getAsString());
                    account.setName(jo.get("name")
                            .getAsString());
                    account.setNickName(jo.get(
                            "nickName").getAsString());
                    account.setPassword(jo.get(
                            "password").getAsString());
                    account.setPhotoUrl(jo
                            .get("photoUrl")
                            .getAsString());
                    account.setSfzh(jo.get("sfzh")
                            .getAsString());
                    account.setToken(jo.get(
                            "token").getAsString());
                    // The token is stored in application preferences under "user_token" as soon as
                    // it is read, before the optional fields are copied.
                    application.setString("user_token", account.getToken());
                    // Each optional extInfo field is copied only when the key exists and its
                    // string value is non-empty. Otherwise the CIPAccount keeps whatever default
                    // it was constructed with.
                    if (extInfo.get("USER_ID") != null && !TextUtils.isEmpty(extInfo.get("USER_ID").getAsString())) {
                        account.setUSER_ID(extInfo
                                .get("USER_ID").getAsString());

                    }
                    if (extInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(extInfo.get("USER_TYPE").getAsString())) {
                        account.setUSER_TYPE(extInfo
                                .get("USER_TYPE")
                                .getAsString());

                    }
                    if (extInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("MOBILE_PHONE").getAsString())) {
                        account.setMOBILE_PHONE(extInfo
                                .get("MOBILE_PHONE")
                                .getAsString());

                    }
                    if (extInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(extInfo.get("AUTHENTICATE_LEVEL").getAsString())) {
                        account.setAUTHENTICATE_LEVEL(extInfo
                                .get("AUTHENTICATE_LEVEL")
                                .getAsString());
                    }
                    if (extInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(extInfo.get("REALNAME_CODE").getAsString())) {
                        account.setREALNAME_CODE(extInfo
                                .get("REALNAME_CODE")
                                .getAsString());

                    }
                    if (extInfo.get("SEX") != null && !TextUtils.isEmpty(extInfo.get("SEX").getAsString())) {
                        account.setSEX(extInfo
                                .get("SEX").getAsString());

                    }
                    if (extInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(extInfo.get("AREA_CODE").getAsString())) {
                        account.setAREA_CODE(extInfo
                                .get("AREA_CODE")
                                .getAsString());

                    }
                    if (extInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS").getAsString())) {
                        account.setAUTH_STATUS(extInfo
                                .get("AUTH_STATUS")
                                .getAsString());

                    }
                    if (extInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(extInfo.get("INVITED_CODE").getAsString())) {
                        account.setINVITED_CODE(extInfo
                                .get("INVITED_CODE")
                                .getAsString());

                    }
                    if (extInfo.get("LATITUDE") != null && !TextUtils.isEmpty(extInfo.get("LATITUDE").getAsString())) {
                        account.setLATITUDE(extInfo
                                .get("LATITUDE")
                                .getAsString());

                    }
                    if (extInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(extInfo.get("LONGITUDE").getAsString())) {
                        account.setLONGITUDE(extInfo
                                .get("LONGITUDE")
                                .getAsString());

                    }
                    if (extInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_FULL").getAsString())) {
                        account.setRESIDENCE_FULL(extInfo
                                .get("RESIDENCE_FULL")
                                .getAsString());

                    }
                    if (extInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_DETAIL").getAsString())) {
                        account.setRESIDENCE_DETAIL(extInfo
                                .get("RESIDENCE_DETAIL")
                                .getAsString());

                    }
                    if (extInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE").getAsString())) {
                        account.setAUTH_TYPE(extInfo
                                .get("AUTH_TYPE").getAsString());

                    }
                    if (extInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(extInfo.get("HAND_PHOTO_URL").getAsString())) {
                        account.setHAND_PHOTO_URL(extInfo
                                .get("HAND_PHOTO_URL")
                                .getAsString());

                    }
                    if (extInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_BACK_URL").getAsString())) {
                        account.setIDCARD_BACK_URL(extInfo
                                .get("IDCARD_BACK_URL")
                                .getAsString());

                    }
                    if (extInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_FRONT_URL").getAsString())) {
                        account.setIDCARD_FRONT_URL(extInfo
                                .get("IDCARD_FRONT_URL")
                                .getAsString());

                    }
                    // This and the next few fields use toString(), which gives the element's JSON
                    // text rather than its string value. A string value therefore keeps its
                    // quotes, and an array such as ["1","2"] is stored as that literal text.
                    if (extInfo.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS_ALL").toString())) {
                        account.setAUTH_STATUS_ALL(extInfo
                                .get("AUTH_STATUS_ALL")
                                .toString());

                    }
                    if (extInfo.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE_ALL").toString())) {
                        account.setAUTH_TYPE_ALL(extInfo
                                .get("AUTH_TYPE_ALL")
                                .toString());

                    }
                    if (extInfo.get("LEGAL_PERSON_TYPE") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_PERSON_TYPE").toString())) {
                        account.setLEGAL_PERSON_TYPE(extInfo
                                .get("LEGAL_PERSON_TYPE")
                                .toString());

                    }

                    if (extInfo.get("LEGAL_REPRESENTATIVE_IDCARD") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_REPRESENTATIVE_IDCARD").toString())) {
                        account.setLEGAL_REPRESENTATIVE_IDCARD(extInfo
                                .get("LEGAL_REPRESENTATIVE_IDCARD")
                                .toString());

                    }
                    // Presence is checked on the JSON text, but the stored value comes from
                    // getAsString, so this field is saved without surrounding quotes.
                    if (extInfo.get("LEGAL_REPRESENTATIVE_NAME") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_REPRESENTATIVE_NAME").toString())) {
                        account.setLEGAL_REPRESENTATIVE_NAME(extInfo
                                .get("LEGAL_REPRESENTATIVE_NAME")
                                .getAsString());

                    }
                    // When extInfo carries a nickName, it replaces the top-level nickName set
                    // earlier on the account.
                    if (extInfo.get("nickName") != null && !TextUtils.isEmpty(extInfo.get("nickName").toString())) {
                        account.setNickName(extInfo
                                .get("nickName").getAsString());
                    }


                    // 企业信息
                    if (extInfo.get("OFFICE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("OFFICE_PHONE").toString())) {
                        account.setOFFICE_PHONE(extInfo.get("OFFICE_PHONE").getAsString());
                    }
                    if (extInfo.get("ORG_CODE") != null && !TextUtils.isEmpty(extInfo.get("ORG_CODE").toString())) {
                        account.setORG_CODE(extInfo.get("ORG_CODE").getAsString());
                    }
                    if (extInfo.get("TAX_CODE") != null && !TextUtils.isEmpty(extInfo.get("TAX_CODE").toString())) {
                        account.setTAX_CODE(extInfo.get("TAX_CODE").getAsString());
                    }
                    if (extInfo.get("USC_CODE") != null && !TextUtils.isEmpty(extInfo.get("USC_CODE").toString())) {
                        account.setUSC_CODE(extInfo.get("USC_CODE").getAsString());
                    }
                    if (extInfo.get("AIC_CODE") != null && !TextUtils.isEmpty(extInfo.get("AIC_CODE").toString())) {
                        account.setAIC_CODE(extInfo.get("AIC_CODE").getAsString());
                    }
                    if (extInfo.get("OTHER_CODE") != null && !TextUtils.isEmpty(extInfo.get("OTHER_CODE").toString())) {
                        account.setOTHER_CODE(extInfo.get("OTHER_CODE").getAsString());
                    }
                    if (extInfo.get("EMAIL") != null && !TextUtils.isEmpty(extInfo.get("EMAIL").toString())) {
                        // extInfo keys map to differently named account fields here and below:
                        // EMAIL to COMPANY_EMIAL, ORG_TYPE_NAME to COMPANY_TYPE, FOUND_TIME to
                        // BUILD_TIME and LAST_LOGINTIME to LAST_LOGIN_TIME.
                        account.setCOMPANY_EMIAL(extInfo.get("EMAIL").getAsString());
                    }
                    if (extInfo.get("ORG_TYPE_NAME") != null && !TextUtils.isEmpty(extInfo.get("ORG_TYPE_NAME").toString())) {
                        account.setCOMPANY_TYPE(extInfo.get("ORG_TYPE_NAME").getAsString());
                    }
                    if (extInfo.get("FOUND_TIME") != null && !TextUtils.isEmpty(extInfo.get("FOUND_TIME").toString())) {
                        account.setBUILD_TIME(extInfo.get("FOUND_TIME").getAsString());
                    }
                    if (extInfo.get("LAST_LOGINTIME") != null && !TextUtils.isEmpty(extInfo.get("LAST_LOGINTIME").toString())) {
                        account.setLAST_LOGIN_TIME(extInfo.get("LAST_LOGINTIME").getAsString());
                    }

                    // Any exception inside is only printed. Execution then continues after the
                    // catch, so this branch still marks the refresh, sets the result and finishes.
                    try {
                        // The user id is stored AES-encoded through AESEncryptorUtils under
                        // "userId". The phone is encoded the same way under "userPhone". loginName
                        // is stored as plain text.
                        application.setString("userId", AESEncryptorUtils.encode(jo.get("id").getAsString()));
                        application.setString("loginName", jo.get("loginName").getAsString());
                        application.setString("userPhone", AESEncryptorUtils.encode(extInfo.get("MOBILE_PHONE").getAsString()));
                        application.setString("user_certify", account.getAUTH_STATUS());
                        // 判断本地有无此用户
                        CIPAccount cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                        if (cipAccount != null) {
                            // Carries the isShow flag over from the existing local record, so that
                            // saving the fresh account does not overwrite that locally kept
                            // setting.
                            account.setIsShow(cipAccount.getIsShow());

                        }
                        cipAccountDao.saveOrUpdateAccount(account);
                        cipAccountDao.getAccountList();
                        // 重新读取已保存的账号
                        CIPAccount toLoginAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                        toLoginAccount.getToken();

                        mBasicBus.post(toLoginAccount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The "isRefresh" flag is set in the application after the save attempt,
                    // whether or not the try block completed.
                    application.setIsRefresh("isRefresh",
                            true);
                    setResult(12307);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a failed reply, the loading dialog is closed before the message is shown.
                    // The server's error name is preferred, with "登录失败" as the fallback.
                    dismiss();
                    new JsonParser().parse(result.getErrorCode()).getAsInt();
                    String errorName = result.getErrorName();
                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                "登录失败", SysCode.TOAST_TIME);
                    }
                }
                break;
            // Handles the reply to thirdLogin. It follows the 40979 steps with extra gesture,
            // score and plain-id steps. Unlike that case, an exception here closes the dialog,
            // shows "登录失败" and leaves the activity open.
            case 8199: // 三方登录绑定手机号
                if (result.isFlag()) {

                    JsonObject jo = (new JsonParser())
                            .parse(result
                                    .getData())
                            .getAsJsonObject();
                    JsonObject extInfo = jo
                            .getAsJsonObject("extInfo");
                    CIPAccount account = new CIPAccount();
                    account.setDid(jo.get("did")
                            .getAsString());
                    account.setId(jo.get("id")
                            .getAsString());
                    account.setLoginName(jo.get(
                            "loginName").getAsString());
                    account.setName(jo.get("name")
                            .getAsString());
                    account.setNickName(jo.get(
                            "nickName").getAsString());
                    account.setPassword(jo.get(
                            "password").getAsString());
                    account.setPhotoUrl(jo
                            .get("photoUrl")
                            .getAsString());
                    account.setSfzh(jo.get("sfzh")
                            .getAsString());
                    // The photo URL is written to "gesture_head" outside the try block, so an
                    // exception there is not caught by this case's handler.
                    application.setString("gesture_head", jo.get("photoUrl").getAsString());
                    try {
                        // Here the phone comes from the top-level "phone" key and is stored
                        // encoded under "gesture_phone". "userPhone" below still uses extInfo
                        // MOBILE_PHONE.
                        application.setString("gesture_phone", AESEncryptorUtils.encode(jo.get("phone").getAsString()));
                        account.setToken(jo.get(
                                "token").getAsString());
                        application.setString("user_token", account.getToken());
                        // 获取该账号的积分 Acquisition of the points of the account
                        CommUtil.requestScore(CompletePhoneActivity.this, "F6B3ED1D2DB58B4EEF24E3D1973EEAD5",
                                jo.get("token").getAsString(), 0);
                        // 初始化错误次数
                        account.setErrorTime(("")
                        );
                        // The gesture fields are checked only for presence, not for emptiness, so
                        // an empty string from the server is still copied.
                        if (extInfo.get("gestureCbStatus") != null) {
                            account.setGestureCbStatus(extInfo.get("gestureCbStatus").getAsString());

                        }
                        if (extInfo.get("gesturePassword") != null) {
                            account.setGesturePassword(extInfo.get("gesturePassword").getAsString());

                        }
                        if (extInfo.get("USER_ID") != null && !TextUtils.isEmpty(extInfo.get("USER_ID").getAsString())) {
                            account.setUSER_ID(extInfo
                                    .get("USER_ID").getAsString());

                        }
                        if (extInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(extInfo.get("USER_TYPE").getAsString())) {
                            account.setUSER_TYPE(extInfo
                                    .get("USER_TYPE")
                                    .getAsString());

                        }
                        if (extInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("MOBILE_PHONE").getAsString())) {
                            account.setMOBILE_PHONE(extInfo
                                    .get("MOBILE_PHONE")
                                    .getAsString());

                        }
                        if (extInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(extInfo.get("AUTHENTICATE_LEVEL").getAsString())) {
                            account.setAUTHENTICATE_LEVEL(extInfo
                                    .get("AUTHENTICATE_LEVEL")
                                    .getAsString());
                        }
                        if (extInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(extInfo.get("REALNAME_CODE").getAsString())) {
                            account.setREALNAME_CODE(extInfo
                                    .get("REALNAME_CODE")
                                    .getAsString());

                        }
                        if (extInfo.get("SEX") != null && !TextUtils.isEmpty(extInfo.get("SEX").getAsString())) {
                            account.setSEX(extInfo
                                    .get("SEX").getAsString());

                        }
                        if (extInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(extInfo.get("AREA_CODE").getAsString())) {
                            account.setAREA_CODE(extInfo
                                    .get("AREA_CODE")
                                    .getAsString());

                        }
                        if (extInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS").getAsString())) {
                            account.setAUTH_STATUS(extInfo
                                    .get("AUTH_STATUS")
                                    .getAsString());

                        }
                        if (extInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(extInfo.get("INVITED_CODE").getAsString())) {
                            account.setINVITED_CODE(extInfo
                                    .get("INVITED_CODE")
                                    .getAsString());

                        }
                        if (extInfo.get("LATITUDE") != null && !TextUtils.isEmpty(extInfo.get("LATITUDE").getAsString())) {
                            account.setLATITUDE(extInfo
                                    .get("LATITUDE")
                                    .getAsString());

                        }
                        if (extInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(extInfo.get("LONGITUDE").getAsString())) {
                            account.setLONGITUDE(extInfo
                                    .get("LONGITUDE")
                                    .getAsString());

                        }
                        if (extInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_FULL").getAsString())) {
                            account.setRESIDENCE_FULL(extInfo
                                    .get("RESIDENCE_FULL")
                                    .getAsString());

                        }
                        if (extInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_DETAIL").getAsString())) {
                            account.setRESIDENCE_DETAIL(extInfo
                                    .get("RESIDENCE_DETAIL")
                                    .getAsString());

                        }
                        if (extInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE").getAsString())) {
                            account.setAUTH_TYPE(extInfo
                                    .get("AUTH_TYPE").getAsString());

                        }
                        if (extInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(extInfo.get("HAND_PHOTO_URL").getAsString())) {
                            account.setHAND_PHOTO_URL(extInfo
                                    .get("HAND_PHOTO_URL")
                                    .getAsString());

                        }
                        if (extInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_BACK_URL").getAsString())) {
                            account.setIDCARD_BACK_URL(extInfo
                                    .get("IDCARD_BACK_URL")
                                    .getAsString());

                        }
                        if (extInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_FRONT_URL").getAsString())) {
                            account.setIDCARD_FRONT_URL(extInfo
                                    .get("IDCARD_FRONT_URL")
                                    .getAsString());

                        }
                        // As in the other case, these fields are stored as their JSON text through
                        // toString(), with quotes or brackets kept.
                        if (extInfo.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS_ALL").toString())) {
                            account.setAUTH_STATUS_ALL(extInfo
                                    .get("AUTH_STATUS_ALL")
                                    .toString());

                        }
                        if (extInfo.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE_ALL").toString())) {
                            account.setAUTH_TYPE_ALL(extInfo
                                    .get("AUTH_TYPE_ALL")
                                    .toString());

                        }
                        if (extInfo.get("LEGAL_PERSON_TYPE") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_PERSON_TYPE").toString())) {
                            account.setLEGAL_PERSON_TYPE(extInfo
                                    .get("LEGAL_PERSON_TYPE")
                                    .toString());

                        }

                        if (extInfo.get("LEGAL_REPRESENTATIVE_IDCARD") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_REPRESENTATIVE_IDCARD").toString())) {
                            account.setLEGAL_REPRESENTATIVE_IDCARD(extInfo
                                    .get("LEGAL_REPRESENTATIVE_IDCARD")
                                    .toString());

                        }
                        if (extInfo.get("LEGAL_REPRESENTATIVE_NAME") != null && !TextUtils.isEmpty(extInfo.get("LEGAL_REPRESENTATIVE_NAME").toString())) {
                            account.setLEGAL_REPRESENTATIVE_NAME(extInfo
                                    .get("LEGAL_REPRESENTATIVE_NAME")
                                    .getAsString());

                        }
                        if (extInfo.get("nickName") != null && !TextUtils.isEmpty(extInfo.get("nickName").toString())) {
                            account.setNickName(extInfo
                                    .get("nickName").getAsString());
                        }


                        // 企业信息
                        if (extInfo.get("OFFICE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("OFFICE_PHONE").toString())) {
                            account.setOFFICE_PHONE(extInfo.get("OFFICE_PHONE").getAsString());
                        }
                        if (extInfo.get("ORG_CODE") != null && !TextUtils.isEmpty(extInfo.get("ORG_CODE").toString())) {
                            account.setORG_CODE(extInfo.get("ORG_CODE").getAsString());
                        }
                        if (extInfo.get("TAX_CODE") != null && !TextUtils.isEmpty(extInfo.get("TAX_CODE").toString())) {
                            account.setTAX_CODE(extInfo.get("TAX_CODE").getAsString());
                        }
                        if (extInfo.get("USC_CODE") != null && !TextUtils.isEmpty(extInfo.get("USC_CODE").toString())) {
                            account.setUSC_CODE(extInfo.get("USC_CODE").getAsString());
                        }
                        if (extInfo.get("AIC_CODE") != null && !TextUtils.isEmpty(extInfo.get("AIC_CODE").toString())) {
                            account.setAIC_CODE(extInfo.get("AIC_CODE").getAsString());
                        }
                        if (extInfo.get("OTHER_CODE") != null && !TextUtils.isEmpty(extInfo.get("OTHER_CODE").toString())) {
                            account.setOTHER_CODE(extInfo.get("OTHER_CODE").getAsString());
                        }
                        if (extInfo.get("EMAIL") != null && !TextUtils.isEmpty(extInfo.get("EMAIL").toString())) {
                            account.setCOMPANY_EMIAL(extInfo.get("EMAIL").getAsString());
                        }
                        if (extInfo.get("ORG_TYPE_NAME") != null && !TextUtils.isEmpty(extInfo.get("ORG_TYPE_NAME").toString())) {
                            account.setCOMPANY_TYPE(extInfo.get("ORG_TYPE_NAME").getAsString());
                        }
                        if (extInfo.get("FOUND_TIME") != null && !TextUtils.isEmpty(extInfo.get("FOUND_TIME").toString())) {
                            account.setBUILD_TIME(extInfo.get("FOUND_TIME").getAsString());
                        }
                        if (extInfo.get("LAST_LOGINTIME") != null && !TextUtils.isEmpty(extInfo.get("LAST_LOGINTIME").toString())) {
                            account.setLAST_LOGIN_TIME(extInfo.get("LAST_LOGINTIME").getAsString());
                        }
                        // The id is stored twice: AES-encoded under "userId" and as plain text
                        // under "userId_1".
                        application.setString("userId", AESEncryptorUtils.encode(jo.get("id").getAsString()));
                        application.setString("userId_1", jo.get("id").getAsString());
                        application.setString("loginName", jo.get("loginName").getAsString());
                        application.setString("userPhone", AESEncryptorUtils.encode(extInfo.get("MOBILE_PHONE").getAsString()));
                        application.setString("user_certify", account.getAUTH_STATUS());
                        // 判断本地有无此用户
                        CIPAccount cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                        if (cipAccount != null) {
                            account.setIsShow(cipAccount.getIsShow());

                        }
                        cipAccountDao.saveOrUpdateAccount(account);
                        cipAccountDao.getAccountList();
                        // 重新读取已保存的账号
                        CIPAccount toLoginAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
                        toLoginAccount.getToken();

                        mBasicBus.post(toLoginAccount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismiss();
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                "登录失败", SysCode.TOAST_TIME);
                        // Leaves the switch early, so the refresh flags, setResult and finish
                        // below are skipped and the user stays on this screen.
                        break;
                    }
                    application.setIsRefresh("isRefresh",
                            true);
                    // In addition to "isRefresh", this case sets the boolean
                    // "SHOULD_REFRESH_ORIGINAL_HOME_PAGE" before returning RESULT_OK.
                    application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", true);
                    setResult(RESULT_OK);
                    finish();
                } else if ("20010".equals(result.getErrorCode())) {
                    finishTimer();
                    Toast.makeText(CompletePhoneActivity.this, "手机号已被绑定", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    new JsonParser().parse(result.getErrorCode()).getAsInt();
                    String errorName = result.getErrorName();

                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                "登录失败", SysCode.TOAST_TIME);
                    }
                }
                break;

            // Handles the reply to requestSecurityCode. Success only shows a toast; the countdown
            // started at click time keeps running.
            case 12377: // 获取手机验证码接口
                SoapResult soapResult = (SoapResult) msg.obj;
                if (soapResult.isFlag()) {
                    BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                            "验证码已发送，请耐心等待",
                            SysCode.TOAST_TIME);
                } else {
                    // On failure, the error code is read as an integer. Status 2011 cancels the
                    // countdown so the send button is usable immediately. Every other status
                    // leaves the countdown running.
                    int status = new JsonParser().parse(
                            soapResult.getErrorCode()).getAsInt();
                    String errorName = result.getErrorName();
                    if (status == 2011) {
                        finishTimer();
                    }
                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(CompletePhoneActivity.this,
                                "获取验证码失败", SysCode.TOAST_TIME);
                    }
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * 结束计时器
     */
    private void finishTimer() {
        // Safe to call before any code has been requested. With no timer, only the button is
        // reset.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The reset runs directly because cancel() does not trigger onFinish, so the button would
        // otherwise stay grey.
        resetCodeBtnOnFinish();
    }

    /**
     * 重置验证码按钮
     */
    private void resetCodeBtnOnFinish() {
        // Restores the send button to its normal state. It is shared by the timer's onFinish and
        // by finishTimer.
        mTvSend.setClickable(true);
        mTvSend.setBackgroundResource(R.drawable.sq_send_code);
        mTvSend.setTextColor(getResources().getColor(R.color.white));
        mTvSend.setText("重新发送");
    }

    // 消除加载
    private void dismiss() {
        // Closes the loading dialog only if it exists and is currently showing, so repeated calls
        // have no effect.
        if (pDialog != null && pDialog.isShow()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus to balance the register call in onCreate.
        mBasicBus.unregister(this);
        // Cancels the countdown so its ticks stop updating this activity's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the stored "userId" before the system back action. The on-screen back area calls
        // finish() directly and does not clear it.
        application.setString("userId", "");
        super.onBackPressed();
    }
}
