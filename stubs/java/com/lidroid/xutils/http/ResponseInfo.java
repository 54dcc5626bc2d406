/*
 * Working replacement for xUtils 2's ResponseInfo: what a finished request hands its callback,
 * the result (for a download, the file) and whether it was already there. The first argument is
 * the connection that answered (the original takes an Apache HttpResponse, which the platform no
 * longer has); it may be null.
 */
package com.lidroid.xutils.http;

import java.net.HttpURLConnection;

public final class ResponseInfo<T> {

    public final HttpURLConnection response;
    public final T result;
    public final boolean resultFormCache;

    public ResponseInfo(HttpURLConnection response, T result, boolean resultFormCache) {
        this.response = response;
        this.result = result;
        this.resultFormCache = resultFormCache;
    }
}
