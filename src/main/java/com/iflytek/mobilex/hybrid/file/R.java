package com.iflytek.mobilex.hybrid.file;

public final class R {

	private R() {
	}

	public static final class string {

		private string() {
		}

		public static final int app_name = 2131689516;
		public static final int input_password = 2131689668;
		
	}
}
