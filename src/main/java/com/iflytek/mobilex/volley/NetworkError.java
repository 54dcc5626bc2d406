/*
 * Error type for failed connections or reads; VolleyWrapper.convert creates it with Volley's error
 * as the cause.
 */
package com.iflytek.mobilex.volley;

/**
 * 网络异常（连接失败、读写出错）
 */
public class NetworkError extends VolleyError {

    public NetworkError() {
        super();
    }

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
