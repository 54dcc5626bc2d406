/*
 * Shows one externally supplied fragment in an activity whose layout is built in code.
 * attachFragment must be called before the activity starts. onCreate then builds a full-screen
 * frame with a fixed id and, on a fresh start only, adds the stored fragment to that frame.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.mobileXCorebusiness.base.log.DebugLog;

public class PluginManagerActivity extends FragmentActivity{

	private final int LAYOUT_ID = 0x7F000001;
	private static final String TAG = "PluginManagerActivity";
	/**
	 * Static, so the last attached fragment is the one every later-created instance shows.
	 */
	private static Fragment mFragment;
	private Context mContext;
	private FrameLayout frameLayout;
	
	public static void attachFragment(Fragment fragment){
		mFragment = fragment;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		LinearLayout contentLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams contentLayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		
		frameLayout = new FrameLayout(mContext);
		frameLayout.setId(LAYOUT_ID);
		FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(frameLayout, contentViewParams);
		
		setContentView(contentLayout);
		
		// After a restore the fragment manager re-adds its own fragments, so adding here as well
		// would stack a second copy.
		if (savedInstanceState == null) {
			initView();
		}
	}
	
	private void initView(){
		try {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// With nothing attached the frame stays empty.
			if(mFragment!=null){
				transaction.add(LAYOUT_ID, mFragment);
				transaction.commit();
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "initView() add plugin manager fragment failed", e);
		}
	}
}
