/*
 * Lazily creates one DownloadManager per process and hands it out. The synchronized getter stops
 * concurrent first calls from creating two, and the application context is preferred so that a
 * passed Activity is not retained.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.download;

import android.content.Context;

/**
 * 下载服务入口
 */
public final class DownloadService {

	private static DownloadManager sDownloadManager;

	private DownloadService() {
	}

	/**
	 * 获取下载管理器，首次调用时创建，只保留应用上下文
	 * @param context 上下文
	 */
	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (sDownloadManager == null) {
			Context appContext = context.getApplicationContext();
			sDownloadManager = new DownloadManager(appContext != null ? appContext : context);
		}
		return sDownloadManager;
	}
}
