/*
 * Holds a flat table of named int identifiers for string entries, in the shape of an Android R
 * string class, and has no behaviour of its own. Each int is an id of the kind the platform's
 * string lookups, such as Context.getString, accept. Code elsewhere reads a field by name, so the
 * name is the contract and the number is only what the lookup uses. Every field but one has an
 * inline initializer, which makes it a compile-time constant that javac copies into each class
 * that reads it. le_carrier_get_vip_success alone is set in the static initializer, so reads of it
 * go through this class at run time. Nothing changes after class initialization and no instance is
 * ever created.
 */
package com.letv.android.flowsdk;

/**
 * Java identifiers may contain $, so this top-level class is named and referenced as R$string, for
 * example R$string.cancel. Being final with a private constructor, it can be neither subclassed
 * nor instantiated and serves only as a namespace for static int fields.
 */
public final class R$string {

	/**
	 * A blank final: with no initializer on this line it is not a constant variable, so javac does
	 * not inline it and it cannot be used as a switch case label, unlike every field below. Its
	 * value, 0x7f10042f, falls between lazy_app_secret (0x7f10042e) and
	 * le_licence_dialog_btn_agree (0x7f100433) in value order even though it is declared first.
	 */
	public static final int le_carrier_get_vip_success;

	/**
	 * A constant variable: javac copies 0x7f100000 into every class that reads it. A class
	 * compiled against an older value keeps that older value until it is recompiled, so this class
	 * and its readers must be rebuilt together whenever a value here changes. The same holds for
	 * each field with an inline initializer.
	 */
	public static final int ACCOUNT_FREEZ = 0x7f100000;

	/**
	 * Java names are case-sensitive, so Cancel (0x7f100001) and cancel (0x7f10013c) are two
	 * distinct fields with different values. Picking the wrong spelling still compiles and
	 * silently yields the other entry.
	 */
	public static final int Cancel = 0x7f100001;

	public static final int ConnectZfbFild = 0x7f100002;

	public static final int DATA_FORMAT_ERROR = 0x7f100003;

	public static final int Ensure = 0x7f100004;

	/**
	 * Values follow the spelling of the names, not the order of the week: Friday 0x7f100005,
	 * Monday 0x7f10000d, Saturday 0x7f100019, Sunday 0x7f10001a, Thursday 0x7f10001b, Tuesday
	 * 0x7f100022, Wednesday 0x7f100035. Code that walks through weekdays has to map each day to
	 * its field by name rather than add an offset to Monday.
	 */
	public static final int Friday = 0x7f100005;

	/**
	 * Neighbouring fields need not hold neighbouring values: Friday is 0x7f100005 and the next
	 * field, Introduction_area, is 0x7f100007. An id therefore cannot be derived from another by
	 * arithmetic.
	 */
	public static final int Introduction_area = 0x7f100007;

	public static final int Introduction_description = 0x7f100008;

	public static final int Introduction_play = 0x7f100009;

	public static final int Introduction_play_banfan = 0x7f10000a;

	public static final int Introduction_self_made = 0x7f10000b;

	public static final int Monday = 0x7f10000d;

	/**
	 * NET_ERROR (0x7f10000e) has several near-namesakes: net_err 0x7f100816, net_error 0x7f100817,
	 * net_error_fail 0x7f100818 and toast_net_error 0x7f100b46. Each is a separate int, so merging
	 * or renaming any one of them changes which id its callers receive.
	 */
	public static final int NET_ERROR = 0x7f10000e;

	public static final int OAD_release = 0x7f100010;

	/**
	 * The name is used exactly as spelled. A caller writing any other spelling gets a compile
	 * error rather than a fallback to a similar field.
	 */
	public static final int ORDER_PAY_FAILE = 0x7f100011;

	public static final int PAY_CANCEL = 0x7f100012;

	public static final int PAY_ERROR = 0x7f100013;

	public static final int PAY_SEERVER_UPGRADE = 0x7f100014;

	/**
	 * Pay_cancel_web (0x7f100015) comes after PAY_SEERVER_UPGRADE (0x7f100014) because, after the
	 * shared 'P', upper-case 'A' (0x41) sorts before lower-case 'a' (0x61). PAY_CANCEL at
	 * 0x7f100012 is a different field.
	 */
	public static final int Pay_cancel_web = 0x7f100015;

	public static final int REBUNBIND = 0x7f100016;

	public static final int SYSTEMEXCEPTION = 0x7f100018;

	public static final int Saturday = 0x7f100019;

	public static final int Sunday = 0x7f10001a;

	public static final int Thursday = 0x7f10001b;

	public static final int Tuesday = 0x7f100022;

	public static final int UNBIND_FAILE = 0x7f100023;

	public static final int USER_UNBIND = 0x7f100024;

	/**
	 * Values rise with the names compared by character code: 'W' is 0x57, '_' is 0x5F and 'a' is
	 * 0x61. That gives Wednesday 0x7f100035, then _pim_pay 0x7f100036, then a_hundred_million
	 * 0x7f100038, so upper-case names land ahead of underscore-led and lower-case ones.
	 */
	public static final int Wednesday = 0x7f100035;

	public static final int _pim_pay = 0x7f100036;

	/**
	 * a_hundred_million (0x7f100038) is unrelated by value to hundred_million (0x7f1003ed) and
	 * hundred_million_times (0x7f1003ee). A shared word in two names says nothing about their ids,
	 * which are picked by field name alone.
	 */
	public static final int a_hundred_million = 0x7f100038;

	/**
	 * The abc_ fields from here to abc_toolbar_collapse_description form an unbroken run from
	 * 0x7f100039 to 0x7f10005f. The span is 0x5f - 0x39 = 0x26 = 38, plus one, which gives the 39
	 * fields declared between them.
	 */
	public static final int abc_action_bar_home_description = 0x7f100039;

	public static final int abc_action_bar_up_description = 0x7f10003a;

	public static final int abc_action_menu_overflow_description = 0x7f10003b;

	public static final int abc_action_mode_done = 0x7f10003c;

	public static final int abc_activity_chooser_view_see_all = 0x7f10003d;

	public static final int abc_activitychooserview_choose_application = 0x7f10003e;

	public static final int abc_capital_off = 0x7f10003f;

	public static final int abc_capital_on = 0x7f100040;

	/**
	 * The digit suffixes body_1, body_2 and display_1 to display_4 take values in counting order
	 * (0x7f100041, 0x7f100042, then 0x7f100045 to 0x7f100048) only because each is a single
	 * character. A suffix such as _10 would compare '1' then '0' and sort before _2.
	 */
	public static final int abc_font_family_body_1_material = 0x7f100041;

	public static final int abc_font_family_body_2_material = 0x7f100042;

	public static final int abc_font_family_button_material = 0x7f100043;

	public static final int abc_font_family_caption_material = 0x7f100044;

	public static final int abc_font_family_display_1_material = 0x7f100045;

	public static final int abc_font_family_display_2_material = 0x7f100046;

	public static final int abc_font_family_display_3_material = 0x7f100047;

	public static final int abc_font_family_display_4_material = 0x7f100048;

	public static final int abc_font_family_headline_material = 0x7f100049;

	public static final int abc_font_family_menu_material = 0x7f10004a;

	public static final int abc_font_family_subhead_material = 0x7f10004b;

	public static final int abc_font_family_title_material = 0x7f10004c;

	public static final int abc_menu_alt_shortcut_label = 0x7f10004d;

	public static final int abc_menu_ctrl_shortcut_label = 0x7f10004e;

	public static final int abc_menu_delete_shortcut_label = 0x7f10004f;

	public static final int abc_menu_enter_shortcut_label = 0x7f100050;

	public static final int abc_menu_function_shortcut_label = 0x7f100051;

	public static final int abc_menu_meta_shortcut_label = 0x7f100052;

	public static final int abc_menu_shift_shortcut_label = 0x7f100053;

	public static final int abc_menu_space_shortcut_label = 0x7f100054;

	public static final int abc_menu_sym_shortcut_label = 0x7f100055;

	public static final int abc_prepend_shortcut_label = 0x7f100056;

	public static final int abc_search_hint = 0x7f100057;

	public static final int abc_searchview_description_clear = 0x7f100058;

	public static final int abc_searchview_description_query = 0x7f100059;

	public static final int abc_searchview_description_search = 0x7f10005a;

