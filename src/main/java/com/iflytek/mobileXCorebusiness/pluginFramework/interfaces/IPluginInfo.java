package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInterface;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginResource;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;

/**
 * 插件信息接口，对应插件配置文件plugin.ini中的SUMMARY、INTERFACE、RESOURCE三段
 */
public interface IPluginInfo {

	/** 插件概要信息 */
	PluginSummary getPluginSummary();

	/** 插件接口类信息 */
	PluginInterface getPluginInterface();

	/** 插件资源路径信息 */
	PluginResource getPluginResource();
}
