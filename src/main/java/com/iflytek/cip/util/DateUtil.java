package com.iflytek.cip.util;

import com.iflytek.android.framework.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	public static final String FORMATE_YMD_HMS = "yyyy-MM-dd-hh-mm-ss";
	
	public static final String OLD_HMS = "hh:mm";

	/**
	 * 获取当前系统时间 yyyyMMddHHmmss
	 */
	public static String getDate() {
		Date date = new Date();
		// A new SimpleDateFormat is built on every call, because the class keeps parse state and
		// is not shared across threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}

	/**
	 * 获取当前系统时间 yyyy-MM-dd-hh-mm-ss
	 * 
	 * @return
	 */
	public static String getNowDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(FORMATE_YMD_HMS);
		return sdf.format(date);
	}
	
	/**
	 * 获取当前系统时间 hh:mm
	 * 
	 * @return
	 */
	public static String getNowOldDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(OLD_HMS);
		return sdf.format(date);
	}
	

	/**
	 * 获取当前系统时间 yyyyMMdd
	 * 
	 * @return
	 */
	public static String getBirthDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(date);
	}

	/**
	 * @param mouth
	 *            若是减几个月传入-3 ,若是加几个月传入 3
	 * @return 格式:yyyyMMddHHmmss
	 */
	public static String getMouthAgo(int mouth) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add clamps the day, so moving from a 31st into a shorter month lands on that
		// month's last day.
		calendar.add(Calendar.MONTH, mouth);
		Date m3 = calendar.getTime();
		return getDate(m3, "yyyyMMddHHmmss");
	}

	/**
	 * 获得当前系统时间
	 * 
	 * @param fmt
	 * @return
	 */
	public static String getDate(String fmt) {
		// A null or blank fmt falls back to yyyyMMddHHmmss.
		if (fmt == null || "".equals(fmt.trim())) {
			return getDate();
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(fmt);
			return sdf.format(new Date());
		}
	}

	/**
	 * 当fmt为空或者null时，返回默认格式的日期字符串
	 * 
	 * @param date
	 * @param fmt
	 * @return
	 */
	public static String getDate(Date date, String fmt) {
		if (StringUtils.isBlank(fmt)) {
			return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		} else {
			return new SimpleDateFormat(fmt).format(date);
		}
	}

	/**
	 * 获得当前系统时间前几天
	 * 
	 * @param fmt
	 *            日期格式
	 * @param beforHowDays
	 *            日期生成与当前日期的差
	 * @return 当前系统日期前或者后几天的日期时间字符串
	 */
	public static String getDate(String fmt, Integer beforHowDays) {
		if (fmt == null || "".equals(fmt.trim())) {
			return getDate();
		} else {
			Date date = new Date();
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			// 把日期移动指定天数.整数往后推,负数往前移动
			calendar.add(calendar.DATE, beforHowDays);
			// 这个时间就是日期移动后的结果
			date = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat(fmt);
			return sdf.format(date);
		}
	}

	/**
	 * 获得上周的第一天
	 * 
	 * @param toFmt
	 *            转换的目标格式
	 * @return
	 */
	public static String getFirstDateByWeek(String toFmt) {
		Date date = new Date();

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// 把日期往前移动7天
		calendar.add(calendar.DATE, -7);
		// 这个时间就是上周的同一天
		date = calendar.getTime();

		Calendar c = Calendar.getInstance();
		c.setTime(date);

		int w = c.get(c.DAY_OF_WEEK);

		if (1 == w) {// 若为周日
			// DAY_OF_WEEK runs Sunday=1, Monday=2, so 2 - w steps back to that week's Monday,
			// keeping the clock time. Thursday (w=5) moves -3 days. On Sunday 2 - w would be +1,
			// so another 7 days are taken off, giving -6.
			return getDate(addDays(date, 2 - w - 7), toFmt); // 此时日历已经定位在上周,所以再-7
		} else {
			return getDate(addDays(date, 2 - w), toFmt);
		}

	}

	/**
	 * 获得上周的最后一天
	 * 
	 * @param toFmt
	 *            转换的目标格式
	 * @return
	 */
	public static String getLastDateByWeek(String toFmt) {
		Date date = new Date();

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// 把日期往前移动7天
		calendar.add(calendar.DATE, -7);
		// 这个时间就是上周的同一天
		date = calendar.getTime();

		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Going back a further 7 days keeps the same weekday, so w is still the weekday of date.
		c.add(c.DATE, -7);
		int w = c.get(c.DAY_OF_WEEK);

		if (1 == w) {// 若为周日
			return getDate(date, toFmt);
		} else {
			// Adds whole days up to the next Sunday, less one second. Wednesday (w=4) gives
			// 4*86400-1 = 345599 seconds.
			return getDate(addSeconds(date, (7 - w + 1) * 86400 - 1), toFmt);
		}
	}

	/**
	 * 将一种日期格式的字符串转换为另外一种日期格式的字符串
	 * 
	 * @param strFrom
	 *            原始日期字符串
	 * @param fmtFrom
	 *            原始日期字符串的格式
	 * @param toFmt
	 *            要转换的具体格式
	 * @return
	 */
	public static String getDate(String strFrom, String fmtFrom, String toFmt) {
		String result = strFrom;
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat(fmtFrom);
			SimpleDateFormat sdf2 = new SimpleDateFormat(toFmt);
			// Only ParseException is caught, and then strFrom comes back unchanged. A bad pattern
			// or a null argument still throws.
			result = sdf2.format(sdf1.parse(strFrom));
		} catch (ParseException e) {

		}

		return result;
	}

	/**
	 * Adds an amount to the given calendar field of a date returning a new
	 * object. The original date object is unchanged.
	 * 
	 * @param date
	 *            the date, not null
	 * @param calendarField
	 *            the calendar field to add to
	 * @param amount
	 *            the amount to add, may be negative
	 * @return the new date object with the amount added
	 * @throws IllegalArgumentException
	 *             if the date is null
	 */
	public static Date add(Date date, int calendarField, int amount) {
		if (date == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}

	/**
	 * Adds a number of days to a date returning a new object. The original date
	 * object is unchanged.
	 * 
	 * @param date
	 *            the date, not null
	 * @param amount
	 *            the amount to add, may be negative
	 * @return the new date object with the amount added
	 * @throws IllegalArgumentException
	 *             if the date is null
	 */
	public static Date addDays(Date date, int amount) {
		return add(date, Calendar.DAY_OF_MONTH, amount);
	}

	public static Date addSeconds(Date date, int amount) {
		return add(date, Calendar.SECOND, amount);
	}

	public static String returnDate(String date) {
		String _default = "00000000000000";
		if (date == null || "".equals(date)) {
			return _default;
		} else {
			String _date = date;
			// Shorter input is right-padded with zeros to 14 characters, so an 8-character
			// yyyyMMdd gets six zeros. Longer input is returned as is.
			if (date.length() < 14) {
				int c = 14 - date.length();
				_date = new StringBuilder(_date).append(
						java.lang.String.format("%1$0" + c + "d", 0)).toString();
			}
			return _date;
		}
	}

	/**
	 * @param startDate
	 *            起始时间
	 * @param endDate
	 *            结束时间
	 * @return time
	 * @throws ParseException
	 * @ClassName: CalcTime
	 * @Description: 获取两个时间差,并且以秒显示
	 */
	public static long returnTimeSpan(String startDate, String endDate)
			throws ParseException {

		long time = 0L;
		SimpleDateFormat b = new SimpleDateFormat("yyyyMMddHHmmss");
		Date bt = b.parse(startDate);

		Date et = b.parse(endDate);

		long l = et.getTime() - bt.getTime();
		// Integer division truncates toward zero. The result is negative when endDate is before
		// startDate.
		time = l / 1000;
		return time;
	}

	/**
	 * 返回两个时间之差,格式为"X天X小时X分"
	 * 
	 * @param stime
	 * @param etime
	 * @return
	 */
	public static String returnDateSpan(String stime, String etime) {

		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		long l = 0L;
		Date b;
		try {
			b = df.parse(stime);
			long beginTime = b.getTime();

			b = df.parse(etime);
			long endTime = b.getTime();

			l = (endTime - beginTime);

			// Each unit is what remains after the larger ones. 90061000 ms gives 1天1小时1分, and
			// leftover seconds are dropped.
			long day = l / (24 * 60 * 60 * 1000);
			long hour = l / (60 * 60 * 1000) - day * 24;
			long min = l / (60 * 1000) - day * 24 * 60 - hour * 60;

			StringBuffer sb = new StringBuffer();

			sb.append(day).append("天").append(hour).append("小时").append(min + "")
					.append("分");

			return sb.toString();
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure returns null, not an empty span.
			return null;
		}

	}

	// 传递过来的是yyyy年MM月型的String,输出类型也为此
	public String foreOrNextMoth(String str, int foreOrNext) {

		// foreOrNext为正或负
		String forNextMoth = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		Calendar day = Calendar.getInstance();// 获取今日日期
		try {
			// If str does not match "yyyy年MM月", getDate hands it back unchanged, this parse then
			// fails, and the method returns the empty string.
			day.setTime(format.parse(getDate(str, "yyyy年MM月", "yyyyMM")));

			day.add(Calendar.MONTH, foreOrNext); // 在数学上给定的字段添加或者减去指定的时间量。

			forNextMoth = new SimpleDateFormat("yyyy年MM月").format(day.getTime()).toString();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return forNextMoth;
	}

	/**
	 * @param time
	 *            为秒数
	 * @return 输出分秒
	 */
	public String showMinuteSecond(long time) {
		String strMinSec = "";// 输出分秒
		if (0 < time) {
			// Only values over 60 are split, so exactly 60 gives "60秒". Zero or negative input
			// gives the empty string. 125 gives 2分5秒.
			if (60 < time) {
				long minute = time / 60;
				long second = time - (60 * minute);
				strMinSec = minute + "分" + second + "秒";
			} else {
				strMinSec = time + "秒";
			}
		}
		return strMinSec;
	}

}
