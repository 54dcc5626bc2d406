/*
 * Fixed storage paths, computed once from the external storage directory when the class loads.
 * Each path ends with a separator, so names can be appended directly.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.base;

import android.os.Environment;

import java.io.File;

/**
 * 浏览器组件常量
 */
public final class MobileXConstant {

	private MobileXConstant() {
	}

	/** 根目录 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + File.separator
			+ "iFlytek_YDPT" + File.separator;

	/** 录音默认保存目录 */
	public static final String VOICE_DIR = ROOT_DIR + "voice" + File.separator;
}
