/*
 * Error type that VolleyWrapper.convert creates for Volley's server errors, keeping the original
 * as the cause.
 */
package com.iflytek.mobilex.volley;

/**
 * 服务端返回错误状态码
 */
public class ServerError extends VolleyError {

    public ServerError() {
        super();
    }

    public ServerError(String message) {
        super(message);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
