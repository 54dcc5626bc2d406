/*
 * Thin wrappers over android.util.Log for push logging; a compile-time flag switches off all
 * output in one place.
 */
package com.iflytek.cip.jpush;

import android.util.Log;

/**
 * 推送日志
 */
public class Logger {

    //设为false关闭日志
    private static final boolean LOG_ENABLE = true;

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }
}
