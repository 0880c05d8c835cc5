package com.google.android.gms.ads.impl;

public final class R {

    public static final class drawable {
        public static final int admob_close_button_black_circle_white_cross = 2131230849;
        public static final int admob_close_button_white_circle_black_cross = 2131230850;
        public static final int admob_close_button_white_cross = 2131230851;
        public static final int offline_dialog_background = 2131231221;
        public static final int offline_dialog_default_icon_42dp = 2131231222;

        private drawable() {
        }
    }

    public static final class id {
        public static final int offline_dialog_advertiser_name = 2131362559;
        public static final int offline_dialog_image = 2131362560;
        public static final int offline_dialog_text = 2131362561;

        private id() {
        }
    }

    public static final class layout {
        public static final int offline_ads_dialog = 2131558639;

        private layout() {
        }
    }

    public static final class string {
        public static final int native_body = 2131953125;
        public static final int native_headline = 2131953126;
        public static final int native_media_view = 2131953127;
        public static final int notifications_permission_confirm = 2131953173;
        public static final int notifications_permission_decline = 2131953174;
        public static final int notifications_permission_title = 2131953175;
        public static final int s1 = 2131953538;
        public static final int s2 = 2131953539;
        public static final int s3 = 2131953540;
        public static final int s4 = 2131953541;
        public static final int s5 = 2131953542;
        public static final int s6 = 2131953543;
        public static final int s7 = 2131953544;
        public static final int watermark_label_prefix = 2131954077;
        public static final int offline_dialog_image_description = 2131953177;
        public static final int offline_dialog_text = 2131953178;
        public static final int offline_notification_title = 2131953179;
        public static final int offline_notification_title_with_advertiser = 2131953180;
        public static final int offline_opt_in_confirm = 2131953181;
        public static final int offline_opt_in_decline = 2131953182;
        public static final int offline_opt_in_message = 2131953183;
        public static final int offline_opt_in_title = 2131953184;

        private string() {
        }
    }

    private R() {
    }
}