	public static final int abc_searchview_description_submit = 0x7f10005b;

	public static final int abc_searchview_description_voice = 0x7f10005c;

	public static final int abc_shareactionprovider_share_with = 0x7f10005d;

	public static final int abc_shareactionprovider_share_with_application = 0x7f10005e;

	public static final int abc_toolbar_collapse_description = 0x7f10005f;

	/**
	 * account_remaining_balance (0x7f100065) and remaining_balance (0x7f1009d4) are separate
	 * fields. Swapping one for the other compiles and returns a different entry.
	 */
	public static final int account_remaining_balance = 0x7f100065;

	public static final int activities = 0x7f100073;

	public static final int ad_apk_download_failed = 0x7f100074;

	public static final int ad_recommend_apk_download_info = 0x7f100076;

	public static final int ad_recommend_apk_downloading_info = 0x7f100077;

	public static final int add_download_failed = 0x7f100078;

	public static final int album = 0x7f1000d0;

	public static final int album_complaint_success = 0x7f1000d1;

	public static final int album_music_jump_error_prompt = 0x7f1000da;

	public static final int album_net_change_active = 0x7f1000db;

	public static final int album_net_change_continue = 0x7f1000dc;

	public static final int album_net_change_free = 0x7f1000dd;

	public static final int album_net_change_order = 0x7f1000de;

	/**
	 * The five album_privacy_ fields take consecutive values 0x7f1000e1 to 0x7f1000e5, in the
	 * alphabetical order everyone, friends, networks, owner, password. That order is not a
	 * ranking, so no level can be computed from the offset to album_privacy_everyone.
	 */
	public static final int album_privacy_everyone = 0x7f1000e1;

	public static final int album_privacy_friends = 0x7f1000e2;

	public static final int album_privacy_networks = 0x7f1000e3;

	public static final int album_privacy_owner = 0x7f1000e4;

	public static final int album_privacy_password = 0x7f1000e5;

	public static final int alipay_check_result = 0x7f1000eb;

	public static final int alipay_error = 0x7f1000ec;

	public static final int alipay_fail = 0x7f1000ed;

	public static final int alipay_pay_fail = 0x7f1000ee;

	public static final int alipay_pay_success = 0x7f1000ef;

	public static final int alipay_wait_confirm = 0x7f1000f0;

	public static final int already_add_to_download_list = 0x7f1000f2;

	public static final int already_over = 0x7f1000f4;

	public static final int already_stop_all_download = 0x7f1000f6;

	public static final int already_updata = 0x7f1000f7;

	public static final int already_used_ticket = 0x7f1000f8;

	public static final int already_watched = 0x7f1000fa;

	public static final int apk_already_uninstalled = 0x7f1000fc;

	public static final int app_name = 0x7f1000fd;

	public static final int app_permission = 0x7f1000fe;

	public static final int appbar_scrolling_view_behavior = 0x7f100103;

	public static final int baoyue = 0x7f100112;

	public static final int block_suggest_switch_low = 0x7f100122;

	public static final int bottom_sheet_behavior = 0x7f100128;

	public static final int btn_text_cancel_all = 0x7f10012e;

	public static final int btn_text_clear_local = 0x7f10012f;

	public static final int btn_text_delete = 0x7f100130;

	public static final int btn_text_edit = 0x7f100131;

	public static final int btn_text_finish = 0x7f100132;

	public static final int btn_text_pause_all = 0x7f100133;

	public static final int btn_text_pick_all = 0x7f100134;

	public static final int btn_text_start_all = 0x7f100136;

	public static final int can_not_find_file = 0x7f10013b;

	/**
	 * This lower-case cancel (0x7f10013c) is distinct from Cancel (0x7f100001), from
	 * cancel_download (0x7f100153) and from btn_text_cancel_all (0x7f10012e). Each name must be
	 * chosen on purpose.
	 */
	public static final int cancel = 0x7f10013c;

	public static final int cancel_download = 0x7f100153;

	public static final int cancel_oppose_first = 0x7f100154;

	public static final int cancel_support_first = 0x7f100155;

	public static final int cannot_find_play_source = 0x7f100157;

	/**
	 * The seven cartoon_ fields run without a gap from 0x7f100158 to 0x7f10015e (0x15e - 0x158 =
	 * 6, plus one). That adjacency follows from their shared prefix, not from anything this class
	 * enforces.
	 */
	public static final int cartoon_cast = 0x7f100158;

	public static final int cartoon_description = 0x7f100159;

	public static final int cartoon_dub = 0x7f10015a;

	public static final int cartoon_fit_age = 0x7f10015b;

	public static final int cartoon_originator = 0x7f10015c;

	public static final int cartoon_release_date = 0x7f10015d;

	public static final int cartoon_supervise = 0x7f10015e;

	public static final int category_type = 0x7f100175;

	/**
	 * changeStreamDecorder (0x7f100178) sits just before channel (0x7f100179): both start with
	 * "chan", then 'g' (0x67) precedes 'n' (0x6E). A mixed-case name is sorted by its raw
	 * characters like any other.
	 */
	public static final int changeStreamDecorder = 0x7f100178;

	public static final int channel = 0x7f100179;

	public static final int channel_brand = 0x7f10017a;

	public static final int channel_car = 0x7f10017b;

	public static final int channel_cartoon = 0x7f10017c;

	public static final int channel_document_film = 0x7f10017e;

	public static final int channel_education = 0x7f100183;

	public static final int channel_fashion = 0x7f100184;

	/**
	 * channel_filter_all 0x7f100186, channel_filter_no_content 0x7f100188 and filter_no_content
	 * 0x7f100355 are three fields. The last two share a suffix but not a value.
	 */
	public static final int channel_filter_all = 0x7f100186;

	public static final int channel_filter_no_content = 0x7f100188;

	public static final int channel_financial = 0x7f100189;

	public static final int channel_funny = 0x7f10018a;

	public static final int channel_game = 0x7f10018b;

	public static final int channel_information = 0x7f10018f;

	public static final int channel_interset = 0x7f100190;

	public static final int channel_joy = 0x7f100191;

	public static final int channel_letv_make = 0x7f100192;

	public static final int channel_life = 0x7f100193;

	public static final int channel_list_foot_loading = 0x7f100195;

	public static final int channel_list_foot_no_more_comment = 0x7f100196;

	public static final int channel_list_foot_refresh = 0x7f100198;

	public static final int channel_list_live_hall = 0x7f100199;

	public static final int channel_movie = 0x7f10019c;

	public static final int channel_music = 0x7f10019d;

	public static final int channel_name_other = 0x7f10019e;

	public static final int channel_open_class = 0x7f1001a1;

	public static final int channel_original = 0x7f1001a2;

	public static final int channel_others = 0x7f1001a3;

	public static final int channel_paternity = 0x7f1001a5;

	public static final int channel_pe = 0x7f1001a6;

	public static final int channel_science = 0x7f1001a7;

	public static final int channel_tourism = 0x7f1001a8;

	public static final int channel_tv = 0x7f1001a9;

	public static final int channel_tvprogram = 0x7f1001aa;

	public static final int channel_tvshow = 0x7f1001ab;

	public static final int character_counter_content_description = 0x7f1001b2;

	public static final int character_counter_pattern = 0x7f1001b3;

	public static final int chat_redpacket_hint = 0x7f1001b8;

	public static final int chat_send = 0x7f1001b9;

	public static final int chat_send_tx = 0x7f1001ba;

	public static final int check_sign_failed = 0x7f1001bd;

	public static final int click_login = 0x7f1001c4;

	/**
	 * click_login (0x7f1001c4) precedes click_login2 (0x7f1001c5) because a name that is a prefix
	 * of another sorts first. The trailing 2 is part of the identifier, not an index.
	 */
	public static final int click_login2 = 0x7f1001c5;

	public static final int click_renew = 0x7f1001c7;

	public static final int click_to_switch = 0x7f1001ca;

	public static final int coat_pre_month = 0x7f1001d4;

	public static final int com_facebook_image_download_unknown_error = 0x7f1001d7;

	public static final int com_facebook_internet_permission_error_message = 0x7f1001d8;

	public static final int com_facebook_internet_permission_error_title = 0x7f1001d9;

	public static final int com_facebook_like_button_liked = 0x7f1001da;

