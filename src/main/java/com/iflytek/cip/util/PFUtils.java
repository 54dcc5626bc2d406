/*
 * Writes a boolean preference through the application object; the application context must be a
 * CIPApplication or the cast throws.
 */
package com.iflytek.cip.util;

import android.content.Context;

import com.iflytek.cip.application.CIPApplication;

/**
 * 偏好设置的写入，与 CIPApplication 的 setBoolean 是同一份存储
 */
public class PFUtils {

	public static void putBooleanValue(Context context, String key, boolean value) {
		((CIPApplication) context.getApplicationContext()).setBoolean(key, value);
	}
}
