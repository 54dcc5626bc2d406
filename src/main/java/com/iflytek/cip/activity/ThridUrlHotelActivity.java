/*
 * Loads an external hotel-booking page in an X5 WebView, appending the logged-in account's id and
 * login name to the URL passed in the intent. The account is found by decoding the stored userId
 * and querying CIPAccountDao. The page can open tel: links in the system dialer and can close this
 * screen by calling closeAndroidPage.pageClose() from script. After the load starts, cache,
 * history, form data and cookies are cleared, and the WebView is destroyed with the activity.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.X5WebView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ThridUrlHotelActivity extends MyBaseActivity {
	private X5WebView x5Webview;
	private XCMoveView moveiv;
	private static final String EXTRA_URL = "extra_url";
	private String url;
	/** 登录用户的id */
	private String mId;
	private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
	/** 登录用户的用户名 */
	private String mUsername;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thrid_url);
		x5Webview = (X5WebView) findViewById(R.id.x5_webview);
		moveiv = (XCMoveView) findViewById(R.id.moveback_iv);
		url = getIntent().getStringExtra(EXTRA_URL);
	    application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        try {
            // A failed decode or lookup is only printed, leaving cipAccount null.
            cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
		if(cipAccount != null) {
            mId = cipAccount.getId();
            mUsername = cipAccount.getLoginName();
        }
		
		try {
		    //这里需要将id和username进行转码处理
			String tempstr = "id="+mId + "&username="+mUsername;
			String str = URLEncoder.encode(tempstr, "utf-8");
			url += str;
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		LogUtil.getInstance().i("酒店预订服务加载的url地址===" + url);
		//设置字体大小
		float textSize = CommUtil.getInstance(this).getFontSize();
		// A stored size of zero skips setTextZoom and keeps the WebView's default zoom.
		if(textSize != 0.0F) {
		    x5Webview.getSettings().setTextZoom(CommUtil.exchangeFontSize(textSize));
		}
		x5Webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView webview, String s) {
				// Returning true stops the WebView from loading tel: links; the dialer opens with
				// the number instead.
				if (s.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(webview, s);
				}
			}
		});
		x5Webview.loadUrl(url);
		x5Webview.addJavascriptInterface(new MyInterface(), "closeAndroidPage");
		clearCache();
	}
	/**
	 * 
	 *  func description:清空缓存
	 *
	 */
	private void clearCache() {
		x5Webview.clearCache(true);
		x5Webview.clearHistory();
		x5Webview.clearFormData();
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
	}
	@Override
	public void onDestroy() {
		if (x5Webview != null)
			x5Webview.destroy();
		super.onDestroy();
	}
	
	class MyInterface {
	      /**
	       * The annotation exposes this method to page script; finish() then runs the normal
	       * onDestroy teardown.
	       */
	      @JavascriptInterface
	     public void pageClose(){
	    	 finish();
	     }

	}

}
