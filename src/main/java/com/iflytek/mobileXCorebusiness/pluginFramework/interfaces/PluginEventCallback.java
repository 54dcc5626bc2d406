package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

/**
 * 插件事件回调
 * <p>事件：1000 安装，1001 启动，1002 停止，1003 卸载，1004 加载</p>
 * <p>结果码：32768 成功，其他为错误码</p>
 */
public interface PluginEventCallback {

	/**
	 * 插件事件变化
	 * @param pluginId 插件id
	 * @param event 事件
	 * @param errorCode 结果码
	 */
	void onPluginEventChange(String pluginId, int event, int errorCode);
}
