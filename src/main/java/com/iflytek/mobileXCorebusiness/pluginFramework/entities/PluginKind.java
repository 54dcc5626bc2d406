package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

/**
 * 插件类型，对应plugin.ini中SUMMARY段的kind
 */
public enum PluginKind {
	/** 基础插件：类已在宿主中，直接加载到内存，不写数据库 */
	basic
}
