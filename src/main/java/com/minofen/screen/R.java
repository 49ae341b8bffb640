package com.minofen.screen;

public final class R
{
    public static final class color
    {
        public static final int action_bar_green = 2131099677;
        public static final int sc_green = 2131099945;
        public static final int sc_light_gray = 2131099946;

        private color() {}
    }

    public static final class dimen
    {
        public static final int screen_activity_horizontal_margin = 2131165553;
        public static final int screen_activity_vertical_margin = 2131165554;

        private dimen() {}
    }

    public static final class drawable
    {
        public static final int icon_arrow = 2131231558;
        public static final int no_wifi = 2131231970;
        public static final int sc_wifi_logo = 2131232331;

        private drawable() {}
    }

    public static final class id
    {
        public static final int auto = 2131296426;
        public static final int back_arrow = 2131296438;
        public static final int badView = 2131296444;
        public static final int light = 2131298157;
        public static final int msgImg = 2131298379;
        public static final int msgLL = 2131298380;
        public static final int none = 2131298481;
        public static final int pc_net_work_error = 2131298610;
        public static final int screen_web_view = 2131299116;
        public static final int standard = 2131299328;
        public static final int title = 2131299555;

        private id() {}
    }

    public static final class layout
    {
        public static final int activity_sreen_info = 2131493061;
        public static final int scrren_include_network_error = 2131493956;

        private layout() {}
    }

    public static final class string
    {
        public static final int alert_call = 2131689534;
        public static final int alert_cancel = 2131689535;
        public static final int alert_notice = 2131689536;
        public static final int alert_ok = 2131689537;
        public static final int app_name = 2131689539;
        public static final int sc_net_error_tips = 2131689900;
        public static final int sc_reload_again = 2131689901;

        private string() {}
    }
}
