package com.iflytek.mobilex.hybrid;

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

	public static final class xml {
		private xml() {
		}

		public static final int file_path = 2131886081;
	}

}
