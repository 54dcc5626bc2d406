/*
 * Stand-in for the maker's string helpers (com.iflytek.android.framework, not served by any
 * registry).
 */
package com.iflytek.android.framework.util;

public class StringUtils {

	/** null 或只含空白 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** null 或长度为 0 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 两者都为 null，或内容相同 */
	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}
}
