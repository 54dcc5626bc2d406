/*
 * Thin wrappers over one private SharedPreferences file named mobilex. Every write uses apply, so
 * it returns before the data reaches disk.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 容器的SharedPreferences存取
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "mobilex";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未保存过的标志读作true: 这类标志(如是否检查更新)在处理后写为false
     */
    public static boolean getBoolean(Context context, String key) {
        // Unlike the other getters, this one takes no default parameter, so callers cannot choose
        // false for a missing key.
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 未保存时为-1
     */
    public static long getLong(Context context, String key) {
        // Because -1 marks an unset value, a stored -1 cannot be told apart from a missing key.
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
