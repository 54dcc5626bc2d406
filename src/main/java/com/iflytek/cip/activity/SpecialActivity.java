/*
 * Web screen that loads the address from the "appLinkUrl" intent extra into the container returned
 * by buildWebContainer. onCreate decrypts the stored user id with AESEncryptorUtils, looks up the
 * account, and keeps its token when both exist. Replies on the Handler either run a JavaScript
 * call, built by CommUtil.formatJsMethod, in the web view, or show the no-network status view or a
 * toast. Each page start applies the saved font size as text zoom. A load error reported through
 * onMessage shows an error prompt, and a tap on the status view reloads the page.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.File;

/**
 * 专属定制
 */
public class SpecialActivity extends MyBaseActivity implements Handler.Callback {
	// 网页容器
		private LinearLayout webLayout;
		// Volley框架Handler
		private Handler mHandler;
		// VolleyUtil
		private VolleyUtil mVolleyUtil;
		//用户的token
		private String token = "";
		// 缺省视图
		private CustomDataStatusView statusView;
		private CIPApplication application;
		//GSON
		private Gson gson;
		// db
		private CIPAccountDao cipAccountDao;
		//应用链接
		private String appLinkUrl;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_information_list);
			webLayout=(LinearLayout)findViewById(R.id.web_view);
			
			// 初始化Handler
			mHandler = new Handler(this);
			// 初始化VolleyUtil
			mVolleyUtil = new VolleyUtil(this, mHandler);
			// Gson
			gson = new Gson();
			// cip dao
			cipAccountDao = new CIPAccountDao(this);
			application = (CIPApplication) getApplication();
			// A failure in decoding or lookup is printed and swallowed, and token keeps its empty
			// default, as when no user is logged in.
			try {
				String userId = AESEncryptorUtils.decode(application.getString("userId"));
				CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
				// An empty id or no stored account leaves token as the empty string.
				if (TextUtils.isEmpty(userId) || cipAccount == null) {
					// 未登录
				} else {
					// 登陆
					token = cipAccount.getToken();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//获取链接
			appLinkUrl=getIntent().getStringExtra("appLinkUrl");
			// 缺省视图
			statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
			// The retry tap hides the status view, shows the web container again and reloads the
			// same appLinkUrl.
			statusView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					statusView.setVisibility(View.GONE);
					webLayout.setVisibility(View.VISIBLE);
					loadUrl(appLinkUrl);
				}
			});
			// The first load uses appLinkUrl. A retry tap loads it again.
			loadUrl(appLinkUrl);
		}

		/**
		 * Chooses a local special.html under the app files directory. The area-specific copy is
		 * used when area_encode is set and that area's folder exists; otherwise the shared copy is
		 * used. For example, area "A" with its folder present gives .../0.0.1/A/page/special.html.
		 */
		private void refreshHtml() {
			String url="";
			String areaId = application.getString("area_encode","");
			if(!TextUtils.isEmpty(areaId)){
			    File file=new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+areaId);
			    if(file.exists()){
			    	url="file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+areaId+"/page/special.html";
					loadUrl(url);
			    }else{
					url="file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/special.html";
					loadUrl(url);
				}
			}else{
				url="file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/special.html";
				loadUrl(url);
			}
			

		}

		@Override
		protected ViewGroup buildWebContainer() {
			// Returns the same web_view layout held in webLayout, so the web view shares that
			// layout's visibility switching with the status view.
			return (ViewGroup) findViewById(R.id.web_view);
		}

		// 处理消息
		@Override
		public boolean handleMessage(Message message) {
			int what = message.what;
			SoapResult rs = (SoapResult) message.obj;
			// On success the reply's JS method and data are combined into a call string and run in
			// the current page.
			if (rs.isFlag()) {
				String methodUrl = CommUtil.formatJsMethod(rs.getJsMethod(), rs.getData());
				mAppView.loadUrl(methodUrl);
			} else {
				// Only the exact error code "100004" switches to the no-network view; other codes
				// fall through to a toast.
				if ("100004".equals(rs.getErrorCode())) {
					statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
					statusView.setTextViewTextTwo("轻点屏幕重试");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setVisibility(View.VISIBLE);
					webLayout.setVisibility(View.GONE);
				} else {
					int intCode = new JsonParser().parse(rs.getErrorCode()).getAsInt();
					String msg = rs.getErrorName();
					// Shows the server's error name when it is not blank; otherwise a generic
					// server-error text is shown.
					if (StringUtils.isNotBlank(msg)) {
						BaseToast.showToastNotRepeat(SpecialActivity.this, msg, SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(SpecialActivity.this, "服务端错误", SysCode.TOAST_TIME);
					}
				}
			}
			return false;
		}

		@Override
		public void onDestroy() {
			// Dismisses the VolleyUtil before super.onDestroy, so it does not outlive the
			// activity.
			if (mVolleyUtil != null) {
				mVolleyUtil.dismiss();
			}
			super.onDestroy();
		}

		public void onBackPressed() {
			this.finish();
			super.onBackPressed();
		}
		
		@Override
		protected void onPageStarted(String url) {
			super.onPageStarted(url);
			CommUtil.getInstance(SpecialActivity.this);
			float fontSize = CommUtil.getFontSize();
			// A font size of 0 means none is saved, so the web view keeps its default zoom; any
			// other value is converted by exchangeFontSize.
			if (fontSize != 0) {
				((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
			}
		}
		
		@Override
		public Object onMessage(String id, Object data) {
			// A load error is answered with the error prompt and consumed by returning null; every
			// other id goes to the base class.
			if("onReceivedError".equals(id)) {
				this.displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
				return null;
			}
			return super.onMessage(id, data);
		}

	}
