package com.iflytek.croods.cross.qrcode;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099711;

        public static final int colorPrimary = 2131099712;

        public static final int colorPrimaryDark = 2131099713;

        public static final int common_bg = 2131099738;

        public static final int possible_result_points = 2131099934;

        public static final int result_view = 2131099954;

        public static final int status_bg = 2131099986;

        public static final int viewfinder_mask = 2131100009;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int common_qrcode_scan_line = 2131230878;

        public static final int common_titlebar_left = 2131230879;

        public static final int ic_launcher = 2131230971;

        public static final int light_off = 2131231074;

        public static final int light_on = 2131231075;

        public static final int qr_code_bg = 2131231309;

        public static final int shadow = 2131231372;
    }

    public static final class id {
        private id() {
        }

        public static final int back = 2131296342;

        public static final int container = 2131296496;

        public static final int finder_view = 2131296599;

        public static final int lighter = 2131296858;

        public static final int surface_view = 2131297385;

        public static final int textView = 2131297409;

        public static final int titleView = 2131297433;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ac_zbar_finder = 2131492892;
    }

    public static final class raw {
        private raw() {
        }

        public static final int beep = 2131623936;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689516;

        public static final int cancel = 2131689534;

        public static final int qrcode_scan = 2131689743;

        public static final int scan_text1 = 2131689758;

        public static final int scan_text2 = 2131689759;

        public static final int scan_text_top = 2131689760;

        public static final int turn_light_failed = 2131689907;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131755015;

        public static final int AppTheme = 2131755016;
    }
}
