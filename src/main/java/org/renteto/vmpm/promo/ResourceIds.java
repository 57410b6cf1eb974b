package org.renteto.vmpm.promo;

public final class ResourceIds {

    public static final class IntegerResourceIds {

        public static final int abc_config_activityDefaultDur = 2131427329;

        public static final int abc_config_activityShortDur = 2131427330;

        public static final int abc_max_action_buttons = 2131427328;

        public static final int adi = 2131427331;

        public static final int age = 2131427332;

        public static final int age_restrictions = 2131427333;

        public static final int alcohol = 2131427334;

        public static final int cancel_button_image_alpha = 2131427335;

        public static final int columns = 2131427336;

        public static final int cp_badge_refresh_interval = 2131427337;

        public static final int cp_columns = 2131427338;

        public static final int cp_notification_cycle = 2131427339;

        public static final int cp_restrict_rows = 2131427340;

        public static final int cp_spacing = 2131427342;

        public static final int d = 2131427343;

        public static final int dil;

        public static final int gender = 2131427347;

        public static final int google_play_services_version = 2131427348;

        public static final int mc = 2131427352;

        public static final int na = 2131427353;

        public static final int nal = 2131427354;

        public static final int native_batch_size = 2131427355;

        public static final int native_freq = 2131427356;

        public static final int native_max_ads = 2131427357;

        public static final int native_max_life = 2131427358;

        public static final int native_throttled_batch_size = 2131427359;

        public static final int of = 2131427363;

        public static final int orsci = 2131427364;

        public static final int ot = 2131427365;

        public static final int r = 2131427366;

        public static final int re = 2131427367;

        public static final int sb1 = 2131427368;

        public static final int sb2 = 2131427369;

        public static final int si1 = 2131427370;

        public static final int si2 = 2131427371;

        public static final int si3;

        public static final int smoke = 2131427373;

        public static final int ss = 2131427374;

        public static final int status_bar_notification_info_maxnum = 2131427375;

        public static final int ul = 2131427376;

        static {
            dil = 2131427344;
            si3 = 2131427372;
        }

    }

    public static final class IdResourceIds {

        public static final int abc_action_bar_embed_tabs = 2131230723;

        public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;

        public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;

        public static final int abc_allow_stacked_button_bar = 2131230720;

        public static final int abc_config_actionMenuItemAllCaps = 2131230725;

        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;

        public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;

        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230727;

        public static final int cp_badge_enable = 2131230730;

        public static final int cp_badge_refresh = 2131230731;

        public static final int cp_cut = 2131230732;

        public static final int cp_enable = 2131230733;

        public static final int cp_shuffle = 2131230734;

        public static final int ib;

        public static final int native_no_video = 2131230746;

        public static final int native_refresh = 2131230747;

        public static final int testing;

        static {
            ib = 2131230743;
            testing = 2131230758;
        }

    }
}
