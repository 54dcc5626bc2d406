/*
 * Downloads a URL into a file in a given folder on OkHttp's background threads and reports
 * progress, success or failure through OnDownloadListener. get returns one shared instance whose
 * single OkHttpClient is reused by every download. download enqueues the request and returns at
 * once. The response callback then creates the folder, streams the body into the file in 2048-byte
 * reads and reports percent progress when the length is known.
 */
package com.iflytek.cip.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>文件下载工具类</p>
 */
public class PDFDownloadUtil {
    /**
     * Created on the first get() call and then kept for the life of the process.
     */
    private static PDFDownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static PDFDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new PDFDownloadUtil();
        }
        return downloadUtil;
    }

    private PDFDownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url
     * @param destFileDir 本地文件存储的文件夹
     * @param listener    下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // An unparsable url makes the builder throw here, on the caller's thread, before anything
        // is enqueued.
        final Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its dispatcher threads, so listener methods are not
        // called on the Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                //储存下载文件的目录
                File dir = new File(destFileDir);
                // If the folder still cannot be created, opening the output file fails and is
                // reported through onDownloadFailed.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception that reaches onDownloadFailed
                    // through the catch below, before any file is opened for writing.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; in that case no
                    // progress is reported, only success or failure.
                    long total = response.body().contentLength();
                    // An existing file with the same name is truncated and overwritten.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // This is the truncated percentage of bytes read so far; for example, 1500
                        // of 6000 bytes gives 25. When the length is known it is reported after every
                        // read of up to 2048 bytes, so the same value can repeat.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Each stream is closed in its own try, so a failed close on one still lets
                    // the other close; errors from close are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
