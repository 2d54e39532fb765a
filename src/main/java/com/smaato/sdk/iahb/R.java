package com.smaato.sdk.iahb;

public final class R {
    private R() {}

    public static final class color {
        public static int smaato_sdk_core_countdown_bg = 2131100962;
        public static int smaato_sdk_core_progressbar_bg = 2131100963;
        public static int smaato_sdk_core_ui_ctrl_almost_white = 2131100964;
        public static int smaato_sdk_core_ui_ctrl_black = 2131100965;
        public static int smaato_sdk_core_ui_ctrl_grey = 2131100966;
        public static int smaato_sdk_core_ui_semitransparent = 2131100967;

        private color() {}
    }

    public static final class dimen {
        public static int smaato_sdk_core_activity_countdown_text_size = 2131166347;
        public static int smaato_sdk_core_activity_countdown_width_height = 2131166348;
        public static int smaato_sdk_core_activity_margin = 2131166349;
        public static int smaato_sdk_core_activity_video_progress_bar_height = 2131166350;

        private dimen() {}
    }

    public static final class drawable {
        public static int smaato_sdk_core_back = 2131231553;
        public static int smaato_sdk_core_back_disabled = 2131231554;
        public static int smaato_sdk_core_background = 2131231555;
        public static int smaato_sdk_core_browser_bottom_button_layout_bg = 2131231556;
        public static int smaato_sdk_core_browser_progress_bar = 2131231557;
        public static int smaato_sdk_core_browser_top_button_layout_bg = 2131231558;
        public static int smaato_sdk_core_circle_close = 2131231559;
        public static int smaato_sdk_core_close = 2131231560;
        public static int smaato_sdk_core_count_down_bg = 2131231561;
        public static int smaato_sdk_core_forward = 2131231562;
        public static int smaato_sdk_core_forward_disabled = 2131231563;
        public static int smaato_sdk_core_ic_browser_background_selector = 2131231564;
        public static int smaato_sdk_core_ic_browser_backward_selector = 2131231565;
        public static int smaato_sdk_core_ic_browser_forward_selector = 2131231566;
        public static int smaato_sdk_core_ic_browser_secure_connection = 2131231567;
        public static int smaato_sdk_core_lock = 2131231568;
        public static int smaato_sdk_core_open_in_browser = 2131231569;
        public static int smaato_sdk_core_progress_bar = 2131231570;
        public static int smaato_sdk_core_refresh = 2131231571;
        public static int smaato_sdk_core_video_progress_bar = 2131231572;
        public static int smaato_sdk_core_watermark = 2131231573;

        private drawable() {}
    }

    public static final class id {
        public static int btnBackward = 2131362055;
        public static int btnClose = 2131362056;
        public static int btnForward = 2131362057;
        public static int btnLayoutBottom = 2131362058;
        public static int btnLayoutTop = 2131362059;
        public static int btnOpenExternal = 2131362060;
        public static int btnRefresh = 2131362061;
        public static int progressBar = 2131363028;
        public static int smaato_sdk_core_progress_view_id = 2131363148;
        public static int tvHostname = 2131363287;
        public static int webView = 2131363437;

        private id() {}
    }

    public static final class layout {
        public static int smaato_sdk_core_activity_internal_browser = 2131558758;

        private layout() {}
    }

    public static final class string {
        public static int smaato_sdk_core_browser_hostname_content_description = 2131952403;
        public static int smaato_sdk_core_btn_browser_backward_content_description = 2131952404;
        public static int smaato_sdk_core_btn_browser_close_content_description = 2131952405;
        public static int smaato_sdk_core_btn_browser_forward_content_description = 2131952406;
        public static int smaato_sdk_core_btn_browser_open_content_description = 2131952407;
        public static int smaato_sdk_core_btn_browser_refresh_content_description = 2131952408;
        public static int smaato_sdk_core_fullscreen_dimension = 2131952409;
        public static int smaato_sdk_core_no_external_browser_found = 2131952410;

        private string() {}
    }

    public static final class style {
        public static int smaato_sdk_core_VideoProgressBar = 2132018462;
        public static int smaato_sdk_core_browserProgressBar = 2132018463;

        private style() {}
    }
}
