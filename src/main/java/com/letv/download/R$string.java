/*
 * Holds int identifiers for strings as static final fields of a final class that cannot be
 * instantiated; no text is stored here, only the numbers. Eight fields use hexadecimal literals
 * and most of the others use decimal literals. All of these are compile-time constants, so the
 * compiler copies them into any class that reads them. The remaining fields are blank finals that
 * get their values in the static initializer at the end. Those are read at runtime, after the
 * class is initialized. Both kinds share one numeric range, and the class has no methods and no
 * mutable state.
 */
package com.letv.download;

/**
 * Application级的一些共用字符串
 *
 */
public final class R$string {
    /**
     * The hex form is the same scale as the decimal fields below: 0x7f1002a1 is 2131755681, which
     * falls between device_web (2131755680) and dialog_btn_yes (2131755684). Because the value is
     * a literal, callers compiled against it keep the old number until they are recompiled, so
     * changing it here alone does not reach them.
     */
    public static final int dialog_3g_download                      = 0x7f1002a1;
    /**
     * 0x7f1002db works out to 2131755739, inside the same run of values as the decimal
     * download-related fields further down.
     */
    public static final int download                                = 0x7f1002db;
    /**
     * 0x7f1002f8 is 2131755768. That sits just above download_to_mem (2131755766), whose value is
     * set in the static block; 2131755767 is not declared anywhere in this class.
     */
    public static final int download_via_mobile_network_tip         = 0x7f1002f8;
    /**
     * With download_sdcard_eject (2131755756, set in the static block), these form three
     * consecutive values: 0x7f1002ed is 2131755757 and 0x7f1002ee is 2131755758. The first is a
     * blank final and these two are literals, so only these two behave as constant expressions.
     */
    public static final int download_sdcard_eject2                  = 0x7f1002ed;
    public static final int download_sdcard_eject3                  = 0x7f1002ee;
    /**
     * These three are listed out of numeric order. 0x7f100ad6 is 2131757782, the subtitle entry
     * 0x7f100ad9 is 2131757785, and the completion entry 0x7f100ad8 is 2131757784. Nothing here
     * depends on declaration order, so reordering them changes nothing.
     */
    public static final int switching_audio_track                   = 0x7f100ad6;
    public static final int switching_subtitle                      = 0x7f100ad9;
    public static final int switching_audio_track_or_subtitle_complete = 0x7f100ad8;


    /**
     * Together with the final modifier, the private constructor means the class can be neither
     * instantiated nor subclassed. All use therefore goes through the static fields, and there is
     * no instance state to manage.
     */
    private R$string() {
    }

