/*
 * Safety settings screen with a back row and a privacy row. Its click handler finishes the screen
 * for the back row and, for the privacy row, opens ProtocolActivity with a title and an address to
 * show.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;

public class SafeSettingActivity extends MyBaseActivity implements View.OnClickListener{
	private LinearLayout mBack;
	private LinearLayout mBtnSecret;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safesetting);
		initView();
	}
	
	private void initView() {
		mBack = (LinearLayout) findViewById(R.id.ll_back);
		
		mBtnSecret = (LinearLayout) findViewById(R.id.secret);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.secret:
			// The title and the address travel as the extras "title" and "url".
			Intent intents = new Intent(this, ProtocolActivity.class);
			intents.putExtra("title", "隐私协议");
			intents.putExtra("url", "http://portal.example:8800/fwdt/protocol-privacy");
			startActivity(intents);
			break;
		default:
			break;
		}
	}
}
