/*
 * Holds the context for download work; its package-private constructor means only code in this
 * package can create it.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.download;

import android.content.Context;

/**
 * 业务下载管理器，由{@link DownloadService#getDownloadManager(Context)}获取，全局唯一
 */
public final class DownloadManager {

	private Context mContext;

	DownloadManager(Context context) {
		mContext = context;
	}
}