	public static final int com_facebook_like_button_not_liked = 0x7f1001db;

	public static final int com_facebook_loading = 0x7f1001dc;

	public static final int com_facebook_loginview_cancel_action = 0x7f1001dd;

	public static final int com_facebook_loginview_log_in_button = 0x7f1001de;

	public static final int com_facebook_loginview_log_in_button_long = 0x7f1001df;

	public static final int com_facebook_loginview_log_out_action = 0x7f1001e0;

	public static final int com_facebook_loginview_log_out_button = 0x7f1001e1;

	public static final int com_facebook_loginview_logged_in_as = 0x7f1001e2;

	public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1001e3;

	public static final int com_facebook_send_button_text = 0x7f1001e4;

	public static final int com_facebook_share_button_text = 0x7f1001e5;

	public static final int com_facebook_tooltip_default = 0x7f1001e6;

	public static final int commit_error_info = 0x7f1001ea;

	/**
	 * complaintSuccess (0x7f1001fd) comes before complaint_success (0x7f1001ff) because 'S' is
	 * 0x53 and '_' is 0x5F. album_complaint_success (0x7f1000d1) is a third, separate field.
	 */
	public static final int complaintSuccess = 0x7f1001fd;

	public static final int complaint_success = 0x7f1001ff;

	public static final int component_system_update_advert_game_info = 0x7f100204;

	public static final int component_system_update_cancel = 0x7f100205;

	public static final int component_system_update_confirm = 0x7f100206;

	public static final int component_system_update_get_member = 0x7f100207;

	public static final int component_system_update_related_info = 0x7f100209;

	public static final int component_system_update_related_lines = 0x7f10020a;

	public static final int confirm = 0x7f10020b;

	public static final int confirm_install = 0x7f10020c;

	public static final int confirm_install_hint = 0x7f10020d;

	public static final int continue_pay_dialog_btn_text_open = 0x7f10021f;

	public static final int continue_play = 0x7f100222;

	public static final int coolpad_bind_letv_account = 0x7f100226;

	public static final int create_time = 0x7f10023b;

	public static final int current_login_account = 0x7f10023c;

	public static final int custom_card_data_error = 0x7f10023e;

	public static final int cz_sus = 0x7f100243;

	public static final int danmu_count = 0x7f100251;

	public static final int data_request_error = 0x7f100252;

	public static final int date_of_expiry = 0x7f100255;

	/**
	 * The time-unit fields sort by spelling: day 0x7f100256, hour 0x7f1003e7, minute 0x7f100768,
	 * month 0x7f100779, second 0x7f100a18, year 0x7f100d0e. Second lands after month, so id order
	 * does not reflect unit size.
	 */
	public static final int day = 0x7f100256;

	public static final int delete_with_number = 0x7f10025e;

	public static final int detail_comment_toast_commit_error = 0x7f10026b;

	public static final int detail_comment_toast_commit_error_fail = 0x7f10026c;

	public static final int detail_comment_toast_commit_error_need_login = 0x7f10026d;

	public static final int detail_comment_toast_commit_error_permission_define = 0x7f10026e;

	public static final int detail_comment_toast_commit_error_time = 0x7f10026f;

	public static final int detail_comment_toast_commit_report = 0x7f100270;

	public static final int detail_comment_toast_commit_success = 0x7f100271;

	public static final int detail_half_player_relate_play_count = 0x7f100284;

	public static final int detail_half_player_relate_update_espide_end = 0x7f100285;

	public static final int detail_half_player_relate_update_espide_tvshow = 0x7f100286;

	public static final int detail_music_jump_error_prompt = 0x7f10028e;

	public static final int detail_music_jump_prompt = 0x7f10028f;

	public static final int detail_reply_toast_commit_error = 0x7f100291;

	public static final int detail_reply_toast_commit_error_fail = 0x7f100292;

	public static final int detail_reply_toast_commit_error_need_login = 0x7f100293;

	public static final int detail_reply_toast_commit_success = 0x7f100294;

	public static final int detail_shd = 0x7f100295;

	public static final int detailplay_half_episode_over = 0x7f100296;

	public static final int detailplay_half_episode_update_over = 0x7f100297;

	public static final int detailplay_half_episode_update_to = 0x7f100298;

	public static final int detailplay_half_week_update_over = 0x7f100299;

	public static final int detailplay_half_week_update_to = 0x7f10029a;

	/**
	 * The upper-case suffixes come first: device_PAD 0x7f10029b, device_PC 0x7f10029c and
	 * device_TV 0x7f10029d, then device_mobile 0x7f10029f and device_web 0x7f1002a0. pc_device
	 * 0x7f1008aa, mobile_device 0x7f100769 and tv_device 0x7f100bd4 are separate fields.
	 */
	public static final int device_PAD = 0x7f10029b;

	public static final int device_PC = 0x7f10029c;

	public static final int device_TV = 0x7f10029d;

	public static final int device_mobile = 0x7f10029f;

	public static final int device_web = 0x7f1002a0;

	public static final int dialog_3g_download = 0x7f1002a1;

	public static final int dialog_btn_yes = 0x7f1002a4;

	public static final int dialog_default_no = 0x7f1002a6;

	public static final int dialog_default_ok = 0x7f1002a7;

	public static final int dialog_default_title = 0x7f1002a8;

	public static final int dialog_jump_error_title = 0x7f1002a9;

	public static final int dialog_jump_error_web = 0x7f1002aa;

	public static final int dialog_loading = 0x7f1002ab;

	public static final int dialog_loading_fail = 0x7f1002ac;

	public static final int dialog_message_download_mobilenet = 0x7f1002ae;

	public static final int dialog_screen_projection_fail = 0x7f1002b1;

	public static final int dialog_text = 0x7f1002b5;

	public static final int dian = 0x7f1002b7;

	public static final int discovery_sweep = 0x7f1002be;

	public static final int dlg_phone_number_bind_bindnow = 0x7f1002c0;

	public static final int dlg_phone_number_bind_message_bullet_screen = 0x7f1002c1;

	public static final int dlg_phone_number_bind_message_chat = 0x7f1002c2;

	public static final int dlg_phone_number_bind_message_comment = 0x7f1002c3;

	public static final int dlna_change_device = 0x7f1002c5;

	public static final int dlna_connecting = 0x7f1002c6;

	public static final int dlna_device_list = 0x7f1002c7;

	public static final int dlna_disable = 0x7f1002c8;

	public static final int dlna_has_played_with_same_device = 0x7f1002c9;

	public static final int dlna_my_device = 0x7f1002ca;

	public static final int dlna_no_media_present = 0x7f1002cb;

	public static final int dlna_no_wifi_connected = 0x7f1002cc;

	public static final int dlna_open_remoter = 0x7f1002cd;

	public static final int dlna_phone_network_disconnected = 0x7f1002ce;

	public static final int dlna_playing = 0x7f1002cf;

	public static final int dlna_push_failed = 0x7f1002d0;

	public static final int dlna_retry = 0x7f1002d1;

	public static final int dlna_seaching = 0x7f1002d3;

	public static final int dlna_stop = 0x7f1002d4;

	public static final int dlna_tv_exit = 0x7f1002d5;

	public static final int down_load_videos_manage_title = 0x7f1002da;

	public static final int download = 0x7f1002db;

	public static final int download_access_user_to_login = 0x7f1002dd;

	public static final int download_access_user_to_vip = 0x7f1002de;

	public static final int download_center = 0x7f1002df;

	public static final int download_center_vip_content = 0x7f1002e0;

	public static final int download_continue_text = 0x7f1002e1;

	public static final int download_copy_right = 0x7f1002e2;

	public static final int download_jump_player = 0x7f1002e5;

	public static final int download_memory_path = 0x7f1002e7;

	public static final int download_no_path = 0x7f1002e8;

	public static final int download_path_capacity = 0x7f1002ea;

	public static final int download_sdcard_eject = 0x7f1002ec;

	public static final int download_sdcard_eject2 = 0x7f1002ed;

	public static final int download_sdcard_eject3 = 0x7f1002ee;

	public static final int download_sdcard_path = 0x7f1002ef;

	public static final int download_state_downloading = 0x7f1002f0;

	public static final int download_state_finish = 0x7f1002f1;

