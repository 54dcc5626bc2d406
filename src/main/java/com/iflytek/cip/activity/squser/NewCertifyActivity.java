/*
 * Entry screen for real-name certification: it records a visit, then forwards to
 * OldIDCardCertifyActivity. onCreate builds the views, reads the stored user bean and only then
 * sends an operation record with the user's token, so initUtil must run before that call. When the
 * ID card screen reports RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package com.iflytek.cip.activity.squser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.NewUserVolleyUtil;

public class NewCertifyActivity extends MyBaseActivity implements Handler.Callback{
	private LinearLayout mBack;
	private ImageView mImg;
    private Handler mHandler;
    private NewUserVolleyUtil mVolleyUtil;
    private CIPApplication application;
    private NewUserBean userBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_certify);
		initView();
		initUtil();
		// Sends operation code "4" labelled "实名认证"; any reply goes to handleMessage, which ignores
		// it.
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, userBean.getToken(), "4", "","实名认证");
	}
	
	private void initView() {
		mBack = (LinearLayout) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mImg = (ImageView) findViewById(R.id.goVer);
		mImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewCertifyActivity.this,
						OldIDCardCertifyActivity.class);
				// Request code 100 is the one matched in onActivityResult.
				startActivityForResult(intent, 100);
			}
		});
		
	}

	private void initUtil(){
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
		application = (CIPApplication) getApplication();
		// Parses the JSON stored under "new_user_bean"; the getToken call in onCreate depends on
		// this bean being present.
		userBean = new Gson().fromJson(
				application.getString("new_user_bean"),
				new TypeToken<NewUserBean>() {
				}.getType());
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// Passes the success up, so the activity that started this one also receives
			// RESULT_OK.
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

}
