/*
 * One Otto bus, created at class load and shared by all callers; ThreadEnforcer.ANY turns off
 * thread checks.
 */
package com.iflytek.cip.util;

import com.squareup.otto.BasicBus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 全局消息总线（Otto）
 */
public class MessageBus {

	private static final BasicBus BUS = new BasicBus(ThreadEnforcer.ANY);

	public static BasicBus getBusInstance() {
		return BUS;
	}
}
