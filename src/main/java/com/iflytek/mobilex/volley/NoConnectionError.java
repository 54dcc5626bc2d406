/*
 * Narrower NetworkError for connections that cannot be made, so catching NetworkError also catches
 * it.
 */
package com.iflytek.mobilex.volley;

/**
 * 无法建立连接（地址不可达、连接被拒绝）
 */
public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
        super();
    }

    public NoConnectionError(String message) {
        super(message);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
