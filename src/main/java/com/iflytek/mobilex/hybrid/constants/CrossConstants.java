package com.iflytek.mobilex.hybrid.constants;

import android.os.Environment;

import java.io.File;

/**
 * 容器公共常量
 */
public class CrossConstants {

    /**
     * 容器在外部存储上的根目录
     */
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "iflytek_cct" + File.separator;

    /**
     * 容器工作目录(资源下载等)
     */
    public static final String ROOT_PATH = SDCARD_DIR + "croods" + File.separator;
}
