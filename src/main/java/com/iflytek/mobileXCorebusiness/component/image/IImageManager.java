/*
 * Keeps a single shared manager whose only state is a boolean image-blocking flag stored in shared
 * preferences under the key isBlockImage. Reads and writes go through the current Context: the
 * framework's global context at construction, or the application context passed to init.
 */
package com.iflytek.mobileXCorebusiness.component.image;

import android.content.Context;

import com.iflytek.android.framework.base.BaseApplication;
import com.iflytek.android.framework.util.PreferencesUtils;

public class IImageManager {
	private static volatile IImageManager sInstance = null;
	private Context mContext;
	public String callback;

	public boolean isBlockImage() {
		return PreferencesUtils.getBoolean(mContext, "isBlockImage");
	}

	public void setBlockImage(boolean isBlockImage) {
		PreferencesUtils.putBoolean(mContext, "isBlockImage", isBlockImage);
	}

	private IImageManager() {
		mContext = BaseApplication.iafContext;
		PreferencesUtils.putBoolean(mContext, "", false);
	}

	/**
	 * Replaces the context used by later flag reads and writes. Taking the application context
	 * keeps the singleton from holding on to a shorter-lived component.
	 */
	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Double-checked locking. The volatile field makes a fully built instance visible to other
	 * threads, and the lock ensures at most one instance is created.
	 */
	public static IImageManager getInstance() {
		if (sInstance == null) {
			synchronized (IImageManager.class) {
				if (sInstance == null) {
					sInstance = new IImageManager();
				}
			}
		}
		return sInstance;
	}
}
