/*
 * Signs a user in with a phone number and a six-digit SMS code, then stores the returned account
 * locally and finishes with a result for the caller. Tapping the send button requests a code and
 * starts a 120-second countdown that keeps that button disabled, while tapping the login button
 * checks the input and sends the login request. Replies come back through a Handler built on this
 * activity, and handleMessage picks a branch by the task number given with each request. The login
 * reply fills a CIPAccount from JSON, writes several application values, saves the account, posts
 * it on the message bus and finishes.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.AccountDao;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.Account;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FastLoginActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {

	private EditText mEdtPhone, mEdtCode;
	private LinearLayout mLlBack;
	private Button mBtnLogin, mTvSend;
	private CountDownTimer mTimer = null;
	/**
	 * Countdown length in milliseconds for the resend button; with the one-second tick used in
	 * startTimer the label counts down from about 120 seconds.
	 */
	private final int TOTAL_TIME = 120 * 1000;
	private ImageUtil imageUtil;
	/**
	 * Decoded user id; it stays null if decoding the stored "userId" in onCreate throws, and is
	 * replaced after a successful login with the id from the reply.
	 */
	private String userId;
	private DataCacheUtils mDataCacheUtils;
	private VolleyUtil mVolleyUtil;
	/**
	 * Built with this activity as its callback, so messages sent to it are passed to
	 * handleMessage, where replies for the tasks started through mVolleyUtil are read.
	 */
	private Handler handler;
	private CIPApplication application;
	private AccountDao accountDao;
	private CIPAccountDao cipAccountDao;
	private LoadingDialog pDialog;
	private static final String DATA_CACHE_FOR_FAST_CODE = "data_cache_for_fast_code";
	private static final String TAG = "FastLoginActivity";
	private int certifyState = -1;
	/**
	 * Set from the "app_intent" extra only when that extra is not blank; when set, saveInfo
	 * returns the account as JSON to the caller.
	 */
	private String appIntent;
	private RelativeLayout codeBg;
	private int errorCount = 0;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the saved account is posted on it
	 * after a successful login.
	 */
	public BasicBus mBasicBus = MessageBus.getBusInstance();;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_login);
		initView();
		mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
		mBasicBus.register(this);
		application = (CIPApplication) getApplication();
		try {
			// The stored "userId" is AES-encoded; a failure is only logged, leaving userId null,
			// and the later account lookups then use that null as their key.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = getIntent();
		if (intent != null) {
			if (StringUtils.isNotBlank(intent.getStringExtra("app_intent"))) {
				appIntent = intent.getStringExtra("app_intent");

			}
		}
		cipAccountDao = new CIPAccountDao(this);
		accountDao = new AccountDao(this);
		imageUtil = new ImageUtil();
		handler = new Handler(this);
		pDialog = new LoadingDialog(this, "登录中...");
		// VolleyUtil is given the handler created just above, so the handler must be built first.
		mVolleyUtil = new VolleyUtil(this, handler);
		// Watchers are attached after initView so both EditTexts exist; until the first edit the
		// login button keeps whatever state the layout gives it.
		txtChangeLisnter();
	}

	private void initView() {
		mLlBack = (LinearLayout) findViewById(R.id.ll_back);
		mLlBack.setOnClickListener(this);
		mEdtPhone = (EditText) findViewById(R.id.edt_number);
		mEdtCode = (EditText) findViewById(R.id.edt_code);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mBtnLogin.setOnClickListener(this);
		mTvSend = (Button) findViewById(R.id.tv_send_code);
		mTvSend.setOnClickListener(this);
		codeBg = (RelativeLayout) findViewById(R.id.code_bg);
	}

	/**
	 * Both watchers only re-run checkRegistClickable after each edit, keeping the login button
	 * state in step with the two fields.
	 */
	private void txtChangeLisnter() {
		mEdtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				checkRegistClickable();
			}
		});
		mEdtCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				checkRegistClickable();
			}
		});
	}

	/**
	 * Enables login only when both fields hold non-blank text; the phone format and code length
	 * are checked later in onClick, so an enabled button does not mean the input is valid.
	 */
	private void checkRegistClickable() {
		if (StringUtils.isNotBlank(mEdtPhone.getText().toString()) && StringUtils.isNotBlank(mEdtCode.getText().toString())) {
			mBtnLogin.setBackgroundResource(R.drawable.btn_selector);
			mBtnLogin.setEnabled(true);
			mBtnLogin.setClickable(true);
		}
		else {
			mBtnLogin.setBackgroundResource(R.drawable.bg_login_btn_unable);
			mBtnLogin.setClickable(false);
			mBtnLogin.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_login:
				// The login path trims both fields; the code must be exactly six characters, so
				// "12345" or "1234567" is rejected with a toast and focus moves to the code field.
				String phone = mEdtPhone.getText().toString().trim();
				String code = mEdtCode.getText().toString().trim();
				if(!CommUtil.isMobilePhone(phone)){
					BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
					mEdtPhone.requestFocus();
				} else if (StringUtils.isBlank(code) || code.length()!=6) {
					BaseToast.showToastNotRepeat(this, R.string.hint_verification_code, SysCode.TOAST_TIME);
					mEdtCode.requestFocus();
				} else {
					if (NetStateUtil.isNetworkConnected(this)) {
						// The request is sent only when Util.isFastDoubleClick returns false, so a
						// second quick tap sends nothing.
						if (!Util.isFastDoubleClick()) {
							login(phone,code);
						}
					} else {
						BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
					}
				}
				break;
			case R.id.tv_send_code:
				// This check uses the raw field text, while the login branch trims it first.
				if(!CommUtil.isMobilePhone(mEdtPhone.getText().toString())){
					BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
					mEdtPhone.requestFocus();
				} else if (NetStateUtil.isNetworkConnected(this)) {
					// The button is disabled and the countdown started before any reply arrives; a
					// failure reply in handleMessage calls finishTimer to enable it again.
					mTvSend.setClickable(false);
					mTvSend.setBackgroundResource(R.drawable.bg_login_btn_unable);
					requestSecurityCode();
					startTimer();
				} else {
					BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
				}
				break;
		}
	}

	private void login(String phone,String code) {
		if (pDialog != null) {
			pDialog.show();
		}
		Map<String, String> parameter = new HashMap<>();
		// Values are read from the two fields and trimmed, matching what onClick checked.
		parameter.put("phone", mEdtPhone.getText().toString().trim());
		parameter.put("code", mEdtCode.getText().toString().trim());
		parameter.put("type", "1");
		parameter.put("did", application.getString("did", ""));
		parameter.put("dvcType", "0");
		Map<String,String> parameterRoot = new HashMap<>();
		// The server receives one parameter, loginInfo, whose value is the whole map serialized as
		// a JSON string with the keys phone, code, type, did and dvcType.
		parameterRoot.put("loginInfo", new Gson().toJson(parameter));
		// This task number matches the 40979 case in handleMessage, which reads the login reply.
		int TASK_ID = 40979;
		mVolleyUtil.init("6857af75ae484e4f967be0bbeb65d7be", parameterRoot, TASK_ID, true, true, "登录中...");
	}

	private void startTimer() {
		// The code field is enabled as soon as a code is requested. The timer is created once and
		// reused; the send button stays unclickable while it runs, so start is reached again only
		// after onFinish or finishTimer.
		mEdtCode.setEnabled(true);
		codeBg.setBackgroundResource(R.drawable.password_bg);
		mTvSend.setClickable(false);
		if (mTimer == null) {
			mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division of the remaining time gives whole seconds, for example
					// 59500 ms shows 59.
					mTvSend.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
					mTvSend.setTextColor(getResources().getColor(R.color.comm_gray3));
					mTvSend.setBackgroundResource(R.drawable.bg_login_btn_unable);
				}
				@Override
				public void onFinish() {
					resetCodeBtnOnFinish();
				}
			};
		}
		mTimer.start();
	}
	private void requestSecurityCode() {
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("phone", mEdtPhone.getText().toString());
		parameter.put("type", "1");
		String url = "d13e6e922bef44a884104d1352727f75";
		// This task number matches the 12377 case in handleMessage; the request goes out through
		// initNoAuth rather than init.
		int TASK_ID = 12377;
		mVolleyUtil.initNoAuth(url, parameter, TASK_ID, false, true, "", "");
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 12377:
				SoapResult soapResult = (SoapResult)msg.obj;
				if (soapResult.isFlag()) {// 成功
					BaseToast.showToastNotRepeat(this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
				} else { // 失败
					String error = soapResult.getErrorName();
					// On failure the countdown is cancelled and the send button restored, so the
					// user can ask for a new code at once.
					finishTimer();
					if(StringUtils.isNotBlank(error)){
						BaseToast.showToastNotRepeat(this, error, SysCode.TOAST_TIME);
					}else {
						BaseToast.showToastNotRepeat(this, "获取验证码失败", SysCode.TOAST_TIME);
					}
				}
				break;
			case 40979:
				SoapResult result= (SoapResult)msg.obj;
				if (result.isFlag()) {
					JsonParser parser = new JsonParser();
					String json = result.getData();
					// The reply data must parse as a JSON object with an "extInfo" object. The
					// fields read before the try block, did through photoUrl, must be present,
					// since a missing key makes get return null and getAsString then throws out of
					// handleMessage.
					JsonObject o = parser.parse(json).getAsJsonObject();
					JsonObject ext = o.getAsJsonObject("extInfo");

					CIPAccount mAccount = new CIPAccount();
					mAccount.setDid(o.get("did").getAsString());
					mAccount.setId(o.get("id").getAsString());
					mAccount.setLoginName(o.get("loginName").getAsString());
					mAccount.setName(o.get("name").getAsString());
					mAccount.setNickName(o.get("nickName").getAsString());
					mAccount.setPassword(o.get("password").getAsString());
					mAccount.setPhotoUrl(o.get("photoUrl").getAsString());
					application.setString("gesture_head", o.get("photoUrl").getAsString());
					// Any exception in this block, such as a missing "phone" key or a JSON null in
					// the extInfo keys checked only against Java null, ends the block early; the
					// steps after the catch still run, so the activity still finishes.
					try{
						application.setString("gesture_phone", AESEncryptorUtils.encode(o.get("phone").getAsString()));
						mAccount.setSfzh(o.get("sfzh").getAsString());
						mAccount.setToken(o.get("token").getAsString());
						application.setString("user_token", mAccount.getToken());

						CommUtil.requestScore(this, "29C478853EF4F219AF736A868D6E400F", mAccount.getToken(), 0);
						if(ext.get("gestureCbStatus")!=null){
							// The switch key is the stored "gesture_id" string with
							// "gesture_switch" appended, for example "42" gives
							// "42gesture_switch".
							application.setString(application.getString("gesture_id")+"gesture_switch", ext.get("gestureCbStatus").getAsString());
							mAccount.setGestureCbStatus(ext.get("gestureCbStatus").getAsString());
							Log.i("gestureCbStatus",ext.get("gestureCbStatus").getAsString());
						}
						if(ext.get("gesturePassword")!=null){
							application.setString("gesture_password", ext.get("gesturePassword").getAsString());
							mAccount.setGesturePassword(ext.get("gesturePassword").getAsString());
						}

						// Optional extInfo fields are each copied only when present and non-empty,
						// so a field the server leaves out keeps the account's default.
						if (ext.get("USER_ID")!=null && !TextUtils.isEmpty(ext.get("USER_ID").getAsString())){
							mAccount.setUSER_ID(ext.get("USER_ID").getAsString());
						}
						if (ext.get("USER_TYPE")!=null && !TextUtils.isEmpty(ext.get("USER_TYPE").getAsString())){
							mAccount.setUSER_TYPE(ext.get("USER_TYPE").getAsString());
						}
						if (ext.get("MOBILE_PHONE")!=null && !TextUtils.isEmpty(ext.get("MOBILE_PHONE").getAsString())){
							mAccount.setMOBILE_PHONE(ext.get("MOBILE_PHONE").getAsString());
						}
						if (ext.get("AUTHENTICATE_LEVEL")!=null && !TextUtils.isEmpty(ext.get("AUTHENTICATE_LEVEL").getAsString())){
							mAccount.setAUTHENTICATE_LEVEL(ext.get("AUTHENTICATE_LEVEL").getAsString());
						}
						if (ext.get("REALNAME_CODE")!=null && !TextUtils.isEmpty(ext.get("REALNAME_CODE").getAsString())){
							mAccount.setREALNAME_CODE(ext.get("REALNAME_CODE").getAsString());
						}
						if (ext.get("SEX")!=null && !TextUtils.isEmpty(ext.get("SEX").getAsString())){
							mAccount.setSEX(ext.get("SEX").getAsString());
						}
						if (ext.get("AREA_CODE")!=null && !TextUtils.isEmpty(ext.get("AREA_CODE").getAsString())){
							mAccount.setAREA_CODE(ext.get("AREA_CODE").getAsString());
						}
						if (ext.get("AUTH_STATUS")!=null && !TextUtils.isEmpty(ext.get("AUTH_STATUS").getAsString())){
							mAccount.setAUTH_STATUS(ext.get("AUTH_STATUS").getAsString());
						}
						if (ext.get("INVITED_CODE")!=null && !TextUtils.isEmpty(ext.get("INVITED_CODE").getAsString())){
							mAccount.setINVITED_CODE(ext.get("INVITED_CODE").getAsString());
						}
						if (ext.get("LATITUDE")!=null && !TextUtils.isEmpty(ext.get("LATITUDE").getAsString())){
							mAccount.setLATITUDE(ext.get("LATITUDE").getAsString());
						}
						if (ext.get("LONGITUDE")!=null && !TextUtils.isEmpty(ext.get("LONGITUDE").getAsString())){
							mAccount.setLONGITUDE(ext.get("LONGITUDE").getAsString());
						}
						if (ext.get("RESIDENCE_FULL")!=null && !TextUtils.isEmpty(ext.get("RESIDENCE_FULL").getAsString())){
							mAccount.setRESIDENCE_FULL(ext.get("RESIDENCE_FULL").getAsString());
						}
						if (ext.get("RESIDENCE_DETAIL")!=null && !TextUtils.isEmpty(ext.get("RESIDENCE_DETAIL").getAsString())){
							mAccount.setRESIDENCE_DETAIL(ext.get("RESIDENCE_DETAIL").getAsString());
						}
						if (ext.get("AUTH_TYPE")!=null && !TextUtils.isEmpty(ext.get("AUTH_TYPE").getAsString())){
							mAccount.setAUTH_TYPE(ext.get("AUTH_TYPE").getAsString());
						}
						if (ext.get("HAND_PHOTO_URL")!=null && !TextUtils.isEmpty(ext.get("HAND_PHOTO_URL").getAsString())){
							mAccount.setHAND_PHOTO_URL(ext.get("HAND_PHOTO_URL").getAsString());
						}
						if (ext.get("IDCARD_BACK_URL")!=null && !TextUtils.isEmpty(ext.get("IDCARD_BACK_URL").getAsString())){
							mAccount.setIDCARD_BACK_URL(ext.get("IDCARD_BACK_URL").getAsString());
						}
						if (ext.get("IDCARD_FRONT_URL")!=null && !TextUtils.isEmpty(ext.get("IDCARD_FRONT_URL").getAsString())){
							mAccount.setIDCARD_FRONT_URL(ext.get("IDCARD_FRONT_URL").getAsString());
						}
						// These keys are read with toString, which keeps the raw JSON text: a
						// string value "2" is stored with its quotes, and an array or object is
						// stored in its JSON form.
						if (ext.get("AUTH_STATUS_ALL")!=null && !TextUtils.isEmpty(ext.get("AUTH_STATUS_ALL").toString())){
							mAccount.setAUTH_STATUS_ALL(ext.get("AUTH_STATUS_ALL").toString());
						}
						if (ext.get("AUTH_TYPE_ALL")!=null && !TextUtils.isEmpty(ext.get("AUTH_TYPE_ALL").toString())){
							mAccount.setAUTH_TYPE_ALL(ext.get("AUTH_TYPE_ALL").toString());
						}
						if (ext.get("LEGAL_PERSON_TYPE")!=null && !TextUtils.isEmpty(ext.get("LEGAL_PERSON_TYPE").toString())){
							mAccount.setLEGAL_PERSON_TYPE(ext.get("LEGAL_PERSON_TYPE").toString());
						}
						if (ext.get("LEGAL_REPRESENTATIVE_IDCARD")!=null && !TextUtils.isEmpty(ext.get("LEGAL_REPRESENTATIVE_IDCARD").toString())){
							mAccount.setLEGAL_REPRESENTATIVE_IDCARD(ext.get("LEGAL_REPRESENTATIVE_IDCARD").toString());
						}
						// Here the check uses toString but the stored value comes from
						// getAsString, so no quotes are kept for this field.
						if (ext.get("LEGAL_REPRESENTATIVE_NAME")!=null && !TextUtils.isEmpty(ext.get("LEGAL_REPRESENTATIVE_NAME").toString())){
							mAccount.setLEGAL_REPRESENTATIVE_NAME(ext.get("LEGAL_REPRESENTATIVE_NAME").getAsString());
						}
						// From here on each key is also checked for JSON null, so a null value is
						// skipped instead of throwing; a nickName in extInfo replaces the
						// top-level one set earlier.
						if (ext.get("nickName")!=null && !ext.get("nickName").isJsonNull() && !TextUtils.isEmpty(ext.get("nickName").toString())){
							mAccount.setNickName(ext.get("nickName").getAsString());
						}

						if (ext.get("OFFICE_PHONE")!=null && !ext.get("OFFICE_PHONE").isJsonNull() && !TextUtils.isEmpty(ext.get("OFFICE_PHONE").toString())){
							mAccount.setOFFICE_PHONE(ext.get("OFFICE_PHONE").getAsString());
						}
						if (ext.get("ORG_CODE")!=null && !ext.get("ORG_CODE").isJsonNull() && !TextUtils.isEmpty(ext.get("ORG_CODE").toString())){
							mAccount.setORG_CODE(ext.get("ORG_CODE").getAsString());
						}
						if (ext.get("TAX_CODE")!=null && !ext.get("TAX_CODE").isJsonNull() && !TextUtils.isEmpty(ext.get("TAX_CODE").toString())){
							mAccount.setTAX_CODE(ext.get("TAX_CODE").getAsString());
						}
						if (ext.get("USC_CODE")!=null && !ext.get("USC_CODE").isJsonNull() && !TextUtils.isEmpty(ext.get("USC_CODE").toString())){
							mAccount.setUSC_CODE(ext.get("USC_CODE").getAsString());
						}

						if (ext.get("AIC_CODE")!=null && !ext.get("AIC_CODE").isJsonNull() && !TextUtils.isEmpty(ext.get("AIC_CODE").toString())){
							mAccount.setAIC_CODE(ext.get("AIC_CODE").getAsString());
						}
						if (ext.get("OTHER_CODE")!=null && !ext.get("OTHER_CODE").isJsonNull() && !TextUtils.isEmpty(ext.get("OTHER_CODE").toString())){
							mAccount.setOTHER_CODE(ext.get("OTHER_CODE").getAsString());
						}
						// Some keys map onto differently named setters: EMAIL to COMPANY_EMIAL,
						// ORG_TYPE_NAME to COMPANY_TYPE, FOUND_TIME to BUILD_TIME and
						// LAST_LOGINTIME to LAST_LOGIN_TIME.
						if (ext.get("EMAIL")!=null && !ext.get("EMAIL").isJsonNull() && !TextUtils.isEmpty(ext.get("EMAIL").toString())){
							mAccount.setCOMPANY_EMIAL(ext.get("EMAIL").getAsString());
						}

						if (ext.get("ORG_TYPE_NAME")!=null && !ext.get("ORG_TYPE_NAME").isJsonNull() && !TextUtils.isEmpty(ext.get("ORG_TYPE_NAME").toString())){
							mAccount.setCOMPANY_TYPE(ext.get("ORG_TYPE_NAME").getAsString());
						}
						if (ext.get("FOUND_TIME")!=null && !ext.get("FOUND_TIME").isJsonNull() && !TextUtils.isEmpty(ext.get("FOUND_TIME").toString())){
							mAccount.setBUILD_TIME(ext.get("FOUND_TIME").getAsString());
						}
						if (ext.get("LAST_LOGINTIME")!=null && !ext.get("LAST_LOGINTIME").isJsonNull() && !TextUtils.isEmpty(ext.get("LAST_LOGINTIME").toString())){
							mAccount.setLAST_LOGIN_TIME(ext.get("LAST_LOGINTIME").getAsString());
						}

						// The id is stored twice, AES-encoded under "userId", which onCreate
						// decodes, and plain under "userId_1".
						application.setString("userId", AESEncryptorUtils.encode(o.get("id").getAsString()));
						application.setString("userId_1", o.get("id").getAsString());
						application.setString("loginName", o.get("loginName").getAsString());
						// userPhone is written only when MOBILE_PHONE is present and not null.
						if (ext.get("MOBILE_PHONE")!=null && !ext.get("MOBILE_PHONE").isJsonNull()){
							application.setString("userPhone",AESEncryptorUtils.encode( ext.get("MOBILE_PHONE").getAsString()));
						}
						// user_certify takes AUTH_STATUS, which stays unset on the account when
						// extInfo had no non-empty AUTH_STATUS.
						application.setString("user_certify", mAccount.getAUTH_STATUS());
						// userId is refreshed by decoding the value just written, so the lookups
						// that follow use the new account's id.
						userId = AESEncryptorUtils.decode(application.getString("userId"));
						CIPAccount ca = cipAccountDao.getAccountByUserId(userId);
						// An existing record's isShow is copied over before saving, so logging in
						// again keeps that setting.
						if(ca != null){
							mAccount.setIsShow(ca.getIsShow());
						}
						cipAccountDao.saveOrUpdateAccount(mAccount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					cipAccountDao.getAccountList();
					// Reads the saved record back by userId and posts it on the bus only if found;
					// if the try block stopped early, userId and the record may still be the ones
					// from before this login.
					CIPAccount mAccount1 = cipAccountDao.getAccountByUserId(userId);
					if (mAccount1 != null) {
						mBasicBus.post(mAccount1);
					}
					application.setIsRefresh("isRefresh", true);
					application.setBoolean("v2.8", false);
					// The later setResult call replaces this one, so the caller receives
					// RESULT_OK; saveInfo then adds user_info for an app_intent caller.
					setResult(12307);
					setResult(Activity.RESULT_OK);
					// For an app_intent caller, saveInfo replaces the result with one that carries
					// the user_info extra; the dialog is then closed before finish.
					saveInfo();
					dismiss();
					finish();
				} else {
					// On a failed login the dialog is closed first, then the server's error text
					// is shown, with a generic failure toast when that text is blank.
					dismiss();
					JsonParser parser = new JsonParser();
					parser.parse(result.getErrorCode()).getAsInt();
					String error = result.getErrorName();
					if(StringUtils.isNotBlank(error)){
						BaseToast.showToastNotRepeat(this, error, SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(this, "登录失败", SysCode.TOAST_TIME);
					}
				}
				break;
			case 4099:
				// Certification reply, requested by getCertifyInfo. The local Account for userId
				// is changed without a null check when the data is non-blank, so it must exist.
				Account account4099 = accountDao.getAccountByUserId(userId);
				SoapResult soapResult4099 = (SoapResult)msg.obj;
				if (soapResult4099.isFlag()) {
					String result1 = soapResult4099.getData();
					if (StringUtils.isNotBlank(result1)) {
						JsonParser parser1 = new JsonParser();
						JsonObject object = parser1.parse(result1).getAsJsonObject();
						String code = "";
						String value = "";
						if (object.get("code") != null) {
							code = object.get("code").getAsString();
						}
						if (object.get("value") != null) {
							value = object.get("value").getAsString();
						}
						if (object.get("name") != null) {
							account4099.setName(object.get("name").getAsString());
						}
						if (object.get("sfzh") != null) {
							account4099.setSfzh(object.get("sfzh").getAsString());
						}
						if (object.get("sfzhfront") != null) {
							account4099.setSfzhFront(object.get("sfzhfront").getAsString());
						}
						if (object.get("sfzhopposite") != null) {
							account4099.setSfzhOpposite(object.get("sfzhopposite").getAsString());
						}
						if (object.get("type") != null) {
							account4099.setCertifyType(object.get("type").getAsString());
						}
						// The certify type defaults to "1" when neither the reply nor the stored
						// account supplies one.
						if (StringUtils.isBlank(account4099.getCertifyType())) {
							account4099.setCertifyType("1");
						}
						if (object.get("validType") != null) {
							account4099.setAuthenticateLevel(object.get("validType").getAsString());
						}
						// Known status codes map to isAuthority "0" to "4"; for any other code
						// isAuthority is left unchanged and its current value is written to
						// user_certify instead.
						if ("USER_NOTAUTH".equals(code)) {
							account4099.setIsAuthority("0");// 未认证
						} else if ("USER_AUTH_CHECKING".equals(code)) {
							account4099.setIsAuthority("1");// 认证中
						} else if ("USER_AUTHED".equals(code)) {
							account4099.setIsAuthority("2");// 认证成功
						} else if ("USER_AUTH_TIMEOUT".equals(code)) {
							account4099.setIsAuthority("3");// 认证失败
						} else if("USER_AUTH_DENYCHECKING".equals(code)){
							account4099.setIsAuthority("4");// 认证被拒绝
						} else {
							application.setString("user_certify", account4099.getIsAuthority());
						}
						account4099.setCertifyImgUrl(value);
						accountDao.saveOrUpdateAccount(account4099);
					}
				} else {
					Log.e(FastLoginActivity.TAG, "认证信息获取失败");
					BaseToast.showToastNotRepeat(this, "认证信息获取失败", SysCode.TOAST_TIME);
				}
				// The success toast, saveInfo, dialog close and finish run whether or not the
				// certification request succeeded, so a failed lookup still ends the login.
				BaseToast.showToastNotRepeat(this, "登录成功", SysCode.TOAST_TIME);
				saveInfo();
				dismiss();
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case 4098:
				// Avatar reply: the data is a Base64 image, decoded and saved under
				// img/<userId>.jpg, and the saved path is put on the account only when that
				// account exists.
				Account account4098 = accountDao.getAccountByUserId(userId);
				SoapResult soapResult4098 = (SoapResult)msg.obj;
				if (soapResult4098.isFlag()){
					String result1 = soapResult4098.getData();
					if(StringUtils.isNotBlank(result1)){
						Bitmap bitmap0 = ImageUtil.getBMFromBase64(result1);
						String address0 = imageUtil.saveNewPictureFromWeb(bitmap0, "img" + File.separator + userId + ".jpg");
						if (account4098 != null) {
							account4098.setHeadAddress(address0);
							accountDao.saveOrUpdateAccount(account4098);
						}
					}
				} else {
					Log.e(FastLoginActivity.TAG, "头像获取失败");
				}
				// Stored even when account4098 is null, in which case Gson writes the text "null";
				// getCertifyInfo then chains into the 4099 case, which finishes the activity.
				PreferencesUtils.putString(this, "json_user_account", new Gson().toJson(account4098));
				saveInfo();
				getCertifyInfo(userId);
				break;
		}
		return false;
	}

	/**
	 * Records the typed phone text as the last login name. When started with app_intent, it also
	 * sets RESULT_OK with the Account for userId serialized under "user_info"; that account comes
	 * from accountDao, not cipAccountDao.
	 */
	private void saveInfo() {
		application.setString("login_name_value", mEdtPhone.getText().toString());
		if (StringUtils.isNotBlank(appIntent)) {
			Intent intent = new Intent();
			Account account = accountDao.getAccountByUserId(userId);
			intent.putExtra("user_info", new Gson().toJson(account));
			setResult(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * Requests certification details for the given id; the reply comes back to the 4099 case in
	 * handleMessage.
	 */
	private void getCertifyInfo(String userId) {
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("userId", userId);
		String url = "739be3fb0dcb4e64b54c2878c6fc9090";
		int TASK_ID = 4099;
		mVolleyUtil.init(url, parameter, TASK_ID, false, false, "");
	}

	/**
	 * cancel stops further onTick and onFinish calls, and a cancelled CountDownTimer does not call
	 * onFinish, so the button is reset directly here.
	 */
	private void finishTimer() {
		if( mTimer != null){
			mTimer.cancel();
		}
		resetCodeBtnOnFinish();
	}

	/**
	 * Makes the send button clickable again with the resend label; used both when the countdown
	 * ends and when sending a code fails.
	 */
	private void resetCodeBtnOnFinish() {
		mTvSend.setClickable(true);
		mTvSend.setBackgroundResource(R.drawable.sq_txt_bg);
		mTvSend.setTextColor(getResources().getColor(R.color.white));
		mTvSend.setText("重新发送");
	}

	/**
	 * Dismisses only a dialog that is showing, so every reply branch can call it without tracking
	 * whether show was reached.
	 */
	private void dismiss() {
		if (pDialog != null && pDialog.isShow()) {
			pDialog.dismiss();
		}
	}

	/**
	 * Unregisters from the bus and cancels the countdown so no tick updates views after the
	 * activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mBasicBus.unregister(this);
		if(mTimer != null){
			mTimer.cancel();
		}
	}
}
