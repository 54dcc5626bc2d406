/*
 * Error type that VolleyWrapper.convert creates for a Volley timeout; it extends VolleyError
 * directly, not NetworkError.
 */
package com.iflytek.mobilex.volley;

/**
 * 请求超时
 */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
        super();
    }

    public TimeoutError(String message) {
        super(message);
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
