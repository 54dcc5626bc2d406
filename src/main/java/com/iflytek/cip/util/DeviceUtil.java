/*
 * Detects an HTTP proxy from the JVM properties http.proxyHost and http.proxyPort, returning true
 * only for a non-empty host with a port that parses to something other than -1.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 设备相关
 */
public class DeviceUtil {

	/**
	 * 当前网络是否设置了 http 代理
	 */
	public static boolean isWifiProxy(Context context) {
		String proxyAddress = System.getProperty("http.proxyHost");
		String portStr = System.getProperty("http.proxyPort");
		int proxyPort;
		try {
			// A missing or non-numeric port becomes -1, meaning no proxy.
			proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
		} catch (NumberFormatException e) {
			proxyPort = -1;
		}
		return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
	}
}
