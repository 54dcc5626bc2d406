/*
 * Compares Build.VERSION.SDK_INT against VERSION_CODES.M, API level 23.
 */
package com.iflytek.mobilex.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class AndroidVersion {

    /**
     * 是否低于Android 6.0(无运行时权限)
     */
    public static boolean isBeforeMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
