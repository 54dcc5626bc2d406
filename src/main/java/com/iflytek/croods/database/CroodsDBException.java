/*
 * Unchecked exception that DatabaseManager throws when an operation runs with no database set, or
 * when an open database would be replaced.
 */
package com.iflytek.croods.database;

/**
 * 数据库异常, 不存在某字段，其他.
 */
public class CroodsDBException extends RuntimeException {
    public CroodsDBException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CroodsDBException(String detailMessage) {
        super(detailMessage);
    }

    public CroodsDBException() {
    }
}
