/*
 * Plain stand-in for the maker's analytics agent (com.iflytek.analytics, a remote analytics
 * service): page and session events are only written to logcat, nothing is sent.
 */
package com.iflytek.analytics;

import android.content.Context;
import android.util.Log;

public class IFlyClickAgent {

	private static final String TAG = "IFlyClickAgent";

	public static void onPageStart(String pageName) {
		Log.d(TAG, "page start " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		Log.d(TAG, "page end " + pageName);
	}

	public static void onResume() {
		Log.d(TAG, "resume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause");
	}
}
