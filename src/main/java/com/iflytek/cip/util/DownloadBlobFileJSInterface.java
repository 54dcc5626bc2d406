/*
 * Receives a base64 image from page script through a JavaScript bridge. It decodes the image into
 * a new file in the public Pictures folder and asks the media scanner to index it. saveImage does
 * the work and returns null on any failure; getBase64FromBlobData then shows a success or failure
 * toast on the UI thread. The extension comes from the data URL's MIME type and defaults to png.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存网页中的图片: 页面把图片(blob)转成base64数据地址(data:image/png;base64,...)交给本类,
 * 解码后存入系统图片目录并通知媒体库.
 */
public class DownloadBlobFileJSInterface {

    private static final String TAG = "DownloadBlobFile";

    private final Activity activity;

    public DownloadBlobFileJSInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bridge methods run on a WebView background thread, so the file is written there and only the
     * toast moves to the UI thread.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        final File file = saveImage(base64Data);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "图片已保存至" + file.getParent(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 解码并保存图片, 失败返回null
     */
    private File saveImage(String base64Data) {
        if (base64Data == null || base64Data.length() == 0) {
            return null;
        }
        String extension = "png";
        String data = base64Data;
        // Only text starting with "data:" and holding a comma is split; anything else is decoded
        // whole and saved as png.
        int comma = base64Data.indexOf(',');
        if (base64Data.startsWith("data:") && comma > 0) {
            // data:image/jpeg;base64,xxxx
            String header = base64Data.substring(5, comma);
            int slash = header.indexOf('/');
            int semicolon = header.indexOf(';');
            if (slash > 0) {
                // For "data:image/jpeg;base64,..." the header is "image/jpeg;base64", with slash
                // at 5 and semicolon at 10, giving "jpeg", which is renamed "jpg". Without a
                // semicolon, as in "data:image/gif,...", the rest of the header gives "gif".
                extension = header.substring(slash + 1, semicolon > slash ? semicolon : header.length());
                if ("jpeg".equals(extension)) {
                    extension = "jpg";
                }
            }
            data = base64Data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            // Malformed input makes Base64.decode throw IllegalArgumentException, which becomes a
            // null result.
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "invalid base64 data");
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Names carry the time to the second. If a name is taken, suffixes _1, _2 and so on are
        // tried until one is free, so two saves in one second do not overwrite each other.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String name = "IMG_" + stamp + "." + extension;
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + stamp + "_" + i + "." + extension);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "save image fail", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // The broadcast lets gallery apps list the new file without a full media scan.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
