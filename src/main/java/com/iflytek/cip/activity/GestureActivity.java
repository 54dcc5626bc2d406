/*
 * Shows a gesture-pattern screen that works in one of two modes, chosen by the
 * SysCode.GESTURES_SETTING extra. In setting mode the user draws a pattern twice; when both match,
 * it is saved in CIPApplication storage and returned in the result Intent. In verify mode each
 * drawing is compared with the "gesture_password" extra, with five attempts. A match either
 * finishes with RESULT_OK or, when "needLogin" is set, starts a login. That login runs two chained
 * requests whose replies reach handleMessage through the Handler: message 8208 stores the account
 * and sends request 0x6001, whose reply completes the login and closes the screen. mPassword holds
 * either the expected pattern (verify mode) or the first drawing (setting mode).
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.gesture.LocusPassWordView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cip.util.VolleyUtil;
import com.squareup.otto.BasicBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so that the replies from VolleyUtil and NewUserVolleyUtil, which are
 * built with this activity's Handler, arrive in handleMessage.
 */
public class GestureActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {

    private static final String TAG = "GestureActivity";

    @ViewInject(id = R.id.login_toast)
    private TextView mNotifyTv;

    @ViewInject(id = R.id.title_tv)
    private TextView mTitileTV;
    /**
     * Bound to the same view id that onCreate also looks up into gestureSettingPwdTv, so both
     * fields refer to one view.
     */
    @ViewInject(id = R.id.gesture_setting_pwd_tv,listenerName = "onClick",methodName = "onClick")
    private TextView gesturePwdTv;
    @ViewInject(id= R.id.gesture_head_icon)
    private ImageView headIcon;
    private TextView gestureSettingPwdTv;
    private LocusPassWordView mGesturesLPWV;
    /**
     * True means setting mode. It defaults to true when the Intent lacks the extra.
     */
    private boolean isSetting = true;
    /**
     * In verify mode, the pattern to match. In setting mode it starts empty and then holds the
     * first drawing, so the second drawing can be compared against it.
     */
    private String mPassword = "";
    /**
     * Verification attempts left. Each wrong drawing decrements it, and checkErrorCount resets it
     * to 5 once it reaches 0.
     */
    private int mLocalErrorMAX = 5;
    private Handler handler;
    private LinearLayout llBack;
    private CIPApplication mAPP;

    private VolleyUtil mVolleyUtil;
    private NewUserVolleyUtil mNewVolleyUtil;
    /**
     * Registered in onCreate and unregistered in onDestroy. Login posts the stored CIPAccount and
     * then the string "login" on it.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private List<String> mRequestKey = new ArrayList<String>();
    /**
     * Stored account for the saved "userId_1". In verify mode a lockout records its error time on
     * this account, and a successful first login step replaces it with a fresh object.
     */
    private CIPAccount cipAccount;

