/*
 * Checked base type for this library's request errors, so catching it covers every subclass. After
 * conversion, getCause returns the underlying Volley error.
 */
package com.iflytek.mobilex.volley;

/**
 * 网络请求异常基类：ServerAPI 将底层 HTTP 栈的失败转换为本类及其子类后交给 IResponseListener.onError。
 */
public class VolleyError extends Exception {

    public VolleyError() {
        super();
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
