package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

/**
 * 插件入口，插件的生命周期回调
 * <p>状态在回调之前已写入，回调中可通过{@link #getPluginState()}读到新状态</p>
 */
public interface IPluginBundle {

	/** 插件状态：1 安装，2 卸载，3 启动，4 停止 */
	int getPluginState();

	/** 插件安装 */
	void onPluginInstall();

	/** 插件卸载 */
	void onPluginUnInstall();

	/** 插件启动 */
	void onPluginStart();

	/** 插件停止 */
	void onPluginStop();
}
