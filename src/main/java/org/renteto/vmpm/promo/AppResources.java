package org.renteto.vmpm.promo;

/**
 * Resource ids referenced by this package.
 */

public final class AppResources {
	public static final class Layout {

		public static final int lockable_item_layout;

		public static final int abc_action_bar_title_item = 0x7f030000;
		public static final int abc_action_bar_up_container = 0x7f030001;
		public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
		public static final int abc_action_menu_item_layout = 0x7f030003;
		public static final int abc_action_menu_layout = 0x7f030004;
		public static final int abc_action_mode_bar = 0x7f030005;
		public static final int abc_action_mode_close_item_material = 0x7f030006;
		public static final int abc_activity_chooser_view = 0x7f030007;
		public static final int abc_activity_chooser_view_list_item = 0x7f030008;
		public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
		public static final int abc_alert_dialog_material = 0x7f03000a;
		public static final int abc_dialog_title_material = 0x7f03000b;
		public static final int abc_expanded_menu_layout = 0x7f03000c;
		public static final int abc_list_menu_item_checkbox = 0x7f03000d;
		public static final int abc_list_menu_item_icon = 0x7f03000e;
		public static final int abc_list_menu_item_layout = 0x7f03000f;
		public static final int abc_list_menu_item_radio = 0x7f030010;
		public static final int abc_popup_menu_item_layout = 0x7f030011;
		public static final int abc_screen_content_include = 0x7f030012;
		public static final int abc_screen_simple = 0x7f030013;
		public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
		public static final int abc_screen_toolbar = 0x7f030015;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
		public static final int abc_search_view = 0x7f030017;
		public static final int abc_select_dialog_material = 0x7f030018;
		public static final int notification_media_action = 0x7f03002d;
		public static final int notification_media_cancel_action = 0x7f03002e;
		public static final int notification_template_big_media = 0x7f03002f;
		public static final int notification_template_big_media_narrow = 0x7f030030;
		public static final int notification_template_lines = 0x7f030031;
		public static final int notification_template_media = 0x7f030032;
		public static final int notification_template_part_chronometer = 0x7f030033;
		public static final int notification_template_part_time = 0x7f030034;
		public static final int select_dialog_item_material = 0x7f03003d;
		public static final int select_dialog_multichoice_material = 0x7f03003e;
		public static final int select_dialog_singlechoice_material = 0x7f03003f;
		public static final int support_simple_spinner_dropdown_item = 0x7f030041;

		static {
			lockable_item_layout = 0x7f03002c;
		}
	}

	public static final class Id {

		public static final int lockedView;
		
