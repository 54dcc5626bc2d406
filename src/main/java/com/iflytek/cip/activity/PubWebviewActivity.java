/*
 * Shows the page given by the "url" intent extra in a WebView, with a close button and a reload
 * icon. setWebView configures storage, location, zoom, caching and mixed content. Its client
 * finishes the activity when one fixed payment-order address is requested, and cancels loading
 * when there is an SSL error. A location request from the page first asks the user in a dialog.
 * The back key moves through the web history before it closes the screen. onMessage answers page
 * events from the base class with short toasts.
 */
package com.iflytek.cip.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.LogUtil;

public class PubWebviewActivity extends MyBaseActivity{
	private LinearLayout llBack;
	private WebView pubWebView;
	private String url;
	public static boolean isOnkeyDown = false;
	private ImageView reLoadImg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pub_webview);
		// initData must run first, because initView ends in setWebView, which loads url.
		initData();
		initView();
	}

	/**
	 * 初始化数据
	 * */
	private void initData() {
		url = getIntent().getStringExtra("url");
		LogUtil.getInstance().i("公共webview界面接收的url="+url);
	}

	/**
	 * 初始化控件
	 * */
	private void initView() {
		llBack = (LinearLayout) findViewById(R.id.cross_back);
		llBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		reLoadImg = (ImageView) findViewById(R.id.refreshData);
		reLoadImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloads the current page only once the WebView has been found.
				if(pubWebView!=null){
					pubWebView.reload();
				}
			}
		});
		pubWebView = (WebView) findViewById(R.id.pub_webview);
		setWebView();
	}

	/**
	 * 设置webview
	 * */
	private void setWebView() {
		if(pubWebView==null){
			return;
		}
		WebViewClient mWebViewClient = new WebViewClient(){
			// 实现点击时正常显示
			@Override 
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.getInstance().i("网银支付界面的h5地址view.getUrl="+view.getUrl()+"=====url=="+url);
				// Finishes the activity when the page navigates to the payment-order address.
				// Returning false still lets the WebView load that URL itself.
				if(url.equals("http://portal.example:8800/fwdt/payment-order-static")){
					finish();
				}
				return false;
			}
			
			@Override
			 public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			        // Cancelling rather than proceeding stops the page from loading when its
			        // certificate has an error.
			        handler.cancel(); // 证书错误时停止加载
			 
			   }
			
		};
		
        // getDir returns the app-private "database" directory, creating it if needed; it is used
        // as the geolocation database path below.
        String databasePath = getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
	 		
		WebSettings settings = pubWebView.getSettings();
		settings.setDomStorageEnabled(true); 
		settings.setGeolocationEnabled(true);//设置定位的接口
		// A fixed 100 percent zoom keeps page text at its own size whatever the system font scale.
		settings.setTextZoom(100);
		settings.setGeolocationDatabasePath(databasePath);//设置数据库路径
		//设置混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pubWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){  
			pubWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);  
        }
		// Pages are always fetched from the network rather than from cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		pubWebView.setWebViewClient(mWebViewClient);
		pubWebView.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (KeyEvent.KEYCODE_BACK == keyCode) {
							if (pubWebView != null && pubWebView.canGoBack()
									) {
								pubWebView.goBack(); // goBack
							}else{
								finish();
							}
						}
						
						return false;
					}
				});
		pubWebView.setWebChromeClient(new WebChromeClient() {
		    @Override  
		    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {  
		        new AlertDialog.Builder(PubWebviewActivity.this)
		                .setMessage(origin + " 请求获取您的位置信息")
		                .setCancelable(false)
		                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {
		                        callback.invoke(origin, true, false);
		                    }
		                })
		                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {
		                        callback.invoke(origin, false, false);
		                    }
		                })
		                .show();
		        super.onGeolocationPermissionsShowPrompt(origin, callback);  
		    }

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}  
		});

		// A view holds one key listener, so this one, set last, is the one that handles keys. It
		// acts on ACTION_UP only, and returns true for every back event, so the activity's default
		// back handling never runs. With no web history left, it finishes after a 1500 ms delay.
		pubWebView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK != keyCode) {
					return false;
				}
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (pubWebView != null && pubWebView.canGoBack()) {
						pubWebView.goBack(); // goBack
					} else {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, 1500);
					}
				}
				return true;
			}
		});
		pubWebView.loadUrl(url);
	}

	@Override
	public Object onMessage(String message, Object obj) {

		if ("onReceivedError".equals(message)) {
			Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
			return null;
		}else if("onPageFinished".equals(message)){
			Toast.makeText(this, "2", Toast.LENGTH_SHORT).show();
			
		}else if("onPageStarted".equals(message)){
			Toast.makeText(this, "3", Toast.LENGTH_SHORT).show();
		}
		return super.onMessage(message, obj);
	}
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.getInstance().i("执行了onResume"+url);
	}

}
