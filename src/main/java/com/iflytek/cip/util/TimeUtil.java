/*
 * Parses date strings with SimpleDateFormat in Locale.CHINA through one private parse helper, then
 * compares or reformats them; the current time comes from the inherited getDate. A failed parse
 * becomes null inside parse, and then false in TimeCompare, true in isTimeExpried, 0 in
 * strTimeToInt, or the original text in the two format methods.
 */
package com.iflytek.cip.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类，取当前时间沿用 DateUtil
 */
public class TimeUtil extends DateUtil {

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按格式返回当前时间
	 */
	public static String getTimeByPattern(String pattern) {
		return getDate(pattern);
	}

	/**
	 * time 是否在 [startTime, endTime] 内（按日期比较）
	 */
	public static boolean TimeCompare(String startTime, String endTime, String time) {
		// Only the first ten characters take part, so any time of day is cut off, and the range is
		// inclusive at both ends.
		Date start = parse(startTime, DATE);
		Date end = parse(endTime, DATE);
		Date now = parse(time, DATE);
		if (start == null || end == null || now == null) {
			return false;
		}
		return !now.before(start) && !now.after(end);
	}

	/**
	 * 截止日期是否已过
	 */
	public static boolean isTimeExpried(String endTime) {
		Date end = parse(endTime, DATE);
		Date today = parse(getTimeByPattern(DATE), DATE);
		// An end date that cannot be parsed counts as expired; an end date equal to today does
		// not.
		return end == null || end.before(today);
	}

	/**
	 * 时间串转为秒数
	 */
	public static int strTimeToInt(String time, String pattern) {
		Date date = parse(time, pattern);
		// Milliseconds since the epoch, divided by 1000 and cast to int.
		return date == null ? 0 : (int) (date.getTime() / 1000);
	}

	/**
	 * 列表时间：今天显示时分，昨天显示“昨天”，其余显示日期
	 */
	public static String formatDateTime(String time) {
		Date date = parse(time, DATE_TIME);
		if (date == null) {
			return time == null ? "" : time;
		}
		// daysAgo returns -1 for any other year, so those times fall through to the plain date
		// format.
		int days = daysAgo(date);
		if (days == 0) {
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		} else if (days == 1) {
			return "昨天";
		}
		return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
	}

	/**
	 * 聊天时间：今天显示时分，昨天显示“昨天 时分”，其余显示月日时分
	 */
	public static String formatDateTimeForChat(String time) {
		Date date = parse(time, "yyyyMMddHHmmss");
		if (date == null) {
			return time == null ? "" : time;
		}
		int days = daysAgo(date);
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		if (days == 0) {
			return hm;
		} else if (days == 1) {
			return "昨天 " + hm;
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * Gives the day-of-year difference within the current year only. A date on the last day of the
	 * previous year therefore gives -1 rather than 1, and future dates give negative values.
	 */
	private static int daysAgo(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		if (day.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			return -1;
		}
		return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
	}

	private static Date parse(String time, String pattern) {
		// Because && binds tighter than ||, a null time is always refused. A string shorter than
		// the pattern is refused too, except for DATE_TIME, whose shorter input still goes to the
		// parser.
		if (time == null || time.length() < pattern.length() && !pattern.equals(DATE_TIME)) {
			return null;
		}
		try {
			// Longer input is cut to the pattern's length, so a parse with DATE ignores any
			// trailing time.
			String value = time.length() > pattern.length() ? time.substring(0, pattern.length()) : time;
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
		} catch (ParseException e) {
			return null;
		}
	}
}
