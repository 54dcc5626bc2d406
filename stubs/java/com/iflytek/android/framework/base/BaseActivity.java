/*
 * Stand-in for the maker's base Activity (com.iflytek.android.framework, not served by any
 * registry): a plain Activity that pushes itself on ActivityTack and injects its @ViewInject
 * fields after every setContentView.
 */
package com.iflytek.android.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.android.framework.activity.ActivityTack;
import com.iflytek.android.framework.annotation.BaseInject;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!ActivityTack.getInstanse().getActivity(this)) {
			ActivityTack.getInstanse().addActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		ActivityTack.getInstanse().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		BaseInject.getInstance().initInject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		BaseInject.getInstance().initInject(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		BaseInject.getInstance().initInject(this);
	}
}
