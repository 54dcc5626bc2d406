/*
 * Downloads and installs an APK. onHandleIntent marks the application as updating, builds a local
 * path from apk_name, queues a download of url and shows a progress notification. Listener
 * callbacks for the stored id update the notification with progress, install the APK when the
 * download is done, or cancel the notification and show a toast on failure. Both completion and
 * failure clear the updating flag and release the manager. initDownload reads url, localPath and
 * downloadManager, so all three must be set before it runs.
 */
package com.iflytek.cip.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.DownloadNotificationUtil;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.SysCode;
import com.thin.downloadmanager.DownloadManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

/**
 * 升级子线程
 */
public class MyService extends IntentService {

    private static final int DOWNLOAD_THREAD_POOL_SIZE = 3;
    Context context;
    CIPApplication application;
    /**
     * Static, so it is shared across instances; each intent overwrites it before initDownload
     * reads it.
     */
    private static String url;

    private ThinDownloadManager downloadManager;

    private DownloadRequest request1;
    String localPath;
    int downloadId1 = 0;
    DownloadNotificationUtil notificationControl;

    /**
     * A constructor is required, and must call the super
     * IntentService(String) constructor with a name for the worker thread.
     */
    public MyService() {
        super("MyService");
    }

    @Override
    public void onCreate() {
        context = this;
        application = (CIPApplication) getApplicationContext();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Stays true until a matching completion or failure callback clears it.
        application.setIsStartUpdate(true);
        // The returned path is the download destination and is also passed to the notification and
        // the installer.
        localPath = Util.createSDCardDir(intent.getStringExtra("apk_name"));
        url = intent.getStringExtra("url");
        notificationControl = new DownloadNotificationUtil(localPath, context);
        downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        // Must follow the assignments above, because the request is built from url, localPath and
        // downloadManager.
        initDownload();
        //启动下载
        if (downloadManager.query(downloadId1) == DownloadManager.STATUS_NOT_FOUND) {
            downloadId1 = downloadManager.add(request1);
        }
        // Shown after the request is queued; onProgress then updates this same notification.
        notificationControl.showProgressNotify();
    }

    private void initDownload() {
        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(localPath);
        final ThinDownloadManager manager = downloadManager;

        request1 = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        // Acts only when request1's id matches the id stored at queue time; the
                        // manager is released either way.
                        if (request1.getDownloadId() == downloadId1) {
                            Util.installApk(localPath, context);
                            application.setIsStartUpdate(false);
                        }
                        manager.release();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        if (request1.getDownloadId() == downloadId1) {
                            notificationControl.cancleProgressNotify();
                            BaseToast.showToastNotRepeat(context, "下载失败", SysCode.TOAST_TIME);
                            application.setIsStartUpdate(false);
                        }
                        manager.release();
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        if (request1.getDownloadId() == downloadId1) {
                            // Forwards the progress value reported for this download to the
                            // notification.
                            notificationControl.updateNotification(progress);
                        }
                    }
                });
    }


    /**
     * Precondition: onHandleIntent must already have run, because notificationControl is only
     * created there.
     */
    public void cancelNotify() {
        notificationControl.cancleProgressNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
