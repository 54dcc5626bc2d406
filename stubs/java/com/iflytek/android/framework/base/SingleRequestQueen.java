/*
 * Stand-in for the maker's shared Volley queue holder (com.iflytek.android.framework, not served
 * by any registry): one com.android.volley RequestQueue (the served Volley 1.2.1) per process.
 */
package com.iflytek.android.framework.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SingleRequestQueen {

	private static SingleRequestQueen instance;

	private final RequestQueue requestQueue;

	private SingleRequestQueen(Context context) {
		requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized SingleRequestQueen getInstance(Context context) {
		if (instance == null) {
			instance = new SingleRequestQueen(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
