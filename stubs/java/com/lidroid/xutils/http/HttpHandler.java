/*
 * Working replacement for xUtils 2's HttpHandler: the handle of one request started by HttpUtils,
 * holding its callback; cancel() stops the request, whose callback then gets onCancelled() (unless
 * it had already ended).
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpHandler<T> {

    private final RequestCallBack<T> callback;
    private volatile boolean cancelled;

    public HttpHandler(RequestCallBack<T> callback) {
        this.callback = callback;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
