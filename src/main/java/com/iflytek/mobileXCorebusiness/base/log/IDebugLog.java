package com.iflytek.mobileXCorebusiness.base.log;

/**
 * 提供给插件的调试日志接口。宿主当前不向插件提供调试日志
 * ({@code IPluginContext.getDebugLog()}返回null)。
 */
public interface IDebugLog {
}
