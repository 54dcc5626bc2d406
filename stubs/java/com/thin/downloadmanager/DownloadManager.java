/*
 * Working replacement for ThinDownloadManager's DownloadManager: the download queue's calls and the
 * status a query answers (a download the queue does not hold is STATUS_NOT_FOUND, 64).
 */
package com.thin.downloadmanager;

public interface DownloadManager {

    int STATUS_PENDING = 1;
    int STATUS_RUNNING = 1 << 3;
    int STATUS_SUCCESSFUL = 1 << 4;
    int STATUS_FAILED = 1 << 5;
    int STATUS_NOT_FOUND = 1 << 6;

    /** Queues the download and answers its id. */
    int add(DownloadRequest request);

    /** The status of the download with this id. */
    int query(int downloadId);
}