	/**
	 * download_to_SDCard (0x7f1002f5) precedes download_to_mem (0x7f1002f6) because 'S' (0x53)
	 * sorts below 'm' (0x6D). The spelling must match exactly when read.
	 */
	public static final int download_to_SDCard = 0x7f1002f5;

	public static final int download_to_mem = 0x7f1002f6;

	public static final int download_via_mobile_network_tip = 0x7f1002f8;

	public static final int download_videos_manage_space = 0x7f1002f9;

	public static final int download_videos_manage_txt = 0x7f1002fb;

	public static final int downloading_now = 0x7f100302;

	public static final int downloading_sport_game_center_plugin_now = 0x7f100303;

	/**
	 * The number-word fields sort alphabetically, not numerically: eight 0x7f100306, five
	 * 0x7f100366, four 0x7f100370, nine 0x7f10082c, one 0x7f100853, seven 0x7f100a3d, six
	 * 0x7f100a75, ten 0x7f100ae9, three 0x7f100af6, two 0x7f100bf2, zero 0x7f100d39. Turning a
	 * digit into its word needs an explicit table, not id arithmetic.
	 */
	public static final int eight = 0x7f100306;

	public static final int english_football_login_order_start_link = 0x7f100316;

	public static final int episode = 0x7f10031b;

	public static final int episode_item_view_director = 0x7f10031f;

	public static final int episode_item_view_guest = 0x7f100320;

	public static final int episode_item_view_main_actor = 0x7f100321;

	public static final int episode_item_view_score = 0x7f100322;

	public static final int episode_item_view_type = 0x7f100323;

	public static final int episode_preview = 0x7f100324;

	public static final int exit = 0x7f10032a;

	public static final int experience_btn = 0x7f100333;

	public static final int experience_dialog_textview_tip1 = 0x7f100335;

	public static final int experience_dialog_textview_tip2 = 0x7f100336;

	public static final int experience_dialog_textview_tip3 = 0x7f100337;

	public static final int experience_get_vip = 0x7f100338;

	public static final int experience_get_vip_half_price = 0x7f100339;

	public static final int experience_half_btn_tip1 = 0x7f10033a;

	public static final int experience_half_btn_tip2 = 0x7f10033b;

	public static final int experience_half_openning = 0x7f10033c;

	public static final int experience_half_price = 0x7f10033d;

	public static final int experience_half_textview_tip1 = 0x7f10033e;

	public static final int experience_vip_half_price = 0x7f10033f;

	public static final int experience_vip_page_tip1 = 0x7f100340;

	public static final int experience_vip_page_tip3 = 0x7f100341;

	public static final int experience_vip_page_tip4 = 0x7f100342;

	public static final int fab_transformation_scrim_behavior = 0x7f100344;

	public static final int fab_transformation_sheet_behavior = 0x7f100345;

	public static final int facebook_app_id = 0x7f100347;

	public static final int fans_num = 0x7f10034b;

	public static final int filter_no_content = 0x7f100355;

	public static final int five = 0x7f100366;

	public static final int four = 0x7f100370;

	public static final int garbage_scan = 0x7f10037c;

	public static final int get_data_error = 0x7f10037e;

	public static final int goto_applet_not_install_alipay = 0x7f100383;

	public static final int goto_applet_not_install_toutiao = 0x7f100384;

	public static final int goto_applet_not_install_weixin = 0x7f100385;

	public static final int half_screen_music_detete_attention_failed = 0x7f10038d;

	public static final int half_screen_music_detete_attention_success = 0x7f10038e;

	public static final int half_screen_music_insert_attention_success = 0x7f10038f;

	public static final int half_screen_music_insert_download_success = 0x7f100390;

	public static final int half_screen_music_wrong_code_1 = 0x7f100391;

	public static final int half_screen_music_wrong_code_2 = 0x7f100392;

	public static final int half_screen_music_wrong_code_3 = 0x7f100393;

	public static final int half_screen_music_wrong_code_error = 0x7f100394;

	public static final int has_supported = 0x7f10039d;

	public static final int hide_bottom_view_on_scroll_behavior = 0x7f10039f;

	public static final int hk_sport_go_googleplay = 0x7f1003a2;

	public static final int hms_apk_not_installed_hints = 0x7f1003a3;

	public static final int hms_bindfaildlg_message = 0x7f1003a4;

	public static final int hms_bindfaildlg_title = 0x7f1003a5;

	public static final int hms_confirm = 0x7f1003a6;

	public static final int hms_is_spoof = 0x7f1003a7;

	public static final int hms_spoof_hints = 0x7f1003a9;

	public static final int hongkong_normal_vip = 0x7f1003bf;

	public static final int hongkong_super_vip = 0x7f1003c4;

	public static final int hot_play_wifi_toast = 0x7f1003dd;

	public static final int hour = 0x7f1003e7;

	/**
	 * hour (0x7f1003e7) and hour_1 (0x7f1003e8) are adjacent only because one name extends the
	 * other. The _1 is part of the name.
	 */
	public static final int hour_1 = 0x7f1003e8;

	public static final int huaxu = 0x7f1003eb;

	/**
	 * hundred 0x7f1003ec, hundred_million 0x7f1003ed and hundred_million_times 0x7f1003ee follow
	 * the prefix rule: each longer name sorts just after the shorter one it extends.
	 */
	public static final int hundred = 0x7f1003ec;

	public static final int hundred_million = 0x7f1003ed;

	public static final int hundred_million_times = 0x7f1003ee;

	public static final int identifier_hiad_str_2 = 0x7f1003f0;

	public static final int identifier_hiad_str_3 = 0x7f1003f1;

	public static final int in_canceling = 0x7f1003f3;

	public static final int info = 0x7f1003f4;

	public static final int interact = 0x7f100405;

	public static final int introduce_unable_speed = 0x7f100406;

	public static final int ispay = 0x7f10040e;

	public static final int jump_failed_toast = 0x7f100413;

	public static final int jump_to_page_play = 0x7f100414;

	/**
	 * The fourteen lang_ fields run without a gap from 0x7f100420 to 0x7f10042d (0x42d - 0x420 =
	 * 13, plus one). lang_genman is used exactly as spelled.
	 */
	public static final int lang_audio_tracks = 0x7f100420;

	public static final int lang_cantonese = 0x7f100421;

	public static final int lang_english = 0x7f100422;

	public static final int lang_french = 0x7f100423;

	public static final int lang_genman = 0x7f100424;

	public static final int lang_italian = 0x7f100425;

	public static final int lang_japanese = 0x7f100426;

	public static final int lang_korean = 0x7f100427;

	public static final int lang_language = 0x7f100428;

	public static final int lang_mandarin = 0x7f100429;

	public static final int lang_other = 0x7f10042a;

	public static final int lang_russian = 0x7f10042b;

	public static final int lang_spanish = 0x7f10042c;

	public static final int lang_subtitles = 0x7f10042d;

	public static final int lazy_app_secret = 0x7f10042e;

	public static final int le_licence_dialog_btn_agree = 0x7f100433;

	public static final int le_licence_dialog_btn_exit = 0x7f100434;

	public static final int le_licence_dialog_cb_text = 0x7f100435;

	public static final int le_licence_dialog_content = 0x7f100436;

	public static final int le_licence_dialog_content_type1 = 0x7f100437;

	public static final int le_licence_dialog_content_type2 = 0x7f100438;

	public static final int le_licence_dialog_title = 0x7f10043e;

	public static final int le_search_title = 0x7f100449;

	public static final int lebox_mobile_text = 0x7f10044c;

	public static final int leso_search = 0x7f100623;

	public static final int leso_search_all = 0x7f100624;

	public static final int letbox_random_text = 0x7f10065e;

	public static final int letv_shop = 0x7f100665;

	/**
	 * letvutil_week01 to letvutil_week07 occupy 0x7f10066a to 0x7f100670 (0x66a + 6 = 0x670). They
	 * line up with the digits because the two-character suffixes 01 to 07 sort in counting order.
	 * letvutil_week_after_tomorrow follows at 0x7f100671 because '0' (0x30) sorts below '_'
	 * (0x5F).
	 */
	public static final int letvutil_week01 = 0x7f10066a;

	public static final int letvutil_week02 = 0x7f10066b;

	public static final int letvutil_week03 = 0x7f10066c;

	public static final int letvutil_week04 = 0x7f10066d;

	public static final int letvutil_week05 = 0x7f10066e;