		public static final int imageView;
		
		
		public static final int action_bar_root = 0x7f0d0048;
		public static final int action_bar_activity_content = 0x7f0d0000;
		public static final int action_bar_spinner = 0x7f0d0001;
		public static final int action_menu_divider = 0x7f0d0002;
		public static final int action_menu_presenter = 0x7f0d0003;
		public static final int home = 0x7f0d0004;
		public static final int item_touch_helper_previous_elevation = 0x7f0d0005;
		public static final int progress_circular = 0x7f0d0006;
		public static final int progress_horizontal = 0x7f0d0007;
		public static final int split_action_bar = 0x7f0d0008;
		public static final int up = 0x7f0d0009;
		public static final int listMode = 0x7f0d000a;
		public static final int normal = 0x7f0d000b;
		public static final int tabMode = 0x7f0d000c;
		public static final int disableHome = 0x7f0d000d;
		public static final int homeAsUp = 0x7f0d000e;
		public static final int none = 0x7f0d000f;
		public static final int showCustom = 0x7f0d0010;
		public static final int showHome = 0x7f0d0011;
		public static final int showTitle = 0x7f0d0012;
		public static final int useLogo = 0x7f0d0013;
		public static final int wrap_content = 0x7f0d0014;
		public static final int multiply = 0x7f0d0015;
		public static final int screen = 0x7f0d0016;
		public static final int src_atop = 0x7f0d0017;
		public static final int src_in = 0x7f0d0018;
		public static final int src_over = 0x7f0d0019;
		public static final int beginning = 0x7f0d001a;
		public static final int end = 0x7f0d001b;
		public static final int middle = 0x7f0d001c;
		public static final int always = 0x7f0d001f;
		public static final int collapseActionView = 0x7f0d0020;
		public static final int ifRoom = 0x7f0d0021;
		public static final int never = 0x7f0d0022;
		public static final int withText = 0x7f0d0023;
		public static final int action_mode_close_button = 0x7f0d002f;
		public static final int activity_chooser_view_content = 0x7f0d0030;
		public static final int expand_activities_button = 0x7f0d0031;
		public static final int image = 0x7f0d0032;
		public static final int default_activity_button = 0x7f0d0033;
		public static final int list_item = 0x7f0d0034;
		public static final int icon = 0x7f0d0035;
		public static final int title = 0x7f0d0036;
		public static final int buttonPanel = 0x7f0d0037;
		public static final int spacer = 0x7f0d0038;
		public static final int parentPanel = 0x7f0d0039;
		public static final int topPanel = 0x7f0d003a;
		public static final int alertTitle = 0x7f0d003c;
		public static final int title_template = 0x7f0d003b;
		public static final int contentPanel = 0x7f0d003d;
		public static final int scrollIndicatorUp = 0x7f0d003e;
		public static final int scrollView = 0x7f0d003f;
		public static final int textSpacerNoButtons = 0x7f0d0040;
		public static final int scrollIndicatorDown = 0x7f0d0041;
		public static final int customPanel = 0x7f0d0042;
		public static final int custom = 0x7f0d0043;
		public static final int expanded_menu = 0x7f0d0044;
		public static final int checkbox = 0x7f0d0045;
		public static final int radio = 0x7f0d0047;
		public static final int shortcut = 0x7f0d0046;
		public static final int action_bar_subtitle = 0x7f0d002e;
		public static final int action_bar_title = 0x7f0d002d;
		public static final int action_bar = 0x7f0d004d;
		public static final int action_bar_container = 0x7f0d004c;
		public static final int action_context_bar = 0x7f0d004e;
		public static final int decor_content_parent = 0x7f0d004b;
		public static final int action_mode_bar = 0x7f0d004a;
		public static final int action_mode_bar_stub = 0x7f0d0049;
		public static final int edit_query = 0x7f0d004f;
		public static final int search_bar = 0x7f0d0050;
		public static final int search_badge = 0x7f0d0051;
		public static final int search_button = 0x7f0d0052;
		public static final int search_edit_frame = 0x7f0d0053;
		public static final int search_mag_icon = 0x7f0d0054;
		public static final int search_plate = 0x7f0d0055;
		public static final int search_src_text = 0x7f0d0056;
		public static final int search_close_btn = 0x7f0d0057;
		public static final int submit_area = 0x7f0d0058;
		public static final int search_go_btn = 0x7f0d0059;
		public static final int search_voice_btn = 0x7f0d005a;
		public static final int select_dialog_listview = 0x7f0d005b;
		public static final int action0 = 0x7f0d00a2;
		public static final int media_actions = 0x7f0d00a5;
		public static final int cancel_action = 0x7f0d00a3;
		public static final int status_bar_latest_event_content = 0x7f0d00a4;
		public static final int action_divider = 0x7f0d00a6;
		public static final int chronometer = 0x7f0d00a9;
		public static final int line1 = 0x7f0d00a7;
		public static final int time = 0x7f0d00a8;
		public static final int end_padder = 0x7f0d00ae;
		public static final int info = 0x7f0d00ad;
		public static final int text = 0x7f0d00ac;
		public static final int line3 = 0x7f0d00ab;
		public static final int text2 = 0x7f0d00aa;

		static {
			imageView = 0x7f0d00a0;
			lockedView = 0x7f0d00a1;
		}
	}

	public static final class Dimen {
		public static final int abc_config_activityDefaultDur = 0x7f0b0001;
		public static final int abc_config_activityShortDur = 0x7f0b0002;
		public static final int abc_max_action_buttons = 0x7f0b0000;
		public static final int cancel_button_image_alpha = 0x7f0b0007;
		public static final int d;
		public static final int mc;
		public static final int r;
		public static final int status_bar_notification_info_maxnum = 0x7f0b002f;

		static {
			d = 0x7f0b000f;
			mc = 0x7f0b0018;
			r = 0x7f0b0026;
		}
	}
}
