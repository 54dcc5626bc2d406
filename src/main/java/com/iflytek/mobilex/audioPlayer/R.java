package com.iflytek.mobilex.audioPlayer;

/**
 * 自动生成的。请勿手动编辑
 */
public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131689516;
	}

}
