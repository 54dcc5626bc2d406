/*
 * Resets a forgotten login password in two steps: the user asks for an SMS code for a phone
 * number, then submits the phone, the code and a new password. Every text edit and every agreement
 * toggle runs checkForgetPassClickable, which keeps the submit button clickable only while all
 * three fields are filled and the box is checked. Both requests go through VolleyUtil under
 * request codes 12377 (send code) and 12370 (reset), and the replies come back through the Handler
 * into handleMessage. A 120-second CountDownTimer locks the send-code button, and a failed code
 * request ends it early.
 */
package com.iflytek.cip.activity;

import android.content.Context;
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置登录密码
 * 
 */
public class ForgetPassWordActivity extends MyBaseActivity implements Handler.Callback,View.OnClickListener{

	private LinearLayout btnBack;
	private Button btnSubmit;
	private Button btnCode;
	/**
	 * Created on the first code request and reused after that; it stays null until then, so
	 * finishTimer and onDestroy check it before cancelling.
	 */
	private CountDownTimer mTimer = null;
	private EditText editTelephone;
	private EditText editInputCode;
	private EditText editPassword;
	private Context context;
	private Handler handler;
	private CommUtil commUtils;
	private DataCacheUtils mDataCacheUtils;
	private static final String DATA_CACHE_FOR_FORGET_CODE = "data_cache_for_forget_code";
	
	private VolleyUtil mVolleyUtil;
	/**
	 * Send-button lockout in milliseconds: 120000 ms is 120 s, counted down in 1000 ms ticks.
	 */
	private final int TOTAL_TIME = 120000;
	private ImageView imageEye;
	private CheckBox checkbox;
	private RelativeLayout checkboxLayout;
	private TextView txtAccept, txtProtocol;
	private CIPApplication application;
	private RelativeLayout codeBg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		application = (CIPApplication) getApplication();
		initView();
		// 获取缓存工具
		mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
		// A phone number passed under the "num" extra prefills the field. The watchers are
		// attached only later, so this does not re-evaluate the submit button.
		String username = getIntent().getStringExtra("num");
		if (!TextUtils.isEmpty(username)) {
			editTelephone.setText(username);
		}
		context = this;
		commUtils = new CommUtil();
		// The Handler routes messages to handleMessage. VolleyUtil is given this Handler, and
		// handleMessage expects a SoapResult in msg.obj for each request code.
		handler = new Handler(this);
		mVolleyUtil = new VolleyUtil(ForgetPassWordActivity.this, handler);
		// Submit starts unclickable. The later setChecked(true) fires no click listener, so the
		// button stays disabled until the first text edit runs checkForgetPassClickable.
		btnSubmit.setClickable(false);
		txtChangeLisnter();
		imageEye.setImageResource(R.drawable.login_eyeclose);

        checkbox.setChecked(true);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {

		btnBack = (LinearLayout) findViewById(R.id.forget_btnBack);
		btnBack.setOnClickListener(this);
		
		btnSubmit = (Button) findViewById(R.id.forget_btnSubmit);
		btnSubmit.setOnClickListener(this);
		
		btnCode = (Button) findViewById(R.id.forget_btnCode);
		btnCode.setOnClickListener(this);
		
		editTelephone = (EditText) findViewById(R.id.forget_editTelephone);
		
		codeBg = (RelativeLayout) findViewById(R.id.code_bg);
		
		editInputCode = (EditText) findViewById(R.id.forget_editInputCode);
		editPassword = (EditText) findViewById(R.id.forget_editInputPass);
		imageEye = (ImageView) findViewById(R.id.forget_imageEye);
		imageEye.setOnClickListener(this);
		
		checkboxLayout = (RelativeLayout) findViewById(R.id.resetpass_checkbox_layout);
		checkboxLayout.setOnClickListener(this);
		checkbox = (CheckBox) findViewById(R.id.resetpass_checkbox);
		checkbox.setOnClickListener(this);
		txtAccept = (TextView) findViewById(R.id.resetpass_txtAccept);
		txtAccept.setOnClickListener(this);
		txtProtocol = (TextView) findViewById(R.id.resetpass_txtProtocol);
		txtProtocol.setOnClickListener(this);
	}
	
	/**
	 * Adds one watcher to each of the three inputs. Each watcher only re-evaluates the submit
	 * button after a change, so typing, deleting and pasting all refresh it.
	 */
	private void txtChangeLisnter() {
        editTelephone.addTextChangedListener(new TextWatcher() {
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
				checkForgetPassClickable();
			}
		});
		
