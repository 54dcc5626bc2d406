/*
 * Base activity that keeps each instance in the shared ActivityTack stack from onCreate to
 * onDestroy, runs BaseInject on the activity after every setContentView overload, and reports
 * lifecycle events to IFlyClickAgent. onResume and onPause are always reported, while page start
 * and end in onStart and onStop are reported only when recordPageLog returns true.
 */
package com.iflytek.mobileXCorebusiness.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.analytics.IFlyClickAgent;
import com.iflytek.android.framework.activity.ActivityTack;
import com.iflytek.android.framework.annotation.BaseInject;

public class BaseFragmentActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity only when getActivity(this) returns false, so a repeated onCreate
		// does not register it twice.
		if (!ActivityTack.getInstanse().getActivity(this))
			ActivityTack.getInstanse().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the stack stops listing this instance as it is torn
		// down.
		ActivityTack.getInstanse().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initBaseInject(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initBaseInject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);

		initBaseInject(this);
	}

	public void initBaseInject(Activity activity) {
		View view = activity.getWindow().getDecorView();
		initBaseInject(activity, view);
	}

	public void initBaseInject(Activity activity, View view) {
		BaseInject.getInstance().initInject(activity);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (recordPageLog()) {
			IFlyClickAgent.onPageStart(this.getClass().getName());
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (recordPageLog()) {
			IFlyClickAgent.onPageEnd(this, this.getClass().getName());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		IFlyClickAgent.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		IFlyClickAgent.onPause(this);		
	}
	
	/**
	 * Returns true by default; a subclass returns false to skip the onStart and onStop page
	 * logging.
	 */
	protected boolean recordPageLog() {
		return true;
	}
	
}
