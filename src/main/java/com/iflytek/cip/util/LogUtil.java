/*
 * Forwards info messages to the framework LogUtil under the fixed tag CIP, through one instance
 * created at class load.
 */
package com.iflytek.cip.util;

/**
 * 应用日志，输出沿用框架的 LogUtil
 */
public class LogUtil {

	private static final String TAG = "CIP";
	private static LogUtil instance = new LogUtil();

	public static LogUtil getInstance() {
		return instance;
	}

	public void i(String msg) {
		com.iflytek.mobileXCorebusiness.base.utils.LogUtil.i(TAG, msg);
	}
}
