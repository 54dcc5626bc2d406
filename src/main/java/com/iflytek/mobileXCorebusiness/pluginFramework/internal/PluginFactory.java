/*
 * Sets up the plugin framework once per application context and hands out the manager singleton.
 * createInstance stores the context, points the Html install root at the files directory and
 * initializes the manager. getPluginManager returns null until createInstance has run once.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginConstants;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginManager;

import java.io.File;

/**
 * 插件框架入口，创建并提供插件管理实例
 */
public final class PluginFactory {

	/** Html插件安装目录名 */
	private static final String HTML5_DIR = "html5plugins";

	/** 初始化所用的应用上下文 */
	private static Context sContext;

	private PluginFactory() {
	}

	/**
	 * 初始化插件框架。同一应用只初始化一次，重复调用不会重建插件缓存。
	 * 需在有Looper的线程(一般为主线程)首次调用，插件事件回调在该线程上执行。
	 * @param context 上下文
	 */
	public static synchronized void createInstance(Context context) {
		// Falls back to the given context when there is no application context, so sContext is
		// never null after this call.
		Context appContext = context.getApplicationContext();
		if (appContext == null) {
			appContext = context;
		}
		// Identity check: a second call with the same application context skips setup entirely and
		// keeps the existing plugin cache.
		if (sContext == appContext) {
			return;
		}
		sContext = appContext;
		// For a files directory F this yields "F/html5plugins/" with a trailing separator, which
		// Html plugins then nest their id folders under.
		PluginConstants.PLUGIN_HTML5_INSTALL_PATH = new File(appContext.getFilesDir(), HTML5_DIR).getAbsolutePath()
				+ File.separator;
		PluginManagerImpl.initManager(appContext);
		PluginManagerImpl.getInstance();
	}

	/**
	 * 获取插件管理实例
	 * @return 未初始化时为null
	 */
	public static IPluginManager getPluginManager() {
		if (sContext == null) {
			return null;
		}
		return PluginManagerImpl.getInstance();
	}
}
