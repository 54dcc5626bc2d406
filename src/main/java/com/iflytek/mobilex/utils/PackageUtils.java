/*
 * Reads this app's own versionCode from the PackageManager, returning -1 when the package lookup
 * fails.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * 本应用的versionCode, 取不到时为-1
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
