package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

/**
 * 插件状态订阅者
 */
public interface PluginStateObserver {

	/**
	 * 插件可用(启动)
	 * @param plugin 插件
	 * @param event 触发的事件
	 */
	void onPluginEnabled(IPlugin plugin, int event);

	/**
	 * 插件不可用(停止、卸载等)
	 * @param plugin 插件
	 * @param event 触发的事件
	 */
	void onPluginDisabled(IPlugin plugin, int event);
}
