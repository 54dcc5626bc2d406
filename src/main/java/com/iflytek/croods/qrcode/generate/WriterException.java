/*
 * Checked exception for encoding failures that takes the cause's message as its own.
 */
package com.iflytek.croods.qrcode.generate;

/**
 * 编码失败
 */
public class WriterException extends Exception {

    public WriterException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
