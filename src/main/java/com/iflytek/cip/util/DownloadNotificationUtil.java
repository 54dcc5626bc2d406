/*
 * Shows download progress as one ongoing notification with a fixed id, so a newer download
 * replaces an older one's display. The constructor creates the low-importance channel that Android
 * O and later require. showProgressNotify builds the notification at 0%, updateNotification moves
 * the bar and text, and cancleProgressNotify removes it.
 */
package com.iflytek.cip.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * 下载安装包时在通知栏显示进度
 */
public class DownloadNotificationUtil {

	private static final String CHANNEL_ID = "download";
	private static final int NOTIFY_ID = 0x1122;

	private Context mContext;
	private String fileName;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;

	/**
	 * @param localPath 下载文件的本地路径，通知标题显示其文件名
	 */
	public DownloadNotificationUtil(String localPath, Context context) {
		this.mContext = context;
		// Only the last path segment appears in the title; a null path shows an empty name.
		this.fileName = localPath == null ? "" : new File(localPath).getName();
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "下载",
					NotificationManager.IMPORTANCE_LOW);
			mNotificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * 显示进度通知（从 0 开始）
	 */
	public void showProgressNotify() {
		// setOngoing keeps the user from swiping it away, and setOnlyAlertOnce stops each update
		// from alerting again.
		mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
				.setSmallIcon(mContext.getApplicationInfo().icon)
				.setContentTitle("正在下载 " + fileName)
				.setContentText("0%")
				.setProgress(100, 0, false)
				.setOngoing(true)
				.setOnlyAlertOnce(true);
		mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
	}

	/**
	 * 更新进度，progress 为 0-100
	 */
	public void updateNotification(int progress) {
		// Builds the notification first if showProgressNotify was never called, so updates can be
		// sent directly.
		if (mBuilder == null) {
			showProgressNotify();
		}
		// The value is used as given against a maximum of 100; 42 shows the bar at 42 and the text
		// "42%".
		mBuilder.setProgress(100, progress, false).setContentText(progress + "%");
		mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
	}

	/**
	 * 取消进度通知
	 */
	public void cancleProgressNotify() {
		mNotificationManager.cancel(NOTIFY_ID);
	}
}