	/**
	 * Start of the decimal block. This first value, 2131755008, equals 0x7f100000 and is the
	 * smallest number in the class. In the order shown, values rise as names go in ASCII order,
	 * with capitalised names first.
	 */
	public static final int ACCOUNT_FREEZ = 2131755008;
	/**
	 * Java names are case-sensitive, so Cancel (2131755009) and cancel (2131755324) are separate
	 * constants with different values. Picking the wrong one still compiles and silently yields
	 * the other identifier.
	 */
	public static final int Cancel = 2131755009;
	public static final int ConnectZfbFild = 2131755010;
	public static final int DATA_FORMAT_ERROR = 2131755011;
	public static final int Ensure = 2131755012;
	/**
	 * The numbering has gaps. Friday is 2131755013 and the next field is 2131755015, so one
	 * identifier cannot be reached from a neighbour by adding one.
	 */
	public static final int Friday = 2131755013;
	public static final int Introduction_area = 2131755015;
	public static final int Introduction_description = 2131755016;
	public static final int Introduction_play = 2131755017;
	public static final int Introduction_play_banfan = 2131755018;
	public static final int Introduction_self_made = 2131755019;
	/**
	 * The weekday fields follow name order, not calendar order: Friday 2131755013 comes before
	 * Monday 2131755021, Tuesday 2131755042 and Wednesday 2131755061. Code that needs days in week
	 * order cannot rely on their numeric order.
	 */
	public static final int Monday = 2131755021;
	public static final int NET_ERROR = 2131755022;
	public static final int OAD_release = 2131755024;
	public static final int ORDER_PAY_FAILE = 2131755025;
	public static final int PAY_CANCEL = 2131755026;
	public static final int PAY_ERROR = 2131755027;
	public static final int PAY_SEERVER_UPGRADE = 2131755028;
	public static final int Pay_cancel_web = 2131755029;
	public static final int REBUNBIND = 2131755030;
	public static final int SYSTEMEXCEPTION = 2131755032;
	public static final int Saturday = 2131755033;
	public static final int Sunday = 2131755034;
	public static final int Thursday = 2131755035;
	public static final int Tuesday = 2131755042;
	public static final int UNBIND_FAILE = 2131755043;
	public static final int USER_UNBIND = 2131755044;
	public static final int Wednesday = 2131755061;
	/**
	 * Lowercase names begin here because in ASCII all capital letters sort before lowercase ones.
	 * That is why Wednesday (2131755061) comes directly before this field at 2131755065.
	 */
	public static final int abc_action_bar_home_description = 2131755065;
	public static final int abc_action_bar_up_description = 2131755066;
	public static final int abc_action_menu_overflow_description = 2131755067;
	public static final int abc_action_mode_done = 2131755068;
	public static final int abc_activity_chooser_view_see_all = 2131755069;
	public static final int abc_activitychooserview_choose_application = 2131755070;
	public static final int abc_capital_off = 2131755071;
	public static final int abc_capital_on = 2131755072;
	/**
	 * These fourteen names share one prefix and take the consecutive values 2131755073 to
	 * 2131755084. They are plain literals, like the rest of this run.
	 */
	public static final int abc_font_family_body_1_material = 2131755073;
	public static final int abc_font_family_body_2_material = 2131755074;
	public static final int abc_font_family_button_material = 2131755075;
	public static final int abc_font_family_caption_material = 2131755076;
	public static final int abc_font_family_display_1_material = 2131755077;
	public static final int abc_font_family_display_2_material = 2131755078;
	public static final int abc_font_family_display_3_material = 2131755079;
	public static final int abc_font_family_display_4_material = 2131755080;
	public static final int abc_font_family_headline_material = 2131755081;
	public static final int abc_font_family_menu_material = 2131755082;
	public static final int abc_font_family_subhead_material = 2131755083;
	public static final int abc_font_family_title_material = 2131755084;
	/**
	 * Ten consecutive values, 2131755085 through 2131755094, cover this group of shortcut-label
	 * names.
	 */
	public static final int abc_menu_alt_shortcut_label = 2131755085;
	public static final int abc_menu_ctrl_shortcut_label = 2131755086;
	public static final int abc_menu_delete_shortcut_label = 2131755087;
	public static final int abc_menu_enter_shortcut_label = 2131755088;
	public static final int abc_menu_function_shortcut_label = 2131755089;
	public static final int abc_menu_meta_shortcut_label = 2131755090;
	public static final int abc_menu_shift_shortcut_label = 2131755091;
	public static final int abc_menu_space_shortcut_label = 2131755092;
	public static final int abc_menu_sym_shortcut_label = 2131755093;
	public static final int abc_prepend_shortcut_label = 2131755094;
	public static final int abc_search_hint = 2131755095;
	public static final int abc_searchview_description_clear = 2131755096;
	public static final int abc_searchview_description_query = 2131755097;
	public static final int abc_searchview_description_search = 2131755098;
	public static final int abc_searchview_description_submit = 2131755099;
	public static final int abc_searchview_description_voice = 2131755100;
	public static final int abc_shareactionprovider_share_with = 2131755101;
	public static final int abc_shareactionprovider_share_with_application = 2131755102;
	public static final int abc_toolbar_collapse_description = 2131755103;
	/**
	 * The decimal run resumes after a gap here. abc_toolbar_collapse_description is 2131755103 and
	 * this field is 2131755109.
	 */
	public static final int account_remaining_balance = 2131755109;
	public static final int ad_apk_download_failed = 2131755124;
	public static final int ad_recommend_apk_download_info = 2131755126;
	public static final int ad_recommend_apk_downloading_info = 2131755127;
	/**
	 * A blank final: it has no initializer here, and the static block assigns it 2131755128,
	 * between ad_recommend_apk_downloading_info (2131755127) and album_privacy_everyone
	 * (2131755233). Because it is not a constant expression, it cannot appear as a switch case
	 * label or an annotation value. Reading it also forces the class to be initialized first.
	 */
	public static final int add_download_failed;
	public static final int album_privacy_everyone = 2131755233;
	public static final int album_privacy_friends = 2131755234;
	public static final int album_privacy_networks = 2131755235;
	public static final int album_privacy_owner = 2131755236;
	public static final int album_privacy_password = 2131755237;
	public static final int alipay_check_result = 2131755243;
	public static final int alipay_error = 2131755244;
	public static final int alipay_fail = 2131755245;
	public static final int alipay_pay_fail = 2131755246;
	public static final int alipay_pay_success = 2131755247;
	public static final int alipay_wait_confirm = 2131755248;
	/**
	 * Another blank final, set to 2131755250 in the static block. It is numerically just below
	 * already_stop_all_download (2131755254), even though the two are declared with different
	 * styles.
	 */
	public static final int already_add_to_download_list;
	public static final int already_stop_all_download = 2131755254;
	public static final int already_updata = 2131755255;
	public static final int already_used_ticket = 2131755256;
	public static final int already_watched = 2131755258;
	public static final int apk_already_uninstalled = 2131755260;
	public static final int app_name = 2131755261;
	public static final int baoyue = 2131755282;
	public static final int can_not_find_file = 2131755323;
	/**
	 * cancel (2131755324) and cancel_download (2131755347) sit side by side in the source but are
	 * 23 apart in value. cancel_download is a blank final, so only cancel can be inlined by
	 * callers.
	 */
	public static final int cancel = 2131755324;
	public static final int cancel_download;
	public static final int cancel_oppose_first = 2131755348;
	public static final int cancel_support_first = 2131755349;
	public static final int cartoon_cast = 2131755352;
	public static final int cartoon_description = 2131755353;
	public static final int cartoon_dub = 2131755354;
	public static final int cartoon_fit_age = 2131755355;
	public static final int cartoon_originator = 2131755356;
	public static final int cartoon_release_date = 2131755357;
	public static final int cartoon_supervise = 2131755358;
	public static final int category_type = 2131755381;
	public static final int channel_brand = 2131755386;
	public static final int channel_car = 2131755387;
	public static final int channel_cartoon = 2131755388;
	public static final int channel_document_film = 2131755390;
	public static final int channel_education = 2131755395;
	public static final int channel_fashion = 2131755396;
	public static final int channel_financial = 2131755401;
	public static final int channel_funny = 2131755402;
	public static final int channel_game = 2131755403;
	public static final int channel_information = 2131755407;
	public static final int channel_interset = 2131755408;
	public static final int channel_joy = 2131755409;
	public static final int channel_letv_make = 2131755410;
	public static final int channel_life = 2131755411;
	/**
	 * The channel_ names are not consecutive: channel_life is 2131755411 and channel_movie is
	 * 2131755420. Values between them are not declared in this class.
	 */
	public static final int channel_movie = 2131755420;
	public static final int channel_music = 2131755421;
	public static final int channel_open_class = 2131755425;
	public static final int channel_original = 2131755426;
	public static final int channel_others = 2131755427;
	public static final int channel_paternity = 2131755429;
	public static final int channel_pe = 2131755430;
	public static final int channel_science = 2131755431;
	public static final int channel_tourism = 2131755432;
	public static final int channel_tv = 2131755433;
	public static final int channel_tvprogram = 2131755434;
	public static final int channel_tvshow = 2131755435;
	public static final int check_sign_failed = 2131755453;
	public static final int click_to_switch = 2131755466;
	public static final int coat_pre_month = 2131755476;
	public static final int com_facebook_image_download_unknown_error = 2131755479;
	public static final int com_facebook_internet_permission_error_message = 2131755480;
	public static final int com_facebook_internet_permission_error_title = 2131755481;
	public static final int com_facebook_like_button_liked = 2131755482;
	public static final int com_facebook_like_button_not_liked = 2131755483;
	public static final int com_facebook_loading = 2131755484;
	public static final int com_facebook_loginview_cancel_action = 2131755485;
	public static final int com_facebook_loginview_log_in_button = 2131755486;
	public static final int com_facebook_loginview_log_in_button_long = 2131755487;
	public static final int com_facebook_loginview_log_out_action = 2131755488;
	public static final int com_facebook_loginview_log_out_button = 2131755489;
	public static final int com_facebook_loginview_logged_in_as = 2131755490;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131755491;
	public static final int com_facebook_send_button_text = 2131755492;
	public static final int com_facebook_share_button_text = 2131755493;
	public static final int com_facebook_tooltip_default = 2131755494;
	/**
	 * confirm, confirm_install and confirm_install_hint take three consecutive values, 2131755531
	 * to 2131755533.
	 */
	public static final int confirm = 2131755531;
	public static final int confirm_install = 2131755532;
	public static final int confirm_install_hint = 2131755533;
	public static final int create_time = 2131755579;
	public static final int cz_sus = 2131755587;
	public static final int danmu_count = 2131755601;
	public static final int date_of_expiry = 2131755605;
	public static final int day = 2131755606;
	public static final int detail_comment_toast_commit_error = 2131755627;
	public static final int detail_comment_toast_commit_error_fail = 2131755628;
	public static final int detail_comment_toast_commit_error_need_login = 2131755629;
	public static final int detail_comment_toast_commit_error_permission_define = 2131755630;
	public static final int detail_comment_toast_commit_error_time = 2131755631;
	public static final int detail_comment_toast_commit_report = 2131755632;
	public static final int detail_comment_toast_commit_success = 2131755633;
	public static final int detail_reply_toast_commit_error = 2131755665;
	public static final int detail_reply_toast_commit_error_fail = 2131755666;
	public static final int detail_reply_toast_commit_error_need_login = 2131755667;
	public static final int detail_reply_toast_commit_success = 2131755668;
	public static final int device_PAD = 2131755675;
	public static final int device_PC = 2131755676;
	public static final int device_TV = 2131755677;
	public static final int device_mobile = 2131755679;
	public static final int device_web = 2131755680;
	/**
	 * dialog_btn_yes is a blank final (2131755684 in the static block), while its neighbours
	 * dialog_default_no (2131755686) and dialog_default_ok (2131755687) are literals. A switch
	 * over these three can therefore use only the latter two as case labels.
	 */
	public static final int dialog_btn_yes;
	public static final int dialog_default_no = 2131755686;
	public static final int dialog_default_ok = 2131755687;
	public static final int dialog_default_title = 2131755688;
	public static final int dialog_loading = 2131755691;
	public static final int dialog_loading_fail = 2131755692;
	/**
	 * Assigned 2131755694 in the static block, which places it just after dialog_loading_fail
	 * (2131755692).
	 */
	public static final int dialog_message_download_mobilenet;
	public static final int dian = 2131755703;
	/**
	 * These three download-location fields are blank finals, given 2131755756, 2131755765 and
	 * 2131755766 in the static block. The first is the base of the eject run continued by the two
	 * hex literals near the top.
	 */
	public static final int download_sdcard_eject;
	public static final int download_to_SDCard;
	public static final int download_to_mem;
	public static final int downloading_now = 2131755778;
	public static final int downloading_sport_game_center_plugin_now = 2131755779;
	public static final int eight = 2131755782;
	public static final int episode_item_view_director = 2131755807;
	public static final int episode_item_view_main_actor = 2131755809;
	public static final int facebook_app_id = 2131755847;
	public static final int five = 2131755878;
	public static final int four = 2131755888;
	public static final int hk_sport_go_googleplay = 2131755938;
	public static final int hms_apk_not_installed_hints = 2131755939;
	public static final int hms_bindfaildlg_message = 2131755940;
	public static final int hms_bindfaildlg_title = 2131755941;
	public static final int hms_confirm = 2131755942;
	public static final int hms_is_spoof = 2131755943;
	public static final int hms_spoof_hints = 2131755945;
	/**
	 * hour (2131756007) and hour_1 (2131756008) are distinct constants one apart, and a caller
	 * chooses between them by name.
	 */
	public static final int hour = 2131756007;
	public static final int hour_1 = 2131756008;
	public static final int huaxu = 2131756011;
	public static final int hundred = 2131756012;
	public static final int hundred_million = 2131756013;
	public static final int hundred_million_times = 2131756014;
	public static final int identifier_hiad_str_2 = 2131756016;
	public static final int identifier_hiad_str_3 = 2131756017;
	public static final int in_canceling = 2131756019;
	public static final int info = 2131756020;
	public static final int ispay = 2131756046;
	public static final int jump_failed_toast = 2131756051;
	/**
	 * The fourteen lang_ fields run without gaps from 2131756064 (lang_audio_tracks) to 2131756077
	 * (lang_subtitles), in name order.
	 */
	public static final int lang_audio_tracks = 2131756064;
	public static final int lang_cantonese = 2131756065;
	public static final int lang_english = 2131756066;
	public static final int lang_french = 2131756067;
	public static final int lang_genman = 2131756068;
	public static final int lang_italian = 2131756069;
	public static final int lang_japanese = 2131756070;
	public static final int lang_korean = 2131756071;
	public static final int lang_language = 2131756072;
	public static final int lang_mandarin = 2131756073;
	public static final int lang_other = 2131756074;
	public static final int lang_russian = 2131756075;
	public static final int lang_spanish = 2131756076;
	public static final int lang_subtitles = 2131756077;
	/**
	 * After lang_subtitles (2131756077) the values jump to 2131756650 here. letvutil_week01 to
	 * letvutil_week07 are consecutive, 2131756650 to 2131756656, and the remaining week entries
	 * continue to 2131756664.
	 */
	public static final int letvutil_week01 = 2131756650;
	public static final int letvutil_week02 = 2131756651;
	public static final int letvutil_week03 = 2131756652;
	public static final int letvutil_week04 = 2131756653;
	public static final int letvutil_week05 = 2131756654;
	public static final int letvutil_week06 = 2131756655;
	public static final int letvutil_week07 = 2131756656;
	public static final int letvutil_week_after_tomorrow = 2131756657;
	public static final int letvutil_week_before_yesterday = 2131756658;
	public static final int letvutil_week_last_year = 2131756659;
	public static final int letvutil_week_next_year = 2131756660;
	public static final int letvutil_week_this_year = 2131756661;
	public static final int letvutil_week_tody = 2131756662;
	public static final int letvutil_week_tomorrow = 2131756663;
	public static final int letvutil_week_yesterday = 2131756664;
	public static final int live_play_error_no_resource = 2131756738;
	public static final int live_replay_error_no_resorce = 2131756757;
	public static final int live_score = 2131756758;
	public static final int live_status_play_ahead = 2131756766;
	public static final int live_status_playing = 2131756767;
	public static final int live_status_replay = 2131756768;
	public static final int live_status_replay_later = 2131756769;
	public static final int live_telecast = 2131756770;
	public static final int load_data_no_net = 2131756788;
	public static final int login_expiration = 2131756798;
	public static final int login_failed = 2131756800;
	public static final int login_letv_client = 2131756801;
	public static final int messenger_send_button_text = 2131756868;
	public static final int minute = 2131756904;
	public static final int mobile_device = 2131756905;
	public static final int month = 2131756921;
	public static final int more_early = 2131756934;
	public static final int movie_alias = 2131756987;
	public static final int movie_description = 2131756988;
	public static final int movie_directory = 2131756989;
	public static final int movie_release_date = 2131756990;
	public static final int movie_starring = 2131756991;
	public static final int msp_app_name = 2131757016;
	public static final int music_release_date = 2131757022;
	public static final int music_singer = 2131757023;
	public static final int my_bottom_login = 2131757028;
	public static final int my_collect_bottom_login = 2131757029;
	public static final int my_collect_c_cur_episode = 2131757030;
	public static final int my_collect_c_cur_episode_qi = 2131757031;
	public static final int my_collect_c_cur_episode_totle = 2131757032;
	public static final int my_collect_c_total_count = 2131757033;
	public static final int my_collect_c_total_count_1 = 2131757034;
	public static final int my_collect_c_total_count_2 = 2131757035;
	public static final int my_collect_c_updated = 2131757036;
	public static final int my_collect_c_will_online = 2131757037;
	/**
	 * net_error_fail and net_no are blank finals assigned 2131757080 and 2131757082.
	 * network_not_available, just below, is a literal at 2131757088.
	 */
	public static final int net_error_fail;
	public static final int net_no;
	public static final int network_not_available = 2131757088;
	public static final int nine = 2131757100;
	public static final int no_discount = 2131757102;
	public static final int no_introduce_now = 2131757106;
	public static final int no_jump_command = 2131757107;
	public static final int no_live = 2131757108;
	public static final int no_reltivie = 2131757113;
	/**
	 * Four of the notification fields between here and notification_download_ing, plus these two,
	 * have no initializer. Their values, 2131757119 to 2131757132, come from the static block.
	 * notification_doanload_click, notification_download_complete and notification_download_pause
	 * keep inline literals in the same stretch.
	 */
	public static final int nonsupport_download;
	public static final int not_found_storage_devices;
	public static final int notification_doanload_click = 2131757127;
	public static final int notification_doanload_vip;
	public static final int notification_download_complete = 2131757129;
	public static final int notification_download_continue;
	public static final int notification_download_done;
	public static final int notification_download_ing;
	public static final int notification_download_pause = 2131757133;
	public static final int on_loading = 2131757138;
	public static final int one = 2131757139;
	public static final int open_letv_phone = 2131757146;
	public static final int others = 2131757162;
	public static final int ova_release = 2131757163;
	public static final int page = 2131757167;
	public static final int palgantong = 2131757169;
	public static final int paternity_fit_age = 2131757178;
	public static final int pay_com1 = 2131757195;
	public static final int pay_com2 = 2131757196;
	public static final int pay_service_version = 2131757215;
	public static final int pc_device = 2131757226;
	/**
	 * permission_denied is a blank final set to 2131757229 in the static block, between pc_device
	 * (2131757226) and pic_auth_code_wrong (2131757270).
	 */
	public static final int permission_denied;
	public static final int pic_auth_code_wrong = 2131757270;
	public static final int play_half_video_singer_title = 2131757336;
	public static final int play_record_loading_tag = 2131757345;
	public static final int player_loading = 2131757351;
	public static final int please_wait = 2131757354;
	public static final int plugin_dialog_network_mobile = 2131757355;
	public static final int plugin_dialog_title = 2131757356;
	public static final int prevue = 2131757410;
	public static final int purchase_success = 2131757434;
	public static final int push_cat_body = 2131757435;
	public static final int push_cat_head = 2131757436;
	public static final int qd_notification = 2131757443;
	public static final int recommend_download_apk = 2131757493;
	public static final int remaining_balance = 2131757524;
	public static final int search_menu_title = 2131757581;
	public static final int second = 2131757592;
	/**
	 * Assigned 2131757616 in the static block, so in value it precedes seven (2131757629) even
	 * though both are declared here.
	 */
	public static final int server_error_fail;
	public static final int seven = 2131757629;
	public static final int seven_day_vip = 2131757630;
	public static final int share_param_err = 2131757655;
	public static final int share_qq_install_hint = 2131757656;
	public static final int share_video = 2131757669;
	public static final int six = 2131757685;
	public static final int source_mango = 2131757689;
	public static final int special_OVA = 2131757693;
	public static final int sport_game_center_need_download = 2131757694;
	public static final int status_bar_notification_info_overflow = 2131757740;
	/**
	 * store_error_fail gets 2131757742 from the static block. The stream_ literals that follow run
	 * consecutively from 2131757745 to 2131757753.
	 */
	public static final int store_error_fail;
	public static final int stream_1080p = 2131757745;
	public static final int stream_2k = 2131757746;
	public static final int stream_4k = 2131757747;
	public static final int stream_hd = 2131757748;
	public static final int stream_low = 2131757749;
	public static final int stream_shd = 2131757750;
	public static final int stream_smooth = 2131757751;
	public static final int stream_standard = 2131757752;
	public static final int stream_superhd = 2131757753;
	/**
	 * Seven consecutive values, 2131757756 to 2131757762, cover the subtile_name_ fields, used
	 * with their names as they stand.
	 */
	public static final int subtile_name_chinese = 2131757756;
	public static final int subtile_name_chs = 2131757757;
	public static final int subtile_name_chs_en = 2131757758;
	public static final int subtile_name_cht = 2131757759;
	public static final int subtile_name_cht_en = 2131757760;
	public static final int subtile_name_en = 2131757761;
	public static final int subtile_name_none = 2131757762;
	public static final int support_user_type = 2131757774;
	public static final int teji = 2131757799;
	public static final int telecom = 2131757800;
	public static final int ten = 2131757801;
	public static final int ten_thousand_times = 2131757803;
	public static final int ten_thousands = 2131757804;
	public static final int test_entity = 2131757808;
	public static final int this_video_already_exist = 2131757812;
	public static final int thousand = 2131757813;
	public static final int three = 2131757814;
	public static final int three_screen_SD = 2131757815;
	public static final int time_left_to_destroy_segment_video = 2131757828;
	public static final int times = 2131757829;
	/**
	 * All six tip_download_ fields are blank finals. The static block gives them the unbroken run
	 * 2131757838 to 2131757843 in the order declared here.
	 */
	public static final int tip_download_change_path_mem_content;
	public static final int tip_download_change_path_sdcard_content;
	public static final int tip_download_mem_no_space_title;
	public static final int tip_download_no_space_dialog;
	public static final int tip_download_sdcard_no_space_dialog;
	public static final int tip_download_sdcard_no_space_title;
	public static final int toast_WX_for_new_version = 2131757866;
	public static final int toast_activity_code = 2131757867;
	/**
	 * Assigned 2131757868 in the static block, between toast_activity_code (2131757867) and
	 * toast_appid_null (2131757870). 2131757869 is not used by any field in this class.
	 */
	public static final int toast_add_download_ok;
	public static final int toast_appid_null = 2131757870;
	public static final int toast_auth_code = 2131757871;
	public static final int toast_download_add_success_mem_path;
	public static final int toast_download_add_success_sdcard_path;
	/**
	 * The ten toast_download_not_support_ fields occupy 2131757874 to 2131757883 with no gap:
	 * 1080p, 2k, 4k, 720p, high, low, smooth, standard, standard2 and superhigh, in that order.
	 * Only the high and standard2 entries are literals; the other eight are set in the static
	 * block.
	 */
	public static final int toast_download_not_support_1080p;
	public static final int toast_download_not_support_2k;
	public static final int toast_download_not_support_4k;
	public static final int toast_download_not_support_720p;
	/**
	 * This is a literal (2131757878) among blank-final neighbours. A switch can use it as a case
	 * label, but it cannot do the same for the 720p (2131757877) or low (2131757879) entries.
	 */
	public static final int toast_download_not_support_high = 2131757878;
	public static final int toast_download_not_support_low;
	public static final int toast_download_not_support_smooth;
	public static final int toast_download_not_support_standard;
	/**
	 * standard2 holds the literal 2131757882, one above standard, which is assigned 2131757881 in
	 * the static block.
	 */
	public static final int toast_download_not_support_standard2 = 2131757882;
	public static final int toast_download_not_support_superhigh;
	public static final int toast_net_error = 2131757894;
	/**
	 * The last blank final in the declaration list; the static block sets it to 2131757898. That
	 * is above toast_net_error (2131757894) and below tvShow_compere (2131758033).
	 */
	public static final int toast_sdcard_check;
	public static final int tvShow_compere = 2131758033;
	public static final int tvShow_description = 2131758034;
	public static final int tvShow_play = 2131758035;
	public static final int tv_device = 2131758036;
	public static final int tv_release = 2131758039;
	public static final int two = 2131758066;
	public static final int unicom = 2131758075;
	public static final int unknown_apk = 2131758078;
	public static final int unknown_error_fail = 2131758079;
	public static final int update_asynctask_downloading = 2131758083;
	public static final int update_finish = 2131758086;
	public static final int update_finish_install = 2131758087;
	public static final int videoAttr_album = 2131758164;
	public static final int video_fragment = 2131758166;
	public static final int vip_give_out_fail = 2131758204;
	public static final int vip_ticket_desc = 2131758234;
	public static final int vip_ticket_from = 2131758235;
	public static final int vip_ticket_name = 2131758236;
	public static final int vote_tips_agree_left = 2131758257;
	public static final int vote_tips_agree_right = 2131758258;
	public static final int watch_finished = 2131758262;
	public static final int watch_within_a_minute = 2131758268;
	public static final int week_xinqi = 2131758273;
	public static final int week_zhou = 2131758274;
	public static final int widget_layout_loadingnow = 2131758283;
	public static final int window_permission_apply = 2131758286;
	public static final int window_permission_float_window = 2131758287;
	public static final int window_permission_go_settings = 2131758288;
	/**
	 * The wo_flow_ names span 2131758290 to 2131758336 with at least one gap:
	 * wo_flow_order_not_same_text is 2131758329 and wo_flow_order_success_other is 2131758331.
	 */
	public static final int wo_flow = 2131758290;
	public static final int wo_flow_flow_dialog_buy = 2131758291;
	public static final int wo_flow_flow_dialog_know = 2131758292;
	public static final int wo_flow_flow_dialog_not_alert = 2131758293;
	public static final int wo_flow_flow_dialog_one = 2131758294;
	public static final int wo_flow_flow_dialog_other_close = 2131758295;
	public static final int wo_flow_flow_dialog_other_text = 2131758296;
	public static final int wo_flow_flow_dialog_other_unorder = 2131758297;
	public static final int wo_flow_flow_dialog_other_unorder_red = 2131758298;
	public static final int wo_flow_flow_dialog_two = 2131758299;
	public static final int wo_flow_flow_no_net_toast = 2131758300;
	public static final int wo_flow_flow_not_change_id_by_unorder = 2131758301;
	public static final int wo_flow_flow_not_re_order = 2131758302;
	public static final int wo_flow_flow_not_support_province_toast = 2131758303;
	public static final int wo_flow_flow_not_support_this = 2131758304;
	public static final int wo_flow_flow_play_dialog_end_one = 2131758305;
	public static final int wo_flow_flow_play_dialog_end_two = 2131758306;
	public static final int wo_flow_flow_play_dialog_success_one = 2131758307;
	public static final int wo_flow_flow_play_dialog_success_two = 2131758308;
	public static final int wo_flow_flow_play_init_sdk_fail_one = 2131758309;
	public static final int wo_flow_flow_play_init_sdk_fail_three = 2131758310;
	public static final int wo_flow_flow_play_init_sdk_fail_two = 2131758311;
	public static final int wo_flow_flow_sms_get_number_fail = 2131758312;
	public static final int wo_flow_flow_toast = 2131758313;
	public static final int wo_flow_flow_wo_webview_continue_play = 2131758314;
	public static final int wo_flow_flow_wo_webview_return = 2131758315;
	public static final int wo_flow_flow_wo_webview_traffice_package_invalid = 2131758316;
	public static final int wo_flow_not_same_button = 2131758317;
	public static final int wo_flow_not_unorder = 2131758318;
	public static final int wo_flow_ok_button = 2131758319;
	public static final int wo_flow_order_fail = 2131758320;
	public static final int wo_flow_order_film_button = 2131758321;
	public static final int wo_flow_order_film_text = 2131758322;
	public static final int wo_flow_order_info_button = 2131758323;
	public static final int wo_flow_order_info_five = 2131758324;
	public static final int wo_flow_order_info_four = 2131758325;
	public static final int wo_flow_order_info_one = 2131758326;
	public static final int wo_flow_order_info_three = 2131758327;
	public static final int wo_flow_order_info_two = 2131758328;
	public static final int wo_flow_order_not_same_text = 2131758329;
	public static final int wo_flow_order_success_other = 2131758331;
	public static final int wo_flow_text = 2131758332;
	public static final int wo_flow_un_order_fail = 2131758333;
	public static final int wo_flow_un_order_info_button = 2131758334;
	public static final int wo_flow_un_order_info_one = 2131758335;
	public static final int wo_flow_un_order_success = 2131758336;
	public static final int word_chang = 2131758338;
	public static final int word_ge = 2131758339;
	public static final int wxpay_error = 2131758341;
	public static final int wxpay_fail = 2131758342;
	public static final int wxpay_start = 2131758343;
	public static final int year = 2131758350;
	public static final int young_mode_toast = 2131758388;
	public static final int yz_error = 2131758390;
	public static final int yz_fail = 2131758391;
	public static final int yz_ts = 2131758392;
	/**
	 * Number-word fields are not ordered by the number they name: zero is 2131758393, one
	 * 2131757139 and two 2131758066. Code that maps a digit to its word cannot compute the field
	 * from the digit and must name each field.
	 */
	public static final int zero = 2131758393;
	public static final int zhengpian = 2131758394;

