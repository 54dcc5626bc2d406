package com.iflytek.mobileXCorebusiness.pluginFramework.interfaces;

import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;

/**
 * 基础(basic)插件的业务能力接口，由宿主内置插件的能力类实现
 */
public interface IBusinessPluginAbility extends IPluginAbility {
}
