package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.base.environment.IEnvironment;
import com.iflytek.mobileXCorebusiness.base.log.IDebugLog;
import com.iflytek.mobileXCorebusiness.pluginFramework.settings.ISettings;

/**
 * 宿主提供给插件的上下文
 */
public interface IPluginContext {

	/** 宿主上下文 */
	Context getContext();

	/** 宿主环境信息 */
	IEnvironment getEnviroment();

	/** 插件自己的设置存储，name相同时返回同一存储 */
	ISettings getSettings(String settingName);

	/** 调试日志 */
	IDebugLog getDebugLog();

	/** 宿主资源id，找不到时为0 */
	int getResourceId(String resourceType, String resourceName);

	/** 插件界面启动器 */
	ILauncher getLauncher();

	/** 获取其他插件的能力 */
	IPluginAbility getPluginAbility(String pluginId, Class clazz);
}
