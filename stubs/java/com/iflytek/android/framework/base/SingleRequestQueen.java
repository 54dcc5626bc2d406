/*
 * Stand-in for the maker's shared Volley queue holder (com.iflytek.android.framework, not served
 * by any registry): one com.android.volley RequestQueue (the served Volley 1.2.1) per process.
 */
package com.iflytek.android.framework.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class SingleRequestQueen {

	private static SingleRequestQueen instance;

	private final Context appContext;
	private final RequestQueue requestQueue;

	private SingleRequestQueen(Context context) {
		appContext = context.getApplicationContext();
		// 与 Volley.newRequestQueue 相同的缓存目录与 HttpURLConnection 网络栈
		File cacheDir = new File(appContext.getCacheDir(), "volley");
		requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		requestQueue.start();
	}

	public static synchronized SingleRequestQueen getInstance(Context context) {
		// 每个 Application 一个队列
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			if (instance != null) {
				instance.requestQueue.stop();
			}
			instance = new SingleRequestQueen(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
