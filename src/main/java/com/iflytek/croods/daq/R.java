package com.iflytek.croods.daq;

/**
 * 本地资源类.
 */
public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}
		public final static int app_name = 0x7f0f002c;
	}

}
