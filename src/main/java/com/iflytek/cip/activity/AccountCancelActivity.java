/*
 * Confirms and performs deletion of the signed-in account. It reads the stored user record and
 * shows its mobile number, lets the user request an SMS code, then submits password and code. Both
 * network calls go through one NewUserVolleyUtil bound to a Handler on this activity, and the
 * replies come back to handleMessage keyed by the request codes the calls pass: 24580 for the code
 * and 24627 for the deletion. The delete button stays disabled until the password and code fields
 * both hold text, and a confirmation popup sits between the button and the request. On success the
 * local login is dropped and the screen closes.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.iflytek.cip.customview.CachePopupwindow;
import com.iflytek.cip.customview.DownShowDialog;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.ClickCountUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountCancelActivity extends MyBaseActivity implements View.OnClickListener,Handler.Callback{
	private TextView idName;
	private TextView phone;
	private EditText idNum;
	private EditText password;
	private EditText registCode;
	private CachePopupwindow clearCacheDialog;
	private TextView send;
	private TextView cancel;
	private LinearLayout mBack;
	private List<String> downList;
	/**显示任务计时*/
    private CountDownTimer timer;

	private ImageView mVisiableImg;
	/**
	 * Stays empty unless the stored user record has a token; cancelUser reads it only when
	 * userBean is null.
	 */
	private String token = "";
	
	/**
	 * Parsed in initData from the JSON the application keeps under "new_user_bean"; when it is
	 * null, initData returns before filling the phone view.
	 */
	private NewUserBean userBean;
	private CIPApplication mApplication;

	private Handler handler;
	/**
	 * Receives the replies of mVolleyUtil and passes them to handleMessage on this activity.
	 */
	private Handler mHandler;
	private NewUserVolleyUtil mVolleyUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_cancel);
		initView();
		initData();
	}
	
	private void initView(){
		idName = (TextView) findViewById(R.id.idName);
		phone = (TextView) findViewById(R.id.phone);
		idNum = (EditText) findViewById(R.id.idNum);
		password = (EditText) findViewById(R.id.password);
		registCode = (EditText) findViewById(R.id.regist_code);
		send = (TextView) findViewById(R.id.btn_send);
		mBack = (LinearLayout) findViewById(R.id.register_btnBack);
		cancel = (TextView) findViewById(R.id.regist_btn);
		cancel.setOnClickListener(this);
		idName.setOnClickListener(this);
		send.setOnClickListener(this);
		mBack.setOnClickListener(this);
		// Starts disabled; stepOneListener enables it once password and code are both non-empty.
		cancel.setEnabled(false);
		mVisiableImg = (ImageView) findViewById(R.id.psw_visiable);
		// The closed-eye icon pairs with the masked state, and onClick flips icon and
		// transformation together.
		mVisiableImg.setImageResource(R.drawable.login_eyeclose);
		mVisiableImg.setOnClickListener(this);
		textWatcher();
	}
	
	private void initData(){
		downList = new ArrayList<String>();
		mApplication = (CIPApplication) getApplication();
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
		
		Gson g = new Gson();
		
	    // The TypeToken gives Gson the full target type for deserialising the stored JSON.
	    userBean = g.fromJson(mApplication.getString("new_user_bean"), new TypeToken<NewUserBean>(){}.getType());
	    
		// Without a stored user nothing else is set up, so token stays empty and the phone view is
		// not filled.
		if(userBean == null)
			return;
		if(userBean != null && userBean.getToken() != null)
			token = userBean.getToken();
		
		// The phone view's text is later read back as the mobile number for both requests, so this
		// line supplies the number the code is sent to.
		phone.setText(userBean.getBaseInfo().getMobile());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only one document type is offered, so the list is rebuilt with that single entry on each
		// click.
		case R.id.idName://下拉弹框
			downList.clear();
			downList.add("身份证");
			showDownPup();
			break;
		case R.id.psw_visiable://密码可视化
			// The identity comparison works because both transformation methods are shared
			// instances returned by getInstance.
			if(PasswordTransformationMethod.getInstance() == password.getTransformationMethod()){
				password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mVisiableImg.setImageResource(R.drawable.login_eye);
			}else{
				password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mVisiableImg.setImageResource(R.drawable.login_eyeclose);
			}
			// Replacing the transformation moves the cursor, so it is put back at the end of the
			// text.
			password.setSelection(password.getText().length());//重新设置光标，不然就会跑到开头了
			break;
		case R.id.regist_btn://注销
			exitUser();
			break;
		case R.id.register_btnBack://返回
			finish();
			break;
		case R.id.btn_send://发送手机验证码
			sendMsg();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示选择证件弹窗
	 */
	private void showDownPup(){
		// The freshly inflated view is not attached to this screen; it only serves as the anchor
		// passed to showAtLocation.
		View anchor = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
		  DownShowDialog.onCreate(this).setList(downList).setCancelButton("取消")
	        .setClickListener(new DownShowDialog.ClickListener() {
	            @Override
	            public void itemClick(int position, String itemContent) {
	            	if(ClickCountUtil.isFastClick()){
	            		switch (itemContent) {
	            		case "身份证":
	            			idName.setText("身份证");
	            			break;
	            		default:
	            			break;
	            		}
	            	}
	            }

	            @Override
	            public void cancelClick(View v) {

	            }
	        })

	        .showAtLocation(anchor, Gravity.NO_GRAVITY,0, 0);
	}
	
	/**
	 * 发送校验短信
	 */
	private void sendMsg(){
		// The request is sent before the button is locked; if it fails, handleMessage ends the
		// countdown early.
		getVertifyCode();
		send.setClickable(false);
		// Counts 60 seconds with a 10 ms tick, and onTick shows whole seconds left, so a tick at
		// 59,990 ms displays 59.
		timer = new CountDownTimer(60*1000,10) {

            @Override
            public void onTick(long l) {//每10ms回调一次
                send.setText("倒计时"+(l/1000)+"秒");
            }

            @Override
            public void onFinish() {//计时完成回调
                resetCodeBtnOnFinish();
            }
        };
        timer.start();//开始计时
	}
	
	/**
	 * 任务执行完成
	 */
	private void resetCodeBtnOnFinish() {
		// Restores the button whether the countdown ran out or was cut short by finishTimer.
		send.setClickable(true);
        send.setTextColor(getResources().getColor(R.color.color_send));
        send.setText("重新发送");
    }
	
	/**
	 * 任务关闭
	 */
    private void finishTimer() {
        // Stops the countdown early and restores the button as if it had run out; used when the
        // code request fails.
        if(timer!=null){
            timer.cancel();//关闭计时器
        }
        resetCodeBtnOnFinish();
    }
    
    private void textWatcher(){
    	password.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {//更改前的状态
			}

			@Override
			public void afterTextChanged(Editable s) {// 更改后的状态
				stepOneListener();
			}
    		
    	});
    	registCode.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {//更改前的状态
			}

			@Override
			public void afterTextChanged(Editable s) {// 更改后的状态
				stepOneListener();
			}
    		
    	});
    }
    
    /**
	 * 第一个界面的条件是否满足
	 */
	private void stepOneListener(){
		// Both fields must be non-empty. Whitespace counts as content here, although the values
		// are trimmed when sent.
		if(password.getText().length() > 0 && registCode.getText().length() > 0){
			cancel.setBackgroundResource(R.drawable.btn_selector);
			cancel.setEnabled(true);
		}else{
			cancel.setBackgroundResource(R.drawable.bg_login_btn_unable);
			cancel.setEnabled(false);
		}
	}
	
	/**
	 * 获取短信验证码
	 */
	private void getVertifyCode(){
		Map<String, String> map = new HashMap<String, String>();
		// The mobile comes from the phone view filled in initData.
		map.put("mobile", phone.getText().toString().trim());
		// The request code 24580 comes back as msg.what and selects the matching branch in
		// handleMessage.
		mVolleyUtil.init("c29238d277094641b81d60e285a3a35f",
				map, 24580, false, false,"");
	}
	
	/**
	 * 注销账号
	 */
	private void cancelUser(){
		Map<String, String> map = new HashMap<String, String>();
		// userBean is non-null whenever initData got past its early return, so the token field is
		// only the fallback.
		map.put("token", userBean != null ? userBean.getToken() : token);
		map.put("phone", phone.getText().toString().trim());
		map.put("pwd", password.getText().toString().trim());
		map.put("captcha", registCode.getText().toString().trim());
		// 24627 routes the deletion reply to its own branch in handleMessage.
		mVolleyUtil.init("265b17b524934e5297fa6aa3659bdf3d",
				map, 24627, false, false,"");
	}
	
	/**
	 * 退出登录
	 * */
	private void exitLogin(){
		// Hands the local sign-out to AccountUtil, then leaves the screen.
		AccountUtil.getInstance(this).cancelUser("");
		onBackPressed();
	}
	
	/**
	 * 删除用户
	 */
	private void exitUser() {
    	// Avoids stacking a second popup while one is visible; only the confirm button sends the
    	// deletion request.
    	if(clearCacheDialog == null || !clearCacheDialog.isShowing()){
            clearCacheDialog = new CachePopupwindow("注销后您的账户信息、认证信息、服务使用等内容将清空，确认要注销吗？","暂不注销","确定注销",
        			this, new View.OnClickListener() {
        				@Override
        				public void onClick(View v) {
        					cancelUser();
        					clearCacheDialog.dismiss();
        				}
        			});
            clearCacheDialog.showAtLocation(mBack, Gravity.BOTTOM, 0, 0);
    	}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Every reply is expected to carry a SoapResult in obj.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 24580:
			if (result.isFlag()) {
				BaseToast.showToastNotRepeat(this, "验证码已发送，请耐心等待",SysCode.TOAST_TIME);
			}else{
				// On failure the countdown is stopped so the user can request a new code at once.
				finishTimer();
				if(result.getErrorName() != null){
					BaseToast.showToastNotRepeat(this, result.getErrorName(),SysCode.TOAST_TIME);
				}else{
					BaseToast.showToastNotRepeat(this, "获取验证码失败",SysCode.TOAST_TIME);
				}
			}
			break;
		case 24627:
			if (result.isFlag()) {
				// On success the session is dropped and the screen closed before the toast is
				// shown.
				exitLogin();
				BaseToast.showToastNotRepeat(this, "用户已注销",SysCode.TOAST_TIME);
			}else{
				BaseToast.showToastNotRepeat(this, result.getErrorName(),SysCode.TOAST_TIME);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	@Override
	public void onDestroy() {
		// Cancelling stops onTick and onFinish from touching views after the activity is gone.
		if(timer!=null){
			timer.cancel();
		}
		super.onDestroy();
	}

}
