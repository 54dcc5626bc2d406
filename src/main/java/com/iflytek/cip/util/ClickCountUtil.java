/*
 * Throttles clicks app-wide with one static timestamp. isFastClick records the time and returns
 * true only when at least 1000 ms have passed since the last accepted click, so a click exactly
 * 1000 ms later is accepted.
 */
package com.iflytek.cip.util;

/**
 * 防止快速重复点击
 */
public class ClickCountUtil {

	private static final int MIN_DELAY_TIME = 1000;
	private static long lastClickTime;

	/**
	 * 距上次有效点击已满 1 秒返回 true（本次点击有效），否则返回 false
	 */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime >= MIN_DELAY_TIME) {
			lastClickTime = now;
			return true;
		}
		return false;
	}
}
