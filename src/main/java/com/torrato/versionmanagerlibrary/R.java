package com.torrato.versionmanagerlibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int control_window_background = 2130837667;
        public static final int ic_folder_open_black_24dp = 2130837887;
        public static final int roundbg_white = 2130838013;

        private drawable() {
        }
    }

    public static final class id {
        public static final int content_version = 2131887373;
        public static final int design_image = 2131886854;
        public static final int go_version = 2131887375;
        public static final int no_version = 2131887374;
        public static final int positive_version = 2131887376;
        public static final int title_version = 2131887372;

        private id() {
        }
    }

    public static final class layout {
        public static final int control_window = 2130968722;
        public static final int updata_window = 2130968991;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131362357;

        private string() {
        }
    }

    public static final class xml {
        public static final int file_path = 2131230721;

        private xml() {
        }
    }
}
