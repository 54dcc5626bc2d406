/*
 * Builds an ACTION_VIEW intent for an existing local file. The MIME type comes from the file's
 * extension, or is a wildcard when unknown.
 */
package com.iflytek.mobilex.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

/**
 * 以系统中能打开该类型文件的应用打开文件
 */
public class OpenFile {

    /**
     * 打开文件的Intent; 文件不存在或不是文件时返回null
     */
    public static Intent getFileIntent(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        String mimeType = FileUtils.getMimeType(filePath);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        // 以file地址交给其他应用
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows the intent to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }
}
