package com.minofen.screen;

public final class R {
	public static final class layout {
		public static final int activity_sreen_info=0x7f0c00d0;
		public static final int scrren_include_network_error=0x7f0c0423;
		private layout() {}
	}
	public static final class id {
		public static final int auto = 0x7f090099;
		public static final int back_arrow=0x7f0900f0;
		public static final int badView=0x7f0900f5;
		public static final int msgImg=0x7f0908cc;
		public static final int msgLL=0x7f0908cd;
		public static final int none = 0x7f090931;
		public static final int pc_net_work_error=0x7f0909b0;
		public static final int screen_web_view=0x7f090ba6;
		public static final int standard=0x7f090c67;
		public static final int title=0x7f090d42;
		private id() {}
	}
	public static final class string{
		public static final int alert_call=0x7f0f002c;
		public static final int alert_cancel=0x7f0f002d;
		public static final int alert_notice=0x7f0f002e;
		public static final int alert_ok=0x7f0f002f;
		public static final int app_name=0x7f0f0031;
		public static final int sc_net_error_tips=0x7f0f0181;
		public static final int sc_reload_again=0x7f0f0182;
		private string() {}
	}
	public static final class dimen {
		public static final int screen_activity_horizontal_margin=0x7f07012c;
		public static final int screen_activity_vertical_margin=0x7f07012d;
		private dimen() {}
	}
	public static final class drawable {
		public static final int icon_arrow=0x7f0802ec;
		public static final int no_wifi=0x7f0804e3;
		public static final int sc_wifi_logo=0x7f08063e;
		private drawable() {}
	}
	public static final class color {
		public static final int action_bar_green=0x7f06001d;
		public static final int sc_green=0x7f060115;
		public static final int sc_light_gray=0x7f060116;
	     private color() {}
	}

}
