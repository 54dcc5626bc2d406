/*
 * Shows a hybrid web page listing news, loaded from a local portal folder for the stored area code
 * or from a shared fallback. A static MyHandler that holds the activity weakly drives the native
 * UI. A timer started in onPageStarted posts a timeout after 8 seconds. onPageFinished cancels
 * that timer and posts a dialog dismiss one second later. The static getTitle posts the page
 * title. Any other message is read as a SoapResult and runs a JavaScript callback or shows an
 * error. Load failures swap the web container for a status view that reloads the page when tapped.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class NewInformationListActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

	/**
	 * Static so the static getTitle can post to it; it holds the handler of the most recently
	 * created instance and is cleared in onDestroy only when it still belongs to the instance
	 * being destroyed.
	 */
	private static Handler mHandler;
	private VolleyUtil mVolleyUtil;
	private CIPApplication application;
	private LoadingDialog pDialog;
	private CIPAccountDao cipAccountDao;
	private Gson gson;
	/**
	 * Stays empty unless a decoded user ID is non-empty and matches a stored account.
	 */
	private String token = "";
	private String params;
	/**
	 * Page-load timeout timer: each onPageStarted replaces it, and onPageFinished and onDestroy
	 * cancel it.
	 */
	private Timer timer;
	private LinearLayout webLayout;
	private LinearLayout btnBack;
	private TextView titleText;
	private CustomDataStatusView statusView;
	private RelativeLayout refreshImg;
	private String isAuth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_list);
		webLayout = (LinearLayout) findViewById(R.id.web_view);
		mHandler = new MyHandler(this);
		mVolleyUtil = new VolleyUtil(this, mHandler);
		gson = new Gson();
		cipAccountDao = new CIPAccountDao(this);
		application = (CIPApplication) getApplication();
		params = getIntent().getStringExtra("params");
		String userId = "";
		pDialog = new LoadingDialog(this, "");
		pDialog.setCancelable(true);
		// 获取token
		try {
			// The stored user ID is AES-encoded; if decoding throws, userId stays empty and the
			// check below leaves token empty.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {

			e.printStackTrace();
		}
		CIPAccount accountByUserId = cipAccountDao.getAccountByUserId(userId);
		if (!TextUtils.isEmpty(userId) && accountByUserId != null) {
			token = accountByUserId.getToken();
		}
		initWebView();

	}

	@Override
	protected ViewGroup buildWebContainer() {
		return (ViewGroup) findViewById(R.id.web_view);
	}

	private void initWebView() {

		btnBack = (LinearLayout) findViewById(R.id.login_btnBack);
		btnBack.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.login_title_txt);
		refreshImg = (RelativeLayout) findViewById(R.id.right_share);
		refreshImg.setOnClickListener(this);
		statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
		// Tapping the status view hides it, shows the web container again and reloads the page
		// from its local path.
		statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusView.setVisibility(View.GONE);
				webLayout.setVisibility(View.VISIBLE);
				refreshHtml();
			}
		});
		refreshHtml();
	}

	/**
	 * With area code "x", loads filesDir/cip/public/wcportal/0.0.1/x/page/list-common-news.html
	 * when the x folder exists. With no folder for the area, or no area code at all, it loads the
	 * shared page/list-common-news.html under 0.0.1.
	 */
	private void refreshHtml() {
		String area = application.getString("area_encode", "");
		if(!TextUtils.isEmpty(area)){
			File file = new File(getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/cip/public/wcportal/0.0.1/" + area);
			// Only the area folder's existence is checked, not the HTML file inside it.
			if (file.exists()) {
				loadUrl("file://"
						+ getApplicationContext().getFilesDir()
								.getAbsolutePath()
						+ "/cip/public/wcportal/0.0.1/" + area+"/page/list-common-news.html");
			} else {
				loadUrl("file://"
						+ getApplicationContext().getFilesDir()
								.getAbsolutePath()
						+ "/cip/public/wcportal/0.0.1/page/list-common-news.html");
			}
		}else{
			loadUrl("file://"
					+ getApplicationContext().getFilesDir()
							.getAbsolutePath()
					+ "/cip/public/wcportal/0.0.1/page/list-common-news.html");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btnBack:
			finish();
			break;
		case R.id.right_share:
			// Reload repeats the current URL rather than choosing the path again as refreshHtml
			// does.
			mAppView.reload();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 66666:// 加载超时
			// The timeout acts only while the loading dialog is still showing, so a load whose
			// dialog is already dismissed keeps its page.
			if (pDialog != null && pDialog.isShow()) {
				pDialog.dismiss();
				mAppView.stopLoading();
				mAppView.clearHistory();
				statusView.setTextViewText("页面错误请重试~");
				statusView.setTextViewTextTwo("轻点屏幕重试");
				statusView.setImageViewResource(R.drawable.search_no);
				statusView.setVisibility(View.VISIBLE);
				webLayout.setVisibility(View.GONE);
			}
			break;
		case 8888://获取标题
			String infoTitle = (String) msg.obj;
			titleText.setText(infoTitle);
			break;
		case 77777:
			if (pDialog != null) {
				pDialog.dismiss();
			}
			break;
		default:
		    // Any other message is expected to carry a SoapResult; on success the named JavaScript
		    // method is run in the page with the result data.
		    SoapResult result = (SoapResult) msg.obj;
            if (result.isFlag()) {
            	mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), result.getData()));
            } else {
                //捕获错误信息
            	if ("100004".equals(result.getErrorCode())) {
                    //当前网络异常
                	statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                	statusView.setTextViewTextTwo("轻点屏幕重试");
                	statusView.setImageViewResource(R.drawable.no_network);
                	statusView.setVisibility(View.VISIBLE);
                	webLayout.setVisibility(View.GONE);
                } else {
                    new JsonParser().parse(result.getErrorCode()).getAsInt();
                    String errorName = result.getErrorName();
                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(this, errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
                    }
                }
            }
			break;
		}
		return false;
	}
	
	@Override
	protected void loadConfig(IFlyPreferences pref, List<PluginEntry> entries) {
		super.loadConfig(pref, entries);
		// Registers the plugin under "InformationPlugin", so the page's calls to that name reach
		// its execute method.
		entries.add(new PluginEntry("InformationPlugin", new InformationPlugin()));
	}

	public class InformationPlugin extends AbsPlugin {

		@Override
		public boolean execute(String action, String args, final CallbackContext callbackContext) throws JSONException {
			if (StringUtils.isEquals("getTitle", action)) {
				callbackContext.success(params);
			} else {
				return false;
			}
			return true;
		}
	}

	@Override
	public void onDestroy() {
		// Pending requests, the timeout timer and the static handler are all released before super
		// tears down the web view.
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		if (timer != null) {
			timer.cancel();
		}
		// Clears the static handler only if it points back to this activity, so a newer instance's
		// handler is kept.
		if (mHandler instanceof MyHandler && ((MyHandler) mHandler).mActivity.get() == this) {
			mHandler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPageStarted(String url) {
		// Connectivity is checked as each load starts: offline shows the status view in place of
		// the page, online makes sure the page is visible.
		if(!NetUtil.isNetworkAvailable(this)){
			webLayout.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusView.setTextViewText("网络超时，请重试~");
			statusView.setTextViewTextTwo("轻点屏幕重试");
			statusView.setImageViewResource(R.drawable.search_no);
		}else{
			webLayout.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
		}
		super.onPageStarted(url);
			// Cancels any earlier timer so that only the latest load's timeout can fire, 8000 ms
			// after start, unless onPageFinished cancels it first.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The timer runs on its own thread, and onDestroy may already have set
					// mHandler to null.
					if (mHandler != null) {
						mHandler.sendEmptyMessage(66666);
					}
				}
			}, 8000);
			// Sets up CommUtil with this context before reading the saved font size; a size of 0
			// leaves the web view's default text zoom.
			CommUtil.getInstance(this);
			float fontSize = CommUtil.getFontSize();
			if (fontSize != 0) {
				SystemWebView webView = (SystemWebView) mAppView.getView();
				webView.getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
			}
		
	}

	@Override
	protected void onPageFinished(String url) {
		// A finished load cancels the timeout, then dismisses the dialog one second later through
		// message 77777.
		if (timer != null) {
			timer.cancel();
		}
		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mHandler != null) {
						mHandler.sendEmptyMessage(77777);
					}
				}
			}, 1000);
		}
		super.onPageFinished(url);
	}

	@Override
	public Object onMessage(String id, Object data) {
	        // A load error reported by the web layer opens an error dialog with a confirm button
	        // instead of the default handling.
	        if ("onReceivedError".equals(id)) {
	            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
	            return null;
	        }
	        return super.onMessage(id, data);
	    }
	
	/**
	 * Holds the activity weakly so that queued messages and timer posts do not keep a destroyed
	 * activity alive; once it has been collected, every message is ignored.
	 */
	public static class MyHandler extends Handler {
		private final WeakReference<NewInformationListActivity> mActivity;
		
		public MyHandler(NewInformationListActivity activity) {
			mActivity = new WeakReference<NewInformationListActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if (mActivity.get() != null) {
				switch (msg.what) {
				case 66666:// 加载超时
					if (mActivity.get().pDialog != null && mActivity.get().pDialog.isShow()) {
						mActivity.get().pDialog.dismiss();
						mActivity.get().mAppView.stopLoading();
						mActivity.get().mAppView.clearHistory();
						mActivity.get().statusView.setTextViewText("页面错误请重试~");
						mActivity.get().statusView.setTextViewTextTwo("轻点屏幕重试");
						mActivity.get().statusView.setImageViewResource(R.drawable.search_no);
						mActivity.get().statusView.setVisibility(View.VISIBLE);
						mActivity.get().webLayout.setVisibility(View.GONE);
					}
					break;
				case 8888://获取标题
					String infoTitle = (String) msg.obj;
					mActivity.get().titleText.setText(infoTitle);
					break;
				case 77777:
					if (mActivity.get().pDialog != null) {
						mActivity.get().pDialog.dismiss();
					}
					break;
				default:
				    SoapResult result = (SoapResult) msg.obj;
		            // A successful result becomes a JavaScript call built from its method name and
		            // data and loaded into the page.
		            if (result.isFlag()) {
		            	mActivity.get().mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), result.getData()));
		            } else {
		                //捕获错误信息
		            	if ("100004".equals(result.getErrorCode())) {
		                    //当前网络异常
		            		mActivity.get().statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
		            		mActivity.get().statusView.setTextViewTextTwo("轻点屏幕重试");
		            		mActivity.get().statusView.setImageViewResource(R.drawable.no_network);
		            		mActivity.get().statusView.setVisibility(View.VISIBLE);
		            		mActivity.get().webLayout.setVisibility(View.GONE);
		                } else {
		                    new JsonParser().parse(result.getErrorCode()).getAsInt();
		                    String errorName = result.getErrorName();
		                    if (StringUtils.isNotBlank(errorName)) {
		                        BaseToast.showToastNotRepeat(mActivity.get(), errorName, SysCode.TOAST_TIME);
		                    } else {
		                        BaseToast.showToastNotRepeat(mActivity.get(), "服务端错误", SysCode.TOAST_TIME);
		                    }
		                }
		            }
					break;
				}
			}
		}
	}	
		/**
		 * Takes JSON text such as {"title":"News"}; the title element's JSON form "News" has its
		 * quotes stripped, giving News. It is then posted as message 8888 so the handler sets it
		 * on the title bar.
		 */
		public static void getTitle(String infoTitle) {
			JsonElement je = new JsonParser().parse(infoTitle);
			JsonObject jsonObject = je.getAsJsonObject();
			String title = jsonObject.get("title").toString().replace("\"", "");
			Message message = new Message();
			message.obj = title;
			message.what = 8888;
			mHandler.sendMessage(message);
	
		}
}
