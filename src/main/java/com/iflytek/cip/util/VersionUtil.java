/*
 * Reads the running app's version code and display label from the package manager, using the
 * context's own package name; a missing package gives version 0 instead of an exception.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionUtil {

	/**
	 * 当前安装的版本号，取不到时为 0
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 应用名称
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
	}
}
