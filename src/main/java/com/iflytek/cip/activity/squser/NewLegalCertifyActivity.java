/*
 * Shows a legal-person certification entry screen and records the visit through HomeRequestHelper
 * with the stored user token when it is created. Tapping the image opens
 * NewBusinessCertifyActivity for a result. When that screen returns RESULT_OK, this one passes
 * RESULT_OK to its own caller and closes, so the flow unwinds in one step. Its Handler callback
 * takes no action on messages.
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

public class NewLegalCertifyActivity extends MyBaseActivity implements Handler.Callback
{
	private LinearLayout mBack;
	private ImageView mImg;
	private Handler mHandler;
	private NewUserVolleyUtil mVolleyUtil;
	private CIPApplication application;
	private NewUserBean userBean;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_legalcertify);
		initView();
		initUtil();
		// Must run after initUtil, because it needs mVolleyUtil and application, which are both
		// set there.
		HomeRequestHelper
				.getInstance()
				.userOperationRecord(mVolleyUtil, application.getString("user_token"),
						"4", "", "法人实名认证");
	}

	private void initView()
	{
		mBack = (LinearLayout) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		mImg = (ImageView) findViewById(R.id.goVer);
		mImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//跳转到认证页面，认证结束后返回前一个页面直接finish
				Intent intent = new Intent(NewLegalCertifyActivity.this , NewBusinessCertifyActivity.class);
				startActivityForResult(intent , 100);
			}
		});
	}

	private void initUtil()
	{
		mHandler = new Handler(this);
		mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
		application = (CIPApplication) getApplication();
		Gson gson = new Gson();
		// Parses the JSON string stored under "new_user_bean" into a NewUserBean.
		userBean = gson.fromJson(application.getString("new_user_bean"), new TypeToken<NewUserBean>()
		{
		}.getType());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 together with RESULT_OK closes this screen; a cancelled
		// certification leaves the user here.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK)
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// No reply from the operation record is acted on here.
		return false;
	}
}
