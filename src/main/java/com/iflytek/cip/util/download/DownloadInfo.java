/*
 * Holds one download task's settings and live state: the URL and save path, the resume and rename
 * flags, the byte counts reported while loading, and the handler of the request in flight. Setters
 * are package-private, so only classes in this package, such as DownloadManager, fill and update
 * it.
 */
package com.iflytek.cip.util.download;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 一个下载任务：地址、保存路径、进度与正在进行的请求
 */
public class DownloadInfo {

    private String downloadUrl;
    private String fileName;
    private String fileSavePath;
    /**
     * Bytes received so far, written from onLoading reports; 0 until the first report arrives.
     */
    private long progress;
    private long fileLength;
    private boolean autoResume;
    private boolean autoRename;
    /**
     * Replaced each time the task is started; cancelling it stops the current transfer.
     */
    private HttpHandler<File> handler;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    String getFileSavePath() {
        return fileSavePath;
    }

    void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    void setProgress(long progress) {
        this.progress = progress;
    }

    void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    boolean isAutoResume() {
        return autoResume;
    }

    void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    boolean isAutoRename() {
        return autoRename;
    }

    void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    HttpHandler<File> getHandler() {
        return handler;
    }

    void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }
}
