/*
 * Stand-in for the maker's base Application (com.iflytek.android.framework, not served by any
 * registry): it publishes the application context in iafContext for the framework's singletons.
 */
package com.iflytek.android.framework.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

	/** 全局 Application Context，onCreate 之后可用 */
	public static Context iafContext;

	@Override
	public void onCreate() {
		super.onCreate();
		iafContext = getApplicationContext();
	}
}
