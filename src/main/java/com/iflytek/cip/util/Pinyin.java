/*
 * Makes an uppercase, space-free pinyin key: "Han-Latin" gives toned syllables, "Latin-ASCII"
 * strips the tone marks, and the spaces between syllables are then removed.
 */
package com.iflytek.cip.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（大写、无声调、无空格），用于联系人排序与检索
 */
public class Pinyin {

	private static Transliterator transliterator;

	/**
	 * 如“张三” 得到 “ZHANGSAN”；非汉字原样保留（字母转为大写）
	 */
	public static String getPinYin(String input) {
		if (input == null || input.length() == 0) {
			return "";
		}
		String result = input;
		// Before Android Q the transliterator is not used, so Chinese characters stay as written
		// and only spaces are removed and letters uppercased.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// The transliterator is created once and used only while the class lock is held.
			synchronized (Pinyin.class) {
				if (transliterator == null) {
					transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
				}
				result = transliterator.transliterate(input);
			}
		}
		return result.replace(" ", "").toUpperCase();
	}
}
