/*
 * Posts form-encoded requests through Volley on two separate queues. post uses the general queue
 * and hands the body, or a converted error, to an IResponseListener. syncPost uses a second queue
 * with one network thread, whose results are delivered on its own single-thread executor, and
 * returns a RequestFuture for the caller to wait on. Both methods build a FormRequest with one
 * attempt and caching off. convert maps Volley's errors onto this library's error types.
 */
package com.iflytek.mobilex.uniform;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.iflytek.mobilex.volley.NetworkError;
import com.iflytek.mobilex.volley.NoConnectionError;
import com.iflytek.mobilex.volley.ServerError;
import com.iflytek.mobilex.volley.TimeoutError;
import com.iflytek.mobilex.volley.VolleyError;
import com.iflytek.mobilex.volley.toolbox.RequestFuture;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Volley 封装：以表单方式 POST 报文，异步结果回调 IResponseListener（主线程），
 * 同步请求使用独立队列并在工作线程交付，调用方通过 RequestFuture 等待。
 */
public class VolleyWrapper {

    /**
     * 请求结果回调
     */
    public interface IResponseListener {
        /**
         * Receives the raw response body text.
         */
        void onResponse(String response);

        void onError(VolleyError error);
    }

    /**
     * General queue with Volley's default thread count and default delivery, which runs callbacks
     * on the main thread; used by post.
     */
    private final RequestQueue mQueue;
    /**
     * Single network thread, with its own cache directory kept apart from the general queue's
     * cache.
     */
    private final RequestQueue mSyncQueue;

    public VolleyWrapper(Context context) {
        mQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // A queue only processes requests after start; this class never stops either queue.
        mQueue.start();
        // 同步队列：结果不经主线程交付，避免在主线程等待时死锁
        File cacheDir = new File(context.getCacheDir(), "volley-sync");
        mSyncQueue = new RequestQueue(new DiskBasedCache(cacheDir),
                new BasicNetwork(new HurlStack()), 1,
                new ExecutorDelivery(Executors.newSingleThreadExecutor()));
        mSyncQueue.start();
    }

    /**
     * 异步 POST
     */
    public void post(String url, Map<String, String> params, int timeoutMs,
                     final IResponseListener listener) {
        StringRequest request = new FormRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Runs on the general queue's delivery thread, the main thread.
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // The listener only ever sees the converted error type, never Volley's own.
                listener.onError(convert(error));
            }
        });
        // Zero retries and a backoff multiplier of 1 give one attempt, with timeoutMs as its
        // socket timeout; there is no second try after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        // Responses are neither read from nor written to the disk cache.
        request.setShouldCache(false);
        mQueue.add(request);
    }

    /**
     * 同步 POST，返回等待结果的 RequestFuture
     */
    public RequestFuture<String> syncPost(String url, Map<String, String> params, int timeoutMs) {
        RequestFuture<String> future = RequestFuture.newFuture();
        // The future serves as both success and error listener, so whichever callback fires
        // completes it.
        StringRequest request = new FormRequest(url, params, future, future);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        request.setShouldCache(false);
        // Lets the future's cancel method cancel this queued request.
        future.setRequest(request);
        mSyncQueue.add(request);
        return future;
    }

    /**
     * 底层异常转换为本框架异常类型
     */
    public static VolleyError convert(com.android.volley.VolleyError error) {
        // Order matters. Volley's NoConnectionError is a subclass of its NetworkError, so it must
        // be tested first or it would come out as a plain NetworkError. Anything unmatched, such
        // as an auth or parse failure, becomes the base VolleyError. The original error stays
        // available as the cause.
        if (error instanceof com.android.volley.TimeoutError) {
            return new TimeoutError(error);
        }
        if (error instanceof com.android.volley.NoConnectionError) {
            return new NoConnectionError(error);
        }
        if (error instanceof com.android.volley.NetworkError) {
            return new NetworkError(error);
        }
        if (error instanceof com.android.volley.ServerError) {
            return new ServerError(error);
        }
        return new VolleyError(error);
    }

    /**
     * 表单请求（k、d 两个字段）
     */
    private static class FormRequest extends StringRequest {
        /**
         * Held by reference and returned as is; Volley encodes it as a form-urlencoded body when
         * the request is sent.
         */
        private final Map<String, String> mParams;

        FormRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
            super(Method.POST, url, listener, errorListener);
            mParams = params;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        }
    }
}
