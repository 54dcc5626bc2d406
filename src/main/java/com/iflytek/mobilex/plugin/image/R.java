package com.iflytek.mobilex.plugin.image;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bottom_in = 2130771986;
        public static final int bottom_out = 2130771987;
        public static final int fade_in = 2130771992;
        public static final int fade_out = 2130771993;
        public static final int hide_to_bottom = 2130771994;
        public static final int left_in = 2130771998;
        public static final int left_out = 2130771999;
        public static final int right_in = 2130772004;
        public static final int right_out = 2130772005;
        public static final int scale_in = 2130772006;
        public static final int scale_out = 2130772007;
        public static final int show_from_bottom = 2130772008;
        public static final int top_in = 2130772013;
        public static final int top_out = 2130772014;

        private anim() {}
    }

    public static final class attr {
        public static final int cropBorderColor = 2130968767;
        public static final int cropBorderWidth = 2130968768;
        public static final int cropFocusHeight = 2130968769;
        public static final int cropFocusWidth = 2130968770;
        public static final int cropMaskColor = 2130968771;
        public static final int cropStyle = 2130968772;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131099689;
        public static final int status_bar = 2131099984;
        public static final int theme_body = 2131099996;
        public static final int top_bar = 2131100004;
        public static final int transparent = 2131100005;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_btn_dis = 2131230825;
        public static final int bg_btn_nor = 2131230826;
        public static final int bg_btn_pre = 2131230827;
        public static final int selector_back_press = 2131231356;
        public static final int selector_grid_camera_bg = 2131231357;
        public static final int selector_item_checked = 2131231358;
        public static final int selector_top_ok = 2131231360;

        private drawable() {}
    }

    public static final class id {
        public static final int bottom_bar = 2131296359;
        public static final int btn_back = 2131296363;
        public static final int btn_del = 2131296365;
        public static final int btn_dir = 2131296369;
        public static final int btn_ok = 2131296373;
        public static final int btn_preview = 2131296376;
        public static final int camera = 2131296392;
        public static final int cb_check = 2131296403;
        public static final int cb_origin = 2131296406;
        public static final int circle = 2131296465;
        public static final int content = 2131296497;
        public static final int cv_crop_image = 2131296521;
        public static final int footer_bar = 2131296611;
        public static final int gridview = 2131296652;
        public static final int iv_cover = 2131296753;
        public static final int iv_folder_check = 2131296760;
        public static final int iv_thumb = 2131296776;
        public static final int listView = 2131296871;
        public static final int margin = 2131296940;
        public static final int mask = 2131296945;
        public static final int masker = 2131296947;
        public static final int rectangle = 2131297153;
        public static final int top_bar = 2131297449;
        public static final int tv_des = 2131297481;
        public static final int tv_folder_name = 2131297489;
        public static final int tv_image_count = 2131297492;
        public static final int viewpager = 2131297577;

        private id() {}
    }

    public static final class layout {
        public static final int activity_image_crop = 2131492934;
        public static final int activity_image_grid = 2131492935;
        public static final int activity_image_preview = 2131492936;
        public static final int adapter_camera_item = 2131493014;
        public static final int adapter_folder_list_item = 2131493016;
        public static final int adapter_image_list_item = 2131493017;
        public static final int include_top_bar = 2131493091;
        public static final int pop_folder = 2131493156;

        private layout() {}
    }

    public static final class mipmap {
        public static final int checkbox_checked = 2131558400;
        public static final int checkbox_normal = 2131558401;
        public static final int default_image = 2131558402;
        public static final int grid_camera = 2131558404;
        public static final int ic_back = 2131558405;
        public static final int ic_del = 2131558406;
        public static final int list_selected = 2131558407;
        public static final int text_indicator = 2131558410;

        private mipmap() {}
    }

    public static final class string {
        public static final int all_images = 2131689513;
        public static final int app_name = 2131689516;
        public static final int complete = 2131689549;
        public static final int folder_image_count = 2131689625;
        public static final int in_processing;
        public static final int origin = 2131689699;
        public static final int origin_size = 2131689700;
        public static final int photo_crop = 2131689722;
        public static final int preview_count = 2131689731;
        public static final int preview_image_count = 2131689732;
        public static final int select_complete = 2131689769;
        public static final int select_limit = 2131689770;

        static {
            in_processing = 2131689667;
        }

        private string() {}
    }

    public static final class style {
        public static final int SuperCheckboxTheme = 2131755255;
        public static final int popupwindow_anim_style = 2131755549;

        private style() {}
    }

    public static final class styleable {
        public static final int CropImageView_cropBorderColor = 0;
        public static final int CropImageView_cropBorderWidth = 1;
        public static final int CropImageView_cropFocusHeight = 2;
        public static final int CropImageView_cropFocusWidth = 3;
        public static final int CropImageView_cropMaskColor = 4;
        public static final int CropImageView_cropStyle = 5;
        public static final int[] CropImageView = new int[]{
                com.iflytek.mobilex.plugin.image.R.attr.cropBorderColor,
                com.iflytek.mobilex.plugin.image.R.attr.cropBorderWidth,
                com.iflytek.mobilex.plugin.image.R.attr.cropFocusHeight,
                com.iflytek.mobilex.plugin.image.R.attr.cropFocusWidth,
                com.iflytek.mobilex.plugin.image.R.attr.cropMaskColor,
                com.iflytek.mobilex.plugin.image.R.attr.cropStyle};

        private styleable() {}
    }
}
