/*
 * Working replacement for xUtils 2's HttpUtils, for its download: a GET over HttpURLConnection on
 * a worker thread written to the target file, reporting to the RequestCallBack on the main thread
 * (onStart, onLoading as the bytes come, then onSuccess with the file, onFailure or onCancelled).
 * autoResume continues a partly written file with a Range request; autoRename renames the file to
 * the name the server gives in Content-Disposition, when it gives one.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    private static final int TIMEOUT = 15 * 1000;
    private static final Pattern FILE_NAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils-download");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<File>(callback);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runDownload(handler, url, target, autoResume, autoRename);
            }
        });
        return handler;
    }

    private void runDownload(final HttpHandler<File> handler, String url, String target,
                             boolean autoResume, boolean autoRename) {
        if (handler.isCancelled()) {
            finishCancelled(handler);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null) cb.onStart();
            }
        });
        HttpURLConnection conn = null;
        try {
            File file = new File(target);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing = autoResume && file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && existing > 0) {
                // The file is already whole.
                finishSuccess(handler, conn, renamed(file, conn, autoRename));
                return;
            }
            if (code >= 300) {
                String msg = "HTTP " + code + " " + conn.getResponseMessage();
                finishFailure(handler, new HttpException(msg), msg);
                return;
            }
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : current + length;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                int n;
                int lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    if (handler.isCancelled()) {
                        finishCancelled(handler);
                        return;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    if (percent != lastPercent || total <= 0) {
                        lastPercent = percent;
                        postLoading(handler, total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            finishSuccess(handler, conn, renamed(file, conn, autoRename));
        } catch (IOException | RuntimeException e) {
            finishFailure(handler, new HttpException(e), String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static File renamed(File file, HttpURLConnection conn, boolean autoRename) {
        if (!autoRename) {
            return file;
        }
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition == null) {
            return file;
        }
        Matcher m = FILE_NAME.matcher(disposition);
        if (!m.find()) {
            return file;
        }
        File to = new File(file.getParentFile(), new File(m.group(1).trim()).getName());
        return file.renameTo(to) ? to : file;
    }

    private void postLoading(final HttpHandler<File> handler, final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null && !handler.isCancelled()) cb.onLoading(total, current, false);
            }
        });
    }

    private void finishSuccess(final HttpHandler<File> handler, final HttpURLConnection conn, final File file) {
        post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null) cb.onSuccess(new ResponseInfo<File>(conn, file, false));
            }
        });
    }

    private void finishFailure(final HttpHandler<File> handler, final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null) cb.onFailure(error, msg);
            }
        });
    }

    private void finishCancelled(final HttpHandler<File> handler) {
        post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null) cb.onCancelled();
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
