package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;

import java.util.List;

/**
 * 插件管理接口，由{@link com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFactory}获取
 * <p>安装、启动、停止、卸载、加载均为异步操作，结果通过{@link PluginEventCallback}返回</p>
 */
public interface IPluginManager extends IPluginRegistManager {

	/** 加载数据库中记录的全部插件 */
	void loadAllPlugins(PluginEventCallback callback);

	/** 同步加载单个插件，返回结果码 */
	int syncLoadPlugin(String pluginId);

	/** 全部插件是否加载完成 */
	boolean isLoadFinish();

	/** 安装本地插件包 */
	void installPlugin(String pluginPath, String pluginId, PluginEventCallback callback);

	/** 装载系统中已安装的APK插件 */
	void installExistApkPlugin(String packageName, String pluginId, PluginEventCallback callback);

	/** 启动插件 */
	void startPlugin(String pluginId, PluginEventCallback callback);

	/** 停止插件 */
	void stopPlugin(String pluginId, PluginEventCallback callback);

	/** 卸载插件 */
	void uninstallPlugin(String pluginId, PluginEventCallback callback);

	/** 按状态获取插件 */
	List<IPlugin> getPlugins(int pluginState);

	/** 获取插件 */
	IPlugin getPlugin(String pluginId);

	/** 获取插件状态 */
	int getPluginState(String pluginId);

	/** 获取插件能力 */
	IPluginAbility getPluginAbility(String pluginId, Class<? extends IPluginAbility> cls);

	/** 获取插件皮肤类路径 */
	String getPluginSkinClass(String pluginId);

	/** 获取插件入口类型 */
	int getPluginEntryType(String pluginId);

	/** 进入插件 */
	int enterPlugin(String pluginId, String accessoryInfo);

	/** 读取本地插件包信息 */
	PluginInfo getLocalPluginInfo(String pluginPath);

	/** 检查网络插件更新 */
	void checkNetPluginUpdate(List<String> pluginIdList, PluginNetUpdateListener listener);

	/** 插件灰度控制 */
	boolean checkPluginGrayControl(String pluginId);

	/** APK插件是否已安装 */
	boolean checkApkPluginExist(String packageName);

	/** 处理应用安装(1)、卸载(2)、修改(3)事件 */
	void handleAppChanged(int cmd, String packageName);

	/** 获取Html插件的加载地址，未安装时返回"" */
	String getHtmlLoadPath(String pluginId);
}
