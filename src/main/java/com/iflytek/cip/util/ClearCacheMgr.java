/*
 * Clears WebView storage off the main thread and reports back on the main thread. A new thread
 * deletes two cache folders under the app cache directory, empties the WebView folder under the
 * data directory, and drops two WebView databases. It then posts the listener's onDone to the main
 * looper. The context comes from the static CIPApplication.sApp, so that field must be set before
 * cleanCache runs.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cip.application.CIPApplication;

import java.io.File;

/**
 * 清除内部存储中的 webview 缓存（缓存目录、webview 目录与其数据库），在子线程中进行，完成后在主线程回调
 */
public class ClearCacheMgr {

	public interface IClearCacheListener {
		void onDone();
	}

	public ClearCacheMgr() {
	}

	public void cleanCache(final IClearCacheListener listener) {
		final Context context = CIPApplication.sApp;
		new Thread(new Runnable() {
			@Override
			public void run() {
				deleteDir(new File(context.getCacheDir(), "org.chromium.android_webview"), true);
				deleteDir(new File(context.getCacheDir(), "webviewCache"), true);
				// Passing false keeps this folder itself and removes only its contents.
				deleteDir(new File(context.getApplicationInfo().dataDir, "app_webview"), false);
				context.deleteDatabase("webview.db");
				context.deleteDatabase("webviewCache.db");
				// onDone runs on the main looper so callers may touch views there; a null listener
				// just skips the callback.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onDone();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 删除目录下的所有文件；deleteSelf 为 true 时连目录本身一起删除
	 */
	private static void deleteDir(File dir, boolean deleteSelf) {
		if (dir == null || !dir.exists()) {
			return;
		}
		// listFiles returns null for an unreadable folder, so such a folder is left as is.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDir(file, true);
				} else {
					file.delete();
				}
			}
		}
		if (deleteSelf) {
			dir.delete();
		}
	}
}
