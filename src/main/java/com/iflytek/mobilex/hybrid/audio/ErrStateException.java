/*
 * Checked exception type that passes an optional detail message to Exception.
 */
package com.iflytek.mobilex.hybrid.audio;

public class ErrStateException extends Exception {

    public ErrStateException() {
    }

    public ErrStateException(String detailMessage) {
        super(detailMessage);
    }
}