    private CIPAccountDao cipAccountDao;
    /**
     * Set from the "needLogin" extra. When true, a verified pattern triggers onLogin instead of
     * simply finishing.
     */
    private Boolean needLogin;
    private String mUrl = "";
    /**
     * Phone number decrypted from "gesture_phone". phoneString is its masked form, shown on the
     * verify screen.
     */
    private String phone = "";
    private String phoneString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);

        mBasicBus.register(this);
        mAPP = (CIPApplication) getApplication();
        needLogin = getIntent().getBooleanExtra("needLogin",false);
        cipAccountDao = new CIPAccountDao(this);
        cipAccount = cipAccountDao.getAccountByUserId(mAPP.getString("userId_1"));
        mUrl = mAPP.getString("gesture_head");
        // If decoding throws, phone stays "", so no masked number is built and the login request
        // carries an empty phone.
        try {
            phone =AESEncryptorUtils.decode(mAPP.getString("gesture_phone")) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(StringUtils.isNotBlank(phone)){
            // Keeps the first three and the last four digits. For example, 12345678901 becomes
            // 123****8901.
            phoneString = phone.substring(0,3)+"****"+phone.substring(7,11);
        }
        llBack = (LinearLayout) findViewById(R.id.ll_back);

        gestureSettingPwdTv = (TextView) findViewById(R.id.gesture_setting_pwd_tv);
        llBack.setOnClickListener(this);
        gestureSettingPwdTv.setOnClickListener(this);
        // The link that switches to password login is shown only when this screen is expected to
        // log in.
        if(needLogin){
            gestureSettingPwdTv.setVisibility(View.VISIBLE);
        }else{
            gestureSettingPwdTv.setVisibility(View.INVISIBLE);
        }
        initData();
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gesture_setting_pwd_tv:
                // Opens the password login screen and closes this one at once.
                startActivityForResult(new Intent(this,LoginActivity.class),100);
                finish();
                break;
            case R.id.ll_back:
                // A result code of 0 is the same value as RESULT_CANCELED.
                setResult(0);
                finish();
                break;
        }
    }

    private void initData() {
        // Resets the attempt counter every time the data is initialised.
        mLocalErrorMAX = 5;
        Intent intent = getIntent();
        if (intent != null) {
            isSetting = intent.getBooleanExtra(SysCode.GESTURES_SETTING, true);
            mPassword = intent.getStringExtra("gesture_password");
        }
        // The Handler routes messages to handleMessage. It must exist before the two Volley
        // helpers are constructed, because they receive it.
        handler = new Handler(this);
        mVolleyUtil = new VolleyUtil(GestureActivity.this, handler);
        mNewVolleyUtil = new NewUserVolleyUtil(GestureActivity.this, handler);
    }

    private void initViews() {
        mGesturesLPWV = (LocusPassWordView) findViewById(R.id.locus_paassword_lpv);
        // The view reports each finished drawing as a pattern string, which goes to
        // doWithDrawComplete.
        mGesturesLPWV.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword) {

                doWithDrawComplete(mPassword);
            }
        });
        // A title_name of "first" shows the draw prompt, and "verify" shows the head photo and the
        // masked phone. Any other value leaves the prompt unchanged.
        String titleName = getIntent().getStringExtra("title_name");
        if (titleName.equals("first")) {
            mNotifyTv.setText(R.string.please_draw_gestures);
        } else if (titleName.equals("verify")) {
            headIcon.setVisibility(View.VISIBLE);
            // Loads the stored head photo URL into headIcon, with icon_head_default as the
            // fallback drawable.
            ImageUtil.loadRoundImg(mAPP,R.drawable.icon_head_default,60,"",mUrl,headIcon);
            mNotifyTv.setText(phoneString);
        }
        if (isSetting) {
            mTitileTV.setText(R.string.gestures_setting);
        } else {
            mTitileTV.setText(R.string.gestures_check);
        }
    }
    /**
     * Builds the gesture-login parameters from the decrypted phone, the verified pattern, the
     * JPush registration id as "did", dvcType "0" and the stored LOGIN_TYPE.
     */
    private void onLogin() {
        Map<String, String> paramaters = new HashMap<String, String>();
        paramaters.put("phone", phone);
        paramaters.put("gesturePassword", mPassword);
        paramaters.put("did", JPushInterface.getRegistrationID(getApplicationContext()));
        paramaters.put("dvcType", "0");
        paramaters.put("userType", mAPP.getString("LOGIN_TYPE"));
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The reply arrives in handleMessage with what == 8208.
        mVolleyUtil.init("71207e5da6f14acb9d912c226bd074cb", paramaters, 8208, false, true, "登录中...");
    }
    @Override
    public boolean handleMessage(Message arg0) {

        // A message whose what equals the helper's cancel code is dropped, and the code is reset
        // to -1 so later messages pass through.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == arg0.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }

        // First login step: the reply to the gesture login sent from onLogin.
        if (arg0.what == 8208) {
            mRequestKey.remove(String.valueOf(8208));
            SoapResult soapResult = (SoapResult) arg0.obj;

            if (soapResult.isFlag()) {

                if ((soapResult).getData() != null) {
                    String result = (soapResult).getData();
                    JsonObject jobj = new JsonParser().parse(result)
                            .getAsJsonObject();
                    JsonObject infoObj = jobj.getAsJsonObject("extInfo");
                    // Builds a fresh account from the reply. Of the previously stored record, only
                    // isShow is carried over further down.
                    cipAccount = new CIPAccount();
                    cipAccount.setDid(jobj.get("did").getAsString());
                    cipAccount.setId(jobj.get("id").getAsString());
                    cipAccount.setLoginName(jobj.get("loginName").getAsString());
                    cipAccount.setName(jobj.get("name").getAsString());
                    cipAccount.setNickName(jobj.get("nickName").getAsString());
                    cipAccount.setPassword(jobj.get("password").getAsString());
                    cipAccount.setPhotoUrl(jobj.get("photoUrl").getAsString());
                    // Saves the head photo URL and the encrypted phone, so the next verify screen
                    // can show the avatar and the masked number.
                    mAPP.setString("gesture_head",jobj.get("photoUrl").getAsString());
                    // Only the steps from here to the end of this block are covered by the catch
                    // below. A failure there shows "登录失败" and the second request is not sent.
                    try {
                        mAPP.setString("gesture_phone",AESEncryptorUtils.encode(jobj.get("phone").getAsString()));
                        cipAccount.setSfzh(jobj.get("sfzh").getAsString());
                        cipAccount.setToken(jobj.get("token").getAsString());
                        mAPP.setString("user_token", cipAccount.getToken());
                        CommUtil.requestScore(this, "29C478853EF4F219AF736A868D6E400F", cipAccount.getToken(), 0);
                        cipAccount.setErrorTime("");
                        // The switch key is built from the stored "gesture_id" followed by
                        // "gesture_switch", and is set to "0" together with the account's gesture
                        // status.
                        mAPP.setString(mAPP.getString("gesture_id") + "gesture_switch","0");
                        cipAccount.setGestureCbStatus("0");
                        mAPP.setString("gesture_password",mPassword);
                        cipAccount.setGesturePassword(mPassword);
                        // Each extInfo field is copied only when it is present and non-empty. For
                        // example, a reply without SEX leaves the account's SEX unset instead of
                        // storing "".
                        if (infoObj.get("USER_ID") != null && !TextUtils.isEmpty(infoObj.get("USER_ID").getAsString())) {
                            cipAccount.setUSER_ID(infoObj.get("USER_ID").getAsString());
                        }
                        if (infoObj.get("USER_TYPE") != null && !TextUtils.isEmpty(infoObj.get("USER_TYPE").getAsString())) {
                            cipAccount.setUSER_TYPE(infoObj.get("USER_TYPE").getAsString());
                        }
                        if (infoObj.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(infoObj.get("MOBILE_PHONE").getAsString())) {
                            cipAccount.setMOBILE_PHONE(infoObj.get("MOBILE_PHONE").getAsString());
                        }
                        if (infoObj.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(infoObj.get("AUTHENTICATE_LEVEL").getAsString())) {
                            cipAccount.setAUTHENTICATE_LEVEL(infoObj.get("AUTHENTICATE_LEVEL").getAsString());
                        }
                        if (infoObj.get("REALNAME_CODE") != null && !TextUtils.isEmpty(infoObj.get("REALNAME_CODE").getAsString())) {
                            cipAccount.setREALNAME_CODE(infoObj.get("REALNAME_CODE").getAsString());
                        }
                        if (infoObj.get("SEX") != null && !TextUtils.isEmpty(infoObj.get("SEX").getAsString())) {
                            cipAccount.setSEX(infoObj.get("SEX").getAsString());
                        }
                        if (infoObj.get("AREA_CODE") != null && !TextUtils.isEmpty(infoObj.get("AREA_CODE").getAsString())) {
                            cipAccount.setAREA_CODE(infoObj.get("AREA_CODE").getAsString());
                        }
                        if (infoObj.get("AUTH_STATUS") != null && !TextUtils.isEmpty(infoObj.get("AUTH_STATUS").getAsString())) {
                            cipAccount.setAUTH_STATUS(infoObj.get("AUTH_STATUS").getAsString());
                        }
                        if (infoObj.get("INVITED_CODE") != null && !TextUtils.isEmpty(infoObj.get("INVITED_CODE").getAsString())) {
                            cipAccount.setINVITED_CODE(infoObj.get("INVITED_CODE").getAsString());
                        }
                        if (infoObj.get("LATITUDE") != null && !TextUtils.isEmpty(infoObj.get("LATITUDE").getAsString())) {
                            cipAccount.setLATITUDE(infoObj.get("LATITUDE").getAsString());
                        }
                        if (infoObj.get("LONGITUDE") != null && !TextUtils.isEmpty(infoObj.get("LONGITUDE").getAsString())) {
                            cipAccount.setLONGITUDE(infoObj.get("LONGITUDE").getAsString());
                        }
                        if (infoObj.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(infoObj.get("RESIDENCE_FULL").getAsString())) {
                            cipAccount.setRESIDENCE_FULL(infoObj.get("RESIDENCE_FULL").getAsString());
                        }
                        if (infoObj.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(infoObj.get("RESIDENCE_DETAIL").getAsString())) {
                            cipAccount.setRESIDENCE_DETAIL(infoObj.get("RESIDENCE_DETAIL").getAsString());
                        }
                        if (infoObj.get("AUTH_TYPE") != null && !TextUtils.isEmpty(infoObj.get("AUTH_TYPE").getAsString())) {
                            cipAccount.setAUTH_TYPE(infoObj.get("AUTH_TYPE").getAsString());
                        }
                        if (infoObj.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(infoObj.get("HAND_PHOTO_URL").getAsString())) {
                            cipAccount.setHAND_PHOTO_URL(infoObj.get("HAND_PHOTO_URL").getAsString());
                        }
                        if (infoObj.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(infoObj.get("IDCARD_BACK_URL").getAsString())) {
                            cipAccount.setIDCARD_BACK_URL(infoObj.get("IDCARD_BACK_URL").getAsString());
                        }
                        if (infoObj.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(infoObj.get("IDCARD_FRONT_URL").getAsString())) {
                            cipAccount.setIDCARD_FRONT_URL(infoObj.get("IDCARD_FRONT_URL").getAsString());
                        }
                        // These two use toString(), which stores the element's JSON text. A JSON
                        // string value therefore keeps its quotes, and an array or object is kept
                        // as its serialized form.
                        if (infoObj.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(infoObj.get("AUTH_STATUS_ALL").toString())) {
                            cipAccount.setAUTH_STATUS_ALL(infoObj.get("AUTH_STATUS_ALL").toString());
                        }
                        if (infoObj.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(infoObj.get("AUTH_TYPE_ALL").toString())) {
                            cipAccount.setAUTH_TYPE_ALL(infoObj.get("AUTH_TYPE_ALL").toString());
                        }

                        // Saves the user id both AES-encoded ("userId") and plain ("userId_1").
                        // The plain copy is the key used for the account lookups below.
                        if (!TextUtils.isEmpty(jobj.get("id").getAsString())) {
                            mAPP.setString("userId", AESEncryptorUtils.encode(jobj.get("id").getAsString()));
                            mAPP.setString("userId_1", jobj.get("id").getAsString());
                        }
                        if (!TextUtils.isEmpty(jobj.get("loginName").getAsString())) {
                            mAPP.setString("loginName", jobj.get("loginName").getAsString());
                        }
                        if (StringUtils.isNotBlank(jobj.get("phone").getAsString())) {
                            mAPP.setString("userPhone", AESEncryptorUtils.encode(jobj.get("phone").getAsString()));
                        }
                        if (!TextUtils.isEmpty(cipAccount.getAUTH_STATUS())) {
                            mAPP.setString("user_certify", cipAccount.getAUTH_STATUS());
                        }
                        // Copies isShow from any existing record before overwriting it, so that
                        // setting survives a new login.
                        CIPAccount old = cipAccountDao.getAccountByUserId(mAPP.getString("userId_1"));
                        if (old != null) {
                            cipAccount.setIsShow(old.getIsShow());
                        }
                        cipAccountDao.saveOrUpdateAccount(cipAccount);
                        // Reads back the saved record. Its token and USER_TYPE feed the second
                        // request, and the record itself is posted on the bus.
                        CIPAccount cipAccount1 = cipAccountDao.getAccountByUserId(mAPP.getString("userId_1"));
                        String token = cipAccount1.getToken();

                        mBasicBus.post(cipAccount1);
                        // 同新版登录：再用 token 获取用户中心信息，存好后才算登录成功
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", token);
                        params.put("type", cipAccount1.getUSER_TYPE());
                        // Second login step. Its reply comes back with what == 0x6001.
                        mNewVolleyUtil.init("c20528d532a6433491eee8a13b28ede9", params, 0x6001, false, true, "登录中...");
                    } catch (Exception e) {

                        e.printStackTrace();
                        BaseToast.showToastNotRepeat(GestureActivity.this, "登录失败", SysCode.TOAST_TIME);
                    }

                } else {
                    BaseToast.showToastNotRepeat(GestureActivity.this, "登录失败", SysCode.TOAST_TIME);
                }

            } else {
                // The error code is parsed as JSON. The toast shows the server's error name when
                // one is present, and "登录失败" otherwise.
                JsonElement je = new JsonParser().parse(soapResult.getErrorCode());
                int errorCode = je.getAsInt();
                String errorMessage = soapResult.getErrorName();
                if (StringUtils.isNotBlank(errorMessage)) {
                    BaseToast.showToastNotRepeat(GestureActivity.this, errorMessage, SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(GestureActivity.this, "登录失败", SysCode.TOAST_TIME);
                }
            }
        } else if (arg0.what == 0x6001) {
            SoapResult soapResult = (SoapResult) arg0.obj;
            if (soapResult.isFlag()) {
                // Stores the raw JSON, the user type and the token from this reply. This
                // overwrites the "user_token" saved in the first step.
                NewUserBean usedata = new Gson().fromJson(soapResult.getData(), NewUserBean.class);
                mAPP.setString("new_user_bean", soapResult.getData());
                mAPP.setString("new_login_user_type", usedata.getBaseInfo().getUserType());
                mAPP.setString("user_token", usedata.getToken());
                mBasicBus.post("login");
                mAPP.setIsRefresh("isRefresh", true);
                setResult(12307);
                BaseToast.showToastNotRepeat(GestureActivity.this, "登录成功", SysCode.TOAST_TIME);
                mAPP.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", true);
                // The result delivered to the caller is RESULT_OK.
                setResult(RESULT_OK);
                finish();
                // After closing, it optionally opens the address-book screen when the caller
                // passed "goMobilePhone".
                if(getIntent().getBooleanExtra("goMobilePhone",false)){
                    startActivity(new Intent(this,MobilePhoneAddressBookActivity.class));
                }
            } else {
                BaseToast.showToastNotRepeat(GestureActivity.this, soapResult.getErrorName(), SysCode.TOAST_TIME);
            }
        }
        return false;
    }

    /**
     * Handles a finished drawing. In verify mode it compares the drawing with mPassword and counts
     * failures. In setting mode the first drawing is stored and the second must match it.
     */
    private void doWithDrawComplete(String gesturePassword) {

        // 空手势不处理
        if (StringUtils.isBlank(gesturePassword)) {
            return;
        }
        //当需要验证手势密码
        if (!isSetting) {
            if (gesturePassword.equals(mPassword)) {
                // Marks the pattern as verified in app storage before either logging in or
                // finishing.
                mAPP.setString("gesture_vertify", "true");
                if (needLogin) {
                    onLogin();
                    return;
                }
                setResult(RESULT_OK);
                finish();
            } else {
                // Counts down the attempts. Starting from 5, four wrong drawings show "还剩1次验证机会",
                // and the fifth reaches 0 and triggers the lockout.
                mLocalErrorMAX--;
                if (mLocalErrorMAX <= 0) {
                    // On lockout, stamps the current time in yyyy-MM-dd HH:mm:ss format on the
                    // stored account, saves it and switches to the password login screen.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = format.format(new Date());
                    cipAccount.setErrorTime(date);
                    cipAccountDao.saveOrUpdateAccount(cipAccount);
                    System.out.println("错误的时间date: " + date);
                    Toast.makeText(this,"手势密码错误，已切换密码登录",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();

				} else {
				    mNotifyTv.setText("还剩" + String.valueOf(mLocalErrorMAX) + "次验证机会");
				    mNotifyTv.setTextColor(getResources().getColor(R.color.red));
				    BaseToast.showToastNotRepeat(this, R.string.gestures_vertufy_error, 500);
				    gestureDrawError(500);
				}
			}
			// Runs after both branches, but it changes state only once the attempts reach 0. It
			// then clears mPassword and restores the counter to 5.
			checkErrorCount();
			return;
		}
		// 如果密码为空
		if (StringUtils.isBlank(mPassword)) {
			// A drawing for which isSort() returns true is rejected with the toast asking to
			// connect at least 4 points, and mPassword stays empty.
			if (mGesturesLPWV.isSort()) {
				mGesturesLPWV.error();
				BaseToast.showToastNotRepeat(GestureActivity.this, "最少连接4个点", 500);
			} else {

				mNotifyTv.setTextColor(getResources().getColor(R.color.gestures_notify_txt));
                mNotifyTv.setText(R.string.please_draw_gestures_again);
                // The accepted first drawing becomes the value the next drawing must repeat.
                mPassword = gesturePassword;
            }
            // Clears the drawn pattern from the view in both cases, passing 500.
            mGesturesLPWV.clearPassword(500);
        } else {
            // Second drawing: it must equal the stored first drawing.
            if (isValidPassword(gesturePassword)) {
                Toast.makeText(mAPP,"设置成功",Toast.LENGTH_SHORT).show();
                // Marks gestures as enabled ("0") and clears the setting flag in app storage
                // before saving the pattern.
                mAPP.setString(SysCode.GESTURES_STATUS, "0");
                mAPP.setBoolean(SysCode.GESTURES_SETTING, false);
                try {
                    mAPP.setString("gesture_password", gesturePassword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns the new pattern to the caller under "gesturePassword".
                Intent result = new Intent();
                result.putExtra("gesturePassword", gesturePassword);
                setResult(RESULT_OK, result);
                finish();
            } else {
                // On a mismatch mPassword is kept, so the user can retry the second drawing
                // without repeating the first.
                BaseToast.showToastNotRepeat(this, R.string.gestures_repeat_error, 1000);
                gestureDrawError(500);
            }
        }
    }

    /**
     * True only when the drawing is non-blank and equals mPassword.
     */
    public boolean isValidPassword(String gesturePassword) {
        if (StringUtils.isNotBlank(gesturePassword)
                && gesturePassword.equals(mPassword)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the view's error state and then clears the pattern, passing clearTime to
     * clearPassword.
     */
    private void gestureDrawError(long clearTime){
        mGesturesLPWV.error();
        mGesturesLPWV.clearPassword(clearTime);
    }

    /**
     * Once the attempts are used up, empties the expected pattern and restores the counter to 5.
     */
    private void checkErrorCount() {
        if (mLocalErrorMAX <= 0) {
            mPassword = "";
            mLocalErrorMAX = 5;
        }
    }

    @Override
    public void onBackPressed() {
        if (isSetting) {
            mAPP.setString(SysCode.GESTURES_STATUS, "-1");
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGesturesLPWV != null) {
            mGesturesLPWV.cancelTimer();
        }
        mBasicBus.unregister(this);
    }
}
