package com.iflytek.mobileXCorebusiness.browserFramework.components;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

/**
 * 组件接口，页面通过prompt("iflytek:[服务名, 方法名, 参数]", 回调id)调用的本地服务
 */
public interface Components {

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 * @param browserCore
	 *            浏览器核心
	 */
	void init(Context context, BrowserCore browserCore);

	/**
	 * 执行命令
	 * 
	 * @param action
	 *            方法名
	 * @param callbackId
	 *            回调id，同步调用时为空
	 * @param args
	 *            参数，JSON数组字符串
	 * @return 执行结果，同步调用时返回给页面
	 */
	ComponentsResult exec(String action, String callbackId, String args);

	/**
	 * 浏览器核心销毁时释放资源
	 */
	void onDestroy();
}
