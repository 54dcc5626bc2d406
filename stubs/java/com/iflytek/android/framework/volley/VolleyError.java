/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the error the framework's requests report, built from the served Volley 1.2.1
 * (com.android.volley) error that caused it.
 */
package com.iflytek.android.framework.volley;

public class VolleyError extends com.android.volley.VolleyError {

	public VolleyError(com.android.volley.VolleyError cause) {
		super(cause == null ? null : cause.networkResponse);
		if (cause != null) {
			initCause(cause);
		}
	}

	/**
	 * 把 Volley 的错误转成框架中对应的错误类型
	 */
	public static VolleyError from(com.android.volley.VolleyError error) {
		if (error instanceof com.android.volley.TimeoutError) {
			return new TimeoutError(error);
		}
		if (error instanceof com.android.volley.NetworkError) {
			// 含 NoConnectionError
			return new NetworkError(error);
		}
		if (error instanceof com.android.volley.ServerError) {
			return new ServerError(error);
		}
		return new VolleyError(error);
	}
}
