package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

import android.content.Context;

/**
 * 插件能力，插件对外提供的功能接口的基接口
 */
public interface IPluginAbility {

	/**
	 * 进入插件
	 * @param context 宿主上下文
	 */
	void enterPlugin(Context context);
}
