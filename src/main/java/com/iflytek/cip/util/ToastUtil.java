/*
 * Shows a short toast built on the application context rather than on the context passed in.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
}
