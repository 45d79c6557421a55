package com.xw.repo.pulltorefresh;

public final class R {
    public static final class anim {
        public static final int anim_xw_ptr_refresh_loading = 0x7f05000c;
    }
    public static final class color {
        public static final int refresh_text_color_gray = 0x7f0e00a2;
    }
    public static final class id {
        public static final int foot_xw_ptr_arrow_img = 0x7f1001a2;
        public static final int foot_xw_ptr_progress_bar = 0x7f1001a3;
        public static final int foot_xw_ptr_hint_text = 0x7f1001a4;
        public static final int head_layout = 0x7f1001a5;
        public static final int head_xw_ptr_arrow_img = 0x7f1001a6;
        public static final int head_xw_ptr_progress_bar = 0x7f1001a7;
        public static final int head_xw_ptr_hint_text = 0x7f1001a8;
    }
    public static final class layout {
        public static final int layout_xw_ptr_load_foot = 0x7f040062;
        public static final int layout_xw_ptr_refresh_head = 0x7f040063;
    }
    public static final class mipmap {
        public static final int icon_xw_ptr_arrow = 0x7f030000;
        public static final int icon_xw_ptr_load_failed = 0x7f030001;
        public static final int icon_xw_ptr_load_succeeded = 0x7f030002;
        public static final int icon_xw_ptr_loading = 0x7f030003;
        public static final int icon_xw_ptr_refresh_failed = 0x7f030004;
        public static final int icon_xw_ptr_refresh_succeeded = 0x7f030005;
    }
    public static final class string {
        public static final int app_name = 0x7f090027;
        public static final int logo_name = 0x7f090048;
        public static final int logo_name_english = 0x7f090049;
        public static final int xw_ptr_load_failed = 0x7f090092;
        public static final int xw_ptr_load_succeeded = 0x7f090093;
        public static final int xw_ptr_loading = 0x7f090094;
        public static final int xw_ptr_pull_to_refresh = 0x7f090095;
        public static final int xw_ptr_pull_up_to_load = 0x7f090096;
        public static final int xw_ptr_refresh_failed = 0x7f090097;
        public static final int xw_ptr_refresh_succeeded = 0x7f090098;
        public static final int xw_ptr_refreshing = 0x7f090099;
        public static final int xw_ptr_release_to_load = 0x7f09009a;
        public static final int xw_ptr_release_to_refresh = 0x7f09009b;
    }
}
