package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 插件界面启动器
 */
public interface ILauncher {

	/**
	 * 在宿主的插件界面中显示插件的Fragment
	 * @param locateContext 启动界面的上下文
	 * @param newFragment 插件界面
	 */
	void showInHome(Context locateContext, Fragment newFragment);
}
