/*
 * Static string get and set that delegate to CIPApplication.sApp, which has to be assigned before
 * either one runs.
 */
package com.iflytek.cip.util;

import com.iflytek.cip.application.CIPApplication;

/**
 * 首页缓存（区域、轮播图）的读写，与 CIPApplication 的 getString/setString 是同一份存储
 */
public class SharedUtil {

	public static String getStr(String key) {
		return CIPApplication.sApp.getString(key);
	}

	public static void saveStr(String key, String value) {
		CIPApplication.sApp.setString(key, value);
	}
}
