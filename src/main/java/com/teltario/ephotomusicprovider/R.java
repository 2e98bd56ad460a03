package com.teltario.ephotomusicprovider;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher_ephoto=0x7f020000;
    }
    public static final class raw {
        public static final int asus_beach_new_20140110=0x7f030000;
        public static final int asus_city_street=0x7f030001;
        public static final int asus_kids_new_20140113=0x7f030002;
        public static final int asus_life_new_20130113=0x7f030003;
        public static final int asus_memory_new_20130113=0x7f030004;
        public static final int asus_romentic_new_20140110=0x7f030005;
        public static final int asus_vintage_new_20140110=0x7f030006;
        public static final int asus_young_30s_20131213=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int app_versionName=0x7f040001;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f050000;

        public static final int AppTheme=0x7f050001;
    }
}
