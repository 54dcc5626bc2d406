package com.iflytek.croods.daq;

import com.iflytek.croods.daq.exception.UploadError;
import com.iflytek.croods.daq.model.ExpLog;

/**
 * 日志上传器.
 */
public interface ILogUploader {

    /**
     * 上传一条日志.
     *
     * @param log 异常日志
     * @return true 上传成功, 日志随后从数据源删除; false 日志保留待下次上传
     * @throws UploadError 上传出错, 日志保留待下次上传
     */
    boolean upload(ExpLog log) throws UploadError;
}