	public static final int letvutil_week06 = 0x7f10066f;

	public static final int letvutil_week07 = 0x7f100670;

	public static final int letvutil_week_after_tomorrow = 0x7f100671;

	public static final int letvutil_week_before_yesterday = 0x7f100672;

	public static final int letvutil_week_last_year = 0x7f100673;

	public static final int letvutil_week_next_year = 0x7f100674;

	public static final int letvutil_week_this_year = 0x7f100675;

	public static final int letvutil_week_tody = 0x7f100676;

	public static final int letvutil_week_tomorrow = 0x7f100677;

	public static final int letvutil_week_yesterday = 0x7f100678;

	public static final int live_book_null_msg = 0x7f100684;

	public static final int live_book_play_tip = 0x7f100685;

	public static final int live_cannot_play = 0x7f100686;

	public static final int live_mybook_remind = 0x7f1006a9;

	public static final int live_no_install_superlive = 0x7f1006aa;

	public static final int live_play_error_no_resource = 0x7f1006c2;

	public static final int live_replay_error_no_resorce = 0x7f1006d5;

	public static final int live_score = 0x7f1006d6;

	public static final int live_sport_VS = 0x7f1006d8;

	public static final int live_status_play_ahead = 0x7f1006de;

	public static final int live_status_playing = 0x7f1006df;

	public static final int live_status_replay = 0x7f1006e0;

	public static final int live_status_replay_later = 0x7f1006e1;

	public static final int live_telecast = 0x7f1006e2;

	public static final int live_watch = 0x7f1006e5;

	/**
	 * The livemybook_ fields (from 0x7f1006e9) come after the live_ fields such as live_watch
	 * (0x7f1006e5): at the fifth character, '_' (0x5F) precedes 'm' (0x6D).
	 * living_anchor_list_title at 0x7f1006f2 follows them because 'e' (0x65) precedes 'i' (0x69).
	 */
	public static final int livemybook_book_failed = 0x7f1006e9;

	public static final int livemybook_book_success = 0x7f1006ea;

	public static final int livemybook_bookable = 0x7f1006eb;

	public static final int livemybook_booked = 0x7f1006ec;

	public static final int livemybook_booking = 0x7f1006ed;

	public static final int livemybook_cancel_failed = 0x7f1006ee;

	public static final int livemybook_canceled = 0x7f1006ef;

	public static final int livemybook_canceling = 0x7f1006f0;

	public static final int livemybook_empty = 0x7f1006f1;

	public static final int living_anchor_list_title = 0x7f1006f2;

	public static final int load_data_no_net = 0x7f1006f4;

	public static final int login = 0x7f1006fa;

	public static final int login_expiration = 0x7f1006fe;

	public static final int login_failed = 0x7f100700;

	public static final int login_letv_client = 0x7f100701;

	public static final int login_now = 0x7f100703;

	public static final int long_watch_know = 0x7f100728;

	public static final int long_watch_tip = 0x7f100729;

	public static final int main_header_title_jingpin = 0x7f100730;

	public static final int main_header_title_morelist = 0x7f100731;

	public static final int messenger_send_button_text = 0x7f100744;

	public static final int mine_asset_amount_limit = 0x7f100757;

	public static final int mine_asset_ticket_name = 0x7f100758;

	public static final int mine_asset_ticket_to_use = 0x7f100759;

	public static final int mine_asset_valid_endTime = 0x7f10075a;

	public static final int minute = 0x7f100768;

	public static final int mobile_device = 0x7f100769;

	public static final int month = 0x7f100779;

	public static final int more_early = 0x7f100786;

	public static final int more_setting_center = 0x7f10078f;

	public static final int more_setting_download_path = 0x7f100792;

	public static final int more_setting_scan_qr_code = 0x7f1007ae;

	public static final int more_setting_scan_qr_code_bottom = 0x7f1007af;

	public static final int moreaboutusactivity_webtitle = 0x7f1007b9;

	public static final int movie_alias = 0x7f1007bb;

	public static final int movie_description = 0x7f1007bc;

	public static final int movie_directory = 0x7f1007bd;

	public static final int movie_release_date = 0x7f1007be;

	public static final int movie_starring = 0x7f1007bf;

	public static final int msp_app_name = 0x7f1007d8;

	public static final int mtrl_chip_close_icon_content_description = 0x7f1007d9;

	public static final int music_release_date = 0x7f1007de;

	public static final int music_singer = 0x7f1007df;

	public static final int my_asset_no_movieticket = 0x7f1007e2;

	public static final int my_asset_no_vipdiscount_ticket = 0x7f1007e3;

	public static final int my_bottom_login = 0x7f1007e4;

	public static final int my_collect_bottom_login = 0x7f1007e5;

	public static final int my_collect_c_cur_episode = 0x7f1007e6;

	public static final int my_collect_c_cur_episode_qi = 0x7f1007e7;

	public static final int my_collect_c_cur_episode_totle = 0x7f1007e8;

	public static final int my_collect_c_total_count = 0x7f1007e9;

	public static final int my_collect_c_total_count_1 = 0x7f1007ea;

	public static final int my_collect_c_total_count_2 = 0x7f1007eb;

	public static final int my_collect_c_updated = 0x7f1007ec;

	public static final int my_collect_c_will_online = 0x7f1007ed;

	public static final int my_fans_title = 0x7f1007f0;

	public static final int my_follow_select_star = 0x7f1007f4;

	public static final int my_follow_select_video = 0x7f1007f5;

	public static final int my_follow_star_title = 0x7f1007f6;

	public static final int my_follow_title = 0x7f1007f7;

	public static final int my_message_edit = 0x7f1007fb;

	public static final int my_message_no_message = 0x7f1007fd;

	public static final int my_page_jump_my_att_error_prompt = 0x7f100801;

	public static final int my_registrations = 0x7f100805;

	public static final int net_err = 0x7f100816;

	public static final int net_error = 0x7f100817;

	public static final int net_error_fail = 0x7f100818;

	public static final int net_no = 0x7f10081a;

	public static final int net_null = 0x7f10081c;

	public static final int net_rentarex_error = 0x7f10081d;

	/**
	 * network_not_available (0x7f100820) and network_unavailable (0x7f100821) are distinct from
	 * net_no (0x7f10081a), net_null (0x7f10081c) and toast_net_null (0x7f100b47). Callers pick one
	 * by name, and nothing here ties them together.
	 */
	public static final int network_not_available = 0x7f100820;

	public static final int network_unavailable = 0x7f100821;

	public static final int never_watched = 0x7f100822;

	public static final int next_step = 0x7f100828;

	public static final int nine = 0x7f10082c;

	public static final int no_discount = 0x7f10082e;

	public static final int no_introduce_now = 0x7f100832;

	public static final int no_jump_command = 0x7f100833;

	public static final int no_live = 0x7f100834;

	public static final int no_more = 0x7f100836;

	public static final int no_more_reply = 0x7f100837;

	public static final int no_play_only_china = 0x7f100838;

	public static final int no_reltivie = 0x7f100839;

	public static final int nonsupport_download = 0x7f10083f;

	public static final int not_found_storage_devices = 0x7f100840;

	public static final int not_living_anchor_list_title = 0x7f100841;

	public static final int not_login_in_info = 0x7f100842;

	public static final int not_subscribe_info = 0x7f100844;

	public static final int notification_doanload_click = 0x7f100847;

	public static final int notification_doanload_vip = 0x7f100848;

	public static final int notification_download_complete = 0x7f100849;

	public static final int notification_download_continue = 0x7f10084a;

	public static final int notification_download_done = 0x7f10084b;

	public static final int notification_download_ing = 0x7f10084c;

	public static final int notification_download_pause = 0x7f10084d;

	public static final int on_loading = 0x7f100852;

	public static final int one = 0x7f100853;

	public static final int open_at_once = 0x7f100859;

	public static final int open_letv_phone = 0x7f10085a;

	public static final int open_vip_now = 0x7f10085c;

	public static final int others = 0x7f10086a;

	public static final int ova_release = 0x7f10086b;

	public static final int page = 0x7f10086f;

	public static final int pagecard_more = 0x7f100870;

	public static final int palgantong = 0x7f100871;

	public static final int password_toggle_content_description = 0x7f100878;

	public static final int paternity_fit_age = 0x7f10087a;

	public static final int path_password_eye = 0x7f10087b;

