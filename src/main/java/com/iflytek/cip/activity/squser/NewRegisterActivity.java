/*
 * Runs a sign-up screen. The user picks a personal ("1") or legal-person ("2") account type,
 * enters a phone number, requests an SMS code, sets a password twice and accepts the terms. Text
 * watchers and the check box re-run checkClickable, so the register button is enabled only while
 * all four fields hold text and the box is checked. Both network calls go through
 * NewUserVolleyUtil, which replies via mHandler; handleMessage tells the replies apart by the what
 * codes given to init. A 60-second countdown locks the code button after each request, and a
 * successful sign-up returns the phone number to the caller through setResult.
 */
package com.iflytek.cip.activity.squser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.ProtocolActivity;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewRegisterActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback {

	private static final int GO_LOGIN_ACTIVITY = 1000;

	private LinearLayout mBackBtn;

	private TextView mPersonalLogin, mLegalLogin;

	private EditText mPhoneEdt, mVertifyCode, mSetPsw, mSurePsw;

	private TextView mGetCode, mRegister;

	private ImageView mDeletePhone, mDeleteCode, mDeletePsw, mDeleteSurePsw,
			mVisImg, mSureVisImg;

	private Handler mHandler;

	private NewUserVolleyUtil mVolleyUtil;

	private CheckBox mCheckBox;

	private TextView mAgreePro, mProtocol, mSecret;
	
	private TextView mLogin;

	/**
	 * Created lazily by the first startTimer call and reused for later requests; it is cancelled
	 * when the code request fails and in onDestroy.
	 */
	private CountDownTimer mTimer = null;

	/**
	 * Countdown length in milliseconds; with the 1000 ms tick in startTimer the button counts down
	 * from about 59 seconds.
	 */
	private final int TOTAL_TIME = 60000;
	
	/**
	 * Account type sent as "type" in both the code request and the sign-up request; checkType and
	 * the two tab clicks overwrite it.
	 */
	private String mType = "1";
	
	private ImageView mPersonLy, mLegalLy;
	
	private RelativeLayout mLoginBg;

	/**
	 * initView must run first because checkType and textWatcher use its views, and initUtil must
	 * run before the record call because that call is handed mVolleyUtil.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_register);

		initView();
		checkType();
		textWatcher();
		initUtil();
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, "",
				"4", "", "注册");
	}
	
	/**
	 * Finds and wires every view, and sizes the header background to a fixed share of the screen
	 * height.
	 */
	private void initView() {
		mLoginBg = (RelativeLayout) findViewById(R.id.login_bg);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Stays 0 when no WindowManager is returned, which gives the header zero height.
		int height = 0;
		if (wm != null) {
			height = wm.getDefaultDisplay().getHeight();
		}
		ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
				mLoginBg.getLayoutParams());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				p);
		// The height goes to dip and back to px, then is scaled by 388/1280, multiplying before
		// dividing so integer division does not lose the value; a 1920 px tall display gives about
		// 1920 * 388 / 1280 = 582 px.
		layoutParams.height = DensityUtil.dip2px(this,
				DensityUtil.px2dip(this, height)) * 388 / 1280;
		mLoginBg.setLayoutParams(layoutParams);
		
		mBackBtn = (LinearLayout) findViewById(R.id.back);
		mBackBtn.setOnClickListener(this);
		
		mPersonalLogin = (TextView) findViewById(R.id.newPersonLogin);
		mPersonalLogin.setOnClickListener(this);
		mLegalLogin = (TextView) findViewById(R.id.newLegalLogin);
		mLegalLogin.setOnClickListener(this);
		
		mPhoneEdt = (EditText) findViewById(R.id.newUserName);
		mDeletePhone = (ImageView) findViewById(R.id.phone_delete);
		mDeletePhone.setOnClickListener(this);
		
		mVertifyCode = (EditText) findViewById(R.id.login_certify_code);
		mDeleteCode = (ImageView) findViewById(R.id.delete_code);
		mDeleteCode.setOnClickListener(this);
		mGetCode = (TextView) findViewById(R.id.getCode);
		mGetCode.setOnClickListener(this);
		
		mSetPsw = (EditText) findViewById(R.id.login_editPassword);
		mDeletePsw = (ImageView) findViewById(R.id.delete_psw);
		mDeletePsw.setOnClickListener(this);
		mVisImg = (ImageView) findViewById(R.id.set_psw_vi);
		mVisImg.setImageResource(R.drawable.login_eyeclose);
		mVisImg.setOnClickListener(this);
		
		mSurePsw = (EditText) findViewById(R.id.login_editPassword_again);
		mDeleteSurePsw = (ImageView) findViewById(R.id.delete_sure_psw);
		mDeleteSurePsw.setOnClickListener(this);
		mSureVisImg = (ImageView) findViewById(R.id.sure_psw_vi);
		mSureVisImg.setImageResource(R.drawable.login_eyeclose);
		mSureVisImg.setOnClickListener(this);
		
		mRegister = (TextView) findViewById(R.id.register_user);
		// Starts disabled; only checkClickable enables it.
		mRegister.setEnabled(false);
		mRegister.setOnClickListener(this);
		
		mCheckBox = (CheckBox) findViewById(R.id.register_checkbox);
		mCheckBox.setChecked(false);
		mCheckBox.setOnClickListener(this);
		
		mAgreePro = (TextView) findViewById(R.id.register_txtAccept);
		mAgreePro.setOnClickListener(this);
		mProtocol = (TextView) findViewById(R.id.register_txtProtocol);
		mProtocol.setOnClickListener(this);
		mSecret = (TextView) findViewById(R.id.register_txtSecrect);
		mSecret.setOnClickListener(this);
		
		mLogin = (TextView) findViewById(R.id.login);
		mLogin.setOnClickListener(this);
		
		mPersonLy = (ImageView) findViewById(R.id.personal_ly);
		mLegalLy = (ImageView) findViewById(R.id.legal_ly);
	}
	
	private void initUtil() {
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
	}

	@Override
	public void onClick(View v) {
		// The back arrow and the login link both just close the screen.
		switch (v.getId()) {
		case R.id.back :
		case R.id.login :
			finish();
			break;
		case R.id.getCode : 
			// The network and phone-format checks come before the request, and the countdown
			// starts at once without waiting for the reply; a failed reply undoes it in
			// handleMessage through finishTimer.
			if(NetStateUtil.isNetworkConnected(NewRegisterActivity.this)) {
				if(CommUtil.isMobilePhone(mPhoneEdt.getText().toString())) {
					getVertifyCode();
					startTimer();
				} else {
					BaseToast.showToastNotRepeat(NewRegisterActivity.this,
							"请输入正确的手机号", SysCode.TOAST_TIME);
				}
			} else {
				BaseToast.showToastNotRepeat(NewRegisterActivity.this,
						"网络未连接，请先检查网络", SysCode.TOAST_TIME);
			}
			break;
		// mType is read only when a request is built, so switching tabs after asking for a code
		// sends a different type when the form is submitted.
		case R.id.newLegalLogin :  //选择法人注册
			mType = "2";
			mPersonLy.setVisibility(View.GONE);
			mLegalLy.setVisibility(View.VISIBLE);
			mPersonalLogin.setTextColor(getResources().getColor(R.color.color_login));
			mLegalLogin.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.newPersonLogin :  //选择群众注册
			mType = "1";
			mPersonLy.setVisibility(View.VISIBLE);
			mLegalLy.setVisibility(View.GONE);
			mPersonalLogin.setTextColor(getResources().getColor(R.color.white));
			mLegalLogin.setTextColor(getResources().getColor(R.color.color_login));
			break;
		case R.id.phone_delete :
			mPhoneEdt.setText("");
			break;
		case R.id.register_checkbox :
		// Tapping the accept text does not toggle the box; it only re-checks whether the register
		// button may be enabled.
		case R.id.register_txtAccept :
			checkClickable();
			break;
		//用户协议
		case R.id.register_txtProtocol :
			Intent intent = new Intent(NewRegisterActivity.this, ProtocolActivity.class);
			intent.putExtra("title", "用户协议");
			intent.putExtra("url", "http://portal.example:8800/fwdt/registration-agreement");
			startActivity(intent);
			break;
		case R.id.register_txtSecrect :  //隐私协议
			Intent intent1 = new Intent(NewRegisterActivity.this, ProtocolActivity.class);
			intent1.putExtra("title", "隐私协议");
			intent1.putExtra("url", "http://portal.example:8800/h5/privacy/index.html");
			startActivity(intent1);
			break;
		case R.id.register_user :
			if(NetStateUtil.isNetworkConnected(NewRegisterActivity.this)) {
				// The two passwords must match before the format check runs, so a mismatch is
				// reported even when both are badly formed.
				if(mSetPsw.getText().toString().equals(mSurePsw.getText().toString())) {
					if(CommUtil.vertifyNewPassword(mSetPsw.getText().toString())) {
						commitInfo();
					} else {
						BaseToast.showToastNotRepeat(NewRegisterActivity.this,
								"新密码格式有误", SysCode.TOAST_TIME);
					}
				} else {
					BaseToast.showToastNotRepeat(NewRegisterActivity.this,
							"两次密码输入不一致", SysCode.TOAST_TIME);
				}
			} else {
				BaseToast.showToastNotRepeat(NewRegisterActivity.this,
						"网络未连接，请先检查网络", SysCode.TOAST_TIME);
			}
			break;
		case R.id.delete_code :
			mVertifyCode.setText("");
			break;
		case R.id.delete_psw :
			mSetPsw.setText("");
			break;
		case R.id.delete_sure_psw :
			mSurePsw.setText("");
			break;
		case R.id.set_psw_vi :
			setVisialbe(mSetPsw, mVisImg);
			break;
		case R.id.sure_psw_vi :
			setVisialbe(mSurePsw, mSureVisImg);
			break;
		}
	}

	/**
	 * Adds the same kind of watcher to each of the four fields. Each watcher re-evaluates the
	 * register button after every edit and shows that field's clear icon only while it holds text.
	 */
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
				checkClickable();
				if (s.length() > 0) {
					mDeletePhone.setVisibility(View.VISIBLE);
				} else {
					mDeletePhone.setVisibility(View.GONE);
				}
			}
		});

		mVertifyCode.addTextChangedListener(new TextWatcher() {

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
				checkClickable();
				if (s.length() > 0) {
					mDeleteCode.setVisibility(View.VISIBLE);
				} else {
					mDeleteCode.setVisibility(View.GONE);
				}
			}
		});

		mSetPsw.addTextChangedListener(new TextWatcher() {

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
				checkClickable();
				if (s.length() > 0) {
					mDeletePsw.setVisibility(View.VISIBLE);
				} else {
					mDeletePsw.setVisibility(View.GONE);
				}
			}
		});
		
		mSurePsw.addTextChangedListener(new TextWatcher() {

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
				checkClickable();
				if (s.length() > 0) {
					mDeleteSurePsw.setVisibility(View.VISIBLE);
				} else {
					mDeleteSurePsw.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Toggles one password field between masked and plain text and swaps its eye icon to match.
	 */
	private void setVisialbe(EditText edt, ImageView imageView) {
		// Comparing by identity works because PasswordTransformationMethod.getInstance returns one
		// shared instance.
		if (PasswordTransformationMethod.getInstance() == edt
				.getTransformationMethod()) {
			edt.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			imageView.setImageResource(R.drawable.login_eye);
		} else {
			edt.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			imageView.setImageResource(R.drawable.login_eyeclose);
		}
		// Puts the cursor back at the end of the text after the switch.
		edt.setSelection(edt.getText().length());
	}

	/**
	 * Checks only that each field is non-empty and the box is checked; phone and password formats
	 * are checked later, on click.
	 */
	private void checkClickable() {
		if(mPhoneEdt.getText().length() > 0 
				&& mVertifyCode.getText().length() > 0 
				&& mSetPsw.getText().length() > 0
				&& mSurePsw.getText().length() > 0
				&& mCheckBox.isChecked()) {
			mRegister.setBackgroundResource(R.drawable.new_login_btn_true);
			mRegister.setEnabled(true);
		} else {
			mRegister.setBackgroundResource(R.drawable.new_login_btn);
			mRegister.setEnabled(false);
		}
	}

	/**
	 * Every message is cast to SoapResult, and only the two request codes set in getVertifyCode
	 * and commitInfo are acted on.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 24580 :
			if(result.isFlag()) {
				BaseToast.showToastNotRepeat(this,
						"验证码已发送，请耐心等待", SysCode.TOAST_TIME);
			} else {
				// A failed code request stops the countdown and frees the button, so the user can
				// retry at once.
				finishTimer();
				BaseToast.showToastNotRepeat(this,
						result.getErrorName(), SysCode.TOAST_TIME);
			}
			break;
		case 24581 :
			if(result.isFlag()) {
				BaseToast.showToastNotRepeat(this,
						"注册成功，正在为你跳转登录页", SysCode.TOAST_TIME);
				 MobclickAgent.onEventObject(NewRegisterActivity.this,
				 "register_success", new HashMap<String, Object>(
				 ));
				
				// After 2000 ms hands back the phone number and the "new_register_type" extra this
				// screen was started with, which may be null, then closes.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.putExtra("register_user_phone", mPhoneEdt.getText().toString());
						intent.putExtra("user_jump_type", getIntent().getStringExtra("new_register_type"));
						setResult(RESULT_OK, intent);
						finish();
					}
				}, 2000);
			} else {
				BaseToast.showToastNotRepeat(this,
						result.getErrorName(), SysCode.TOAST_TIME);
			}
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
	/**
	 * Sends the phone number and current account type; the reply arrives as what 24580.
	 */
	private void getVertifyCode() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mPhoneEdt.getText().toString());
		params.put("type", mType);
		mVolleyUtil.init("15e4d3df803747b9960b8adfcb63eb64", params,
				24580, false, false, "");
	}
	
	/**
	 * Sends phone, code, both password entries and account type; the reply arrives as what 24581.
	 */
	private void commitInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mPhoneEdt.getText().toString());
		params.put("captcha", mVertifyCode.getText().toString());
		params.put("passwd", mSetPsw.getText().toString());
		params.put("passwdConfirm", mSurePsw.getText().toString());
		params.put("type", mType);
		
		mVolleyUtil.init("b594a17179644666bb19c827d6fd1ca0", params,
				24581, true, true, "正在提交，请稍后...");
	}

	/**
	 * The button is made unclickable for the whole countdown, so the timer cannot be restarted
	 * while it runs.
	 */
	private void startTimer() {
		mGetCode.setClickable(false);
		if (mTimer == null) {
			mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Shows whole seconds left, truncated; 59999 ms remaining shows as 59.
					mGetCode.setText(String.format(getString(R.string.sms_resend),
							String.valueOf(millisUntilFinished / 1000)));
					mGetCode.setTextColor(getResources().getColor(
								R.color.comm_gray3));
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
	 * Used on a failed code request; it resets the button even when no timer exists yet.
	 */
	private void finishTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		resetCodeBtnOnFinish();
	}

	/**
	 * Restores the code button's clickability, colour and resend label, both at the end of the
	 * countdown and on failure.
	 */
	private void resetCodeBtnOnFinish() {
		mGetCode.setClickable(true);
		mGetCode.setTextColor(getResources().getColor(
				R.color.sq_sys_bg));
		mGetCode.setText("重新发送");
	}
	
	/**
	 * Any value other than "1", including a missing extra, selects the legal-person type.
	 */
	private void checkType() {
		if("1".equals(getIntent().getStringExtra("new_register_type"))) {  //个人注册
			mType = "1";
			mPersonLy.setVisibility(View.VISIBLE);
			mLegalLy.setVisibility(View.GONE);
			mPersonalLogin.setTextColor(getResources().getColor(R.color.white));
			mLegalLogin.setTextColor(getResources().getColor(R.color.color_login));
		} else {
			mType = "2";
			mPersonLy.setVisibility(View.GONE);
			mLegalLy.setVisibility(View.VISIBLE);
			mPersonalLogin.setTextColor(getResources().getColor(R.color.color_login));
			mLegalLogin.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the onPause call below so the analytics agent sees each time the screen is
		// shown.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so its ticks no longer update the button after the screen is
		// destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

}
