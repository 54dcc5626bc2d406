/*
 * Asks a user whose phone number is already verified to re-enter their password before changing
 * that number. onCreate builds the views, creates the Volley helper with a handler bound to this
 * callback, and loads the stored account by decoding the saved user id. The submit button stays
 * disabled until the password field holds non-blank text. A submit tap validates the input and
 * sends phone, password, user type and osType as request 0x1001; handleMessage then either opens
 * ModifyTelephoneActivity with the password or shows the server's error name or a default message.
 * A 20014 result from that screen is passed back to this activity's caller.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 已验证手机号选择验证密码才能更换手机
 * 
 */
public class PhonePswActivity extends MyBaseActivity implements Handler.Callback,
		View.OnClickListener {
	private LinearLayout back;
	private EditText edtPsw;
	private TextView submit, forgetPsw;

	/**
	 * Filled by verifyInfo and read later by submitToWebPsw and handleMessage, so it holds the
	 * text as of the last submit tap, not the live field.
	 */
	private String edtPswStr;

	private View contentView;

	/**
	 * 通用工具
	 */
	private CommUtil commUtils;

	/**
	 * 网络请求 handler
	 */
	private Handler handler;

	/**
	 * 网络请求
	 */
	private VolleyUtil mVolleyUtil;

	/**
	 * 数据库管理类
	 */
	private CIPAccountDao accountDao;
	/**
	 * Stays null if decoding or the lookup throws in onCreate; submitToWebPsw dereferences it, so
	 * a submit needs this lookup to have succeeded.
	 */
	private CIPAccount account;

	private Handler mHandler;

	private String loginType;
	private CIPApplication application;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telephone_psw);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_telephone_psw, null);
		application = (CIPApplication) getApplication();

		initView();

		handler = new Handler(this);
		// The handler given here is how responses reach handleMessage on the main thread.
		mVolleyUtil = new VolleyUtil(PhonePswActivity.this, handler);
		commUtils = new CommUtil();
		mHandler = new Handler(this);
		accountDao = new CIPAccountDao(this);
		try {
			// The stored userId is kept AES-encoded in application storage and must be decoded
			// before the DAO lookup.
			account = accountDao.getAccountByUserId(AESEncryptorUtils
					.decode(application.getString("userId", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Starts disabled because the field is empty; the TextWatcher switches it on once text
		// appears.
		submit.setEnabled(false);

		txtChangeLisnter();
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.psw_back);
		back.setOnClickListener(this);
		edtPsw = (EditText) findViewById(R.id.edt_psw);
		edtPsw.setOnClickListener(this);
		submit = (TextView) findViewById(R.id.psw_submit);
		submit.setOnClickListener(this);
		forgetPsw = (TextView) findViewById(R.id.forget_password);
		forgetPsw.setOnClickListener(this);
		// 登录类型为"2"时隐藏忘记密码
		 loginType = application.getString("LOGIN_TYPE");
			LogUtil.getInstance().i("type="+loginType);
		if ("2".equals(loginType)) {
			forgetPsw.setVisibility(View.GONE);
		}
	}

	/**
	 * 内容监听
	 */
	private void txtChangeLisnter() {
		// 验证密码
		edtPsw.addTextChangedListener(new TextWatcher() {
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
				// isNotBlank treats whitespace as empty, so typing only "   " keeps the button
				// disabled with the unable background.
				if (StringUtils.isNotBlank(edtPsw.getText().toString())) {
					submit.setBackgroundResource(R.drawable.btn_selector);
					submit.setEnabled(true);
				} else {
					submit.setBackgroundResource(R.drawable.bg_login_btn_unable);
					submit.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 验证用户信息
	 * 
	 * @return
	 */
	private boolean verifyInfo() {
		// Also caches the text in edtPswStr, which the request and the success path depend on.
		edtPswStr = edtPsw.getText().toString();
		if (StringUtils.isBlank(edtPswStr)) {
			BaseToast.showToastNotRepeat(this, "请输入原密码", SysCode.TOAST_TIME);
			return false;
		}
		return true;
	}

	/**
	 * 网络请求验证密码
	 */
	private void submitToWebPsw() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", account.getMOBILE_PHONE());
		map.put("password", edtPswStr);
		map.put("userType", account.getUSER_TYPE());
		map.put("osType", "0");

		// 0x1001 is the what code handleMessage matches; the last argument is the waiting text
		// shown during the request.
		mVolleyUtil.init("3cbfc5b346fd40cc848fc8d1d007888f", map, 0x1001, true, true, "验证密码中，请稍后...");
	}

	/**
	 * Activity 点击
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.psw_back:
			PhonePswActivity.this.finish();
			break;
		case R.id.forget_password:
			intent.setClass(this, ForgetPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.psw_submit:
			if (verifyInfo()) {
				submitToWebPsw();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message on this handler is cast to SoapResult, so only VolleyUtil responses may be
		// posted to it.
		SoapResult obj = (SoapResult) msg.obj;
		JsonParser jParser;
		if(msg.what == 0x1001){
			if(obj.isFlag()){
				Intent intent = new Intent(this,ModifyTelephoneActivity.class);
				intent.putExtra("password", edtPswStr);
				// Request code 2018 is not checked in onActivityResult; only the result code
				// matters there.
				startActivityForResult(intent, 2018);
			}else{
				jParser = new JsonParser();
				jParser.parse(obj.getErrorCode()).getAsInt();
				String errorName = obj.getErrorName();
				// Prefers the server's message and falls back to the generic wrong-password text
				// when it is blank.
				if(StringUtils.isNotBlank(errorName)){
					BaseToast.showToastNotRepeat(this, errorName, SysCode.TOAST_TIME);
				}else{
					BaseToast.showToastNotRepeat(this, "密码输入有误", SysCode.TOAST_TIME);					
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves this screen open so the user can retry.
		if(resultCode == 20014){
			setResult(20014);
			finish();
		}
	}
}
