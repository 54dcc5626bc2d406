/*
 * A thin wrapper over android.util.Log in which every print method first checks one static switch,
 * mLoggingEnabled. If the switch is on, it forwards to the matching Log call; if not, it returns 0
 * without writing anything. setDebugLogging changes that switch for all callers in the process,
 * and isDebugLogging reads it.
 */
package com.iflytek.mobileXCorebusiness.base.utils;

import android.util.Log;

/**
 * 此包含日志的开关方法及日志的打印方法
 * <p>
 * 功能<br/>
 * 对log进行简单的管理，由此提供控制log打印的开关。<br/>
 */


public class LogUtil {

    /**
     * Starts as true, so messages are written until setDebugLogging(false) is called. Because it
     * is static, one setting applies to every caller.
     */
    protected static boolean mLoggingEnabled = true;

    /**
     * 日志开关设置
     *
     * @param loggingEnabled true 打开日志开关,enable log message
     *                       false 关闭日志开关,disable log message
     */
    public static void setDebugLogging(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
    }

    /**
     * 判断日志是否开启
     *
     * @return true 日志开关被打开
     */
    public static boolean isDebugLogging() {
        return mLoggingEnabled;
    }


    /**
     * 打印VERBOSE级别信息Log
     */
    public static int v(String tag, String msg) {
        // Returns what Log.v returns when logging is enabled and 0 when it is disabled, the same
        // pattern every other level below follows.
        return (mLoggingEnabled) ? Log.v(tag, msg) : 0;
    }


    /**
     * 打印VERBOSE级别信息Log，附带异常信息
     */
    public static int v(String tag, String msg, Throwable tr) {
        return (mLoggingEnabled) ? Log.v(tag, msg, tr) : 0;
    }


    /**
     * 用于调试代码。
     *
     * @hide
     */
    public static int d(String tag, String msg) {
        return (mLoggingEnabled) ? Log.d(tag, msg) : 0;
    }

    /**
     * 用于调试代码。
     *
     * @hide
     */
    public static int d(String tag, String msg, Throwable tr) {
        return (mLoggingEnabled) ? Log.d(tag, msg, tr) : 0;
    }


    /**
     * 重要信息
     */
    public static int i(String tag, String msg) {
        return (mLoggingEnabled) ? Log.i(tag, msg) : 0;
    }


    /**
     * 重要信息
     *
     * @hide
     */
    public static int i(String tag, String msg, Throwable tr) {
        return (mLoggingEnabled) ? Log.i(tag, msg, tr) : 0;
    }


    /**
     * @hide
     */
    public static int w(String tag, String msg) {
        return (mLoggingEnabled) ? Log.w(tag, msg) : 0;
    }


    /**
     * @hide
     */
    public static int w(String tag, String msg, Throwable tr) {
        return (mLoggingEnabled) ? Log.w(tag, msg, tr) : 0;
    }


    /**
     * @hide
     */
    public static int w(String tag, Throwable tr) {
        // This overload logs only the throwable under the tag, with no message text.
        return (mLoggingEnabled) ? Log.w(tag, tr) : 0;
    }

    /**
     * 以固定tag按ERROR级别打印调试信息
     */
    public static int debug(String msg) {
        // Unlike the other methods, the tag is fixed and the level is always ERROR, so these lines
        // show up under error-level filters whatever the message is.
        if (mLoggingEnabled) {
            String tag = "iflytek_unic_watcher";
            return Log.e(tag, msg);
        } else return 0;

    }


    /**
     * @hide
     */
    public static int e(String tag, String msg) {
        return (mLoggingEnabled) ? Log.e(tag, msg) : 0;
    }

    /**
     * 记录错误和异常信息Log，主要用于主流程代码中。
     */
    public static int e(String tag, String msg, Throwable tr) {
        return (mLoggingEnabled) ? Log.e(tag, msg, tr) : 0;
    }
}
