/*
 * Keeps one shared, ordered list of selected image paths without duplicates. getDatas returns the
 * live list, so changes made through it skip the duplicate check in add.
 */
package com.iflytek.cip.util;

import java.util.ArrayList;

/**
 * 相册中已选图片，在选图、浏览页面之间共享
 */
public class PhotoUtil {

	private static PhotoUtil sInstance = new PhotoUtil();
	private ArrayList<String> datas = new ArrayList<String>();

	public static PhotoUtil getsInstance() {
		return sInstance;
	}

	public ArrayList<String> getDatas() {
		return datas;
	}

	public void add(String path) {
		if (!datas.contains(path)) {
			datas.add(path);
		}
	}

	public void remove(String path) {
		datas.remove(path);
	}

	public void clearDatas() {
		datas.clear();
	}
}
