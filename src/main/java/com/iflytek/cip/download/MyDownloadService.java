/*
 * Bound service that downloads one file at a time over HTTP into the app's Downloads folder,
 * resuming from the bytes already on disk. Clients call startDownload or pauseDownload on the
 * binder; both lock on the service, so only one DownloadTask is current in mTask. Each task is a
 * thread that sends a Range header when a partial file exists, writes through a RandomAccessFile
 * and, on completion, posts a DownloadSuccess event on EventBus. Destroying the service cancels
 * the current task.
 */
package com.iflytek.cip.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cip.bean.DownloadSuccess;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网页内的安装包下载服务(绑定使用). 下载到外部存储的Download目录; 暂停后再次开始同一地址时从已下载处继续(断点续传).
 * 下载完成后发送DownloadSuccess事件(EventBus), 由页面安装.
 */
public class MyDownloadService extends Service {

    private static final String TAG = "MyDownloadService";

    /**
     * The same binder is returned from every onBind, so all bound clients drive the same mTask.
     */
    private final DownloadBinder mBinder = new DownloadBinder();

    /**
     * The current task, replaced on each new start and read or written only under the service's
     * monitor in the binder.
     */
    private DownloadTask mTask;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            // Cancel only raises a flag; the thread stops at its next chunk check and closes its
            // own streams.
            mTask.cancel();
            mTask = null;
        }
    }

    public class DownloadBinder extends Binder {

        /**
         * 开始(或继续)下载; 同一地址正在下载时无操作
         */
        public void startDownload(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            synchronized (MyDownloadService.this) {
                // A repeat start for the URL already in progress is ignored. A paused or finished
                // task reports not running, so the same URL then gets a fresh task that resumes
                // from the file length.
                if (mTask != null && mTask.isRunning() && url.equals(mTask.url)) {
                    return;
                }
                if (mTask != null) {
                    // A different URL cancels the old task first; its partial file stays on disk
                    // for a later resume.
                    mTask.cancel();
                }
                // The target file depends only on the URL, so restarting a URL reuses and extends
                // the same file.
                mTask = new DownloadTask(url, targetFile(url));
                mTask.start();
            }
        }

        /**
         * 暂停下载, 已下载部分保留
         */
        public void pauseDownload() {
            synchronized (MyDownloadService.this) {
                if (mTask != null) {
                    // The partial file is kept, and the next startDownload of this URL resumes
                    // from its length.
                    mTask.cancel();
                }
            }
        }
    }

    private File targetFile(String url) {
        String name = fileNameOf(url);
        // getExternalFilesDir returns null when external storage is unavailable; in that case a
        // Downloads folder under internal files is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates the folder when it is missing; an existing folder is left as it is.
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * 地址中的文件名, 取不到时以地址的hash命名
     */
    private static String fileNameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        if (path != null) {
            // A decoded segment can still hold a slash or backslash, so only the part after the
            // last one is kept and the name has no separator.
            path = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        }
        // Empty, "." or ".." would name the folder itself or its parent, so a hash name is used
        // instead; a hashCode of -1 gives download_ffffffff.apk.
        if (TextUtils.isEmpty(path) || ".".equals(path) || "..".equals(path)) {
            path = "download_" + Integer.toHexString(url.hashCode()) + ".apk";
        }
        return path;
    }

    /**
     * One download attempt on its own thread; cancelled and running are volatile because the
     * binder thread reads or writes them while run() executes.
     */
    private static class DownloadTask extends Thread {
        private final String url;
        private final File file;
        private volatile boolean cancelled;
        /**
         * Starts true so a task counts as running right after creation, before run() begins; only
         * run()'s finally sets it false.
         */
        private volatile boolean running = true;

        DownloadTask(String url, File file) {
            super("MyDownloadService");
            this.url = url;
            this.file = file;
        }

        boolean isRunning() {
            // A cancelled task counts as not running even while its thread is still winding down.
            return running && !cancelled;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile out = null;
            InputStream in = null;
            try {
                // Resume point is the number of bytes already in the file; after 1 MiB it is
                // 1048576, sent as Range: bytes=1048576-.
                long downloaded = file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Allows 15 s to connect and 30 s between reads; a timeout throws IOException,
                // which ends the task and keeps the partial file.
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(30 * 1000);
                if (downloaded > 0) {
                    conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int code = conn.getResponseCode();
                // 416 (range not satisfiable) answers a Range that starts at or past the end, so
                // finish() reports the existing file without reading a body.
                if (code == 416) {
                    // 已下载完整
                    finish();
                    return;
                }
                // Any status other than 200 or 206 is logged and the task gives up; the file on
                // disk is not opened or changed.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    Log.w(TAG, "download " + url + " fail, http " + code);
                    return;
                }
                // A 200 carries the whole body, so writing it at the old offset would leave the
                // file with duplicate data.
                if (code == HttpURLConnection.HTTP_OK) {
                    // 服务端不支持续传时从头下载
                    downloaded = 0;
                }
                out = new RandomAccessFile(file, "rw");
                // Truncates to the resume point, which is 0 after a 200, so stale bytes beyond it
                // are dropped before writing.
                out.setLength(downloaded);
                out.seek(downloaded);
                in = conn.getInputStream();
                // Copies in 32 KiB chunks.
                byte[] buffer = new byte[32 * 1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked once per chunk, so a pause takes effect after the current read
                    // returns; returning here skips finish() and keeps the bytes written so far.
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, count);
                }
                // Reached only when the stream ends (-1); finish() still posts nothing if a cancel
                // arrived after the last chunk.
                finish();
            } catch (IOException e) {
                // Network and disk errors end the task with only a log entry; no event is posted,
                // so the page hears about success only.
                Log.w(TAG, "download " + url + " interrupted", e);
            } finally {
                // Runs on every exit path, the early returns included, so isRunning turns false
                // and a new start for the same URL is allowed.
                running = false;
                close(in);
                close(out);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void finish() {
            if (!cancelled) {
                // Carries the absolute path for the page to install; the event is posted from this
                // download thread.
                EventBus.getDefault().post(new DownloadSuccess(file.getAbsolutePath()));
            }
        }

        private static void close(java.io.Closeable c) {
            if (c != null) {
                try {
                    // Close errors are swallowed so that one failing close cannot skip the cleanup
                    // of the others.
                    c.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
