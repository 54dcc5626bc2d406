package com.iflytek.croods.zip;

/**
 * 解压过程回调
 */
public interface UnzipListener {

    void start();

    /**
     * @param progress 进度 0-100
     */
    void progress(int progress);

    /**
     * @param destPath 解压目录
     */
    void success(String destPath);

    void fail();
}
