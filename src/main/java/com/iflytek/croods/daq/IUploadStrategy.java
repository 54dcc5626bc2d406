package com.iflytek.croods.daq;

/**
 * 上传策略.
 */
public interface IUploadStrategy {

    /** 开始上传. */
    void startUpload();

    /** 停止上传, 之后仍可再次开始. */
    void stopUpload();

    /** 彻底关闭. */
    void shutdown();
}
