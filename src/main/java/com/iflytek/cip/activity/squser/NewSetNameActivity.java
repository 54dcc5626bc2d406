/*
 * Lets the user set a user name. The commit button is enabled only while the field holds text. A
 * click checks the length reported by CommUtil.getRealLength, and valid names are sent to the
 * server through NewUserVolleyUtil. The reply reaches handleMessage via mHandler; on success the
 * name goes back to the caller with setResult and the screen closes, otherwise the server's error
 * text is shown as a toast.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

public class NewSetNameActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback {

	private LinearLayout mBackBtn;
	
	private ImageView mDeleteName;
	
	private EditText mUserName;
	
	private TextView mCommit;
	
	private Handler mHandler;
	
	private NewUserVolleyUtil mVolleyUtil;
	
	private CIPApplication mApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_set_name);

		initView();
	}
	
	private void initView() {
		mBackBtn = (LinearLayout) findViewById(R.id.register_btnBack);
		mBackBtn.setOnClickListener(this);
		mDeleteName = (ImageView) findViewById(R.id.delete_username);
		mDeleteName.setOnClickListener(this);
		mUserName = (EditText) findViewById(R.id.user_name);
		// The watcher uses mCommit, which is assigned a few lines below; this works because
		// afterTextChanged runs only on later edits.
		mUserName.addTextChangedListener(new TextWatcher() {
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
				if(s.length() > 0) {
					mDeleteName.setVisibility(View.VISIBLE);
					mCommit.setBackgroundResource(R.drawable.new_login_btn_true);
					mCommit.setEnabled(true);
				} else {
					mDeleteName.setVisibility(View.GONE);
					mCommit.setBackgroundResource(R.drawable.new_login_btn);
					mCommit.setEnabled(false);
				}
			}
		});
		mCommit = (TextView) findViewById(R.id.commit_info);
		mCommit.setEnabled(false);
		mCommit.setOnClickListener(this);
		
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
		
		mApplication = (CIPApplication) getApplication();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.register_btnBack :
			finish();
			break;
		case R.id.delete_username :
			mUserName.setText("");
			break;
		case R.id.commit_info :
			int length = CommUtil.getRealLength(mUserName.getText().toString());
			// Accepts real lengths 4 to 20 only, so a length of 3 is rejected and 20 is accepted.
			if(length > 3 && length < 21) {
				commitInfoToServer();
			} else {
				BaseToast.showToastNotRepeat(this,
						"用户名格式不正确", SysCode.TOAST_TIME);
			}
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Assumes every message carries a SoapResult; only what 24584 is handled.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 24584:
			if(result.isFlag()) {
				Intent intent = new Intent();
				// The name is read from the field when the reply arrives, so any edit made during
				// the request is what gets returned.
				intent.putExtra("new_set_user_name", mUserName.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				BaseToast.showToastNotRepeat(this,
						result.getErrorName(), SysCode.TOAST_TIME);
			}
			break;
		}
		return false;
	}
	
	private void commitInfoToServer() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", mUserName.getText().toString());
		
		// The reply arrives as what 24584, which handleMessage matches.
		mVolleyUtil.init("8c78ede758cf4bcda62b35c7352155d2", params,
				24584, true,
				true, "修改中...");
	}

}
