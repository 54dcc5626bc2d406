/*
 * Holds the host package name as a mutable static, so framework setup can overwrite the default.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

/**
 * 宿主相关常量
 */
public final class CustomConstant {

	private CustomConstant() {
	}

	/**
	 * 宿主包名。插件包名与此相同时为宿主内的jar插件，其他包名为APK插件或Html插件(com.iflytek.html)。
	 * 框架初始化时替换为宿主应用的包名。
	 */
	public static String PACKAGE_NAME = "com.iflytek.cmcc";
}
