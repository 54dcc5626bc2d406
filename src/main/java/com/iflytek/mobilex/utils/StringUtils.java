/*
 * Blank checks in which whitespace-only text counts as blank, as decided by String.trim.
 */
package com.iflytek.mobilex.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 为null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
