/*
 * Describes one installed plugin to the framework. It has read-only identity, version, kind and
 * state getters, plus settable slots for the lifecycle bundle, the parsed plugin.ini info and the
 * exposed abilities. finalizePlugin drops the plugin's references.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.AbsPluginBundle;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;

import java.util.List;

/**
 * 插件对象接口
 * <p>插件状态：1 已安装，2 已卸载，3 已启动，4 已停止，-1 无插件Bundle</p>
 */
public interface IPlugin {

	/** 插件id */
	String getPluginId();

	/** 插件所属包名 */
	String getPluginPackageName();

	/** 插件版本号 */
	int getPluginVersion();

	/** 插件类型，如basic */
	String getPluginKind();

	/** 插件状态 */
	int getPluginState();

	/** 是否为APK插件 */
	boolean getIsAPkPlugin();

	/** 插件对象创建时间 */
	long getPluginCreateTime();

	/**
	 * The interface's state list reserves -1 for a plugin with no bundle attached.
	 */
	AbsPluginBundle getPluginBundle();

	void setPluginBundle(AbsPluginBundle bundle);

	IPluginInfo getPluginInfo();

	void setPluginInfo(IPluginInfo info);

	List<IPluginAbility> getPluginAbilities();

	void setPluginAbilities(List<IPluginAbility> abilities);

	/** 释放插件引用 */
	void finalizePlugin();
}