	public static final int path_password_eye_mask_strike_through = 0x7f10087c;

	public static final int path_password_eye_mask_visible = 0x7f10087d;

	public static final int path_password_strike_through = 0x7f10087e;

	public static final int pay = 0x7f10087f;

	public static final int pay_at_once = 0x7f100880;

	public static final int pay_be_vip_expired_title_today = 0x7f100884;

	public static final int pay_be_vip_expiring_vip_cancel = 0x7f100888;

	public static final int pay_be_vip_right_now = 0x7f100889;

	public static final int pay_com1 = 0x7f10088b;

	public static final int pay_com2 = 0x7f10088c;

	public static final int pay_for_vip = 0x7f100893;

	public static final int pay_service_version = 0x7f10089f;

	public static final int pc_device = 0x7f1008aa;

	public static final int permission_denied = 0x7f1008ad;

	public static final int permission_explain_for_camera_content = 0x7f1008af;

	public static final int permission_explain_for_camera_title = 0x7f1008b0;

	public static final int permission_explain_for_storage_content = 0x7f1008b1;

	public static final int permission_explain_for_storage_title = 0x7f1008b2;

	public static final int permission_explain_left_bt = 0x7f1008b3;

	public static final int permission_explain_right_bt = 0x7f1008b4;

	public static final int permissions_auth = 0x7f1008b5;

	public static final int permissions_granted = 0x7f1008b6;

	public static final int phone_number_error = 0x7f1008d2;

	public static final int pic_auth_code_wrong = 0x7f1008d6;

	public static final int pim_be_vip = 0x7f1008d7;

	public static final int pim_desc_back = 0x7f1008e0;

	public static final int pim_senior_vip = 0x7f100900;

	public static final int pim_vip = 0x7f100903;

	public static final int pim_vip_cn = 0x7f100904;

	public static final int pim_vip_good_title = 0x7f100906;

	public static final int pim_vip_recharge = 0x7f100907;

	public static final int play_half_video_guest_title = 0x7f100916;

	public static final int play_half_video_musician_title = 0x7f100917;

	public static final int play_half_video_singer_title = 0x7f100918;

	public static final int play_local_video_error = 0x7f10091a;

	public static final int play_net_2g3g4g_tag = 0x7f10091b;

	public static final int play_net_iswifi_tag = 0x7f10091c;

	public static final int play_operation_lock = 0x7f10091e;

	public static final int play_operation_unlock = 0x7f10091f;

	public static final int play_record = 0x7f100920;

	public static final int play_record_loading_tag = 0x7f100921;

	public static final int play_view_text_migu_bottom = 0x7f100923;

	public static final int play_view_text_migu_top = 0x7f100924;

	public static final int play_view_text_top = 0x7f100925;

	public static final int player_loading = 0x7f100927;

	public static final int please_wait = 0x7f10092a;

	public static final int plugin_dialog_network_mobile = 0x7f10092b;

	public static final int plugin_dialog_title = 0x7f10092c;

	public static final int pointme_sendredpackage_content = 0x7f100930;

	public static final int pointme_sendredpackage_title = 0x7f100931;

	public static final int prevue = 0x7f100962;

	public static final int public_loading_datanull = 0x7f10096e;

	public static final int public_loading_no_net = 0x7f10096f;

	public static final int public_loading_text = 0x7f100971;

	/**
	 * The seven pull_to_refresh_ fields are consecutive, 0x7f100973 to 0x7f100979. refreshing
	 * (0x7f1009c3) is a separate field and not part of that run.
	 */
	public static final int pull_to_refresh_pull_just_now = 0x7f100973;

	public static final int pull_to_refresh_pull_label = 0x7f100974;

	public static final int pull_to_refresh_pull_minute = 0x7f100975;

	public static final int pull_to_refresh_pull_never = 0x7f100976;

	public static final int pull_to_refresh_pull_time = 0x7f100977;

	public static final int pull_to_refresh_refreshing_label = 0x7f100978;

	public static final int pull_to_refresh_release_label = 0x7f100979;

	public static final int purchase_success = 0x7f10097a;

	public static final int push_cat_body = 0x7f10097b;

	public static final int push_cat_head = 0x7f10097c;

	public static final int push_live_over = 0x7f10097d;

	public static final int push_to_TV = 0x7f100980;

	public static final int qd_notification = 0x7f100983;

	public static final int qiangdui = 0x7f100984;

	public static final int read_btn_title = 0x7f10098d;

	public static final int recommend_apk_download_info = 0x7f1009b0;

	public static final int recommend_apk_downloading_info = 0x7f1009b1;

	public static final int recommend_btn_title = 0x7f1009b2;

	public static final int recommend_downitem_install = 0x7f1009b3;

	public static final int recommend_downitem_open = 0x7f1009b4;

	public static final int recommend_download_apk = 0x7f1009b5;

	public static final int refresh_again = 0x7f1009c1;

	public static final int refresh_btn_title = 0x7f1009c2;

	public static final int refreshing = 0x7f1009c3;

	public static final int register = 0x7f1009c4;

	public static final int remaining_balance = 0x7f1009d4;

	public static final int report_video_choose_reason = 0x7f1009e2;

	public static final int report_video_choose_reason_limit = 0x7f1009e3;

	public static final int report_video_contact_information = 0x7f1009e4;

	public static final int report_video_reason_cntent = 0x7f1009e6;

	public static final int report_video_reason_submit = 0x7f1009f3;

	public static final int report_video_reason_submit_success = 0x7f1009f4;

	public static final int report_video_service_content = 0x7f1009f5;

	public static final int report_video_user_contact = 0x7f1009f7;

	public static final int request_data_fail = 0x7f1009f8;

	public static final int retry = 0x7f1009fe;

	public static final int save = 0x7f100a02;

	public static final int search_menu_title = 0x7f100a0d;

	public static final int search_name = 0x7f100a0e;

	public static final int second = 0x7f100a18;

	public static final int server_error_fail = 0x7f100a30;

	public static final int service_phone_num = 0x7f100a33;

	public static final int seven = 0x7f100a3d;

	public static final int seven_day_vip = 0x7f100a3e;

	public static final int share_copyright_disable = 0x7f100a42;

	public static final int share_get_redpackage = 0x7f100a44;

	public static final int share_get_redpackage_cancle = 0x7f100a45;

	public static final int share_notice_no_data = 0x7f100a56;

	public static final int share_param_err = 0x7f100a57;

	public static final int share_qq_install_hint = 0x7f100a58;

	public static final int share_red_packet_login_notice = 0x7f100a5b;

	public static final int share_tab_title = 0x7f100a5e;

	public static final int share_video = 0x7f100a65;

	public static final int six = 0x7f100a75;

	public static final int skip_login = 0x7f100a78;

	public static final int source_mango = 0x7f100a79;

	public static final int special_OVA = 0x7f100a7d;

	public static final int sport_game_center_need_download = 0x7f100a7e;

	public static final int spread_1080p = 0x7f100a7f;

	public static final int spread_4k = 0x7f100a80;

	public static final int star_follow = 0x7f100a99;

	public static final int star_follow_failed = 0x7f100a9a;

	public static final int star_follow_success = 0x7f100a9b;

	public static final int star_followed = 0x7f100a9c;

	public static final int star_unfollow_failed = 0x7f100aa4;

	public static final int star_unfollow_success = 0x7f100aa5;

	public static final int status_bar_notification_info_overflow = 0x7f100aac;

	public static final int store_error_fail = 0x7f100aae;

	/**
	 * The stream_ values follow spelling, not picture quality: stream_1080p 0x7f100ab1, stream_2k
	 * ab2, stream_4k ab3, stream_hd ab4, stream_low ab5, stream_shd ab6, stream_smooth ab7,
	 * stream_standard ab8, stream_superhd ab9. A quality level cannot be turned into its field by
	 * offset.
	 */
	public static final int stream_1080p = 0x7f100ab1;

	public static final int stream_2k = 0x7f100ab2;

	public static final int stream_4k = 0x7f100ab3;

	public static final int stream_hd = 0x7f100ab4;

	public static final int stream_low = 0x7f100ab5;

	public static final int stream_shd = 0x7f100ab6;

	public static final int stream_smooth = 0x7f100ab7;

	public static final int stream_standard = 0x7f100ab8;

