/*
 * Stand-in for the maker's toast helper (com.iflytek.android.framework, not served by any
 * registry). showToastNotRepeat keeps one toast: the same text asked for again while it is still
 * showing is not queued a second time, a new text replaces the one showing. Durations are given in
 * milliseconds by the callers and mapped to Toast.LENGTH_SHORT / LENGTH_LONG.
 */
package com.iflytek.android.framework.toast;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public class BaseToast {

	/** Toast.LENGTH_LONG 的显示时长（毫秒） */
	private static final int LONG_DELAY = 3500;
	private static final int SHORT_DELAY = 2000;

	private static Toast sToast;
	private static Context sAppContext;
	private static String sLastText;
	private static long sLastTime;

	/**
	 * 显示提示，同一内容在显示期间不重复弹出
	 */
	public static void showToastNotRepeat(Context context, String text, int duration) {
		long now = SystemClock.uptimeMillis();
		int length = toLength(duration);
		Context appContext = context.getApplicationContext();
		if (sToast != null && appContext == sAppContext && text != null && text.equals(sLastText)
				&& now - sLastTime < (length == Toast.LENGTH_LONG ? LONG_DELAY : SHORT_DELAY)) {
			return;
		}
		if (sToast != null) {
			sToast.cancel();
		}
		sToast = Toast.makeText(appContext, text, length);
		sToast.show();
		sAppContext = appContext;
		sLastText = text;
		sLastTime = now;
	}

	public static void showToastNotRepeat(Context context, int resId, int duration) {
		showToastNotRepeat(context, context.getString(resId), duration);
	}

	/**
	 * 普通提示，每次调用都弹出
	 */
	public static void DefaultToast(Context context, String text, int duration) {
		Toast.makeText(context, text, toLength(duration)).show();
	}

	private static int toLength(int duration) {
		if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
			return duration;
		}
		return duration >= LONG_DELAY ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
	}
}
