/*
 * Gives native components that the web layer calls a shared base. initComponents stores the
 * context and browser core, builds a message handler and then calls the subclass's onInit. exec
 * rejects an empty action, parses args as a JSON array and passes the work to onExec. Subclasses
 * post work to the handler with sendHandlerMessage and get it back in onHandleMessage, and
 * parseJsCallback builds the script text that calls a JS callback. The interface's init and
 * onDestroy are final and empty here, so setup happens only through initComponents.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.utils.LogUtil;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Components的抽象基类. <br>
 * 功能组件基类总管 <br>
 * 1. handler管理 <br>
 * 2. 开放基类具体方法 <br>
 */
public abstract class AbsComponents implements Components {

	private static final String TAG = "Business_Components";

	/**
	 * These are pre-quoted constants: OK holds the text OK wrapped in double quotes, ready to
	 * splice into script or JSON text.
	 */
	protected static final String OK = JSONObject.quote("OK");

	protected static final String ERROR = JSONObject.quote("Error");

	protected static final String EMPTY = JSONObject.quote(null);

	private Context mContext;

	private BrowserCore mBrowserCore;

	private ComponentHandler mHandler;

	/**
	 * 初始化AbsComponents
	 * 
	 * @param context
	 *            上下文
	 * @param browserCore
	 *            浏览器核心
	 * @category AbsComponents抽象类接口
	 */
	public void initComponents(Context context, BrowserCore browserCore) {
		// 创建handler
		if (context != null) {
			// A null context keeps any context set earlier, while the browser core below is
			// replaced even by null.
			this.mContext = context;
		}
		this.mBrowserCore = browserCore;
		// The handler is created only here, so sendHandlerMessage does nothing before
		// initComponents has run. Handler's no-argument constructor binds to the calling thread's
		// Looper, so this must run on a thread that has one.
		mHandler = new ComponentHandler();
		// 调用onInit
		onInit(mContext, browserCore);
	}

	/**
	 * 执行命令
	 * 
	 * @param action
	 *            JS命令,这里定义时的exec()第一个参数
	 * @param callbackId
	 *            回调方法id
	 * @param args
	 *            参数字符串，JS端有可能调用了exec()方法后传来的JSON字符串
	 * @category Components接口实现
	 * @category AbsComponents抽象类接口
	 */
	@Override
	public final ComponentsResult exec(String action, String callbackId,
			String args) {
		if (TextUtils.isEmpty(action)) {
			LogUtil.i(TAG, "exec action is empty");
			return null;
		}
		// 调用onExec
		try {
			// Any failure, whether args is not JSON array text or onExec throws, is logged and
			// becomes a null result. ComponentsManager reports a null result as an error when no
			// callback name is given.
			return onExec(action, callbackId, new JSONArray(args));
		} catch (Exception e) {
			LogUtil.e(TAG, "errorMsg:" + e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 资源释放
	 * 
	 * @category Components接口实现
	 */
	@Override
	public final void onDestroy() {
	}

	/**
	 * 初始化AbsComponents
	 * 
	 * @param context
	 *            上下文
	 * @param browserCore
	 *            浏览器核心
	 * @category Components接口实现
	 * @category AbsComponents实现
	 */
	@Override
	public final void init(Context context, BrowserCore browserCore) {
	}

	/**
	 * 执行命令
	 * 
	 * @param action
	 *            JS命令,这里定义时的exec()第一个参数
	 * @param callbackMethod
	 *            回调方法名
	 * @param args
	 *            参数字符串，JS端有可能调用了exec()方法后传来的JSON字符串
	 * @category Components接口实现
	 * @category AbsComponents抽象类接口
	 */
	protected abstract ComponentsResult onExec(String action,
			String callbackMethod, JSONArray args) throws Exception;

	protected abstract void onInit(Context context, BrowserCore browserCore);

	protected void onHandleMessage(Message msg) {

	}

	protected Context getContext() {
		return mContext;
	}

	protected BrowserCore getBrowserCore() {
		return mBrowserCore;
	}

	protected ComponentHandler getComponentHandler() {
		return mHandler;
	}

	/**
	 * The message is dropped when the handler is null; otherwise it is handled later on the
	 * handler's thread through onHandleMessage.
	 */
	protected void sendHandlerMessage(int what, Object obj) {
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Builds a call expression: jsMethod "cb" with param abc gives cb("abc"). The param is escaped
	 * by JSONObject.quote, and a null or empty param gives cb(""). Returns null when jsMethod is
	 * empty.
	 */
	protected String parseJsCallback(String jsMethod, String param) {
		if (TextUtils.isEmpty(jsMethod)) {
			LogUtil.i(TAG, "parseJsCallback jsMethod is empty");
			return null;
		}
		StringBuilder buffer = new StringBuilder(jsMethod);
		buffer.append("(");
		buffer.append(JSONObject.quote(TextUtils.isEmpty(param) ? "" : param));
		buffer.append(")");
		return buffer.toString();

	}

	/**
	 * Passes every message to onHandleMessage, which does nothing unless a subclass overrides it.
	 */
	private class ComponentHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onHandleMessage(msg);
		}
	}
}