	public static final int stream_superhd = 0x7f100ab9;

	public static final int submit_feedback = 0x7f100aba;

	public static final int subscribe_net_error_info = 0x7f100abb;

	/**
	 * chinese (0x7f100abc) sorts ahead of chs (0x7f100abd) because 'i' (0x69) precedes 's' (0x73).
	 * Each _en variant follows its base name: chs_en 0x7f100abe, cht 0x7f100abf, cht_en
	 * 0x7f100ac0.
	 */
	public static final int subtile_name_chinese = 0x7f100abc;

	public static final int subtile_name_chs = 0x7f100abd;

	public static final int subtile_name_chs_en = 0x7f100abe;

	public static final int subtile_name_cht = 0x7f100abf;

	public static final int subtile_name_cht_en = 0x7f100ac0;

	public static final int subtile_name_en = 0x7f100ac1;

	public static final int subtile_name_none = 0x7f100ac2;

	public static final int support_order = 0x7f100acd;

	public static final int support_user_type = 0x7f100ace;

	public static final int surrounding_sub_title = 0x7f100ad0;

	public static final int switching_audio_track = 0x7f100ad6;

	public static final int switching_audio_track_or_subtitle_complete = 0x7f100ad8;

	public static final int switching_subtitle = 0x7f100ad9;

	public static final int tab_title_collect = 0x7f100adc;

	public static final int tab_title_collect_success = 0x7f100add;

	public static final int tab_title_download = 0x7f100ade;

	public static final int teji = 0x7f100ae7;

	public static final int telecom = 0x7f100ae8;

	public static final int ten = 0x7f100ae9;

	/**
	 * ten_thousand 0x7f100aea, ten_thousand_times 0x7f100aeb, ten_thousands 0x7f100aec: after
	 * "ten_thousand", '_' (0x5F) sorts below 's' (0x73), so the _times variant lands between the
	 * two.
	 */
	public static final int ten_thousand = 0x7f100aea;

	public static final int ten_thousand_times = 0x7f100aeb;

	public static final int ten_thousands = 0x7f100aec;

	public static final int test_entity = 0x7f100af0;

	public static final int this_video_already_exist = 0x7f100af4;

	public static final int thousand = 0x7f100af5;

	public static final int three = 0x7f100af6;

	public static final int three_screen_SD = 0x7f100af7;

	public static final int time_left_to_destroy_segment_video = 0x7f100b04;

	public static final int times = 0x7f100b05;

	public static final int tip_del_download_all_dialog = 0x7f100b08;

	public static final int tip_del_downloading_all_dialog = 0x7f100b09;

	public static final int tip_del_local_all_dialog = 0x7f100b0a;

	/**
	 * The double underscore is part of this identifier. tip_download__null_msg (0x7f100b0c) sorts
	 * ahead of tip_download_change_path_mem_content (0x7f100b0e) because the second '_' (0x5F)
	 * precedes 'c' (0x63).
	 */
	public static final int tip_download__null_msg = 0x7f100b0c;

	public static final int tip_download__null_sub_msg = 0x7f100b0d;

	public static final int tip_download_change_path_mem_content = 0x7f100b0e;

	public static final int tip_download_change_path_sdcard_content = 0x7f100b0f;

	public static final int tip_download_mem_no_space_title = 0x7f100b10;

	public static final int tip_download_no_space_dialog = 0x7f100b11;

	public static final int tip_download_sdcard_no_space_dialog = 0x7f100b12;

	public static final int tip_download_sdcard_no_space_title = 0x7f100b13;

	public static final int tip_record_null_line1 = 0x7f100b23;

	public static final int title_phone_number_bind = 0x7f100b28;

	/**
	 * toast_WX_for_new_version (0x7f100b2a) precedes toast_activity_code (0x7f100b2b) because
	 * upper-case 'W' (0x57) sorts below lower-case 'a' (0x61).
	 */
	public static final int toast_WX_for_new_version = 0x7f100b2a;

	public static final int toast_activity_code = 0x7f100b2b;

	public static final int toast_add_download_ok = 0x7f100b2c;

	public static final int toast_added_download = 0x7f100b2d;

	public static final int toast_appid_null = 0x7f100b2e;

	public static final int toast_auth_code = 0x7f100b2f;

	public static final int toast_download_add_success_mem_path = 0x7f100b30;

	public static final int toast_download_add_success_sdcard_path = 0x7f100b31;

	/**
	 * These suffixes compare as text: 1080p (0x7f100b32), 2k (b33), 4k (b34), 720p (b35). 720p
	 * falls after 4k because '7' (0x37) is greater than '4' (0x34), and 1080p leads because '1' is
	 * the smallest first digit.
	 */
	public static final int toast_download_not_support_1080p = 0x7f100b32;

	public static final int toast_download_not_support_2k = 0x7f100b33;

	public static final int toast_download_not_support_4k = 0x7f100b34;

	public static final int toast_download_not_support_720p = 0x7f100b35;

	public static final int toast_download_not_support_high = 0x7f100b36;

	public static final int toast_download_not_support_low = 0x7f100b37;

	public static final int toast_download_not_support_smooth = 0x7f100b38;

	public static final int toast_download_not_support_standard = 0x7f100b39;

	public static final int toast_download_not_support_standard2 = 0x7f100b3a;

	public static final int toast_download_not_support_superhigh = 0x7f100b3b;

	public static final int toast_favorite_cancel = 0x7f100b3c;

	public static final int toast_favorite_cancel_failed = 0x7f100b3d;

	public static final int toast_favorite_delete_failed = 0x7f100b3e;

	public static final int toast_favorite_failed = 0x7f100b3f;

	public static final int toast_favorite_ok = 0x7f100b40;

	public static final int toast_follow_failed = 0x7f100b41;

	public static final int toast_follow_failed_no_login = 0x7f100b42;

	public static final int toast_follow_success = 0x7f100b43;

	public static final int toast_local_file_no = 0x7f100b44;

	public static final int toast_net_error = 0x7f100b46;

	public static final int toast_net_null = 0x7f100b47;

	public static final int toast_sdcard_check = 0x7f100b4a;

	public static final int toast_unfollow_failed = 0x7f100b4c;

	public static final int toast_unfollow_success = 0x7f100b4d;

	public static final int topic_player_info = 0x7f100b5b;

	public static final int try_again = 0x7f100b9d;

	/**
	 * tvShow_compere (0x7f100bd1) precedes tv_device (0x7f100bd4): after "tv", 'S' (0x53) sorts
	 * below '_' (0x5F).
	 */
	public static final int tvShow_compere = 0x7f100bd1;

	public static final int tvShow_description = 0x7f100bd2;

	public static final int tvShow_play = 0x7f100bd3;

	public static final int tv_device = 0x7f100bd4;

	public static final int tv_release = 0x7f100bd7;

	public static final int two = 0x7f100bf2;

	public static final int unicom = 0x7f100bfb;

	public static final int unidentified_qrcode = 0x7f100bfc;

	public static final int unknown_apk = 0x7f100bfe;

	public static final int unknown_error_fail = 0x7f100bff;

	public static final int update_asynctask_downloading = 0x7f100c03;

	public static final int update_finish = 0x7f100c06;

	public static final int update_finish_install = 0x7f100c07;

	public static final int upgc_follow_login_toast = 0x7f100c13;

	public static final int upgrade_cancal = 0x7f100c20;

	public static final int upgrade_dialog_default_msg = 0x7f100c21;

	public static final int upgrade_dialog_default_ok = 0x7f100c22;

	public static final int upgrade_downloaded_tip = 0x7f100c26;

	public static final int upgrade_new_version_upgrade = 0x7f100c2a;

	public static final int upgrade_now = 0x7f100c2b;

	public static final int upgrade_updatedownload_asynctask = 0x7f100c32;

	/**
	 * videoAttr_album 0x7f100c54, video_fragment 0x7f100c56 and videoshot_bar_text 0x7f100c67 show
	 * that 'A', '_' and 's' sort in that order after the shared "video".
	 */
	public static final int videoAttr_album = 0x7f100c54;

	public static final int video_fragment = 0x7f100c56;

	public static final int video_transfer = 0x7f100c5b;

	public static final int videoshot_bar_text = 0x7f100c67;

