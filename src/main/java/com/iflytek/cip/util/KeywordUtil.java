/*
 * Builds a SpannableString in which every literal occurrence of a keyword is shown in one color.
 */
package com.iflytek.cip.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关键字高亮
 */
public class KeywordUtil {

	public KeywordUtil() {
	}

	/**
	 * 把 text 中所有出现的 keyword 标为 color 色
	 */
	public SpannableString matcherSearchTitle(int color, String text, String keyword) {
		SpannableString s = new SpannableString(text == null ? "" : text);
		if (text == null || keyword == null || keyword.length() == 0) {
			return s;
		}
		// Pattern.quote makes characters such as . or * match themselves. Matching is
		// case-sensitive and non-overlapping, so "aa" in "aaa" colors only the first two
		// characters.
		Pattern p = Pattern.compile(Pattern.quote(keyword));
		Matcher m = p.matcher(s);
		while (m.find()) {
			s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}
}
