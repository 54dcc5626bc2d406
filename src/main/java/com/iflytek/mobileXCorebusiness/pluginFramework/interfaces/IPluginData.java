package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

/**
 * 插件数据标识接口，插件概要、接口、资源及数据库记录等实体均实现此接口
 */
public interface IPluginData {
}
