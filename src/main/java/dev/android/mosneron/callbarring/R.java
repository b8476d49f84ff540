package dev.android.mosneron.callbarring;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int androidgreen = 0x7f040004;
		public static final int edit_text = 0x7f040000;
		public static final int green = 0x7f040005;
		public static final int orange = 0x7f040006;
		public static final int red = 0x7f040007;
		public static final int setting_bgn = 0x7f040002;
		public static final int smtp_bgn = 0x7f040003;
		public static final int text_view = 0x7f040001;
		public static final int home_background = 0x7f040008;
	}

	public static final class drawable {
		public static final int b = 0x7f020000;
		public static final int bar = 0x7f020001;
		public static final int clock2 = 0x7f020002;
		public static final int custom_edit = 0x7f020003;
		public static final int home1 = 0x7f020004;
		public static final int icon = 0x7f020005;
		public static final int mobvista_app_icon_default = 0x7f020006;
		public static final int mobvista_bg_dialog = 0x7f020007;
		public static final int mobvista_border_normal_no_top = 0x7f020008;
		public static final int mobvista_border_shadow_default = 0x7f020009;
		public static final int mobvista_border_shadow_pressed = 0x7f02000a;
		public static final int mobvista_border_top_bottom_normal_default = 0x7f02000b;
		public static final int mobvista_border_top_bottom_normal_pressed = 0x7f02000c;
		public static final int mobvista_border_without_top_bg = 0x7f02000d;
		public static final int mobvista_btn = 0x7f02000e;
		public static final int mobvista_btn_assistive = 0x7f02000f;
		public static final int mobvista_btn_assistivetouch = 0x7f020010;
		public static final int mobvista_btn_assistivetouch_pressed = 0x7f020011;
		public static final int mobvista_btn_n = 0x7f020012;
		public static final int mobvista_btn_p = 0x7f020013;
		public static final int mobvista_close = 0x7f020014;
		public static final int mobvista_close_black = 0x7f020015;
		public static final int mobvista_close_w = 0x7f020016;
		public static final int mobvista_close_white = 0x7f020017;
		public static final int mobvista_common_title_bar_bg = 0x7f020018;
		public static final int mobvista_custom_progressbar = 0x7f020019;
		public static final int mobvista_default = 0x7f02001a;
		public static final int mobvista_dialog_left_button = 0x7f02001b;
		public static final int mobvista_dialog_left_button_normal = 0x7f02001c;
		public static final int mobvista_dialog_left_button_selected = 0x7f02001d;
		public static final int mobvista_dialog_right_button = 0x7f02001e;
		public static final int mobvista_dialog_right_button_normal = 0x7f02001f;
		public static final int mobvista_dialog_right_button_selected = 0x7f020020;
		public static final int mobvista_download_seekbar_green_style = 0x7f020021;
		public static final int mobvista_firework_out = 0x7f020022;
		public static final int mobvista_firework_ready = 0x7f020023;
		public static final int mobvista_gift_overlay_bg = 0x7f020024;
		public static final int mobvista_grayopacity = 0x7f020025;
		public static final int mobvista_install_btn_bg = 0x7f020026;
		public static final int mobvista_install_btn_bg1 = 0x7f020027;
		public static final int mobvista_loading = 0x7f020028;
		public static final int mobvista_loading1 = 0x7f020029;
		public static final int mobvista_rating_bar_bg = 0x7f02002a;
		public static final int mobvista_ratingbar_full_empty = 0x7f02002b;
		public static final int mobvista_ratingbar_full_filled = 0x7f02002c;
		public static final int mobvista_selector_border_normal = 0x7f02002d;
		public static final int mobvista_selector_border_shadow = 0x7f02002e;
		public static final int mobvistainstall_mark = 0x7f02002f;
		public static final int mobvsita_redot = 0x7f020030;
		public static final int pb1 = 0x7f020031;
		public static final int pbg1 = 0x7f020032;
		public static final int phonebook = 0x7f020033;
		public static final int shijuku = 0x7f020034;
		public static final int smtp_btn = 0x7f020035;
	}

	public static final class id {
		public static final int app_btn = 0x7f060014;
		public static final int app_description = 0x7f060013;
		public static final int app_grade = 0x7f060012;
		public static final int app_icon = 0x7f060010;
		public static final int app_list = 0x7f06000b;
		public static final int app_title = 0x7f060011;
		public static final int autostart = 0x7f060031;
		public static final int banner_view = 0x7f060007;
		public static final int bar_btn = 0x7f06002a;
		public static final int bar_call_list_btn = 0x7f060030;
		public static final int bar_list_btn = 0x7f06002d;
		public static final int btnBarring = 0x7f060001;
		public static final int btnCalling = 0x7f060000;
		public static final int btnSettings = 0x7f060002;
		public static final int btn_appwall = 0x7f060005;
		public static final int btn_full_screen = 0x7f060006;
		public static final int btn_more = 0x7f06001f;
		public static final int btn_next = 0x7f06001e;
		public static final int btn_overlay = 0x7f060004;
		public static final int content = 0x7f060003;
		public static final int gallery_flow = 0x7f06001c;
		public static final int gif = 0x7f060016;
		public static final int gif_mark_install = 0x7f06001b;
		public static final int hidden = 0x7f06002f;
		public static final int image_overlay = 0x7f06001d;
		public static final int iv = 0x7f060015;
		public static final int iv_mark_install = 0x7f06001a;
		public static final int layout_outermost = 0x7f06000f;
		public static final int loading = 0x7f06000e;
		public static final int loading_layout = 0x7f06000d;
		public static final int map = 0x7f060008;
		public static final int map1 = 0x7f060009;
		public static final int mobvista_btn = 0x7f06000c;
		public static final int numbers_list = 0x7f060025;
		public static final int open_phone_book = 0x7f060024;
		public static final int pb_download = 0x7f060018;
		public static final int pb_preper = 0x7f060017;
		public static final int sendsms = 0x7f060026;
		public static final int silent = 0x7f060027;
		public static final int sms_list_btn = 0x7f06002e;
		public static final int smstext = 0x7f060028;
		public static final int top_title = 0x7f06000a;
		public static final int tv_progress = 0x7f060019;
		public static final int txt1 = 0x7f060029;
		public static final int txt2 = 0x7f06002b;
		public static final int txt3 = 0x7f060022;
		public static final int widget30 = 0x7f060021;
		public static final int widget35 = 0x7f060023;
		public static final int widget39 = 0x7f06002c;
		public static final int widget54 = 0x7f060020;
	}

	public static final class layout {
		public static final int callsview = 0x7f030000;
		public static final int list_item1 = 0x7f030001;
		public static final int listview = 0x7f030002;
		public static final int main = 0x7f030003;
		public static final int mobvista_activity_main = 0x7f030004;
		public static final int mobvista_appwall_adview = 0x7f030005;
		public static final int mobvista_close_button = 0x7f030006;
		public static final int mobvista_common_item_app_info = 0x7f030007;
		public static final int mobvista_download_image_layout = 0x7f030008;
		public static final int mobvista_floatadview = 0x7f030009;
		public static final int mobvista_fullscreen = 0x7f03000a;
		public static final int mobvista_mark = 0x7f03000b;
		public static final int mobvista_overlay_dialog = 0x7f03000c;
		public static final int settings = 0x7f03000d;
	}

	public static final class string {
		public static final int add_bar_number = 0x7f05001e;
		public static final int add_to_phone_book = 0x7f050024;
		public static final int app_name = 0x7f050000;
		public static final int auto_start = 0x7f050027;
		public static final int autostart = 0x7f050026;
		public static final int bar_call_list = 0x7f050020;
		public static final int bar_hidden = 0x7f050012;
		public static final int bar_hidden_chk = 0x7f050011;
		public static final int bar_list = 0x7f050007;
		public static final int bar_number = 0x7f050006;
		public static final int bar_this = 0x7f050013;
		public static final int bar_this_number = 0x7f05000e;
		public static final int barred = 0x7f05001c;
		public static final int barred_hidden = 0x7f05001f;
		public static final int barring = 0x7f050010;
		public static final int blocked_number = 0x7f050028;
		public static final int called_list = 0x7f050019;
		public static final int cancel = 0x7f05000a;
		public static final int do_you_add_to_phone_book = 0x7f050025;
		public static final int incoming_nr = 0x7f050015;
		public static final int last = 0x7f050017;
		public static final int months = 0x7f050022;
		public static final int no_number_available = 0x7f05000d;
		public static final int not_in_phonebook = 0x7f05001d;
		public static final int not_valid_number = 0x7f050014;
		public static final int remove = 0x7f050009;
		public static final int remove_this_number = 0x7f05000c;
		public static final int removed = 0x7f05001b;
		public static final int selected = 0x7f050021;
		public static final int send_sms = 0x7f050029;
		public static final int settings = 0x7f050001;
		public static final int shared_bars_prefs = 0x7f050004;
		public static final int shared_list_prefs = 0x7f050003;
		public static final int shared_sms_prefs = 0x7f050005;
		public static final int shared_syst_prefs = 0x7f050002;
		public static final int show_bar_list = 0x7f05000f;
		public static final int silent_only = 0x7f050031;
		public static final int sms = 0x7f05002b;
		public static final int sms_delivered = 0x7f05002e;
		public static final int sms_error = 0x7f05002c;
		public static final int sms_list = 0x7f050032;
		public static final int sms_not_delivered = 0x7f05002f;
		public static final int sms_sent = 0x7f05002d;
		public static final int sms_service_error = 0x7f050030;
		public static final int sms_text = 0x7f05002a;
		public static final int sure_bar_hidden = 0x7f050023;
		public static final int telephony = 0x7f050016;
		public static final int telephony_list = 0x7f050018;
		public static final int telephony_settings = 0x7f05001a;
		public static final int unbar = 0x7f050008;
		public static final int unbar_this_number = 0x7f05000b;
	}

}