        editInputCode.addTextChangedListener(new TextWatcher() {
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
				checkForgetPassClickable();
			}
		});

        editPassword.addTextChangedListener(new TextWatcher() {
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
				checkForgetPassClickable();
			}
		});
	}

	/**
	 * Enables submit, with the btn_selector background, only when phone, code and password are all
	 * non-blank and the agreement box is checked. One blank field or an unchecked box disables it.
	 * Format and length checks are left to the submit click.
	 */
	private void checkForgetPassClickable() {
		if (StringUtils.isNotBlank(editTelephone.getText().toString())
				&& StringUtils.isNotBlank(editInputCode.getText().toString())
				&& StringUtils.isNotBlank(editPassword.getText().toString())
				&& checkbox.isChecked()) {
			btnSubmit.setBackgroundResource(R.drawable.btn_selector);
			btnSubmit.setClickable(true);
		} else {
			btnSubmit.setBackgroundResource(R.drawable.bg_login_btn_unable);
			btnSubmit.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.forget_btnBack:
			finish();
			break;
		//验证码
		case R.id.forget_btnCode:
			// Checks run in order: blank phone, phone format, then network. Only when all three
			// pass is the button locked, the code requested and the countdown started.
			if (StringUtils.isBlank(editTelephone.getText().toString())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入手机号", SysCode.TOAST_TIME);
			}  else if (!CommUtil.isMobilePhone(editTelephone.getText().toString())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入正确的手机号", SysCode.TOAST_TIME);
			} else if (NetStateUtil.isNetworkConnected(ForgetPassWordActivity.this)) {
				// The button is locked before the request goes out, so a second quick tap cannot
				// send a duplicate request.
				btnCode.setClickable(false);
				btnCode.setBackgroundResource(R.drawable.bg_login_btn_unable);
				requestSecurityCode();
				startTimer();
			} else {
				BaseToast.showToastNotRepeat(context, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
			}
			break;
		// 点击提交按钮
		case R.id.forget_btnSubmit:
			// Checks stop at the first failure, in this order: blank phone, code and password;
			// phone format; length from 6 to 20 inclusive (5 characters fails, 20 passes); allowed
			// characters; agreement; network.
			if (StringUtils.isBlank(editTelephone.getText().toString())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入用户名", SysCode.TOAST_TIME);
			} else if (StringUtils.isBlank(editInputCode.getText().toString())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入验证码", SysCode.TOAST_TIME);
			} else if (StringUtils.isBlank(editPassword.getText().toString())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入密码", SysCode.TOAST_TIME);
			} else if (!CommUtil.isMobilePhone(editTelephone.getText().toString())) { // 验证手机号
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "请输入正确的手机号", SysCode.TOAST_TIME);
			} else if (6 > editPassword.getText().length() || 20 < editPassword.getText().length()) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "密码长度需在6-20位之间", SysCode.TOAST_TIME);
			} else if (!CommUtil.isMatcherPassword(editPassword.getText().toString().trim())) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "密码只能输入数字、字母、符号", SysCode.TOAST_TIME);
			}
			else if(!checkbox.isChecked()){
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "您需阅读并同意《洛快办用户协议》", SysCode.TOAST_TIME);
			}
			else if (NetStateUtil.isNetworkConnected(ForgetPassWordActivity.this)) {
				onClickSubmit();
			} else {
				BaseToast.showToastNotRepeat(context, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
			}
			break;
	      //是否显示密码
		case R.id.forget_imageEye:
			// Compares by identity against the shared PasswordTransformationMethod instance. A
			// masked field becomes plain text with the open-eye icon, and any other state becomes
			// masked.
			if(PasswordTransformationMethod.getInstance() == editPassword.getTransformationMethod()){
				editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	    		imageEye.setImageResource(R.drawable.login_eye);
			}else {
				editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    		imageEye.setImageResource(R.drawable.login_eyeclose);
			}
			// Changing the transformation moves the cursor, so it is put back at the end of the
			// text.
			editPassword.setSelection(editPassword.getText().toString().length());
			break;
		case R.id.resetpass_checkbox:
			// The checkbox has already toggled itself; only the button state needs re-checking.
			checkForgetPassClickable();
			break;
		// Clicks on the row or the accept text do not reach the CheckBox, so the box is toggled
		// here by hand and the submit button is then re-evaluated.
		case R.id.resetpass_checkbox_layout:
		case R.id.resetpass_txtAccept:
			if (checkbox.isChecked()) {
				checkbox.setChecked(false);
			} else {
				checkbox.setChecked(true);
			}
			checkForgetPassClickable();
			break;
		// Opens ProtocolActivity on the bundled HTML agreement, passing the page title and the
		// asset URL as extras.
		case R.id.resetpass_txtProtocol:
			Intent registerIntent = new Intent(this,ProtocolActivity.class);
	        registerIntent.putExtra("title", "易铜陵用户协议");
			registerIntent.putExtra("url", "file:///android_asset/register_deal.html");
			startActivity(registerIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Enables the code field and switches its background, then starts the countdown. onTick shows
	 * whole seconds by integer division, so 119500 ms left shows 119, and onFinish restores the
	 * button.
	 */
	private void startTimer() {
		editInputCode.setEnabled(true);
		codeBg.setBackgroundResource(R.drawable.password_bg);
		btnCode.setClickable(false);
        // The timer is built once. Calling start() on an existing CountDownTimer restarts it from
        // the full 120 s.
        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
        			btnCode.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
                    btnCode.setTextColor(getResources().getColor(R.color.comm_gray3));
                    btnCode.setBackgroundResource(R.drawable.bg_login_btn_unable);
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
	 * Stops the countdown early and restores the send button at once. A failed code request uses
	 * it so the user can retry without waiting out the 120 s.
	 */
	private void finishTimer(){
	    if (mTimer != null) {
            mTimer.cancel();
        }
        resetCodeBtnOnFinish();
	}
	
    /**
     * 重置计时器之后恢复发送按钮
     */
    private void resetCodeBtnOnFinish() {
    	// Shared by the timer's onFinish and finishTimer, so both ways of ending the lockout leave
    	// the button in the same clickable state.
    	btnCode.setClickable(true);
    	btnCode.setBackgroundResource(R.drawable.sq_send_code);
    	btnCode.setTextColor(getResources().getColor(R.color.white));
    	btnCode.setText("重新发送");
    }
	
	/**
	 * 获取验证码
	 */
	private void requestSecurityCode() {
		// Sends the phone with type "4" as an unauthenticated request under code 12377, and
		// handleMessage handles the reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", editTelephone.getText().toString());
		params.put("type", "4");
		mVolleyUtil.initNoAuth("d13e6e922bef44a884104d1352727f75", params, 12377, false, true, "", "");
	}
	
	/**
	 * 确认点击事件
	 */
	private void onClickSubmit() {
		// Sends the phone, code and new password under code 12370 and shows a progress message
		// while it runs.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", editTelephone.getText().toString());
		params.put("code", editInputCode.getText().toString());
		params.put("newPassword", editPassword.getText().toString());
		// The stored LOGIN_TYPE chooses the service identifier: "2" picks the first one, and any
		// other value picks the second.
		if (application.getString("LOGIN_TYPE").equals("2")) {
			mVolleyUtil.init("5c9c421fe9f34423ad8aa7e41b2abd35", params, 12370, true, true,
					"重置密码中...");
		} else {
			mVolleyUtil.init("5877ba27274c4e91a8aa5fe8eab03808", params, 12370, true, true,
					"重置密码中...");
		}
		
	}

	/**
	 * handle更新UI
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Dispatches on msg.what and always returns false.
		switch (msg.what) {
		// 重置密码
		case 12370:
			SoapResult result = (SoapResult) msg.obj;
			// On success the phone number goes back to the caller as the "phoneNumber" extra with
			// RESULT_OK, and the screen closes.
			if (result.isFlag()) {
                Toast.makeText(ForgetPassWordActivity.this, "密码设置成功", Toast.LENGTH_SHORT).show();
				Intent mIntent = new Intent();
				mIntent.putExtra("phoneNumber", editTelephone.getText().toString());
				setResult(RESULT_OK, mIntent);
				finish();
			} else {
				JsonParser parser = new JsonParser();
				parser.parse(result.getErrorCode()).getAsInt();
				// Shows the server's error text when it is non-blank, and otherwise a generic
				// failure message.
				String errorMsg = result.getErrorName();
				if (StringUtils.isNotBlank(errorMsg)) {
					BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, errorMsg, SysCode.TOAST_TIME);
				} else {
					BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "重置密码失败", SysCode.TOAST_TIME);
				}
			}
			break;

		// 获取验证码
		case 12377:
			SoapResult resultRmbs = (SoapResult) msg.obj;
			// On success the countdown keeps running, so a code cannot be requested again until it
			// ends.
			if (resultRmbs.isFlag()) {
				BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
			} else {
				JsonParser codeParser = new JsonParser();
				int errorCode = codeParser.parse(resultRmbs.getErrorCode()).getAsInt();
				String errorMsg = resultRmbs.getErrorName();
				// On failure the countdown is cancelled first, so the send button is usable again
				// right away.
				finishTimer();
				if (StringUtils.isNotBlank(errorMsg)) {
					BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, errorMsg, SysCode.TOAST_TIME);
				} else {
					BaseToast.showToastNotRepeat(ForgetPassWordActivity.this, "获取验证码失败", SysCode.TOAST_TIME);
				}
			}
			
			break;
		
		case 0x2002:
			startActivity(new Intent(ForgetPassWordActivity.this,ModifyTelephoneActivity.class));
			break;
		}
		return false;
	}

	private int errorCount = 0;

	/**
	 * 销毁
	 */
	@Override
	public void onDestroy() {
		// Cancelling the timer stops later onTick and onFinish calls from updating the views of a
		// destroyed activity.
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

}
