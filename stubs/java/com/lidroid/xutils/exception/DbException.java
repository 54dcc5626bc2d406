/*
 * Working replacement for xUtils 2's DbException: the checked exception of a failed database
 * operation.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }
}
