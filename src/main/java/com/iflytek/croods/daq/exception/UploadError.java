/*
 * Checked exception offering the three usual constructors: message only, message with cause, and
 * cause only.
 */
package com.iflytek.croods.daq.exception;

public class UploadError extends Exception {
    public UploadError(String message) {
        super(message);
    }

    public UploadError(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadError(Throwable cause) {
        super(cause);
    }
}
