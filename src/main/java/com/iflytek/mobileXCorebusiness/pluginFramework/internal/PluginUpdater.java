/*
 * Checks a downloaded plugin package and only then hands it to the plugin manager for
 * installation. An empty path or a failed certificate check is rejected at once and reported
 * through the callback as event 1000 with an error code. A package that fails the check is also
 * deleted. Accepted packages get their result later from the manager through the same callback.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginEventCallback;

/**
 * 插件更新模块：校验下载到本地的插件包，通过后交给插件管理安装。
 * 插件包须与宿主应用使用相同的证书签名({@link PluginSignCheck})，否则拒绝安装并删除该包。
 */
public final class PluginUpdater {

	private static final String TAG = "PluginUpdater";

	/** 安装事件 */
	public static final int EVENT_INSTALL = 1000;
	/** 插件包路径为空 */
	public static final int ERROR_PATH_EMPTY = 32769;
	/** 插件包签名校验失败 */
	public static final int ERROR_SIGN_CHECK = 32790;

	private Context mContext;

	public PluginUpdater(Context context) {
		// Keeps the application context, so an Activity passed in is not held by this object.
		mContext = context.getApplicationContext();
	}

	/**
	 * 校验签名后安装插件包，结果通过callback返回(事件1000)
	 * @param pluginPath 本地插件包路径(.zip/.apk/.jar)
	 * @param pluginId 插件id
	 * @param callback 回调
	 * @return true 已交给插件管理安装；false 被拒绝
	 */
	public boolean updatePlugin(String pluginPath, String pluginId, PluginEventCallback callback) {
		if (TextUtils.isEmpty(pluginPath)) {
			Logging.i(TAG, "updatePlugin pluginPath is empty");
			notice(callback, pluginId, ERROR_PATH_EMPTY);
			return false;
		}
		// Runs before any framework setup, so a rejected package never triggers initialization.
		if (!PluginSignCheck.checkJarSign(mContext, pluginPath)) {
			Logging.i(TAG, "updatePlugin sign check failed " + pluginPath);
			// Deleted before notifying, so the callback never sees the rejected file still on
			// disk.
			FileManager.deleteFileFromPath(pluginPath);
			notice(callback, pluginId, ERROR_SIGN_CHECK);
			return false;
		}
		// Makes sure the framework is set up, because getPluginManager returns null before the
		// first createInstance. With the same application context this is a no-op.
		PluginFactory.createInstance(mContext);
		IPluginManager manager = PluginFactory.getPluginManager();
		manager.installPlugin(pluginPath, pluginId, callback);
		return true;
	}

	/**
	 * A null callback is allowed; the rejection then shows up only in the return value and the
	 * log.
	 */
	private void notice(PluginEventCallback callback, String pluginId, int errorCode) {
		if (callback != null) {
			callback.onPluginEventChange(pluginId, EVENT_INSTALL, errorCode);
		}
	}
}
