/*
 * Shows the unbind layout and adds no behaviour beyond what MyBaseActivity provides.
 */
package com.iflytek.cip.activity.squser;

import android.os.Bundle;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;

public class NewUnbindZFBActivity extends MyBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_unbind_zfb);
	}

}
