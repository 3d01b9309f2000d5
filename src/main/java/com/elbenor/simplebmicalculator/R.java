package com.elbenor.simplebmicalculator;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int purple_200 = 2130837512;
        public static int purple_500 = 2130837513;
        public static int purple_700 = 2130837514;
        public static int teal_200 = 2130837515;
        public static int teal_700 = 2130837516;
        public static int white = 2130837519;
    }

    public static final class drawable {
        private drawable() {}

        public static int bmi_icon = 2130968576;
        public static int stadiometer = 2130968596;
        public static int straight_right_arrow = 2130968597;
        public static int weighing_scale = 2130968598;
    }

    public static final class font {
        private font() {}

        public static int fira_sans_condensed = 2131034112;
        public static int fonts = 2131034113;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131296256;
        public static int ic_launcher_foreground = 2131296257;
        public static int ic_launcher_round = 2131296258;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131361793;
        public static int bmi_unit = 2131361794;
    }

    public static final class style {
        private style() {}

        public static int Theme_SimpleBMICalculator = 2131427336;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;
    }
}
