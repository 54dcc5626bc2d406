/*
 * Static shortcut returning the shared DownLoadUtil instance for the given context.
 */
package com.iflytek.cip.util.download;

import android.content.Context;

/**
 * 下载入口：取得全局的下载工具
 */
public class DownloadService {

    public static DownLoadUtil getDownloadUtil(Context appContext) {
        return DownLoadUtil.getInstance(appContext);
    }
}
