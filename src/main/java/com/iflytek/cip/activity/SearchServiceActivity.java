/*
 * Hosts a hybrid search page for services. onCreate looks up the logged-in account's token. It
 * then loads a local search.html, chosen by the stored area code, or a default page when that
 * area's folder is missing on disk. The page calls back through SearchServicePlugin, whose actions
 * read, append to or clear a history list kept by DataCacheUtils under
 * DATA_CACHE_FOR_SEARCH_SERVICE. Appends are posted to mHandler with what 12404, so the cache
 * write runs in handleMessage on the main thread. handleMessage treats every other message as a
 * SoapResult: it forwards the result's data to a JavaScript method, or it shows a network or
 * server error.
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
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.domain.SearchServiceHistoryBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.Constant;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchServiceActivity extends MyBaseActivity implements Handler.Callback{
	
	private LinearLayout webLayout;
	private CustomDataStatusView statusView;
	
	private CIPAccountDao cipAccountDao;
	private Gson gson;
	/** The application. */
	private CIPApplication application;
	/** The cip. */
	private CIPAccount cip;
	private Handler mHandler;
	private VolleyUtil mVolleyUtil;
	
	public static final String DATA_CACHE_FOR_SEARCH_SERVICE = "data_cache_for_search_service"; //缓存数据标示
	private DataCacheUtils mDataCacheUtils; //数据缓存所使用的工具
	
	/**
	 * Scratch copy of the cached history, cleared and refilled from the cache on every getHistory
	 * and clearHistory call.
	 */
	private List<String> historyDatas = new ArrayList<String>(); //历史记录数据
	
	/** The token. */
	private String token = "";
	
	/* (non-Javadoc)
	 * @see com.iflytek.cip.base.MyBaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serach_service);
		
		webLayout = (LinearLayout) findViewById(R.id.web_view);
		mHandler = new Handler(this);
		mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
		mVolleyUtil = new VolleyUtil(SearchServiceActivity.this, mHandler);
		
		gson = new Gson();
		cipAccountDao = new CIPAccountDao(getApplicationContext());
		application = (CIPApplication) getApplication();
		String userId = "";
		// If decoding fails, userId stays empty and the token below is never taken.
		try {
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cip = cipAccountDao.getAccountByUserId(userId);
		// The token is set only when a userId was decoded and an account exists for it, so
		// otherwise it stays the empty string.
		if (!TextUtils.isEmpty(userId) && cip != null) {
			token = cip.getToken();
		}
		initWebView();
		
	}
	
	/**
	 * Returns the same R.id.web_view layout held in webLayout, so hiding webLayout in
	 * handleMessage also hides whatever is placed in this container.
	 */
	@Override
	protected ViewGroup buildWebContainer() {
		return (ViewGroup) findViewById(R.id.web_view);
	}
	
	private void initWebView() {
		statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
		// The status view appears for the no-network case; tapping it hides the view, restores the
		// web layout and reloads the page as a retry.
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
	 * 刷新H5页面
	 */
	private void refreshHtml() {
	
		// With area_encode "340100", the code checks filesDir/cip/public/wcportal/0.0.1/340100
		// and, if present, loads MAIN_H5_PATH/cip/public/wcportal/0.0.1/340100/page/search.html;
		// an empty code or a missing folder loads the shared page/search.html.
		String path = application.getString("area_encode","");
	    LogUtil.getInstance().i(
		"当前的h5的主path地址=" + Constant.MAIN_H5_PATH);
		
		if (!TextUtils.isEmpty(path)) {
			String htmlDirPath = this.getApplicationContext()
					.getFilesDir().getAbsolutePath()
					+ "/cip/public/wcportal/0.0.1/" + path;
			File mFile = new File(htmlDirPath);
			if (mFile.exists()) {
				// 存在这个文件夹，加载该地区的页面
				loadUrl(Constant.MAIN_H5_PATH
						+ "/cip/public/wcportal/0.0.1/" + path
						+ "/page/search.html");
			} else {
				// 不存在这个文件夹，则加载默认的
				loadUrl(Constant.MAIN_H5_PATH
						+ "/cip/public/wcportal/0.0.1/page/search.html");
			}
		} else {
			loadUrl(Constant.MAIN_H5_PATH
					+ "/cip/public/wcportal/0.0.1/page/search.html");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
	
		// Every message except the addHistory one (12404) is cast to a SoapResult.
		if(msg.what != 12404){
			SoapResult obj = (SoapResult) msg.obj;
			//请求成功
			if(obj.isFlag()){
				// Non-empty data is wrapped by formatJsMethod into a call to the JavaScript method
				// named in the result, then run in the web view.
				if(obj.getData()!=null&&!TextUtils.isEmpty(obj.getData())){
					mAppView.loadUrl(CommUtil.formatJsMethod(obj.getJsMethod(), obj
							.getData()));
				}
			}
			//异常
			else{
				// On failure, any data is still handed to the page before the error UI is shown.
				if(obj.getData()!=null&&!TextUtils.isEmpty(obj.getData())){
					mAppView.loadUrl(CommUtil.formatJsMethod(obj.getJsMethod(), obj
							.getData()));
				}
				//没有网络异常
				if("100004".equals(obj.getErrorCode())){
					statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
					statusView.setTextViewTextTwo("轻点屏幕重试");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setVisibility(View.VISIBLE);
					webLayout.setVisibility(View.GONE);
				}
				//服务端异常
				else{
					JsonParser parser = new JsonParser();
					parser.parse(obj.getErrorCode()).getAsInt();
					String error_msg = obj.getErrorName();				
					// The server's error name is shown when it is not blank; otherwise a generic
					// server-error text is shown.
					if (StringUtils.isNotBlank(error_msg)) {
						BaseToast.showToastNotRepeat(SearchServiceActivity.this, error_msg,
								SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(SearchServiceActivity.this, "服务端错误",
								SysCode.TOAST_TIME);
					}
				}
			}		
		}else{
			// msg.obj here is the raw plugin argument string, parsed into a JsRequest whose
			// "condition" param is the search text.
			final String data=(String) msg.obj;
			JsRequest jsRequest = gson.fromJson(data, JsRequest.class);
			//获取内容
			String condition = jsRequest.getParams().get("condition");
			//读取缓存
			List<String> cache = (List<String>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
			// The saved list keeps at most five entries, newest first: for cache [a,b,c,d,e] and
			// new f, it becomes [f,a,b,c,d,e], and only indexes 0 to 4 are copied, giving
			// [f,a,b,c,d].
			List<String> cacheData = new ArrayList<String>();
			if(cache == null){
				cacheData.add(condition);
			}else{
				// The new condition goes to the front, and a matching older entry is removed:
				// [b,c] plus c becomes [c,b,c] and then [c,b].
				cache.add(0,condition); //添加进去
				//去除重复记录
				for (int a = 1; a < cache.size(); a++) {
	                if (cache.get(0).equals(cache.get(a))) {
					cache.remove(a);
	                }
	            }
				for (int y = 0; y < cache.size(); y++) {
					if (y <= 4) {
						cacheData.add(cache.get(y));
					}
				}
			}
			// The whole cache entry is replaced with the trimmed list.
			mDataCacheUtils.saveObject((Serializable) cacheData, DATA_CACHE_FOR_SEARCH_SERVICE);
		}
		// Returning false lets the Handler's own handleMessage run too, which does nothing for a
		// plain Handler.
		return false;
	}
	
	@Override
	protected void loadConfig(IFlyPreferences iFlyPreferences,
			List<PluginEntry> pluginEntries) {
		super.loadConfig(iFlyPreferences, pluginEntries);
		// Registers the plugin under the name the page uses to call the actions below.
		pluginEntries.add(new PluginEntry("SearchServicePlugin", new SearchServicePlugin()));
	}

	/**
	 * Inner class, so each action works directly on the activity's cache, gson, handler and
	 * history list.
	 */
	public class SearchServicePlugin extends AbsPlugin{

		@Override
		public boolean execute(String action, String rawArgs,
				CallbackContext callbackContext) throws JSONException {
			// Each cached string is wrapped in a SearchServiceHistoryBean so the page receives a
			// JSON array of objects; with no cache it gets an empty array.
			if (StringUtils.isEquals("getHistory", action)) { //获取缓存数据
				historyDatas.clear();
				List<String> cache = (List<String>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
				if (cache != null) {
					historyDatas.addAll(cache);
				}
				List<SearchServiceHistoryBean> caches = new ArrayList<SearchServiceHistoryBean>(); 
				for (int i = 0; i < historyDatas.size(); i++) {
					SearchServiceHistoryBean history = new SearchServiceHistoryBean();
					history.setCondition(historyDatas.get(i));
					caches.add(history);
				}
				callbackContext.success(gson.toJson(caches));
				return true;
			}
			else if(StringUtils.isEquals("getData", action)){ //获取areaid
				// Reads "area_code", a different key from the "area_encode" that refreshHtml uses
				// to choose the page path.
				String areaId = application
						.getString("area_code");
				callbackContext.success("{'areaId':'" + areaId + "'}");
				return true;
			}
			//返回，关闭当前页面
			else if(StringUtils.isEquals("jumpBack",action)){
				SearchServiceActivity.this.finish();
				return true;
			}else if(StringUtils.isEquals("addHistory",action)){ //搜索历史记录
				// Nothing is written here and no callback is invoked; the raw arguments go to
				// mHandler and the cache is updated later in handleMessage.
				Message message = new Message();
       	        message.obj = rawArgs;
       	        message.what = 12404;
       	   	    mHandler.sendMessage(message);
       	   	    return true;
			}else if(StringUtils.isEquals("clearHistory",action)){
				// The history is copied before the cache entry is removed, so the page receives
				// the list as it was just before clearing.
				historyDatas.clear();
				List<String> cache = (List<String>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
	        	if (cache != null) {
					historyDatas.addAll(cache);
				}
	        	mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_SERVICE);
	        	callbackContext.success(gson.toJson(historyDatas));
				return true;
			}
			
			// Unknown actions return false to the plugin framework.
			return false;
		}
		
	}
    
	/**
	 * Runs on every resume, including the first after onCreate, calling the page's
	 * jumpServiceFlagChange with an empty argument.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	    //调用H5的jumpServiceFlagChange方法
		mAppView.loadUrl(CommUtil.formatJsMethod("jumpServiceFlagChange",""));
	}
	
	@Override
	public void onDestroy() {
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * A stored font size is converted by exchangeFontSize into a text zoom when the page starts
	 * loading; a value of 0.0f leaves the zoom untouched.
	 */
	@Override
	protected void onPageStarted(String url){
		super.onPageStarted(url);
		CommUtil.getInstance(this);
		float f = CommUtil.getFontSize();
		if(f != 0.0f){
			((SystemWebView)this.mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(f));
		}
		
	}
	
	/**
	 * Load errors show a fixed dialog and are not passed to the base class; every other message id
	 * is.
	 */
	@Override
	public Object onMessage(String id, Object data){
		if("onReceivedError".equals(id)){
			super.displayError("",
					"抱歉，加载失败，请退出此页面重新进入", "好的", false);
			return null;
		}
		return super.onMessage(id, data);
	}
	
}
