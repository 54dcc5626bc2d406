/*
 * Contract through which a host gives a plugin facts about the system, app build, screen, storage,
 * network, identifiers, channel and login token. It only declares getters, so every value and its
 * empty case depend on the implementing class; several getters parallel static helpers in
 * Environment.
 */
package com.iflytek.mobileXCorebusiness.base.environment;

/**
 * 宿主提供给插件的运行环境信息
 */
public interface IEnvironment {

	/** 操作系统名称 */
	String getOSName();

	/** 系统API版本号 */
	int getOSVersionCode();

	/** 系统版本名 */
	String getOSVersionName();

	/** 应用id */
	String getAppId();

	/** 宿主包名 */
	String getMyPackageName();

	/** 宿主版本号 */
	int getMyVersionCode();

	/** 宿主版本名 */
	String getMyVersionName();

	/** 手机型号 */
	String getPhoneModel();

	/** 分辨率，宽*高 */
	String getResolution();

	int getScreenWidth();

	int getScreenHeight();

	float getDensity();

	/** SD卡是否可用 */
	boolean isExternalStorageAvailable();

	/** 内部存储可用空间(字节) */
	long getRomAvailableSize();

	boolean isNetworkAvailable();

	boolean isWifi();

	/** 接入点类型 */
	String getAPN();

	/** 网络类型名 */
	String getNetworkTypeName();

	String getIMEI();

	String getIMSI();

	String getUserAgent();

	/** 下载渠道id */
	String getDownloadChannelId();

	/** 下载渠道名 */
	String getDownloadChannelName();

	/** 用户/设备标识 */
	String getUID();

	/** 鉴权令牌 */
	String getAuthToken();

	/** 灰度控制 */
	String getGrayControl(String actiontype);
}
