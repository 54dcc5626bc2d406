/*
 * Downloads a zip named by the intent into CIP_DOWNLOAD on external storage, then hands it to
 * Util.upZipFileDel with the app's files directory and records the intent's upkVersion for its
 * areaCode in HtmlDao. onHandleIntent only builds and queues the request; the work finishes on
 * ThinDownloadManager's threads, and the listener releases the manager afterwards. Values the
 * listener needs are copied to final locals when the request is built, so later intents that
 * overwrite the fields do not change them.
 */
package com.iflytek.cip.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.iflytek.cip.dao.HtmlDao;
import com.iflytek.cip.domain.HtmlBean;
import com.iflytek.cip.util.Util;
import com.thin.downloadmanager.DownloadManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;

/**
 * 升级子线程
 */
public class DownLoadService extends IntentService {

    /**
     * Thread count for each ThinDownloadManager this service creates.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 3;
    Context context;

    private ThinDownloadManager downloadManager;

    private DownloadRequest request1;
    String localPath;
    /**
     * Id of the queued download; listener callbacks compare against it so they act only on this
     * request.
     */
    int downloadId1 = 0;
    private HtmlDao htmlDao;

    private String downLoadUrl = "";
    private String areaCode = "";
    private String upkVersion = "";
    private String localName = "";

    /**
     * A constructor is required, and must call the super
     * IntentService(String) constructor with a name for the worker thread.
     */
    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        htmlDao = new HtmlDao(this);
        downLoadUrl = intent.getStringExtra("downLoadUrl");
        areaCode = intent.getStringExtra("areaCode");
        upkVersion = intent.getStringExtra("upkVersion");

        // Keeps the text after the last slash, so a/b/pkg.zip gives pkg.zip; a URL with no slash
        // gives the whole string, because lastIndexOf returns -1 and the substring starts at 0.
        localName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1, downLoadUrl.length());

        // Created up front so the download has a directory to write into.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "CIP_DOWNLOAD");
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            // A new manager for each intent, released by the listener when the download completes
            // or fails.
            downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
            initDownload(downLoadUrl, Environment.getExternalStorageDirectory() + File.separator + "CIP_DOWNLOAD" + File.separator + localName);
            //启动下载
            if (downloadManager.query(downloadId1) == DownloadManager.STATUS_NOT_FOUND) {
                downloadId1 = downloadManager.add(request1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDownload(String mUrl, String mDestinationURI) {
        Uri downloadUri = Uri.parse(mUrl);
        Uri destinationUri = Uri.parse(mDestinationURI);
        // Final copies captured by the anonymous listener, which runs after onHandleIntent has
        // returned.
        final ThinDownloadManager manager = downloadManager;
        final String name = localName;
        final String code = areaCode;
        final String version = upkVersion;

        request1 = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        // Completions for any other id skip the unpacking and record keeping, but
                        // still release the manager.
                        if (downloadRequest.getDownloadId() == downloadId1) {

                            // The target is the app's internal files directory, with a trailing
                            // slash.
                            String absoluteHtmlDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
                            File destFile = new File(Environment.getExternalStorageDirectory() + File.separator + "CIP_DOWNLOAD" + File.separator + name);
                            try {
                                Util.upZipFileDel(destFile, absoluteHtmlDir);

                                // Updates the version on the area's existing record, or creates
                                // one with both the area code and the version, then saves it; an
                                // IOException from the unzip step skips this record.
                                HtmlBean byAreaCode = htmlDao.getByAreaCode(code);
                                if (byAreaCode != null) {
                                    byAreaCode.setVersion(version);
                                } else {
                                    byAreaCode = new HtmlBean();
                                    byAreaCode.setAreaCode(code);
                                    byAreaCode.setVersion(version);
                                }

                                htmlDao.saveOrUpdateAccount(byAreaCode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        manager.release();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        if (request1.getDownloadId() == downloadId1) {

                        }
                        manager.release();
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        if (request1.getDownloadId() == downloadId1) {

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