	/**
	 * vip_discount_ticket_max_amount (0x7f100c76) and the vip_disocunt_ fields (0x7f100c77,
	 * 0x7f100c79) use two spellings that are both real identifiers. A caller must match the exact
	 * spelling, and 'c' before 'o' puts the first one ahead.
	 */
	public static final int vip_discount_ticket_max_amount = 0x7f100c76;

	public static final int vip_disocunt_ticket_remind_dialog_amount_limit = 0x7f100c77;

	public static final int vip_disocunt_ticket_remind_dialog_valid_endTime = 0x7f100c79;

	public static final int vip_give_out_fail = 0x7f100c7c;

	public static final int vip_mobile_package = 0x7f100c89;

	public static final int vip_open = 0x7f100c8c;

	public static final int vip_open2 = 0x7f100c8d;

	public static final int vip_tag = 0x7f100c99;

	public static final int vip_ticket_desc = 0x7f100c9a;

	public static final int vip_ticket_from = 0x7f100c9b;

	public static final int vip_ticket_name = 0x7f100c9c;

	public static final int vip_tv_package = 0x7f100ca5;

	public static final int vip_tv_package_tab = 0x7f100ca6;

	public static final int vip_video_cache_tip = 0x7f100ca7;

	public static final int vip_video_cache_tip2 = 0x7f100ca8;

	public static final int vip_video_cancel = 0x7f100ca9;

	public static final int vip_video_cancel2 = 0x7f100caa;

	public static final int vip_yunying_default = 0x7f100cac;

	public static final int vote_failed = 0x7f100cae;

	public static final int vote_success = 0x7f100caf;

	public static final int vote_tips_agree_left = 0x7f100cb1;

	public static final int vote_tips_agree_right = 0x7f100cb2;

	public static final int vr_guide_tip = 0x7f100cb3;

	public static final int watch_finished = 0x7f100cb6;

	public static final int watch_within_a_minute = 0x7f100cbc;

	public static final int week_xinqi = 0x7f100cc1;

	public static final int week_zhou = 0x7f100cc2;

	public static final int widget_layout_loadingnow = 0x7f100ccb;

	public static final int will_play = 0x7f100ccd;

	public static final int window_permission_apply = 0x7f100cce;

	public static final int window_permission_float_window = 0x7f100ccf;

	public static final int window_permission_go_settings = 0x7f100cd0;

	/**
	 * From wo_flow (0x7f100cd2) to wo_flow_order_not_same_text (0x7f100cf9) the values rise by one
	 * per field. The next field, wo_flow_order_success_other, is 0x7f100cfb, so even a long
	 * one-step run cannot be relied on to continue.
	 */
	public static final int wo_flow = 0x7f100cd2;

	public static final int wo_flow_flow_dialog_buy = 0x7f100cd3;

	public static final int wo_flow_flow_dialog_know = 0x7f100cd4;

	public static final int wo_flow_flow_dialog_not_alert = 0x7f100cd5;

	public static final int wo_flow_flow_dialog_one = 0x7f100cd6;

	public static final int wo_flow_flow_dialog_other_close = 0x7f100cd7;

	public static final int wo_flow_flow_dialog_other_text = 0x7f100cd8;

	public static final int wo_flow_flow_dialog_other_unorder = 0x7f100cd9;

	public static final int wo_flow_flow_dialog_other_unorder_red = 0x7f100cda;

	public static final int wo_flow_flow_dialog_two = 0x7f100cdb;

	public static final int wo_flow_flow_no_net_toast = 0x7f100cdc;

	public static final int wo_flow_flow_not_change_id_by_unorder = 0x7f100cdd;

	public static final int wo_flow_flow_not_re_order = 0x7f100cde;

	public static final int wo_flow_flow_not_support_province_toast = 0x7f100cdf;

	public static final int wo_flow_flow_not_support_this = 0x7f100ce0;

	public static final int wo_flow_flow_play_dialog_end_one = 0x7f100ce1;

	public static final int wo_flow_flow_play_dialog_end_two = 0x7f100ce2;

	public static final int wo_flow_flow_play_dialog_success_one = 0x7f100ce3;

	public static final int wo_flow_flow_play_dialog_success_two = 0x7f100ce4;

	/**
	 * The suffixes _one (0x7f100ce5), _three (ce6) and _two (ce7) sort alphabetically, so three
	 * sits between one and two. Code that shows these in numeric order must name each field rather
	 * than count up from _one.
	 */
	public static final int wo_flow_flow_play_init_sdk_fail_one = 0x7f100ce5;

	public static final int wo_flow_flow_play_init_sdk_fail_three = 0x7f100ce6;

	public static final int wo_flow_flow_play_init_sdk_fail_two = 0x7f100ce7;

	public static final int wo_flow_flow_sms_get_number_fail = 0x7f100ce8;

	public static final int wo_flow_flow_toast = 0x7f100ce9;

	public static final int wo_flow_flow_wo_webview_continue_play = 0x7f100cea;

	public static final int wo_flow_flow_wo_webview_return = 0x7f100ceb;

	public static final int wo_flow_flow_wo_webview_traffice_package_invalid = 0x7f100cec;

	public static final int wo_flow_not_same_button = 0x7f100ced;

	public static final int wo_flow_not_unorder = 0x7f100cee;

	public static final int wo_flow_ok_button = 0x7f100cef;

	public static final int wo_flow_order_fail = 0x7f100cf0;

	public static final int wo_flow_order_film_button = 0x7f100cf1;

	public static final int wo_flow_order_film_text = 0x7f100cf2;

	public static final int wo_flow_order_info_button = 0x7f100cf3;

	/**
	 * Again alphabetical: _five 0x7f100cf4, _four cf5, _one cf6, _three cf7, _two cf8. _one is not
	 * the smallest value of this group.
	 */
	public static final int wo_flow_order_info_five = 0x7f100cf4;

	public static final int wo_flow_order_info_four = 0x7f100cf5;

	public static final int wo_flow_order_info_one = 0x7f100cf6;

	public static final int wo_flow_order_info_three = 0x7f100cf7;

	public static final int wo_flow_order_info_two = 0x7f100cf8;

	public static final int wo_flow_order_not_same_text = 0x7f100cf9;

	public static final int wo_flow_order_success_other = 0x7f100cfb;

	public static final int wo_flow_text = 0x7f100cfc;

	public static final int wo_flow_un_order_fail = 0x7f100cfd;

	public static final int wo_flow_un_order_info_button = 0x7f100cfe;

	public static final int wo_flow_un_order_info_one = 0x7f100cff;

	public static final int wo_flow_un_order_success = 0x7f100d00;

	public static final int word_chang = 0x7f100d02;

	public static final int word_ge = 0x7f100d03;

	public static final int wxpay_error = 0x7f100d05;

	public static final int wxpay_fail = 0x7f100d06;

	public static final int wxpay_start = 0x7f100d07;

	/**
	 * The xlistview_ fields run 0x7f100d08 to 0x7f100d0d, footer before header because 'f' (0x66)
	 * precedes 'h' (0x68).
	 */
	public static final int xlistview_footer_hint_normal = 0x7f100d08;

	public static final int xlistview_footer_hint_ready = 0x7f100d09;

	public static final int xlistview_header_hint_loading = 0x7f100d0a;

	public static final int xlistview_header_hint_normal = 0x7f100d0b;

	public static final int xlistview_header_hint_ready = 0x7f100d0c;

	public static final int xlistview_header_last_time = 0x7f100d0d;

	public static final int year = 0x7f100d0e;

	public static final int young_mode_toast = 0x7f100d34;

	public static final int yz_error = 0x7f100d36;

	public static final int yz_fail = 0x7f100d37;

	public static final int yz_ts = 0x7f100d38;

	public static final int zero = 0x7f100d39;

	public static final int zhengpian = 0x7f100d3a;

	// Assigned here rather than inline so that it is not a compile-time constant
	static {
		// Runs once, when R$string is initialized. Java requires the blank final to be definitely
		// assigned exactly once, so deleting or repeating this assignment fails to compile.
		// Reading this field triggers that initialization first, while reading any of the constant
		// fields does not, because their values are already copied into the reader.
		le_carrier_get_vip_success = 0x7f10042f;
	}

	/**
	 * The only constructor is private, so no implicit public one is generated and new R$string()
	 * fails to compile outside this class. Every member is static, so no instance is ever needed.
	 */
	private R$string() {}
}