	static {
		// The static initializer runs once, when the class is initialized. Each blank final above
		// must be assigned exactly once here, or compilation fails, so a new field declared
		// without an initializer needs a matching line in this block. No assignment reads another
		// field, so the order of these lines does not matter.
		add_download_failed = 2131755128;
		already_add_to_download_list = 2131755250;
		cancel_download = 2131755347;
		dialog_btn_yes = 2131755684;
		dialog_message_download_mobilenet = 2131755694;
		// Pairs with the hex download_sdcard_eject2 and download_sdcard_eject3 literals:
		// 2131755756 here, then 2131755757 and 2131755758.
		download_sdcard_eject = 2131755756;
		download_to_SDCard = 2131755765;
		download_to_mem = 2131755766;
		net_error_fail = 2131757080;
		net_no = 2131757082;
		nonsupport_download = 2131757119;
		not_found_storage_devices = 2131757120;
		notification_doanload_vip = 2131757128;
		notification_download_continue = 2131757130;
		notification_download_done = 2131757131;
		notification_download_ing = 2131757132;
		permission_denied = 2131757229;
		server_error_fail = 2131757616;
		store_error_fail = 2131757742;
		// Six consecutive assignments, 2131757838 through 2131757843, matching the six
		// tip_download_ declarations in the same order.
		tip_download_change_path_mem_content = 2131757838;
		tip_download_change_path_sdcard_content = 2131757839;
		tip_download_mem_no_space_title = 2131757840;
		tip_download_no_space_dialog = 2131757841;
		tip_download_sdcard_no_space_dialog = 2131757842;
		tip_download_sdcard_no_space_title = 2131757843;
		toast_add_download_ok = 2131757868;
		toast_download_add_success_mem_path = 2131757872;
		toast_download_add_success_sdcard_path = 2131757873;
		// Eight of the ten not-support values are assigned from here on. The gaps at 2131757878
		// and 2131757882 are filled by the high and standard2 literals declared above.
		toast_download_not_support_1080p = 2131757874;
		toast_download_not_support_2k = 2131757875;
		toast_download_not_support_4k = 2131757876;
		toast_download_not_support_720p = 2131757877;
		toast_download_not_support_low = 2131757879;
		toast_download_not_support_smooth = 2131757880;
		toast_download_not_support_standard = 2131757881;
		toast_download_not_support_superhigh = 2131757883;
		// The final assignment. Once this block finishes, every blank final in the class holds its
		// value, and later reads see these numbers.
		toast_sdcard_check = 2131757898;
	}

}
