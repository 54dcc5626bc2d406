package com.iflytek.mobilex.plugin.uniform;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131689516;

        private string() {}
    }
}
