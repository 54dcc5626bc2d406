/*
 * Working replacement for xUtils 2's HttpException: a failed HTTP request (the server's error
 * answer, or the I/O error that stopped it).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
