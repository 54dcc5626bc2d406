/*
 * Lets a user reset a forgotten password by typing a phone number, an SMS code, a new password and
 * its confirmation into four fields. Text watchers keep the submit button enabled only while all
 * four fields have text. Tapping the code button checks the network and the phone format, sends a
 * request through NewUserVolleyUtil and starts a 60-second countdown that locks the button.
 * Tapping submit checks the passwords and sends the change request. Replies are handled in
 * handleMessage on the activity's own Handler, keyed by the request code given to init; a
 * successful change schedules a delayed message there that logs out and opens the login screen.
 */
package com.iflytek.cip.activity.squser;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

public class NewForgetPsdActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback
{
	/**
	 * Message code for the delayed jump to login; it shares the switch in handleMessage with
	 * request codes 24578 and 24579, so it must differ from both.
	 */
	public static final int GO_TO_LOGIN_ACTIVITY = 200;
	private LinearLayout mBackBtn;
	private EditText mPhoneEdt , mPswEdt , mAgainPswEdt, mVerCodeEdt;
	private ImageView mDeletePhone,mPswVisiable,mAgainVisialbe , mDeleteVer,mDeletePsw,mDeleteAgain;
	private TextView mGetCode , mDoneBtn;
	private RelativeLayout mRelBg;
	private Handler mHandler;
	private NewUserVolleyUtil mVolleyUtil;
	/**
	 * Created on the first code request and reused by later ones; cancelled in onDestroy and when
	 * a code request fails.
	 */
	private CountDownTimer mTimer = null;
	/**
	 * Countdown length in milliseconds; with the 1000 ms tick the button counts down in whole
	 * seconds from about 60.
	 */
	private final int TOTAL_TIME = 60 * 1000;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_forget_psd);
		// initView must run before textWacther, because the watchers are attached to the EditText
		// fields that initView looks up.
		initView();
		initUtil();
		textWacther();
	}

	@Override
	public void onDestroy()
	{
		// Stops a running countdown so its callbacks no longer update mGetCode after the activity
		// is destroyed.
		if(mTimer != null)
		{
			mTimer.cancel();
		}
		super.onDestroy();
	}
	private void initView()
	{
		mRelBg = (RelativeLayout) findViewById(R.id.login_bg);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Stays 0 if no WindowManager is returned, which makes the header height 0 as well.
		int height = 0;
		if(wm != null)
		{
			height = wm.getDefaultDisplay().getHeight();
		}

		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				mRelBg.getLayoutParams());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				marginParams);
		// The header height is the screen height, passed through the DensityUtil px/dip round trip
		// and scaled by 388/1280. For example, 1280 after the round trip gives 1280*388/1280 = 388
		// px. The multiplication runs before the integer division, so the fraction is not
		// truncated away first.
		linearParams.height = DensityUtil.dip2px(this,DensityUtil.px2dip(this,height))*388/1280;
		mRelBg.setLayoutParams(linearParams);
		mBackBtn = (LinearLayout) findViewById(R.id.back);
		mBackBtn.setOnClickListener(this);
		mPhoneEdt = (EditText) findViewById(R.id.newUserName);
		mDeletePhone = (ImageView) findViewById(R.id.phone_delete);
		mDeletePhone.setOnClickListener(this);
		mVerCodeEdt = (EditText) findViewById(R.id.login_certify_code);
		mDeleteVer = (ImageView) findViewById(R.id.vercode_delete);
		mDeleteVer.setOnClickListener(this);
		mGetCode = (TextView) findViewById(R.id.getCode);
		mGetCode.setOnClickListener(this);
		mPswEdt = (EditText) findViewById(R.id.login_editPassword);
		mDeletePsw = (ImageView) findViewById(R.id.psw_delete);
		mDeletePsw.setOnClickListener(this);
		mPswVisiable = (ImageView) findViewById(R.id.psw_visiable);
		mPswVisiable.setImageResource(R.drawable.login_eyeclose);
		mPswVisiable.setOnClickListener(this);
		mAgainPswEdt = (EditText) findViewById(R.id.login_editPassword_again);
		mDeleteAgain = (ImageView)findViewById(R.id.again_delete);
		mDeleteAgain.setOnClickListener(this);
		mAgainVisialbe = (ImageView)findViewById(R.id.again_visiable);
		mAgainVisialbe.setImageResource(R.drawable.login_eyeclose);
		mAgainVisialbe.setOnClickListener(this);
		mDoneBtn = (TextView) findViewById(R.id.complete_done);
		mDoneBtn.setOnClickListener(this);
		// Starts disabled; checkLoginBtnClickable enables it once all four fields have text.
		mDoneBtn.setEnabled(false);
	}

	private void initUtil()
	{
		// The activity is its own Handler.Callback, and this Handler is given to
		// NewUserVolleyUtil; handleMessage reads replies by the request codes passed to init, as
		// well as the delayed login message.
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.phone_delete:
				mPhoneEdt.setText("");
				break;
			case R.id.psw_delete:
				mPswEdt.setText("");
				break;
			case R.id.vercode_delete:
				mVerCodeEdt.setText("");
				break;
			case R.id.again_delete:
				mAgainPswEdt.setText("");
				break;
			case R.id.psw_visiable:
				setVisialbe(mPswEdt , mPswVisiable);
				break;
			case R.id.again_visiable:
				setVisialbe(mAgainPswEdt , mAgainVisialbe);
				break;
			case R.id.getCode:
				//获取验证码
				if(NetUtil.isNetworkAvailable(this))
				{
					if(CommUtil.isMobilePhone(mPhoneEdt.getText().toString()))
					{
						// The countdown starts when the request is sent, not when the reply
						// arrives; a failed reply later cancels it through finishTimer.
						getVertifyCode();
						startTimer();
					}
					else
					{
						BaseToast.showToastNotRepeat(this, "请输入正确的手机号", SysCode.TOAST_TIME);
					}

				}
				else
				{
					BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络", SysCode.TOAST_TIME);
				}
				break;
			case R.id.complete_done:
				//完成修改密码
				if(NetUtil.isNetworkAvailable(this))
				{
					// Only the network is checked here; the password rules are checked in
					// doneClick.
					doneClick();
				}
				else
				{
					BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络", SysCode.TOAST_TIME);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 给每一个edit设置监听
	 */
	private void textWacther()
	{
		mPhoneEdt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Each of the four watchers re-checks the submit button after every edit and shows
				// its field's clear icon only while the field has text. Clearing a field from its
				// icon sets empty text, which runs this again and hides the icon.
				checkLoginBtnClickable();
				if(s.length() > 0)
				{
					mDeletePhone.setVisibility(View.VISIBLE);
				}
				else
				{
					mDeletePhone.setVisibility(View.GONE);
				}
			}
		});
		mVerCodeEdt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				checkLoginBtnClickable();
				if(s.length() > 0)
				{
					mDeleteVer.setVisibility(View.VISIBLE);

				}
				else
				{
					mDeleteVer.setVisibility(View.GONE);
				}
			}
		});

		mPswEdt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				checkLoginBtnClickable();
				if(s.length() > 0)
				{
					mDeletePsw.setVisibility(View.VISIBLE);
				}
				else
				{
					mDeletePsw.setVisibility(View.GONE);
				}
			}
		});
		mAgainPswEdt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				checkLoginBtnClickable();
				if(s.length() > 0)
				{
					mDeleteAgain.setVisibility(View.VISIBLE);
				}
				else
				{
					mDeleteAgain.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 密码明文显示
	 * @param edit
	 * @param imageView
	 */
	private void setVisialbe(EditText edit , ImageView imageView)
	{
		// Masking is detected by identity against the shared PasswordTransformationMethod
		// instance; any other state, including no transformation, switches back to masked.
		if(PasswordTransformationMethod.getInstance() == edit.getTransformationMethod())
		{
			edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.login_eye);
		}
		else
		{
			edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.login_eyeclose);
		}
		// Puts the cursor at the end of the text after the display mode changes.
		edit.setSelection(edit.getText().length());
	}

	/**
	 * 监听edittext状态，改变button背景颜色和clickable属性
	 */
	private void checkLoginBtnClickable()
	{
		//手机号、验证码、密码都有内容的时候，按钮背景颜色变为可以点击的颜色，否则不可点击
		if(mPhoneEdt.getText().length() > 0 && mVerCodeEdt.getText().length() > 0 && mPswEdt.getText().length() >0 && mAgainPswEdt.getText().length() > 0)
		{
			// Enabled only when all four fields, including the confirmation, are non-empty; the
			// content rules are checked later in doneClick.
			mDoneBtn.setBackgroundResource(R.drawable.new_login_btn_true);
			mDoneBtn.setEnabled(true);
		}
		else
		{
			mDoneBtn.setBackgroundResource(R.drawable.new_login_btn);
			mDoneBtn.setEnabled(false);
		}
	}

	/**
	 * 验证数据，成功后请求修改
	 */
	private void doneClick()
	{
		String pswStr = mPswEdt.getText().toString();
		String pswAgainStr = mAgainPswEdt.getText().toString();
		// The confirmation must match exactly before the format check runs, so a mismatch toast
		// comes before any format error.
		if(pswStr.equals(pswAgainStr))
		{
			// The password format rules are those of CommUtil.vertifyNewPassword.
			if(CommUtil.vertifyNewPassword(pswStr))
			{
				doneChange();
			}
			else
			{
				BaseToast.showToastNotRepeat(this, "新密码格式有误", SysCode.TOAST_TIME);
			}
		}
		else
		{
			BaseToast.showToastNotRepeat(this, "两次密码输入不一致", SysCode.TOAST_TIME);
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVertifyCode()
	{
		Map<String,String> codeMap = new HashMap<String, String>();
		codeMap.put("mobile",mPhoneEdt.getText().toString());
		// The type comes from the "login_type" extra of the Intent that started this activity;
		// doneChange sends the same value.
		codeMap.put("type",getIntent().getStringExtra("login_type"));
		// Request code 24578 is the msg.what that handleMessage matches for this reply.
		mVolleyUtil.init("c29348d8e903442da003a5c993cbcf07", codeMap, 24578, false, false, "");
	}

	/**
	 * 完成修改密码
	 */
	private void doneChange()
	{
		Map<String,String> doneMap = new HashMap<String, String>();
		doneMap.put("mobile",mPhoneEdt.getText().toString());
		doneMap.put("captcha",mVerCodeEdt.getText().toString());
		doneMap.put("passwd",mPswEdt.getText().toString());
		doneMap.put("passwdConfirm",mAgainPswEdt.getText().toString());
		doneMap.put("type",getIntent().getStringExtra("login_type"));
		// Request code 24579 routes the reply to the second case of handleMessage; this call
		// passes a progress text, while the code request passes an empty one.
		mVolleyUtil.init("12547deb4be04047bec31ebaf7063fc3", doneMap, 24579, true, true, "正在提交，请稍后...");
	}

	/**
	 * 网络请求返回
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		// For the delayed GO_TO_LOGIN_ACTIVITY message obj is null, so result is null in that case
		// and is not read there.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what)
		{
			case 24578:
				if(result.isFlag())
				{
					BaseToast.showToastNotRepeat(this, "验证码已发送，请耐心等待", SysCode.TOAST_TIME);
				}
				else
				{
					// A failed code request cancels the countdown and re-enables the button at
					// once, so the user can retry.
					finishTimer();
					if(result.getErrorName() != null)
					{
						// Shows the server's error text when there is one, otherwise a generic
						// failure message.
						BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
					}
					else
					{
						BaseToast.showToastNotRepeat(this, "获取验证码失败", SysCode.TOAST_TIME);
					}

				}
				break;
			case 24579:
				if(result.isFlag())
				{
					// The success toast shows first; the switch to login follows 2000 ms later in
					// the GO_TO_LOGIN_ACTIVITY case.
					BaseToast.showToastNotRepeat(this, "修改成功", SysCode.TOAST_TIME);
					//发送去登录页面的延时消息
					mHandler.sendEmptyMessageDelayed(GO_TO_LOGIN_ACTIVITY, 2000);
				}
				else
				{
					BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
				}
				break;
			case GO_TO_LOGIN_ACTIVITY:
				//去登录页面
				AccountUtil.getInstance(NewForgetPsdActivity.this).exitLogin();
				// After the stored account is logged out, the login screen opens with the phone
				// number passed as forget_user_phone. FLAG_ACTIVITY_CLEAR_TOP removes any
				// activities above an existing login screen in the task, and then this activity
				// finishes.
				Intent intent = new Intent(NewForgetPsdActivity.this , NewLoginActivity.class);
				intent.putExtra("forget_user_phone", mPhoneEdt.getText().toString());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
		// Returning false lets the Handler fall through to its own handleMessage after this
		// callback.
		return false;
	}

	/**
	 * 开始计时
	 */
	private void startTimer()
	{
		// Made unclickable before the timer starts, so repeated taps cannot send another code
		// request until the countdown ends or the request fails.
		mGetCode.setClickable(false);
		// The timer is built once and reused; start() restarts the full 60 seconds each time.
		if(mTimer == null)
		{
			mTimer = new CountDownTimer(TOTAL_TIME , 1000)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{
					// Integer division gives whole seconds; for example, 45300 ms left shows 45 in
					// the sms_resend format.
					mGetCode.setText(String.format(getString(R.string.sms_resend),
							String.valueOf(millisUntilFinished / 1000)));
					mGetCode.setTextColor(getResources().getColor(R.color.comm_gray3));
				}

				@Override
				public void onFinish()
				{
					resetCodeBtnOnFinish();
				}
			};
		}
		mTimer.start();
	}

	/**
	 * 停止计时
	 */
	private void finishTimer()
	{
		if(mTimer != null)
		{
			mTimer.cancel();
		}
		// Resets the button even when no timer was ever created.
		resetCodeBtnOnFinish();
	}

	/**
	 * 停止计时后按钮的变化
	 */
	private void resetCodeBtnOnFinish()
	{
		// Shared by the timer's onFinish and by finishTimer: makes the button tappable again,
		// restores its colour and sets the resend text.
		mGetCode.setClickable(true);
		mGetCode.setTextColor(this.getResources().getColor(R.color.sq_sys_bg));
		mGetCode.setText("重新发送");
	}
}
