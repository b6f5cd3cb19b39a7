package com.dravaren.mytalkingdogfree;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int dance_button=0x7f020000;
        public static final int dance_clicked=0x7f020001;
        public static final int dance_normal=0x7f020002;
        public static final int eat_button=0x7f020003;
        public static final int eat_clicked=0x7f020004;
        public static final int eat_normal=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int nav_overlay=0x7f020007;
        public static final int rate_button=0x7f020008;
        public static final int rate_clicked=0x7f020009;
        public static final int rate_normal=0x7f02000a;
        public static final int sleep_button=0x7f02000b;
        public static final int sleep_clicked=0x7f02000c;
        public static final int sleep_normal=0x7f02000d;
    }
    public static final class id {
        public static final int adView=0x7f080006;
        public static final int dance=0x7f080003;
        public static final int eat=0x7f080002;
        public static final int footer_layout=0x7f080000;
        public static final int menu_layout=0x7f080001;
        public static final int rate=0x7f080005;
        public static final int sleep=0x7f080004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int dance=0x7f040000;
        public static final int eat=0x7f040001;
        public static final int sleep=0x7f040002;
        public static final int smile=0x7f040003;
    }
    public static final class string {
        public static final int admob_id=0x7f060005;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060003;
        public static final int like_dialog_message=0x7f060002;
        public static final int like_dialog_title=0x7f060001;
        public static final int ok=0x7f060004;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
