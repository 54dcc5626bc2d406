/*
 * Working replacement for ThinDownloadManager: a queue of downloads run by a pool of worker
 * threads (higher priority first, then in the order added). Each download is a GET over
 * HttpURLConnection written to its destination file, reporting progress (each new whole percent),
 * completion or failure (the HTTP status, or 0 with the error's message) to its listener on the
 * main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Query answers only pending, running, successful, failed or not found, never the library's
 * started, connecting or retrying states.
 */
public class ThinDownloadManager implements DownloadManager {

    private static final int TIMEOUT = 20 * 1000;

    private final ThreadPoolExecutor executor;
    private final AtomicInteger idSequence = new AtomicInteger();
    private final AtomicLong addSequence = new AtomicLong();
    /** The downloads queued or running; an ended one leaves the map. */
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<Integer, DownloadRequest>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ThinDownloadManager");
                t.setDaemon(true);
                return t;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public int add(DownloadRequest request) {
        int id = idSequence.incrementAndGet();
        request.setDownloadId(id);
        request.mStatus = STATUS_PENDING;
        requests.put(id, request);
        executor.execute(new Task(request, addSequence.incrementAndGet()));
        return id;
    }

    @Override
    public int query(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? STATUS_NOT_FOUND : request.mStatus;
    }

    /** Drops the queued downloads and stops the worker threads; the manager takes no more. */
    public void release() {
        requests.clear();
        executor.shutdownNow();
    }

    private void run(final DownloadRequest request) {
        request.mStatus = STATUS_RUNNING;
        HttpURLConnection conn = null;
        try {
            File file = destinationFile(request);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int code = conn.getResponseCode();
            // A redirect between http and https reaches here as a 3xx and fails, since
            // HttpURLConnection follows redirects only within one protocol; the library follows
            // such Location headers itself.
            if (code < 200 || code >= 300) {
                fail(request, code, "HTTP " + code + " " + conn.getResponseMessage());
                return;
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(request, total, done, progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0 && done != total) {
                fail(request, 0, "Download ended after " + done + " of " + total + " bytes");
                return;
            }
            if (lastProgress != 100) {
                progress(request, done, done, 100);
            }
            request.mStatus = STATUS_SUCCESSFUL;
            requests.remove(request.getDownloadId());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadStatusListenerV1 listener = request.getStatusListener();
                    if (listener != null) listener.onDownloadComplete(request);
                }
            });
        } catch (IOException | RuntimeException e) {
            // Any I/O error, timeouts included, fails the download at once with code 0, unlike the
            // library, which first retries by the request's retry policy.
            fail(request, 0, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static File destinationFile(DownloadRequest request) throws IOException {
        android.net.Uri destination = request.getDestinationURI();
        if (destination == null || destination.getPath() == null) {
            throw new IOException("No destination for " + request.getUri());
        }
        return new File(destination.getPath());
    }

    private void progress(final DownloadRequest request, final long total, final long done, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadStatusListenerV1 listener = request.getStatusListener();
                if (listener != null) listener.onProgress(request, total, done, progress);
            }
        });
    }

    private void fail(final DownloadRequest request, final int errorCode, final String message) {
        request.mStatus = STATUS_FAILED;
        requests.remove(request.getDownloadId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadStatusListenerV1 listener = request.getStatusListener();
                if (listener != null) listener.onDownloadFailed(request, errorCode, message);
            }
        });
    }

    /** A queued download, ordered by priority and then by the order it was added. */
    private class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;
        private final long sequence;

        Task(DownloadRequest request, long sequence) {
            this.request = request;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            ThinDownloadManager.this.run(request);
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
