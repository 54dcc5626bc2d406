package com.iflytek.mobileXCorebusiness.pluginFramework.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * 插件与主应用的交互类，由APK插件实现并通过{@link ViaFlyPlugin#registCommunication}注册。
 * 主应用绑定插件服务后，通过它取得进入插件的Intent并通知版本检查结果。
 */
public abstract class PluginCommunication extends ContextWrapper {

	/**
	 * @param base 插件的上下文
	 */
	public PluginCommunication(Context base) {
		super(base);
	}

	/**
	 * 主应用的版本检查结果
	 * @param update true 插件版本符合主应用要求
	 */
	public abstract void onPluginVersionCheck(boolean update);

	/**
	 * 进入插件的Intent
	 */
	public abstract Intent getEnterPluginIntent();
}
