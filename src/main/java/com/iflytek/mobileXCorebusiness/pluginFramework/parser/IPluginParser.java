package com.iflytek.mobileXCorebusiness.pluginFramework.parser;

import java.util.Properties;

/**
 * 插件配置文件中一段(section)的解析器
 * @param <T> 解析结果
 */
public interface IPluginParser<T> {

	/**
	 * 解析一段配置
	 * @param pro 该段的键值
	 * @return 解析结果，失败时为null
	 */
	T parseData(Properties pro);
}
