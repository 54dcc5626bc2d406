package com.iflytek.croods.daq;

import com.iflytek.croods.daq.model.ExpLog;

import java.util.List;

/**
 * 异常日志数据源.
 */
public interface IDataSource {

    /** 保存一条日志. */
    void store(ExpLog log);

    /** 批量保存日志. */
    void store(List<ExpLog> logs);

    /** 获取全部待上传日志. */
    List<? extends ExpLog> getAllPendingLog();

    /** 获取最多count条待上传日志. */
    List<? extends ExpLog> getPendingLog(int count);

    /** 获取指定时间之前最多count条待上传日志. */
    List<? extends ExpLog> getPendingLogB4Time(long timestamp, int count);

    /** 待上传日志条数. */
    long getPendingLogCount();

    /** 删除一条日志. */
    void removeLog(ExpLog log);

    /** 批量删除日志. */
    void removeLog(List<ExpLog> logList);

    /** 删除日志. */
    void removeLog();

    /** 删除指定时间之前的日志. */
    void removeLogB4Time(long timestamp);

    /** 清空日志. */
    void clearLog();
}
