package com.za.lowfrequencyinfo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        
        public static int ic_launcher=0x7f020000;
    }
    public static final class string {
        
        public static int app_name=0x7f030000;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f040000;
        
        public static int AppTheme=0x7f040001;
    }
}
