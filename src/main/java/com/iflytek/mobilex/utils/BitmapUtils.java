/*
 * Writes a Bitmap to a file path in the given compression format, creating missing parent
 * directories first and reporting success as a boolean.
 */
package com.iflytek.mobilex.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * 将图片压缩保存到文件, 目录不存在时创建
     *
     * @return 是否保存成功; 图片为空时返回false
     */
    public static boolean saveTo(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        // A null path also returns false, not only a null bitmap.
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Cannot make dir " + dir);
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result of compress is returned, so compress reporting false counts as failure
            // even without an exception. quality is passed straight through to compress.
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            Log.w(TAG, "Cannot save bitmap to " + path, e);
            return false;
        } finally {
            // Runs in every case, including a failed open where out is still null.
            StreamUtils.close(out);
        }
    }
}
