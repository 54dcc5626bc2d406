/*
 * Closes any Closeable quietly for use in finally blocks, so a close failure never replaces the
 * caller's result or exception.
 */
package com.iflytek.mobilex.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class StreamUtils {

    /**
     * 关闭流, 忽略null与关闭时的异常
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // 关闭失败无需处理
        }
    }
}
