/*
 * Holds integer identifiers for string resources, one public static final int per entry, so that
 * code can refer to a localized string by a constant rather than by its name. A caller passes one
 * of these values to an Android lookup such as Context.getString or Resources.getString, which
 * returns the text for the current configuration; the class keeps no state and runs no logic of
 * its own. The values rise in the same order the fields are declared, and that order puts names
 * starting with capitals ahead of lowercase ones, as ASCII ordering does. Every field is a
 * compile-time constant, so the Java compiler copies its value into each caller, and a changed
 * number only reaches code that is compiled against it.
 */
package com.letv.remotecontrol;

/**
 * Declared final with a private constructor, so it serves only as a namespace of constants:
 * nothing can extend it or create an instance, and every member is reached statically, as in
 * R$string.app_name. The fields are plain ints and carry no resource type, so any method taking an
 * int accepts them and the compiler cannot catch a string ID passed where another kind of resource
 * is expected.
 */
public final class R$string
{

    /**
     * Each value follows the Android resource ID layout. The top byte is the package, the next
     * byte is the resource type, and the low 16 bits index the entry. Every field in this class
     * shares the same top two bytes, 0x7f and 0x10. For this field, 0x7f100000 splits into package
     * 0x7f, type 0x10 and entry 0x0000.
     */
    public static final int ACCOUNT_FREEZ = 0x7f100000;
    /**
     * Cancel and the lowercase cancel further down are separate fields with separate IDs,
     * 0x7f100001 and 0x7f10013c, because Java identifiers are case-sensitive. Writing one where
     * the other was meant still compiles, but it resolves to a different resource.
     */
    public static final int Cancel = 0x7f100001;
    public static final int ConnectZfbFild = 0x7f100002;
    public static final int DATA_FORMAT_ERROR = 0x7f100003;
    public static final int Ensure = 0x7f100004;
    /**
     * The weekday fields are scattered through the list rather than kept in week order, because
     * the IDs follow alphabetical field order. Friday is 0x7f100005, Monday 0x7f10000d and
     * Wednesday 0x7f100035. Code needing them in calendar order must map each day by name. Adding
     * an offset does not work: Monday + 1 gives 0x7f10000e, which is NET_ERROR, not Tuesday.
     */
    public static final int Friday = 0x7f100005;
    /**
     * The five Introduction_ fields happen to hold the consecutive IDs 0x7f100007 to 0x7f10000b.
     * The class itself does not promise that such runs stay consecutive, so each entry should be
     * referenced by its own name.
     */
    public static final int Introduction_area = 0x7f100007;
    public static final int Introduction_description = 0x7f100008;
    public static final int Introduction_play = 0x7f100009;
    public static final int Introduction_play_banfan = 0x7f10000a;
    public static final int Introduction_self_made = 0x7f10000b;
    public static final int Monday = 0x7f10000d;
    public static final int NET_ERROR = 0x7f10000e;
    /**
     * Callers bind to the exact identifier text, including its case and spelling. Renaming a field
     * such as this one breaks every reference to it until each one is updated to match.
     */
    public static final int OAD_release = 0x7f100010;
    public static final int ORDER_PAY_FAILE = 0x7f100011;
    public static final int PAY_CANCEL = 0x7f100012;
    public static final int PAY_ERROR = 0x7f100013;
    public static final int PAY_SEERVER_UPGRADE = 0x7f100014;
    public static final int Pay_cancel_web = 0x7f100015;
    public static final int REBUNBIND = 0x7f100016;
    public static final int SYSTEMEXCEPTION = 0x7f100018;
    public static final int Saturday = 0x7f100019;
    public static final int Sunday = 0x7f10001a;
    public static final int Thursday = 0x7f10001b;
    public static final int Tuesday = 0x7f100022;
    public static final int UNBIND_FAILE = 0x7f100023;
    public static final int USER_UNBIND = 0x7f100024;
    public static final int Wednesday = 0x7f100035;
    /**
     * The fields sharing the abc_ prefix sit together only because of sort order. They run without
     * interruption from 0x7f100039 to 0x7f10005f.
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
     * The fourteen abc_font_family_ fields take consecutive IDs from 0x7f100041 to 0x7f10004c.
     * Like the rest of this class, they are string identifiers, so they are looked up with a
     * string accessor.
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
    /**
     * The nine abc_menu_*_shortcut_label fields fill 0x7f10004d to 0x7f100055 in alphabetical
     * order of their middle word. abc_prepend_shortcut_label follows at 0x7f100056 because
     * "prepend" sorts after "menu".
     */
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
     * account_remaining_balance and remaining_balance, further down, are distinct fields with
     * distinct IDs, 0x7f100065 and 0x7f1009d4. Choosing between them selects different resources
     * even though the names overlap.
     */
    public static final int account_remaining_balance = 0x7f100065;
    /**
     * The six alipay_ fields run consecutively from 0x7f1000eb to 0x7f1000f0. The wxpay_ fields
     * near the end form a similar prefix group.
     */
    public static final int alipay_check_result = 0x7f1000eb;
    public static final int alipay_error = 0x7f1000ec;
    public static final int alipay_fail = 0x7f1000ed;
    public static final int alipay_pay_fail = 0x7f1000ee;
    public static final int alipay_pay_success = 0x7f1000ef;
    public static final int alipay_wait_confirm = 0x7f1000f0;
    public static final int already_stop_all_download = 0x7f1000f6;
    public static final int already_updata = 0x7f1000f7;
    public static final int already_used_ticket = 0x7f1000f8;
    public static final int already_watched = 0x7f1000fa;
    public static final int apk_already_uninstalled = 0x7f1000fc;
    public static final int app_name = 0x7f1000fd;
    public static final int baoyue = 0x7f100112;
    public static final int can_not_find_file = 0x7f10013b;
    /**
     * The lowercase cancel at 0x7f10013c is separate from Cancel at 0x7f100001. The fields
     * in_canceling, cancel_oppose_first and cancel_support_first are also separate entries and
     * share nothing with it but part of the name.
     */
    public static final int cancel = 0x7f10013c;
    public static final int cancel_oppose_first = 0x7f100154;
    public static final int cancel_support_first = 0x7f100155;
    public static final int cartoon_cast = 0x7f100158;
    public static final int cartoon_description = 0x7f100159;
    public static final int cartoon_dub = 0x7f10015a;
    public static final int cartoon_fit_age = 0x7f10015b;
    public static final int cartoon_originator = 0x7f10015c;
    public static final int cartoon_release_date = 0x7f10015d;
    public static final int cartoon_supervise = 0x7f10015e;
    /**
     * The channel_ fields follow alphabetical order of their suffix, not any grouping by meaning.
     * For example, channel_movie at 0x7f10019c comes directly before channel_music at 0x7f10019d.
     */
    public static final int category_type = 0x7f100175;
    public static final int channel_brand = 0x7f10017a;
    public static final int channel_car = 0x7f10017b;
    public static final int channel_cartoon = 0x7f10017c;
    public static final int channel_document_film = 0x7f10017e;
    public static final int channel_education = 0x7f100183;
    public static final int channel_fashion = 0x7f100184;
    public static final int channel_financial = 0x7f100189;
    public static final int channel_funny = 0x7f10018a;
    public static final int channel_game = 0x7f10018b;
    public static final int channel_information = 0x7f10018f;
    public static final int channel_interset = 0x7f100190;
    public static final int channel_joy = 0x7f100191;
    public static final int channel_letv_make = 0x7f100192;
    public static final int channel_life = 0x7f100193;
    public static final int channel_movie = 0x7f10019c;
    public static final int channel_music = 0x7f10019d;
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
    public static final int check_sign_failed = 0x7f1001bd;
    public static final int click_to_switch = 0x7f1001ca;
    public static final int coat_pre_month = 0x7f1001d4;
    /**
     * The com_facebook_ fields cover the consecutive IDs 0x7f1001d7 to 0x7f1001e6. They are
     * referenced like any other field here; nothing in this class treats them differently.
     */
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
    public static final int confirm_install = 0x7f10020c;
    public static final int confirm_install_hint = 0x7f10020d;
    public static final int connect_letv = 0x7f100212;
    public static final int connect_pop_refresh_tip = 0x7f100213;
    public static final int connect_pop_search_devices = 0x7f100214;
    public static final int create_time = 0x7f10023b;
    public static final int cz_sus = 0x7f100243;
    /**
     * Fields such as danmu_count, dian and cz_sus have the same int type and lookup path as every
     * other entry. How each string is used depends on the caller, not on anything visible in this
     * class.
     */
    public static final int danmu_count = 0x7f100251;
    public static final int date_of_expiry = 0x7f100255;
    public static final int day = 0x7f100256;
    public static final int detail_comment_toast_commit_error = 0x7f10026b;
    public static final int detail_comment_toast_commit_error_fail = 0x7f10026c;
    public static final int detail_comment_toast_commit_error_need_login = 0x7f10026d;
    public static final int detail_comment_toast_commit_error_permission_define = 0x7f10026e;
    public static final int detail_comment_toast_commit_error_time = 0x7f10026f;
    public static final int detail_comment_toast_commit_report = 0x7f100270;
    public static final int detail_comment_toast_commit_success = 0x7f100271;
    public static final int detail_reply_toast_commit_error = 0x7f100291;
    public static final int detail_reply_toast_commit_error_fail = 0x7f100292;
    public static final int detail_reply_toast_commit_error_need_login = 0x7f100293;
    public static final int detail_reply_toast_commit_success = 0x7f100294;
    /**
     * The device_ fields are independent of the similar names elsewhere. device_TV, 0x7f10029d, is
     * not tv_device, 0x7f100bd4. device_PC is not pc_device, and device_mobile is not
     * mobile_device.
     */
    public static final int device_PAD = 0x7f10029b;
    public static final int device_PC = 0x7f10029c;
    public static final int device_TV = 0x7f10029d;
    public static final int device_mobile = 0x7f10029f;
    public static final int device_web = 0x7f1002a0;
    public static final int dialog_3g_download = 0x7f1002a1;
    public static final int dialog_default_no = 0x7f1002a6;
    public static final int dialog_default_ok = 0x7f1002a7;
    public static final int dialog_default_title = 0x7f1002a8;
    public static final int dialog_loading = 0x7f1002ab;
    public static final int dialog_loading_fail = 0x7f1002ac;
    /**
     * The number-word fields, zero through ten, are spread across the class by alphabetical order.
     * one is 0x7f100853, two is 0x7f100bf2 and zero is 0x7f100d39. No arithmetic on one of these
     * IDs yields the ID of the next number.
     */
    public static final int dian = 0x7f1002b7;
    public static final int download = 0x7f1002db;
    public static final int eight = 0x7f100306;
    public static final int episode_item_view_director = 0x7f10031f;
    public static final int episode_item_view_main_actor = 0x7f100321;
    public static final int facebook_app_id = 0x7f100347;
    public static final int five = 0x7f100366;
    public static final int four = 0x7f100370;
    public static final int hk_sport_go_googleplay = 0x7f1003a2;
    public static final int hms_apk_not_installed_hints = 0x7f1003a3;
    public static final int hms_bindfaildlg_message = 0x7f1003a4;
    public static final int hms_bindfaildlg_title = 0x7f1003a5;
    public static final int hms_confirm = 0x7f1003a6;
    public static final int hms_is_spoof = 0x7f1003a7;
    public static final int hms_spoof_hints = 0x7f1003a9;
    /**
     * hour and hour_1 are two separate entries with adjacent IDs, 0x7f1003e7 and 0x7f1003e8. The
     * suffix only marks a second field; this class does not link the two in any way.
     */
    public static final int hour = 0x7f1003e7;
    public static final int hour_1 = 0x7f1003e8;
    public static final int huaxu = 0x7f1003eb;
    /**
     * hundred, hundred_million and hundred_million_times take consecutive IDs 0x7f1003ec to
     * 0x7f1003ee. ten_thousands and ten_thousand_times, further down, are separate again, so each
     * magnitude or suffix needs its own constant.
     */
    public static final int hundred = 0x7f1003ec;
    public static final int hundred_million = 0x7f1003ed;
    public static final int hundred_million_times = 0x7f1003ee;
    public static final int identifier_hiad_str_2 = 0x7f1003f0;
    public static final int identifier_hiad_str_3 = 0x7f1003f1;
    public static final int in_canceling = 0x7f1003f3;
    public static final int info = 0x7f1003f4;
    public static final int ispay = 0x7f10040e;
    public static final int jump_failed_toast = 0x7f100413;
    /**
     * The fourteen lang_ fields run without gaps from 0x7f100420 to 0x7f10042d. Like the other
     * prefix groups, this run comes from name order, and code should still select entries by name.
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
    public static final int letv_device_name = 0x7f100660;
    public static final int letv_device_pop_notice = 0x7f100661;
    /**
     * The seven numbered letvutil_week fields are consecutive, 0x7f10066a to 0x7f100670, unlike
     * the spread-out weekday fields at the top. The named relative-day fields follow them
     * alphabetically, starting at 0x7f100671, not in calendar order.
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
    /**
     * live_play_error_no_resource and live_replay_error_no_resorce are different fields,
     * 0x7f1006c2 and 0x7f1006d5. The differing suffix spellings are part of their identifiers and
     * must be matched exactly when referenced.
     */
    public static final int live_play_error_no_resource = 0x7f1006c2;
    public static final int live_replay_error_no_resorce = 0x7f1006d5;
    public static final int live_score = 0x7f1006d6;
    public static final int live_status_play_ahead = 0x7f1006de;
    public static final int live_status_playing = 0x7f1006df;
    public static final int live_status_replay = 0x7f1006e0;
    public static final int live_status_replay_later = 0x7f1006e1;
    public static final int live_telecast = 0x7f1006e2;
    public static final int load_data_no_net = 0x7f1006f4;
    public static final int login_expiration = 0x7f1006fe;
    public static final int login_failed = 0x7f100700;
    public static final int login_letv_client = 0x7f100701;
    public static final int messenger_send_button_text = 0x7f100744;
    public static final int minute = 0x7f100768;
    public static final int mobile_device = 0x7f100769;
    public static final int month = 0x7f100779;
    public static final int more_early = 0x7f100786;
    public static final int movie_alias = 0x7f1007bb;
    public static final int movie_description = 0x7f1007bc;
    public static final int movie_directory = 0x7f1007bd;
    public static final int movie_release_date = 0x7f1007be;
    public static final int movie_starring = 0x7f1007bf;
    public static final int msp_app_name = 0x7f1007d8;
    public static final int music_release_date = 0x7f1007de;
    public static final int music_singer = 0x7f1007df;
    public static final int my_bottom_login = 0x7f1007e4;
    public static final int my_collect_bottom_login = 0x7f1007e5;
    /**
     * The my_collect_c_ fields with numbered suffixes, such as my_collect_c_total_count_1 and _2,
     * are separate adjacent entries at 0x7f1007ea and 0x7f1007eb. Code picking one must name it
     * directly.
     */
    public static final int my_collect_c_cur_episode = 0x7f1007e6;
    public static final int my_collect_c_cur_episode_qi = 0x7f1007e7;
    public static final int my_collect_c_cur_episode_totle = 0x7f1007e8;
    public static final int my_collect_c_total_count = 0x7f1007e9;
    public static final int my_collect_c_total_count_1 = 0x7f1007ea;
    public static final int my_collect_c_total_count_2 = 0x7f1007eb;
    public static final int my_collect_c_updated = 0x7f1007ec;
    public static final int my_collect_c_will_online = 0x7f1007ed;
    public static final int nine = 0x7f10082c;
    public static final int no_discount = 0x7f10082e;
    public static final int no_introduce_now = 0x7f100832;
    public static final int no_jump_command = 0x7f100833;
    public static final int no_live = 0x7f100834;
    public static final int no_reltivie = 0x7f100839;
    public static final int on_loading = 0x7f100852;
    public static final int one = 0x7f100853;
    public static final int open_letv_phone = 0x7f10085a;
    public static final int others = 0x7f10086a;
    public static final int ova_release = 0x7f10086b;
    public static final int page = 0x7f10086f;
    public static final int palgantong = 0x7f100871;
    public static final int paternity_fit_age = 0x7f10087a;
    public static final int pay_com1 = 0x7f10088b;
    public static final int pay_com2 = 0x7f10088c;
    public static final int pay_service_version = 0x7f10089f;
    public static final int pc_device = 0x7f1008aa;
    public static final int pic_auth_code_wrong = 0x7f1008d6;
    public static final int play_half_video_singer_title = 0x7f100918;
    public static final int play_record_loading_tag = 0x7f100921;
    public static final int player_loading = 0x7f100927;
    public static final int please_wait = 0x7f10092a;
    public static final int plugin_dialog_network_mobile = 0x7f10092b;
    public static final int plugin_dialog_title = 0x7f10092c;
    public static final int prevue = 0x7f100962;
    public static final int purchase_success = 0x7f10097a;
    public static final int push_cat_body = 0x7f10097b;
    public static final int push_cat_head = 0x7f10097c;
    public static final int qd_notification = 0x7f100983;
    public static final int recommend_download_apk = 0x7f1009b5;
    public static final int remaining_balance = 0x7f1009d4;
    public static final int search_menu_title = 0x7f100a0d;
    public static final int second = 0x7f100a18;
    public static final int seven = 0x7f100a3d;
    public static final int seven_day_vip = 0x7f100a3e;
    public static final int share_param_err = 0x7f100a57;
    public static final int share_qq_install_hint = 0x7f100a58;
    public static final int share_video = 0x7f100a65;
    public static final int six = 0x7f100a75;
    public static final int source_mango = 0x7f100a79;
    public static final int special_OVA = 0x7f100a7d;
    public static final int status_bar_notification_info_overflow = 0x7f100aac;
    /**
     * The stream_ fields sort by suffix text with digits before letters. That places stream_1080p
     * at 0x7f100ab1, stream_2k at 0x7f100ab2 and stream_4k at 0x7f100ab3 ahead of stream_hd at
     * 0x7f100ab4. Their ID order therefore says nothing about any ranking implied by the names.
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
    /**
     * The subtile_name_ fields are identifiers as written and fill 0x7f100abc to 0x7f100ac2.
     * subtile_name_none is simply the last of them alphabetically.
     */
    public static final int subtile_name_chinese = 0x7f100abc;
    public static final int subtile_name_chs = 0x7f100abd;
    public static final int subtile_name_chs_en = 0x7f100abe;
    public static final int subtile_name_cht = 0x7f100abf;
    public static final int subtile_name_cht_en = 0x7f100ac0;
    public static final int subtile_name_en = 0x7f100ac1;
    public static final int subtile_name_none = 0x7f100ac2;
    public static final int support_user_type = 0x7f100ace;
    public static final int switching_audio_track = 0x7f100ad6;
    public static final int switching_audio_track_or_subtitle_complete = 0x7f100ad8;
    public static final int switching_subtitle = 0x7f100ad9;
    public static final int teji = 0x7f100ae7;
    public static final int telecom = 0x7f100ae8;
    public static final int ten = 0x7f100ae9;
    public static final int ten_thousand_times = 0x7f100aeb;
    public static final int ten_thousands = 0x7f100aec;
    public static final int test_entity = 0x7f100af0;
    public static final int this_video_already_exist = 0x7f100af4;
    public static final int thousand = 0x7f100af5;
    public static final int three = 0x7f100af6;
    public static final int three_screen_SD = 0x7f100af7;
    public static final int time_left_to_destroy_segment_video = 0x7f100b04;
    public static final int times = 0x7f100b05;
    /**
     * The toast_ fields begin at 0x7f100b2a, with toast_WX_for_new_version first because an
     * uppercase W sorts before the lowercase letters that follow in the other names.
     */
    public static final int toast_WX_for_new_version = 0x7f100b2a;
    public static final int toast_activity_code = 0x7f100b2b;
    public static final int toast_add_download_ok = 0x7f100b2c;
    public static final int toast_appid_null = 0x7f100b2e;
    public static final int toast_auth_code = 0x7f100b2f;
    /**
     * The ten toast_download_not_support_ fields are consecutive, 0x7f100b32 to 0x7f100b3b, in
     * alphabetical order of their suffix. toast_download_not_support_standard and standard2 are
     * two distinct entries.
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
    public static final int toast_net_error = 0x7f100b46;
    public static final int touch_tip = 0x7f100b60;
    public static final int tvShow_compere = 0x7f100bd1;
    public static final int tvShow_description = 0x7f100bd2;
    public static final int tvShow_play = 0x7f100bd3;
    public static final int tv_device = 0x7f100bd4;
    public static final int tv_release = 0x7f100bd7;
    public static final int two = 0x7f100bf2;
    public static final int unicom = 0x7f100bfb;
    public static final int unknown_apk = 0x7f100bfe;
    public static final int update_asynctask_downloading = 0x7f100c03;
    public static final int update_finish = 0x7f100c06;
    public static final int update_finish_install = 0x7f100c07;
    public static final int videoAttr_album = 0x7f100c54;
    public static final int video_fragment = 0x7f100c56;
    public static final int vip_give_out_fail = 0x7f100c7c;
    public static final int vip_ticket_desc = 0x7f100c9a;
    public static final int vip_ticket_from = 0x7f100c9b;
    public static final int vip_ticket_name = 0x7f100c9c;
    public static final int vote_tips_agree_left = 0x7f100cb1;
    public static final int vote_tips_agree_right = 0x7f100cb2;
    public static final int watch_finished = 0x7f100cb6;
    public static final int watch_within_a_minute = 0x7f100cbc;
    public static final int week_xinqi = 0x7f100cc1;
    public static final int week_zhou = 0x7f100cc2;
    public static final int widget_layout_loadingnow = 0x7f100ccb;
    public static final int window_permission_apply = 0x7f100cce;
    public static final int window_permission_float_window = 0x7f100ccf;
    public static final int window_permission_go_settings = 0x7f100cd0;
    /**
     * The wo_flow_ fields form the longest prefix run in the class, from 0x7f100cd2 to 0x7f100d00.
     * Within it, ordering again follows the full name, so wo_flow_flow_ entries come before
     * wo_flow_not_ entries.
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
    /**
     * The three wxpay_ fields are consecutive, 0x7f100d05 to 0x7f100d07.
     */
    public static final int wxpay_error = 0x7f100d05;
    public static final int wxpay_fail = 0x7f100d06;
    public static final int wxpay_start = 0x7f100d07;
    public static final int year = 0x7f100d0e;
    public static final int young_mode_toast = 0x7f100d34;
    /**
     * yz_error, yz_fail and yz_ts are adjacent entries, 0x7f100d36 to 0x7f100d38. Like all the
     * others here, they are opaque ints whose text is resolved at runtime.
     */
    public static final int yz_error = 0x7f100d36;
    public static final int yz_fail = 0x7f100d37;
    public static final int yz_ts = 0x7f100d38;
    public static final int zero = 0x7f100d39;
    /**
     * zhengpian holds the highest ID in the class, 0x7f100d3a. A new entry sorting after it in
     * name order would take a higher value than this.
     */
    public static final int zhengpian = 0x7f100d3a;

    /**
     * Private so that no instance can ever be made. Together with the final modifier on the class,
     * this leaves static field access as the only way to use it.
     */
    private R$string()
    {
    }
}
