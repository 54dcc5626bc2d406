/*
 * Shows recharge records in a BaseWebView that loads a page from the app's assets and talks to it
 * through a component registered as "RecordComponents". onCreate decodes the user id, which the
 * page gets back from the "data" action, while "noserver" shows a connection error toast. The back
 * button and back key both end in onReturn, which reports RESULT_OK and finishes. onDestroy
 * detaches and destroys the WebView.
 */
package com.iflytek.cip.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

import org.json.JSONArray;

/**
 * 充值记录Activity
 *
 */
public class MobileChargeRecorderActitivy extends MyBaseActivity {

	/**
	 * The annotation binds this view and routes its clicks, by method name, to onClick.
	 */
	@ViewInject(id = R.id.recorder_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout recorder_back;
	private CIPApplication application;
	
	private LinearLayout webLayout;
	private BaseWebView webViewi;
	/**
	 * Reset to false on every onResume through the synchronized accessors.
	 */
	private boolean isClick = false ;
	/**
	 * Stays empty when decoding fails, so the "data" action then returns "".
	 */
	private String uid = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobilechargerecorder);
		application = (CIPApplication) getApplication();
		try {
			uid = AESEncryptorUtils.decode(application
					.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		initWebView();
	}
	
	private void initWebView(){
		webViewi = new BaseWebView(this);
		
		CommUtil.getInstance(this) ;
		float fontSize = CommUtil.getFontSize();
		// A stored font size of 0 keeps the WebView's default text zoom. Any other value is
		// converted by CommUtil into the percentage that setTextZoom expects.
		if(fontSize!=0) {
			webViewi.getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
		}										
				
		// Removes any object exposed to page script under this bridge name.
		webViewi.removeJavascriptInterface("searchBoxJavaBridge_") ;
		
		webViewi.loadUrl("file:///android_asset/mobile-page/html/recharge-record.html");
		// Calls the page makes to "RecordComponents" reach phoneComponents.onExec.
		webViewi.registerComponents("RecordComponents", new phoneComponents());
		
		webLayout = (LinearLayout) findViewById(R.id.recorder_web_view);
		webLayout.addView(webViewi);
	}
	
	public class phoneComponents extends AbsComponents{

		@Override
		protected void onInit(Context context, BrowserCore browserCore) {
			
		}

		@Override
		protected ComponentsResult onExec(String action, String callBackMethod,	JSONArray params) throws Exception {
			
			// "data" returns status "OK" with the decoded user id. "noserver" shows a toast and,
			// like any unknown action, returns null.
			if ("data".equals(action)) {
				return new ComponentsResult("OK", uid);
			}else if("noserver".equals(action)){
				BaseToast.showToastNotRepeat(MobileChargeRecorderActitivy.this, "服务连接错误", SysCode.TOAST_TIME);
			}
			
			return null;
		}
		
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recorder_back:
			onReturn();
			break;
		default:
			break;
		}
	}
	
	private synchronized void setIsClick(boolean b) {
		isClick = b ;
	}
	
	private synchronized boolean getIsClick() {
		return isClick ;
	}

	@Override
	public void onResume() {
		super.onResume();
		setIsClick(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The WebView is removed from its parent before being destroyed, and the field is cleared
		// so it is not used again.
		if (webViewi != null) {
			if (webLayout != null) {
				webLayout.removeView(webViewi);
			}
			webViewi.destroy();
			webViewi = null;
		}
		super.onDestroy();
	}

	/** 返回按钮 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onReturn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 功能：返回
	 * */
	private void onReturn(){
		// Both back paths report RESULT_OK to the caller.
		setResult(RESULT_OK);
		finish();
	}
	
}
