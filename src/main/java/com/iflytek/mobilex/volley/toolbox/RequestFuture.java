/*
 * Bridges a Volley request to a blocking Future. The request's callbacks store the result or error
 * under this object's lock and wake waiting threads. get blocks until either arrives, the request
 * is cancelled, or the timeout passes. A delivered error is rethrown as an ExecutionException
 * wrapping the converted library error. setRequest must be called for cancel and isCancelled to
 * work; before it, cancel returns false.
 */
package com.iflytek.mobilex.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.iflytek.mobilex.uniform.VolleyWrapper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 同步请求的结果：请求在网络线程完成后唤醒等待的调用方。
 * 等待方不能是交付回调的线程（ServerAPI 的同步队列在独立线程交付）。
 */
public class RequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

    private Request<?> mRequest;
    private boolean mResultReceived = false;
    private T mResult;
    private com.android.volley.VolleyError mException;

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<E>();
    }

    private RequestFuture() {
    }

    public void setRequest(Request<?> request) {
        mRequest = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (mRequest == null) {
            return false;
        }
        // Cancelling a request that has already finished reports false.
        if (!isDone()) {
            mRequest.cancel();
            return true;
        }
        return false;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Anything already delivered is returned at once without waiting, and an error takes
        // precedence over a result.
        if (mException != null) {
            throw new ExecutionException(VolleyWrapper.convert(mException));
        }
        if (mResultReceived) {
            return mResult;
        }
        // null means wait without limit. Zero or a negative value skips waiting, so it ends in
        // TimeoutException unless a result already arrived.
        if (timeoutMs == null) {
            while (!isDone()) {
                wait(0);
            }
        } else if (timeoutMs > 0) {
            long end = System.currentTimeMillis() + timeoutMs;
            long left = timeoutMs;
            while (!isDone() && left > 0) {
                wait(left);
                // The remaining time is recomputed after each wake-up, so early notifications
                // never extend the total wait. For example, a 5000 ms limit woken at 2000 ms waits
                // 3000 ms more.
                left = end - System.currentTimeMillis();
            }
        }
        if (mException != null) {
            throw new ExecutionException(VolleyWrapper.convert(mException));
        }
        // A cancelled request also ends here, reported as TimeoutException because neither a
        // result nor an error arrived.
        if (!mResultReceived) {
            throw new TimeoutException();
        }
        return mResult;
    }

    @Override
    public boolean isCancelled() {
        if (mRequest == null) {
            return false;
        }
        return mRequest.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return mResultReceived || mException != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        mResultReceived = true;
        mResult = response;
        // Wakes every thread waiting in doGet; the shared lock makes the flag and the value
        // visible to them together.
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(com.android.volley.VolleyError error) {
        mException = error;
        notifyAll();
    }
}
