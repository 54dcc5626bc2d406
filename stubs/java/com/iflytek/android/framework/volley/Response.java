/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the listener types the framework's requests call back.
 */
package com.iflytek.android.framework.volley;

public class Response<T> {

	private Response() {
	}

	/** 请求成功回调 */
	public interface Listener<T> {
		void onResponse(T response);
	}

	/** 请求失败回调 */
	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
