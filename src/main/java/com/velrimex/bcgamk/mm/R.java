package com.velrimex.bcgamk.mm;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int yeah_transparent_background=0x7f060000;
        public static final int yeah_transparent_background_2=0x7f060001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int idu_buy_button=0x7f020001;
        public static final int idu_cancel_button=0x7f020002;
        public static final int idu_window_bg=0x7f020003;
    }
    public static final class id {
        public static final int btn_cancel=0x7f080002;
        public static final int yeahoo_chargeback_box_text1=0x7f080000;
        public static final int yeahoo_chargeback_box_text2=0x7f080001;
    }
    public static final class layout {
        public static final int idu_confirm_pay_3=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int manifest=0x7f040000;
        public static final int music1=0x7f040001;
        public static final int music10=0x7f040002;
        public static final int music2=0x7f040003;
        public static final int music3=0x7f040004;
        public static final int music4=0x7f040005;
        public static final int music5=0x7f040006;
        public static final int music6=0x7f040007;
        public static final int music7=0x7f040008;
        public static final int music8=0x7f040009;
        public static final int music9=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int testText=0x7f050002;
    }
    public static final class style {
        public static final int yeah_transparent=0x7f070000;
    }
}
