/*
 * Keeps an in-memory list of download tasks and runs each through HttpUtils.download, wrapping the
 * caller's callback so progress is written back into the task's DownloadInfo first. Adding a task
 * records it and starts it; stopping cancels its handler but keeps the entry for a later resume,
 * while removing cancels it and drops it from the list. The list is guarded by this object's
 * monitor, and readers get a copy so their loops are not disturbed by concurrent adds or removes.
 */
package com.iflytek.cip.util.download;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理：新增、继续、停止、移除下载，任务保存在内存中
 */
public class DownloadManager {

    private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
    private Context mContext;

    public DownloadManager(Context appContext) {
        mContext = appContext;
    }

    public synchronized List<DownloadInfo> getDownloadInfoList() {
        // Returns a snapshot, so callers such as stopAllDownload can loop while other threads
        // change the list.
        return new ArrayList<DownloadInfo>(downloadInfoList);
    }

    /**
     * 新增下载：把 url 下载到 target，autoResume 时续传已下载的部分
     */
    public void addNewDownload(String url, String fileName, String target,
                               boolean autoResume, boolean autoRename,
                               final RequestCallBack<File> callback) throws DbException {
        final DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setAutoRename(autoRename);
        downloadInfo.setAutoResume(autoResume);
        downloadInfo.setFileName(fileName);
        downloadInfo.setFileSavePath(target);
        // Only the list change is locked; the network start runs outside the lock.
        synchronized (this) {
            downloadInfoList.add(downloadInfo);
        }
        start(downloadInfo, callback);
    }

    /**
     * 继续一个已停止的下载
     */
    public void resumeDownload(DownloadInfo downloadInfo, final RequestCallBack<File> callback) {
        // Starts a new request from the task's stored URL, path and flags; with autoResume set,
        // HttpUtils continues from what is already saved at the target path.
        start(downloadInfo, callback);
    }

    private void start(DownloadInfo downloadInfo, RequestCallBack<File> callback) {
        // A new HttpUtils per start, so each request is independent of the others.
        HttpUtils http = new HttpUtils();
        HttpHandler<File> handler = http.download(downloadInfo.getDownloadUrl(),
                downloadInfo.getFileSavePath(), downloadInfo.isAutoResume(),
                downloadInfo.isAutoRename(), new ManagerCallBack(downloadInfo, callback));
        // Kept so stopDownload and removeDownload can cancel this request later.
        downloadInfo.setHandler(handler);
    }

    /**
     * 停止并移除下载
     */
    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        if (downloadInfo == null) {
            return;
        }
        HttpHandler<File> handler = downloadInfo.getHandler();
        // Skips tasks that were never started or whose request is already cancelled.
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        synchronized (this) {
            downloadInfoList.remove(downloadInfo);
        }
    }

    /**
     * 停止下载，任务保留，可继续
     */
    public void stopDownload(DownloadInfo downloadInfo) throws DbException {
        // downloadInfo must not be null here; only removeDownload accepts null.
        HttpHandler<File> handler = downloadInfo.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
    }

    public void stopAllDownload() throws DbException {
        // Iterates a copy, so tasks added or removed meanwhile are not visited.
        for (DownloadInfo downloadInfo : getDownloadInfoList()) {
            stopDownload(downloadInfo);
        }
    }

    /**
     * 记录进度后转给调用方的回调
     */
    private static class ManagerCallBack extends RequestCallBack<File> {
        /**
         * Task whose length and progress are updated as bytes arrive.
         */
        private final DownloadInfo downloadInfo;
        /**
         * Caller's callback; may be null, in which case events only update the task.
         */
        private final RequestCallBack<File> baseCallBack;

        private ManagerCallBack(DownloadInfo downloadInfo, RequestCallBack<File> baseCallBack) {
            this.downloadInfo = downloadInfo;
            this.baseCallBack = baseCallBack;
        }

        @Override
        public void onStart() {
            if (baseCallBack != null) {
                baseCallBack.onStart();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // The task stores the totals before the caller is told, so a caller reading the
            // DownloadInfo inside its own onLoading sees the same numbers.
            downloadInfo.setFileLength(total);
            downloadInfo.setProgress(current);
            if (baseCallBack != null) {
                baseCallBack.onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            if (baseCallBack != null) {
                baseCallBack.onSuccess(responseInfo);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            if (baseCallBack != null) {
                baseCallBack.onFailure(error, msg);
            }
        }

        @Override
        public void onCancelled() {
            if (baseCallBack != null) {
                baseCallBack.onCancelled();
            }
        }
    }
}
