package com.gallarel.nztides;

public final class R {
    private R() {}

    public final static class string {
        public static int app_name = 2131296258;
        public static int AboutString = 2131296256;

        private string() {}
    }
    public final static class style {
        public static int Theme_NZTides = 2131361802;

        private style() {}
    }
    public final static class drawable {
        public static int ic_launcher_background = 2130968584;
        public static int ic_launcher_foreground = 2130968585;

        private drawable() {}
    }
    public final static class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;

        private mipmap() {}
    }
    public final static class color {
        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int purple_200 = 2130837512;
        public static int purple_500 = 2130837513;
        public static int purple_700 = 2130837514;
        public static int teal_200 = 2130837515;
        public static int teal_700 = 2130837516;
        public static int white = 2130837519;

        private color() {}
    }
    public final static class xml {
        public static int backup_rules = 2131492864;
        public static int data_extraction_rules = 2131492865;

        private xml() {}
    }
}
