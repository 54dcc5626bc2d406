package com.iflytek.mobileXCorebusiness.businessFramework.manager;

/**
 * 主应用向插件提供的公共参数，由主应用实现并通过
 * {@link AppInfoObtain#registCommunication(AppCommunication)}注册
 */
public abstract class AppCommunication {

	/**
	 * 主应用包名
	 */
	public abstract String getAppPackName();

	/**
	 * 主应用登录界面的类名，插件取用户信息而未登录时跳转到此界面
	 */
	public abstract String getLoginActivityName();

	/**
	 * 主应用用户信息界面的类名
	 */
	public abstract String getUserInfoActivityName();
}
