package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

/**
 * 插件状态订阅管理
 */
public interface IPluginRegistManager {

	/** 订阅插件状态，重复订阅返回false */
	boolean registPluginStateObserver(String pluginId, PluginStateObserver observer);

	/** 取消订阅，未订阅时返回false */
	boolean unRegistPluginStateObserver(String pluginId, PluginStateObserver observer);
}
