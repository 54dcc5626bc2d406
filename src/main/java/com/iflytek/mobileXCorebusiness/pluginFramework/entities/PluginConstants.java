/*
 * Holds the Html plugin install root as a mutable static; PluginFactory.createInstance rewrites it
 * under the app files directory.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

/**
 * 插件框架常量
 */
public final class PluginConstants {

	private PluginConstants() {
	}

	/**
	 * Html插件的安装根目录(以分隔符结尾)，每个Html插件解压到此目录下以插件id命名的子目录。
	 * 框架初始化时设为宿主私有目录下的html5plugins目录。
	 */
	public static String PLUGIN_HTML5_INSTALL_PATH = "/sdcard/iflytek/html5plugins/";
}
