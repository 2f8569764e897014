package com.android.databinding.library;

public final class R {
    public static final class attr {
        public static final int font = 2130772628;
        public static final int fontProviderAuthority = 2130772621;
        public static final int fontProviderCerts = 2130772624;
        public static final int fontProviderFetchStrategy = 2130772625;
        public static final int fontProviderFetchTimeout = 2130772626;
        public static final int fontProviderPackage = 2130772622;
        public static final int fontProviderQuery = 2130772623;
        public static final int fontStyle = 2130772627;
        public static final int fontWeight = 2130772629;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131558400;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131755008;
        public static final int notification_icon_bg_color = 2131755414;
        public static final int ripple_material_light = 2131755488;
        public static final int secondary_text_default_material_light = 2131755498;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131427455;
        public static final int compat_button_inset_vertical_material = 2131427456;
        public static final int compat_button_padding_horizontal_material = 2131427457;
        public static final int compat_button_padding_vertical_material = 2131427458;
        public static final int compat_control_corner_material = 2131427459;
        public static final int notification_action_icon_size = 2131427733;
        public static final int notification_action_text_size = 2131427734;
        public static final int notification_big_circle_margin = 2131427735;
        public static final int notification_content_margin_start = 2131427355;
        public static final int notification_large_icon_height = 2131427736;
        public static final int notification_large_icon_width = 2131427737;
        public static final int notification_main_column_padding_top = 2131427356;
        public static final int notification_media_narrow_margin = 2131427357;
        public static final int notification_right_icon_size = 2131427738;
        public static final int notification_right_side_padding_top = 2131427353;
        public static final int notification_small_icon_background_padding = 2131427739;
        public static final int notification_small_icon_size_as_large = 2131427740;
        public static final int notification_subtext_size = 2131427741;
        public static final int notification_top_pad = 2131427742;
        public static final int notification_top_pad_large_text = 2131427743;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837972;
        public static final int notification_bg = 2130837973;
        public static final int notification_bg_low = 2130837974;
        public static final int notification_bg_low_normal = 2130837975;
        public static final int notification_bg_low_pressed = 2130837976;
        public static final int notification_bg_normal = 2130837977;
        public static final int notification_bg_normal_pressed = 2130837978;
        public static final int notification_icon_background = 2130837979;
        public static final int notification_template_icon_bg = 2130838156;
        public static final int notification_template_icon_low_bg = 2130838157;
        public static final int notification_tile_bg = 2130837980;
        public static final int notify_panel_notification_icon_bg = 2130837981;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131887280;
        public static final int action_divider = 2131887286;
        public static final int action_image = 2131887281;
        public static final int action_text = 2131887282;
        public static final int actions = 2131887293;
        public static final int async = 2131886321;
        public static final int blocking = 2131886322;
        public static final int chronometer = 2131887290;
        public static final int dataBinding = 2131886102;
        public static final int forever = 2131886323;
        public static final int icon = 2131886410;
        public static final int icon_group = 2131887294;
        public static final int info = 2131887291;
        public static final int italic = 2131886324;
        public static final int line1 = 2131886131;
        public static final int line3 = 2131886132;
        public static final int normal = 2131886251;
        public static final int notification_background = 2131887292;
        public static final int notification_main_column = 2131887288;
        public static final int notification_main_column_container = 2131887287;
        public static final int right_icon = 2131887295;
        public static final int right_side = 2131887289;
        public static final int text = 2131886174;
        public static final int text2 = 2131886175;
        public static final int time = 2131886947;
        public static final int title = 2131886180;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131689488;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2130968940;
        public static final int notification_action_tombstone = 2130968941;
        public static final int notification_template_custom_big = 2130968948;
        public static final int notification_template_icon_group = 2130968949;
        public static final int notification_template_part_chronometer = 2130968953;
        public static final int notification_template_part_time = 2130968954;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131361869;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492988;
        public static final int TextAppearance_Compat_Notification_Info = 2131492989;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493257;
        public static final int TextAppearance_Compat_Notification_Time = 2131492992;
        public static final int TextAppearance_Compat_Notification_Title = 2131492994;
        public static final int Widget_Compat_NotificationActionContainer = 2131493000;
        public static final int Widget_Compat_NotificationActionText = 2131493001;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130772621, 2130772622, 2130772623, 2130772624, 2130772625, 2130772626};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130772627, 2130772628, 2130772629, 2130772630, 2130772631};
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        private styleable() {
        }
    }

    private R() {
    }
}
