/*
 * Gives APK plugins a lifecycle bundle that runs none of their code. Each of the four callbacks
 * only writes a debug log line with the state that getPluginState reports at that moment.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.AbsPluginBundle;

/**
 * APK插件的Bundle。APK插件运行在自己的应用中，宿主不加载其代码，
 * 生命周期回调只记录状态变化。
 */
final class ApkPluginBundle extends AbsPluginBundle {

	private static final String TAG = "ApkPluginBundle";

	@Override
	public void onPluginInstall() {
		Logging.d(TAG, "onPluginInstall state = " + getPluginState());
	}

	@Override
	public void onPluginUnInstall() {
		Logging.d(TAG, "onPluginUnInstall state = " + getPluginState());
	}

	@Override
	public void onPluginStart() {
		Logging.d(TAG, "onPluginStart state = " + getPluginState());
	}

	@Override
	public void onPluginStop() {
		Logging.d(TAG, "onPluginStop state = " + getPluginState());
	}
}
