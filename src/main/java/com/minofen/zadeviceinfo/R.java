package com.minofen.zadeviceinfo;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static int background_gray=0x7f05000d;
        public static int black=0x7f050002;
        public static int blue=0x7f05001a;
        public static int blue_deep=0x7f05001b;
        public static int colorAccent=0x7f050027;
        public static int colorPrimary=0x7f050025;
        public static int colorPrimaryDark=0x7f050026;
        public static int color_white=0x7f05000a;
        public static int common_actionbar_bg=0x7f050012;
        public static int common_black_bg=0x7f050003;
        public static int common_blue_bg=0x7f050006;
        public static int common_blue_bg_pressed=0x7f050007;
        public static int common_item_white_press=0x7f050013;
        public static int common_line_color=0x7f050014;
        public static int common_text_color_1=0x7f050015;
        public static int deep_sky_blue=0x7f050019;
        public static int enable_common_btn=0x7f050021;
        public static int f_nine_f_nine=0x7f05000b;
        public static int finance_rate_color=0x7f050001;
        public static int finance_rate_value_color=0x7f050000;
        public static int green=0x7f050024;
        public static int green_for_button=0x7f05001e;
        public static int hint_color=0x7f050023;
        public static int home_value_field=0x7f050011;
        public static int insurance_color=0x7f050010;
        public static int inurance_name_color=0x7f05001f;
        public static int item_label_color=0x7f05000c;
        public static int item_white_press_blue=0x7f050020;
        public static int light_gray=0x7f050016;
        public static int light_sky_blue=0x7f050018;
        public static int light_skyblue=0x7f050022;
        public static int list_view_divider=0x7f05000e;
        public static int login_divider=0x7f05000f;
        public static int login_register_nav_font_color=0x7f050004;
        public static int red=0x7f05001c;
        public static int red_press=0x7f05001d;
        public static int search_bg=0x7f050017;
        public static int transparent=0x7f050005;
        public static int transparent_background=0x7f050008;
        public static int white=0x7f050009;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
        public static int transparent_drawable=0x7f020002;
        public static int view_selector=0x7f020001;
    }
    public static final class id {
        public static int btn_visual_cancel=0x7f080002;
        public static int btn_visual_save=0x7f080003;
        public static int et_visual_manager=0x7f080001;
        public static int ib_ball=0x7f080004;
        public static int txt_visual=0x7f080000;
    }
    public static final class layout {
        public static int dialog_visual_manager=0x7f040000;
        public static int layout_ball=0x7f040001;
    }
    public static final class mipmap {
        public static int circle=0x7f030000;
        public static int ic_launcher=0x7f030001;
        public static int icon_hot=0x7f030002;
        public static int timg1=0x7f030003;
        public static int timg3=0x7f030004;
    }
    public static final class string {
        public static int app_name=0x7f060000;
        public static int za_statistics_click=0x7f060002;
        public static int za_statistics_view_path=0x7f060001;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f070000;
        public static int AppTheme=0x7f070001;
    }
}
