package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

/**
 * 插件网络更新检查监听
 */
public interface PluginNetUpdateListener {
}
