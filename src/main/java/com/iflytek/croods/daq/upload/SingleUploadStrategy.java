/*
 * Uploads pending logs from a data source through an uploader, on a background thread. startUpload
 * sets a busy flag under a private lock, so a second call during an active run only logs and
 * returns; otherwise it posts one task to the worker looper. That task reads all pending logs,
 * uploads each one, and removes those the uploader accepts. It then calls stopUpload, which clears
 * the flag and drops any queued messages. All instances share one static looper, which the first
 * constructor creates and shutdown quits.
 */
package com.iflytek.croods.daq.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.croods.daq.IDataSource;
import com.iflytek.croods.daq.ILogUploader;
import com.iflytek.croods.daq.IUploadStrategy;
import com.iflytek.croods.daq.exception.UploadError;
import com.iflytek.croods.daq.model.ExpLog;
import com.iflytek.logger.UnicLog;

import java.util.List;

/**
 * Upload strategy.
 * Upload task executed on a standalone worker thread.
 *
 */

public class SingleUploadStrategy implements IUploadStrategy {
    private static final String TAG = SingleUploadStrategy.class.getSimpleName();

    private IDataSource mDataSource;
    private ILogUploader mUploader;

    /**
     * True from the moment startUpload claims a run until stopUpload clears it; read and written
     * only while holding mLocker.
     */
    private boolean mUploading = false;

    private Object mLocker = new Object(); // private lock

    /**
     * Handler which is attached on worker thread.
     */
    private Handler mWorkerThreadHandler = null;

    /**
     * Shared by every instance, so tasks from all strategies run one after another on the same
     * thread.
     */
    private static Looper sLooper;

    public SingleUploadStrategy(IDataSource dataSource, ILogUploader uploader) {
        mDataSource = dataSource;
        mUploader = uploader;

        // The class-level lock means concurrent constructors start just one HandlerThread;
        // getLooper blocks until that thread's looper is ready.
        synchronized (SingleUploadStrategy.class) {
            if (sLooper == null) {
                HandlerThread workerThread = new HandlerThread("SimpleUploadStrategy");
                workerThread.start();
                sLooper = workerThread.getLooper();
            }
        }
        mWorkerThreadHandler = new Handler(sLooper);
    }

    @Override
    public void startUpload() {
        // The check and the set happen in one locked block, so two racing callers cannot both
        // start a run.
        synchronized (mLocker) {
            if (mUploading) {
                UnicLog.i(TAG, "Logger is uploading...");
                return;
            }
            mUploading = true;
        }

        // Posting happens outside the lock; the flag already keeps other callers out.
        upload();
    }

    private void upload() {
        mWorkerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. A null or empty list ends the run at once through
                // stopUpload.
                List<? extends ExpLog> pendingLogs = mDataSource.getAllPendingLog();
                if (pendingLogs == null || pendingLogs.isEmpty()) {
                    stopUpload();
                    return;
                }

                for (ExpLog log : pendingLogs) {
                    try {
                        // Only a true result removes the log; a false result leaves it pending for
                        // a later run, the same as a thrown UploadError.
                        boolean result = mUploader.upload(log);
                        if (result) {
                            mDataSource.removeLog(log);
                        }
                    } catch (UploadError error) {
                        // failed log stays pending
                    }
                }

                // This clears mUploading through stopUpload and keeps the shared looper running,
                // so later runs can still be posted.
                stopUpload();
            }
        });
    }

    @Override
    public void stopUpload() {
        if (mWorkerThreadHandler != null) {
            synchronized (mLocker) {
                mUploading = false;
            }
            // Drops any task this handler posted that has not started yet; a task already running
            // on the worker finishes its loop.
            mWorkerThreadHandler.removeCallbacksAndMessages(null);
            UnicLog.i(TAG, "Upload stopped, but you still can startUpload.");
        }
    }

    @Override
    public void shutdown() {
        stopUpload();
        // Quitting the looper ends the worker thread; setting the field to null lets the next
        // constructor create a fresh thread and looper.
        if (sLooper != null) {
            sLooper.quit();
            sLooper = null;
            UnicLog.i(TAG, "Shutdown completely...");
        }
    }
}
