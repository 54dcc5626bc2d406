/*
 * Answers two checks: whether an su file exists at any of six fixed paths, and whether a context
 * can still be used.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * 系统工具类
 */
public class SystemUtils {

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sbin/su", "/vendor/bin/su", "/su/bin/su" };

	/**
	 * 设备是否已 root（存在 su 可执行文件）
	 */
	public static boolean hasRootPrivilege() {
		for (String path : SU_PATHS) {
			// Only existence is tested, and the first path found returns true.
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 上下文是否仍可用（页面未关闭）
	 */
	public static boolean isContextExisted(Context context) {
		if (context == null) {
			return false;
		}
		if (context instanceof Activity) {
			return !((Activity) context).isFinishing();
		}
		// Non-Activity contexts, such as the application, always count as usable.
		return true;
	}
}
