/*
 * Gives each name a fixed int identifier, held as a public static final field of a final class
 * that has no instances and no methods. Most fields have a literal initializer, which makes them
 * constant variables under the Java rules: code compiled against them gets the number copied in
 * and never reads this class at run time for them. A smaller group is declared without an
 * initializer and filled in by the static block at the bottom, so reads of those happen at run
 * time. The first such read makes the JVM initialize the class and run that block. Once
 * initialization ends, every field is final and keeps its number, and nothing here turns a number
 * into text or changes it later.
 */
package com.letv.android.client.videotransfer;

/**
 * Final, with only static fields and a private constructor, so it can be neither subclassed nor
 * instantiated, and every use is a static read such as R$string.ACCOUNT_FREEZ. Because the
 * literal-initialized fields are inlined into the code that uses them, changing one of those
 * numbers here reaches a calling class only after that class is recompiled; the blank finals
 * assigned in the static block have no such lag.
 */
public final class R$string {
  /**
   * Holds 2131755008. The next names up, Cancel and ConnectZfbFild, hold 2131755009 and
   * 2131755010, so here the numbers rise by one as the names rise in character order.
   */
  public static final int ACCOUNT_FREEZ = 2131755008;
  
  /**
   * Separate from the lowercase cancel declared further down. Java names are case-sensitive, so
   * Cancel is the literal 2131755009 while cancel receives 2131755324 in the static block; using
   * the wrong spelling still compiles but gives a different identifier.
   */
  public static final int Cancel = 2131755009;
  
  public static final int ConnectZfbFild = 2131755010;
  
  public static final int DATA_FORMAT_ERROR = 2131755011;
  
  public static final int Ensure = 2131755012;
  
  public static final int Friday = 2131755013;
  
  /**
   * No field in this class holds 2131755014, the number between Friday at 2131755013 and this
   * 2131755015. Code must not work out a neighbour's identifier by adding or subtracting one.
   */
  public static final int Introduction_area = 2131755015;
  
  public static final int Introduction_description = 2131755016;
  
  public static final int Introduction_play = 2131755017;
  
  public static final int Introduction_play_banfan = 2131755018;
  
  public static final int Introduction_self_made = 2131755019;
  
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
  
  /**
   * Tuesday is 2131755042 while Thursday, just above, is 2131755035, a jump of 7. The day-name
   * fields are therefore not a contiguous numeric range that could be indexed.
   */
  public static final int Tuesday = 2131755042;
  
  public static final int UNBIND_FAILE = 2131755043;
  
  public static final int USER_UNBIND = 2131755044;
  
  /**
   * Wednesday is 2131755061, 17 above USER_UNBIND at 2131755044. Together with the jump before
   * Tuesday, this means the seven day fields cannot be reached from one base number plus an
   * offset.
   */
  public static final int Wednesday = 2131755061;
  
  /**
   * The leading underscore puts _pim_pay after the uppercase-initial names and before
   * a_hundred_million. By character code an underscore (95) falls between uppercase letters (65 to
   * 90) and lowercase letters (97 to 122), and the numbers follow that order: Wednesday is
   * 2131755061, this field 2131755062, a_hundred_million 2131755064.
   */
  public static final int _pim_pay = 2131755062;
  
  public static final int a_hundred_million = 2131755064;
  
  public static final int abc_action_bar_home_description = 2131755065;
  
  public static final int abc_action_bar_up_description = 2131755066;
  
  public static final int abc_action_menu_overflow_description = 2131755067;
  
  public static final int abc_action_mode_done = 2131755068;
  
  public static final int abc_activity_chooser_view_see_all = 2131755069;
  
  public static final int abc_activitychooserview_choose_application = 2131755070;
  
  public static final int abc_capital_off = 2131755071;
  
  public static final int abc_capital_on = 2131755072;
  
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
   * account_remaining_balance is 2131755109, six above abc_toolbar_collapse_description at
   * 2131755103. This is another case where name-adjacent fields are not number-adjacent.
   */
  public static final int account_remaining_balance = 2131755109;
  
  public static final int activities = 2131755123;
  
  public static final int ad_apk_download_failed = 2131755124;
  
  public static final int ad_recommend_apk_download_info = 2131755126;
  
  public static final int ad_recommend_apk_downloading_info = 2131755127;
  
  public static final int add_download_failed = 2131755128;
  
  /**
   * album is 2131755216 while add_download_failed, just above, is 2131755128, a difference of 88.
   * Even long runs of nearby names can leave wide numeric jumps.
   */
  public static final int album = 2131755216;
  
  public static final int album_complaint_success = 2131755217;
  
  public static final int album_music_jump_error_prompt = 2131755226;
  
  public static final int album_net_change_active = 2131755227;
  
  public static final int album_net_change_continue = 2131755228;
  
  public static final int album_net_change_free = 2131755229;
  
  public static final int album_net_change_order = 2131755230;
  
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
  
  public static final int already_add_to_download_list = 2131755250;
  
  /**
   * A blank final: it has no initializer here and receives 2131755253 in the static block, so it
   * is not a compile-time constant. It is declared before already_over but holds the larger
   * number, one above that field's 2131755252. Declaration order in this class is therefore not
   * always value order.
   */
  public static final int already_received_videos;
  
  public static final int already_over = 2131755252;
  
  public static final int already_stop_all_download = 2131755254;
  
  public static final int already_updata = 2131755255;
  
  public static final int already_used_ticket = 2131755256;
  
  public static final int already_watched = 2131755258;
  
  public static final int apk_already_uninstalled = 2131755260;
  
  public static final int app_name = 2131755261;
  
  public static final int app_permission = 2131755262;
  
  public static final int appbar_scrolling_view_behavior = 2131755267;
  
  public static final int baoyue = 2131755282;
  
  public static final int block_suggest_switch_low = 2131755298;
  
  public static final int bottom_sheet_behavior = 2131755304;
  
  /**
   * Set to 2131755310 in the static block, one below the literal btn_text_clear_local
   * (2131755311). Its value is only known after class initialization, so it cannot be used as a
   * case label in a switch, which needs a constant expression.
   */
  public static final int btn_text_cancel_all;
  
  public static final int btn_text_clear_local = 2131755311;
  
  public static final int btn_text_delete = 2131755312;
  
  public static final int btn_text_edit = 2131755313;
  
  public static final int btn_text_finish = 2131755314;
  
  public static final int btn_text_pause_all = 2131755315;
  
  /**
   * Receives 2131755316 in the static block, one above btn_text_pause_all's literal 2131755315.
   * Mixing blank finals with literal fields does not disturb the numbering between them.
   */
  public static final int btn_text_pick_all;
  
  /**
   * Receives 2131755317, between btn_text_pick_all (2131755316) and btn_text_start_all
   * (2131755318). A read of this field from another class is a run-time static field access, not a
   * copied number.
   */
  public static final int btn_text_scan;
  
  public static final int btn_text_start_all = 2131755318;
  
  public static final int can_not_find_file = 2131755323;
  
  /**
   * Gets 2131755324 in the static block, one above can_not_find_file (2131755323). The name sorts
   * there because "can_" comes before "canc": underscore (95) is below lowercase c (99). Do not
   * mix it up with Cancel at 2131755009.
   */
  public static final int cancel;
  
  /**
   * Assigned 2131755344. Until the static block has run, for example during a circular class
   * initialization, a read would see the default 0 rather than this number.
   */
  public static final int cancel_by_peer;
  
  public static final int cancel_connect = 2131755345;
  
  /**
   * Receives 2131755346, between the literals cancel_connect (2131755345) and cancel_download
   * (2131755347). The blank-final form changes only when the number becomes available, not the
   * number itself.
   */
  public static final int cancel_connect_tips;
  
  public static final int cancel_download = 2131755347;
  
  public static final int cancel_oppose_first = 2131755348;
  
  public static final int cancel_support_first = 2131755349;
  
  public static final int cannot_find_play_source = 2131755351;
  
  public static final int cartoon_cast = 2131755352;
  
  public static final int cartoon_description = 2131755353;
  
  public static final int cartoon_dub = 2131755354;
  
  public static final int cartoon_fit_age = 2131755355;
  
  public static final int cartoon_originator = 2131755356;
  
  public static final int cartoon_release_date = 2131755357;
  
  public static final int cartoon_supervise = 2131755358;
  
  public static final int category_type = 2131755381;
  
  public static final int changeStreamDecorder = 2131755384;
  
  public static final int channel = 2131755385;
  
  public static final int channel_brand = 2131755386;
  
  public static final int channel_car = 2131755387;
  
  public static final int channel_cartoon = 2131755388;
  
  public static final int channel_document_film = 2131755390;
  
  public static final int channel_education = 2131755395;
  
  public static final int channel_fashion = 2131755396;
  
  public static final int channel_filter_all = 2131755398;
  
  public static final int channel_filter_no_content = 2131755400;
  
  public static final int channel_financial = 2131755401;
  
  public static final int channel_funny = 2131755402;
  
  public static final int channel_game = 2131755403;
  
  public static final int channel_information = 2131755407;
  
  public static final int channel_interset = 2131755408;
  
  public static final int channel_joy = 2131755409;
  
  public static final int channel_letv_make = 2131755410;
  
  public static final int channel_life = 2131755411;
  
  public static final int channel_list_foot_loading = 2131755413;
  
  public static final int channel_list_foot_no_more_comment = 2131755414;
  
  public static final int channel_list_foot_refresh = 2131755416;
  
  public static final int channel_list_live_hall = 2131755417;
  
  public static final int channel_movie = 2131755420;
  
  public static final int channel_music = 2131755421;
  
  public static final int channel_name_other = 2131755422;
  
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
  
  public static final int character_counter_content_description = 2131755442;
  
  public static final int character_counter_pattern = 2131755443;
  
  public static final int chat_redpacket_hint = 2131755448;
  
  public static final int chat_send = 2131755449;
  
  public static final int chat_send_tx = 2131755450;
  
  /**
   * Set to 2131755452 in the static block, one below the literal check_sign_failed (2131755453).
   */
  public static final int check_received;
  
  public static final int check_sign_failed = 2131755453;
  
  public static final int click_login = 2131755460;
  
  public static final int click_login2 = 2131755461;
  
  public static final int click_renew = 2131755463;
  
  /**
   * Gets 2131755466, three above click_renew (2131755463). The numbers in between belong to no
   * field in this class.
   */
  public static final int click_to_switch;
  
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
   * commit_error_info is 2131755498, and the next field, complaintSuccess, is 2131755517, a gap of
   * 19.
   */
  public static final int commit_error_info = 2131755498;
  
  /**
   * Differs from complaint_success below only by the capital S against the underscore. Uppercase S
   * (83) sorts before underscore (95), which matches the numbers 2131755517 here and 2131755519
   * there; the two names are distinct fields with distinct values.
   */
  public static final int complaintSuccess = 2131755517;
  
  public static final int complaint_success = 2131755519;
  
  public static final int component_system_update_advert_game_info = 2131755524;
  
  public static final int component_system_update_cancel = 2131755525;
  
  public static final int component_system_update_confirm = 2131755526;
  
  public static final int component_system_update_get_member = 2131755527;
  
  public static final int component_system_update_related_info = 2131755529;
  
  public static final int component_system_update_related_lines = 2131755530;
  
  /**
   * Assigned 2131755531, one below the literal confirm_install (2131755532). Because it is a blank
   * final, it is unrelated at compile time to the dialog fields named with ok or yes.
   */
  public static final int confirm;
  
  public static final int confirm_install = 2131755532;
  
  public static final int confirm_install_hint = 2131755533;
  
  /**
   * Receives 2131755536, three above confirm_install_hint (2131755533).
   */
  public static final int confirm_with_size;
  
  /**
   * Set to 2131755537, the number right after confirm_with_size's 2131755536.
   */
  public static final int connect_failed;
  
  /**
   * Assigned 2131755541, one below the literal connecting_user (2131755542). "connect_" sorts
   * before "connecti" because underscore (95) is below lowercase i (105).
   */
  public static final int connect_success_tips;
  
  public static final int connecting_user = 2131755542;
  
  public static final int continue_pay_dialog_btn_text_open = 2131755551;
  
  public static final int continue_play = 2131755554;
  
  /**
   * Gets 2131755556, two above continue_play (2131755554).
   */
  public static final int continue_send;
  
  /**
   * Receives 2131755557, between continue_send (2131755556) and the literal
   * coolpad_bind_letv_account (2131755558).
   */
  public static final int continue_transfer;
  
  public static final int coolpad_bind_letv_account = 2131755558;
  
  /**
   * Set to 2131755578, one below the literal create_time (2131755579).
   */
  public static final int create_ap_failed;
  
  public static final int create_time = 2131755579;
  
  public static final int current_login_account = 2131755580;
  
  public static final int custom_card_data_error = 2131755582;
  
  public static final int cz_sus = 2131755587;
  
  public static final int danmu_count = 2131755601;
  
  public static final int data_request_error = 2131755602;
  
  public static final int date_of_expiry = 2131755605;
  
  public static final int day = 2131755606;
  
  public static final int delete_with_number = 2131755614;
  
  public static final int detail_comment_toast_commit_error = 2131755627;
  
  public static final int detail_comment_toast_commit_error_fail = 2131755628;
  
  public static final int detail_comment_toast_commit_error_need_login = 2131755629;
  
  public static final int detail_comment_toast_commit_error_permission_define = 2131755630;
  
  public static final int detail_comment_toast_commit_error_time = 2131755631;
  
  public static final int detail_comment_toast_commit_report = 2131755632;
  
  public static final int detail_comment_toast_commit_success = 2131755633;
  
  public static final int detail_half_player_relate_play_count = 2131755652;
  
  public static final int detail_half_player_relate_update_espide_end = 2131755653;
  
  public static final int detail_half_player_relate_update_espide_tvshow = 2131755654;
  
  public static final int detail_music_jump_error_prompt = 2131755662;
  
  public static final int detail_music_jump_prompt = 2131755663;
  
  public static final int detail_reply_toast_commit_error = 2131755665;
  
  public static final int detail_reply_toast_commit_error_fail = 2131755666;
  
  public static final int detail_reply_toast_commit_error_need_login = 2131755667;
  
  public static final int detail_reply_toast_commit_success = 2131755668;
  
  public static final int detail_shd = 2131755669;
  
  public static final int detailplay_half_episode_over = 2131755670;
  
  public static final int detailplay_half_episode_update_over = 2131755671;
  
  public static final int detailplay_half_episode_update_to = 2131755672;
  
  public static final int detailplay_half_week_update_over = 2131755673;
  
  public static final int detailplay_half_week_update_to = 2131755674;
  
  public static final int device_PAD = 2131755675;
  
  public static final int device_PC = 2131755676;
  
  public static final int device_TV = 2131755677;
  
  public static final int device_mobile = 2131755679;
  
  public static final int device_web = 2131755680;
  
  public static final int dialog_3g_download = 2131755681;
  
  /**
   * Assigned 2131755682. The three dialog_btn fields run 2131755682, 2131755683 and 2131755684,
   * and only the last, dialog_btn_yes, is a literal constant.
   */
  public static final int dialog_btn_ok;
  
  /**
   * Receives 2131755683 in the static block. As a blank final it is read at run time, so the JVM
   * initializes this class before the first such read.
   */
  public static final int dialog_btn_text_know;
  
  public static final int dialog_btn_yes = 2131755684;
  
  public static final int dialog_default_no = 2131755686;
  
  /**
   * Gets 2131755687, one above the literal dialog_default_no (2131755686) and one below
   * dialog_default_title (2131755688).
   */
  public static final int dialog_default_ok;
  
  public static final int dialog_default_title = 2131755688;
  
  public static final int dialog_jump_error_title = 2131755689;
  
  public static final int dialog_jump_error_web = 2131755690;
  
  public static final int dialog_loading = 2131755691;
  
  public static final int dialog_loading_fail = 2131755692;
  
  public static final int dialog_message_download_mobilenet = 2131755694;
  
  public static final int dialog_screen_projection_fail = 2131755697;
  
  public static final int dialog_text = 2131755701;
  
  public static final int dian = 2131755703;
  
  /**
   * The first of five blank finals numbered 2131755705 to 2131755709 in the static block. They sit
   * between dian (2131755703) and discovery_sweep (2131755710), and 2131755704 belongs to no field
   * here.
   */
  public static final int disconnect;
  
  /**
   * Receives 2131755706, one above disconnect.
   */
  public static final int disconnect_by_peer;
  
  /**
   * Set to 2131755707. It sorts before disconnect_net_fail because f (102) comes before n (110).
   */
  public static final int disconnect_finish_transfer_tip;
  
  /**
   * Assigned 2131755708.
   */
  public static final int disconnect_net_fail;
  
  /**
   * Assigned 2131755709, the last of the disconnect group. discovery_sweep follows at 2131755710.
   */
  public static final int disconnect_transfer_tip;
  
  public static final int discovery_sweep = 2131755710;
  
  public static final int dlg_phone_number_bind_bindnow = 2131755712;
  
  public static final int dlg_phone_number_bind_message_bullet_screen = 2131755713;
  
  public static final int dlg_phone_number_bind_message_chat = 2131755714;
  
  public static final int dlg_phone_number_bind_message_comment = 2131755715;
  
  public static final int dlna_change_device = 2131755717;
  
  public static final int dlna_connecting = 2131755718;
  
  public static final int dlna_device_list = 2131755719;
  
  public static final int dlna_disable = 2131755720;
  
  public static final int dlna_has_played_with_same_device = 2131755721;
  
  public static final int dlna_my_device = 2131755722;
  
  public static final int dlna_no_media_present = 2131755723;
  
  public static final int dlna_no_wifi_connected = 2131755724;
  
  public static final int dlna_open_remoter = 2131755725;
  
  public static final int dlna_phone_network_disconnected = 2131755726;
  
  public static final int dlna_playing = 2131755727;
  
  public static final int dlna_push_failed = 2131755728;
  
  public static final int dlna_retry = 2131755729;
  
  public static final int dlna_seaching = 2131755731;
  
  public static final int dlna_stop = 2131755732;
  
  public static final int dlna_tv_exit = 2131755733;
  
  public static final int down_load_videos_manage_title = 2131755738;
  
  public static final int download = 2131755739;
  
  public static final int download_access_user_to_login = 2131755741;
  
  public static final int download_access_user_to_vip = 2131755742;
  
  public static final int download_center = 2131755743;
  
  public static final int download_center_vip_content = 2131755744;
  
  public static final int download_continue_text = 2131755745;
  
  public static final int download_copy_right = 2131755746;
  
  /**
   * Gets 2131755747, one above the literal download_copy_right (2131755746); download_jump_player
   * follows at 2131755749.
   */
  public static final int download_file_no_exist;
  
  public static final int download_jump_player = 2131755749;
  
  public static final int download_memory_path = 2131755751;
  
  /**
   * Set to 2131755752, one above the literal download_memory_path (2131755751).
   */
  public static final int download_no_path;
  
  public static final int download_path_capacity = 2131755754;
  
  /**
   * Receives 2131755756. It and download_sdcard_eject2 (2131755757) are blank finals, but
   * download_sdcard_eject3 is a literal 2131755758. Only the blank finals depend on the static
   * block running.
   */
  public static final int download_sdcard_eject;
  
  /**
   * Assigned 2131755757.
   */
  public static final int download_sdcard_eject2;
  
  public static final int download_sdcard_eject3 = 2131755758;
  
  /**
   * Receives 2131755759, right after the literal download_sdcard_eject3 (2131755758) and before
   * download_state_downloading (2131755760).
   */
  public static final int download_sdcard_path;
  
  public static final int download_state_downloading = 2131755760;
  
  public static final int download_state_finish = 2131755761;
  
  public static final int download_to_SDCard = 2131755765;
  
  public static final int download_to_mem = 2131755766;
  
  public static final int download_via_mobile_network_tip = 2131755768;
  
  /**
   * Set to 2131755769, two below the literal download_videos_manage_txt (2131755771).
   */
  public static final int download_videos_manage_space;
  
  public static final int download_videos_manage_txt = 2131755771;
  
  public static final int downloading_now = 2131755778;
  
  public static final int downloading_sport_game_center_plugin_now = 2131755779;
  
  public static final int eight = 2131755782;
  
  /**
   * Gets 2131755787; empty_transfer_sender follows at 2131755788. "receiver" sorts before "sender"
   * because r (114) is below s (115).
   */
  public static final int empty_transfer_receiver;
  
  /**
   * Assigned 2131755788, ten below the literal english_football_login_order_start_link
   * (2131755798).
   */
  public static final int empty_transfer_sender;
  
  public static final int english_football_login_order_start_link = 2131755798;
  
  public static final int episode = 2131755803;
  
  public static final int episode_item_view_director = 2131755807;
  
  public static final int episode_item_view_guest = 2131755808;
  
  public static final int episode_item_view_main_actor = 2131755809;
  
  public static final int episode_item_view_score = 2131755810;
  
  public static final int episode_item_view_type = 2131755811;
  
  public static final int episode_preview = 2131755812;
  
  /**
   * Receives 2131755818, six above the literal episode_preview (2131755812) and nine below
   * experience_btn (2131755827).
   */
  public static final int exit;
  
  public static final int experience_btn = 2131755827;
  
  public static final int experience_dialog_textview_tip1 = 2131755829;
  
  public static final int experience_dialog_textview_tip2 = 2131755830;
  
  public static final int experience_dialog_textview_tip3 = 2131755831;
  
  public static final int experience_get_vip = 2131755832;
  
  public static final int experience_get_vip_half_price = 2131755833;
  
  public static final int experience_half_btn_tip1 = 2131755834;
  
  public static final int experience_half_btn_tip2 = 2131755835;
  
  public static final int experience_half_openning = 2131755836;
  
  public static final int experience_half_price = 2131755837;
  
  public static final int experience_half_textview_tip1 = 2131755838;
  
  public static final int experience_vip_half_price = 2131755839;
  
  public static final int experience_vip_page_tip1 = 2131755840;
  
  public static final int experience_vip_page_tip3 = 2131755841;
  
  public static final int experience_vip_page_tip4 = 2131755842;
  
  public static final int fab_transformation_scrim_behavior = 2131755844;
  
  public static final int fab_transformation_sheet_behavior = 2131755845;
  
  public static final int facebook_app_id = 2131755847;
  
  public static final int fans_num = 2131755851;
  
  /**
   * Set to 2131755855, four above the literal fans_num (2131755851).
   */
  public static final int feedback;
  
  public static final int filter_no_content = 2131755861;
  
  public static final int five = 2131755878;
  
  public static final int four = 2131755888;
  
  public static final int garbage_scan = 2131755900;
  
  public static final int get_data_error = 2131755902;
  
  public static final int goto_applet_not_install_alipay = 2131755907;
  
  public static final int goto_applet_not_install_toutiao = 2131755908;
  
  public static final int goto_applet_not_install_weixin = 2131755909;
  
  public static final int half_screen_music_detete_attention_failed = 2131755917;
  
  public static final int half_screen_music_detete_attention_success = 2131755918;
  
  public static final int half_screen_music_insert_attention_success = 2131755919;
  
  public static final int half_screen_music_insert_download_success = 2131755920;
  
  public static final int half_screen_music_wrong_code_1 = 2131755921;
  
  public static final int half_screen_music_wrong_code_2 = 2131755922;
  
  public static final int half_screen_music_wrong_code_3 = 2131755923;
  
  public static final int half_screen_music_wrong_code_error = 2131755924;
  
  public static final int has_supported = 2131755933;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755935;
  
  public static final int hk_sport_go_googleplay = 2131755938;
  
  public static final int hms_apk_not_installed_hints = 2131755939;
  
  public static final int hms_bindfaildlg_message = 2131755940;
  
  public static final int hms_bindfaildlg_title = 2131755941;
  
  public static final int hms_confirm = 2131755942;
  
  public static final int hms_is_spoof = 2131755943;
  
  public static final int hms_spoof_hints = 2131755945;
  
  public static final int hongkong_normal_vip = 2131755967;
  
  public static final int hongkong_super_vip = 2131755972;
  
  public static final int hot_play_wifi_toast = 2131755997;
  
  public static final int hour = 2131756007;
  
  public static final int hour_1 = 2131756008;
  
  public static final int huaxu = 2131756011;
  
  public static final int hundred = 2131756012;
  
  public static final int hundred_million = 2131756013;
  
  public static final int hundred_million_times = 2131756014;
  
  /**
   * Assigned 2131756015, between hundred_million_times (2131756014) and identifier_hiad_str_2
   * (2131756016). Here the number is adjacent to its neighbours, unlike many other fields.
   */
  public static final int i_want_send;
  
  public static final int identifier_hiad_str_2 = 2131756016;
  
  public static final int identifier_hiad_str_3 = 2131756017;
  
  public static final int in_canceling = 2131756019;
  
  public static final int info = 2131756020;
  
  public static final int interact = 2131756037;
  
  public static final int introduce_unable_speed = 2131756038;
  
  /**
   * Gets 2131756042, four above introduce_unable_speed (2131756038) and four below ispay
   * (2131756046).
   */
  public static final int invite_install;
  
  public static final int ispay = 2131756046;
  
  public static final int jump_failed_toast = 2131756051;
  
  public static final int jump_to_page_play = 2131756052;
  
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
  
  public static final int lazy_app_secret = 2131756078;
  
  public static final int le_licence_dialog_btn_agree = 2131756083;
  
  public static final int le_licence_dialog_btn_exit = 2131756084;
  
  public static final int le_licence_dialog_cb_text = 2131756085;
  
  public static final int le_licence_dialog_content = 2131756086;
  
  public static final int le_licence_dialog_content_type1 = 2131756087;
  
  public static final int le_licence_dialog_content_type2 = 2131756088;
  
  public static final int le_licence_dialog_title = 2131756094;
  
  public static final int le_search_title = 2131756105;
  
  public static final int lebox_mobile_text = 2131756108;
  
  /**
   * leso_search is 2131756579 while lebox_mobile_text, just above, is 2131756108, a jump of 471.
   * This is the widest gap between neighbouring fields in this stretch, so the numbers say nothing
   * about how many fields lie between two names.
   */
  public static final int leso_search = 2131756579;
  
  public static final int leso_search_all = 2131756580;
  
  public static final int letbox_random_text = 2131756638;
  
  public static final int letv_shop = 2131756645;
  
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
  
  public static final int live_book_null_msg = 2131756676;
  
  public static final int live_book_play_tip = 2131756677;
  
  public static final int live_cannot_play = 2131756678;
  
  public static final int live_mybook_remind = 2131756713;
  
  public static final int live_no_install_superlive = 2131756714;
  
  public static final int live_play_error_no_resource = 2131756738;
  
  public static final int live_replay_error_no_resorce = 2131756757;
  
  public static final int live_score = 2131756758;
  
  public static final int live_sport_VS = 2131756760;
  
  public static final int live_status_play_ahead = 2131756766;
  
  public static final int live_status_playing = 2131756767;
  
  public static final int live_status_replay = 2131756768;
  
  public static final int live_status_replay_later = 2131756769;
  
  public static final int live_telecast = 2131756770;
  
  public static final int live_watch = 2131756773;
  
  public static final int livemybook_book_failed = 2131756777;
  
  public static final int livemybook_book_success = 2131756778;
  
  public static final int livemybook_bookable = 2131756779;
  
  public static final int livemybook_booked = 2131756780;
  
  public static final int livemybook_booking = 2131756781;
  
  public static final int livemybook_cancel_failed = 2131756782;
  
  public static final int livemybook_canceled = 2131756783;
  
  public static final int livemybook_canceling = 2131756784;
  
  public static final int livemybook_empty = 2131756785;
  
  public static final int living_anchor_list_title = 2131756786;
  
  public static final int load_data_no_net = 2131756788;
  
  public static final int login = 2131756794;
  
  public static final int login_expiration = 2131756798;
  
  public static final int login_failed = 2131756800;
  
  public static final int login_letv_client = 2131756801;
  
  public static final int login_now = 2131756803;
  
  public static final int long_watch_know = 2131756840;
  
  public static final int long_watch_tip = 2131756841;
  
  public static final int main_header_title_jingpin = 2131756848;
  
  public static final int main_header_title_morelist = 2131756849;
  
  public static final int messenger_send_button_text = 2131756868;
  
  public static final int mine_asset_amount_limit = 2131756887;
  
  public static final int mine_asset_ticket_name = 2131756888;
  
  public static final int mine_asset_ticket_to_use = 2131756889;
  
  public static final int mine_asset_valid_endTime = 2131756890;
  
  public static final int minute = 2131756904;
  
  public static final int mobile_device = 2131756905;
  
  public static final int month = 2131756921;
  
  public static final int more_early = 2131756934;
  
  public static final int more_setting_center = 2131756943;
  
  public static final int more_setting_download_path = 2131756946;
  
  public static final int more_setting_scan_qr_code = 2131756974;
  
  public static final int more_setting_scan_qr_code_bottom = 2131756975;
  
  public static final int moreaboutusactivity_webtitle = 2131756985;
  
  public static final int movie_alias = 2131756987;
  
  public static final int movie_description = 2131756988;
  
  public static final int movie_directory = 2131756989;
  
  public static final int movie_release_date = 2131756990;
  
  public static final int movie_starring = 2131756991;
  
  public static final int msp_app_name = 2131757016;
  
  public static final int mtrl_chip_close_icon_content_description = 2131757017;
  
  public static final int music_release_date = 2131757022;
  
  public static final int music_singer = 2131757023;
  
  public static final int my_asset_no_movieticket = 2131757026;
  
  public static final int my_asset_no_vipdiscount_ticket = 2131757027;
  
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
  
  public static final int my_fans_title = 2131757040;
  
  public static final int my_follow_select_star = 2131757044;
  
  public static final int my_follow_select_video = 2131757045;
  
  public static final int my_follow_star_title = 2131757046;
  
  public static final int my_follow_title = 2131757047;
  
  public static final int my_message_edit = 2131757051;
  
  public static final int my_message_no_message = 2131757053;
  
  public static final int my_page_jump_my_att_error_prompt = 2131757057;
  
  public static final int my_registrations = 2131757061;
  
  /**
   * The first of four blank finals numbered 2131757072 to 2131757075. They come 11 above
   * my_registrations (2131757061).
   */
  public static final int nav_connection_creating;
  
  /**
   * Receives 2131757073.
   */
  public static final int nav_video_received;
  
  /**
   * Assigned 2131757074.
   */
  public static final int nav_video_transfer;
  
  /**
   * Set to 2131757075. "wait" sorts after "video" because w (119) comes after v (118), which
   * matches 2131757075 against 2131757074.
   */
  public static final int nav_wait_scan;
  
  /**
   * Gets 2131757077, one below the literal net_err (2131757078). "net_d" sorts before "net_e", and
   * 2131757076 belongs to no field here.
   */
  public static final int net_disconnect;
  
  public static final int net_err = 2131757078;
  
  public static final int net_error = 2131757079;
  
  public static final int net_error_fail = 2131757080;
  
  public static final int net_no = 2131757082;
  
  public static final int net_null = 2131757084;
  
  public static final int net_rentarex_error = 2131757085;
  
  public static final int network_not_available = 2131757088;
  
  public static final int network_unavailable = 2131757089;
  
  /**
   * Receives 2131757090, one above the literal network_unavailable (2131757089).
   */
  public static final int never_watched;
  
  public static final int next_step = 2131757096;
  
  public static final int nine = 2131757100;
  
  public static final int no_discount = 2131757102;
  
  public static final int no_introduce_now = 2131757106;
  
  public static final int no_jump_command = 2131757107;
  
  public static final int no_live = 2131757108;
  
  public static final int no_more = 2131757110;
  
  public static final int no_more_reply = 2131757111;
  
  public static final int no_play_only_china = 2131757112;
  
  public static final int no_reltivie = 2131757113;
  
  public static final int nonsupport_download = 2131757119;
  
  public static final int not_found_storage_devices = 2131757120;
  
  public static final int not_living_anchor_list_title = 2131757121;
  
  public static final int not_login_in_info = 2131757122;
  
  public static final int not_subscribe_info = 2131757124;
  
  public static final int notification_doanload_click = 2131757127;
  
  public static final int notification_doanload_vip = 2131757128;
  
  public static final int notification_download_complete = 2131757129;
  
  public static final int notification_download_continue = 2131757130;
  
  public static final int notification_download_done = 2131757131;
  
  public static final int notification_download_ing = 2131757132;
  
  public static final int notification_download_pause = 2131757133;
  
  public static final int on_loading = 2131757138;
  
  public static final int one = 2131757139;
  
  /**
   * Assigned 2131757143, four above the literal one (2131757139) and two below open_at_once
   * (2131757145).
   */
  public static final int open_ap_manually;
  
  public static final int open_at_once = 2131757145;
  
  public static final int open_letv_phone = 2131757146;
  
  public static final int open_vip_now = 2131757148;
  
  public static final int others = 2131757162;
  
  public static final int ova_release = 2131757163;
  
  public static final int page = 2131757167;
  
  public static final int pagecard_more = 2131757168;
  
  public static final int palgantong = 2131757169;
  
  public static final int password_toggle_content_description = 2131757176;
  
  public static final int paternity_fit_age = 2131757178;
  
  public static final int path_password_eye = 2131757179;
  
  public static final int path_password_eye_mask_strike_through = 2131757180;
  
  public static final int path_password_eye_mask_visible = 2131757181;
  
  public static final int path_password_strike_through = 2131757182;
  
  public static final int pay = 2131757183;
  
  public static final int pay_at_once = 2131757184;
  
  public static final int pay_be_vip_expired_title_today = 2131757188;
  
  public static final int pay_be_vip_expiring_vip_cancel = 2131757192;
  
  public static final int pay_be_vip_right_now = 2131757193;
  
  public static final int pay_com1 = 2131757195;
  
  public static final int pay_com2 = 2131757196;
  
  public static final int pay_for_vip = 2131757203;
  
  public static final int pay_service_version = 2131757215;
  
  public static final int pc_device = 2131757226;
  
  public static final int permission_denied = 2131757229;
  
  public static final int permission_explain_for_camera_content = 2131757231;
  
  public static final int permission_explain_for_camera_title = 2131757232;
  
  public static final int permission_explain_for_storage_content = 2131757233;
  
  public static final int permission_explain_for_storage_title = 2131757234;
  
  public static final int permission_explain_left_bt = 2131757235;
  
  public static final int permission_explain_right_bt = 2131757236;
  
  public static final int permissions_auth = 2131757237;
  
  public static final int permissions_granted = 2131757238;
  
  public static final int phone_number_error = 2131757266;
  
  public static final int pic_auth_code_wrong = 2131757270;
  
  public static final int pim_be_vip = 2131757271;
  
  public static final int pim_desc_back = 2131757280;
  
  public static final int pim_senior_vip = 2131757312;
  
  public static final int pim_vip = 2131757315;
  
  public static final int pim_vip_cn = 2131757316;
  
  public static final int pim_vip_good_title = 2131757318;
  
  public static final int pim_vip_recharge = 2131757319;
  
  public static final int play_half_video_guest_title = 2131757334;
  
  public static final int play_half_video_musician_title = 2131757335;
  
  public static final int play_half_video_singer_title = 2131757336;
  
  public static final int play_local_video_error = 2131757338;
  
  public static final int play_net_2g3g4g_tag = 2131757339;
  
  public static final int play_net_iswifi_tag = 2131757340;
  
  public static final int play_operation_lock = 2131757342;
  
  public static final int play_operation_unlock = 2131757343;
  
  public static final int play_record = 2131757344;
  
  public static final int play_record_loading_tag = 2131757345;
  
  public static final int play_view_text_migu_bottom = 2131757347;
  
  public static final int play_view_text_migu_top = 2131757348;
  
  public static final int play_view_text_top = 2131757349;
  
  public static final int player_loading = 2131757351;
  
  public static final int please_wait = 2131757354;
  
  public static final int plugin_dialog_network_mobile = 2131757355;
  
  public static final int plugin_dialog_title = 2131757356;
  
  public static final int pointme_sendredpackage_content = 2131757360;
  
  public static final int pointme_sendredpackage_title = 2131757361;
  
  public static final int prevue = 2131757410;
  
  public static final int public_loading_datanull = 2131757422;
  
  public static final int public_loading_no_net = 2131757423;
  
  public static final int public_loading_text = 2131757425;
  
  public static final int pull_to_refresh_pull_just_now = 2131757427;
  
  public static final int pull_to_refresh_pull_label = 2131757428;
  
  public static final int pull_to_refresh_pull_minute = 2131757429;
  
  public static final int pull_to_refresh_pull_never = 2131757430;
  
  public static final int pull_to_refresh_pull_time = 2131757431;
  
  public static final int pull_to_refresh_refreshing_label = 2131757432;
  
  public static final int pull_to_refresh_release_label = 2131757433;
  
  public static final int purchase_success = 2131757434;
  
  public static final int push_cat_body = 2131757435;
  
  public static final int push_cat_head = 2131757436;
  
  public static final int push_live_over = 2131757437;
  
  public static final int push_to_TV = 2131757440;
  
  public static final int qd_notification = 2131757443;
  
  public static final int qiangdui = 2131757444;
  
  public static final int read_btn_title = 2131757453;
  
  public static final int receive_file = 2131757455;
  
  public static final int receive_qrcode_bottom = 2131757460;
  
  public static final int receive_qrcode_title = 2131757461;
  
  /**
   * The first of four consecutive blank finals, set to 2131757467. receive_qrcode_title, just
   * above, is 2131757461.
   */
  public static final int received_completed;
  
  /**
   * Gets 2131757468.
   */
  public static final int received_empty_tip;
  
  /**
   * Set to 2131757469. "receiver_" sorts after "received_" because r (114) is above d (100).
   */
  public static final int receiver_connecting;
  
  /**
   * Assigned 2131757473, four above receiver_connecting. The literal recommend_apk_download_info
   * follows at 2131757488.
   */
  public static final int receiving;
  
  public static final int recommend_apk_download_info = 2131757488;
  
  public static final int recommend_apk_downloading_info = 2131757489;
  
  public static final int recommend_btn_title = 2131757490;
  
  public static final int recommend_downitem_install = 2131757491;
  
  public static final int recommend_downitem_open = 2131757492;
  
  public static final int recommend_download_apk = 2131757493;
  
  public static final int reconnect = 2131757494;
  
  public static final int refresh_again = 2131757505;
  
  public static final int refresh_btn_title = 2131757506;
  
  public static final int refreshing = 2131757507;
  
  public static final int register = 2131757508;
  
  public static final int remaining_balance = 2131757524;
  
  public static final int report_video_choose_reason = 2131757538;
  
  public static final int report_video_choose_reason_limit = 2131757539;
  
  public static final int report_video_contact_information = 2131757540;
  
  public static final int report_video_reason_cntent = 2131757542;
  
  public static final int report_video_reason_submit = 2131757555;
  
  public static final int report_video_reason_submit_success = 2131757556;
  
  public static final int report_video_service_content = 2131757557;
  
  public static final int report_video_user_contact = 2131757559;
  
  public static final int request_data_fail = 2131757560;
  
  public static final int retry = 2131757566;
  
  public static final int save = 2131757570;
  
  public static final int scan_qrcode = 2131757574;
  
  public static final int search_menu_title = 2131757581;
  
  public static final int search_name = 2131757582;
  
  public static final int second = 2131757592;
  
  public static final int select_video = 2131757600;
  
  /**
   * Receives 2131757601, exactly one above select_video (2131757600). The shorter name sorts first
   * because it is a prefix of this one.
   */
  public static final int select_video_totalsize;
  
  public static final int send_file = 2131757606;
  
  /**
   * Set to 2131757613, seven above the literal send_file (2131757606).
   */
  public static final int sending;
  
  /**
   * Gets 2131757614, two below the literal server_error_fail (2131757616).
   */
  public static final int sent_completed;
  
  public static final int server_error_fail = 2131757616;
  
  public static final int service_phone_num = 2131757619;
  
  public static final int seven = 2131757629;
  
  public static final int seven_day_vip = 2131757630;
  
  public static final int share_copyright_disable = 2131757634;
  
  public static final int share_get_redpackage = 2131757636;
  
  public static final int share_get_redpackage_cancle = 2131757637;
  
  public static final int share_notice_no_data = 2131757654;
  
  public static final int share_param_err = 2131757655;
  
  public static final int share_qq_install_hint = 2131757656;
  
  public static final int share_red_packet_login_notice = 2131757659;
  
  public static final int share_tab_title = 2131757662;
  
  public static final int share_video = 2131757669;
  
  public static final int six = 2131757685;
  
  public static final int skip_login = 2131757688;
  
  public static final int source_mango = 2131757689;
  
  public static final int special_OVA = 2131757693;
  
  public static final int sport_game_center_need_download = 2131757694;
  
  public static final int spread_1080p = 2131757695;
  
  public static final int spread_4k = 2131757696;
  
  public static final int star_follow = 2131757721;
  
  public static final int star_follow_failed = 2131757722;
  
  public static final int star_follow_success = 2131757723;
  
  public static final int star_followed = 2131757724;
  
  public static final int star_unfollow_failed = 2131757732;
  
  public static final int star_unfollow_success = 2131757733;
  
  public static final int status_bar_notification_info_overflow = 2131757740;
  
  public static final int store_error_fail = 2131757742;
  
  public static final int stream_1080p = 2131757745;
  
  public static final int stream_2k = 2131757746;
  
  public static final int stream_4k = 2131757747;
  
  public static final int stream_hd = 2131757748;
  
  public static final int stream_low = 2131757749;
  
  public static final int stream_shd = 2131757750;
  
  public static final int stream_smooth = 2131757751;
  
  public static final int stream_standard = 2131757752;
  
  public static final int stream_superhd = 2131757753;
  
  public static final int submit_feedback = 2131757754;
  
  public static final int subscribe_net_error_info = 2131757755;
  
  public static final int subtile_name_chinese = 2131757756;
  
  public static final int subtile_name_chs = 2131757757;
  
  public static final int subtile_name_chs_en = 2131757758;
  
  public static final int subtile_name_cht = 2131757759;
  
  public static final int subtile_name_cht_en = 2131757760;
  
  public static final int subtile_name_en = 2131757761;
  
  public static final int subtile_name_none = 2131757762;
  
  public static final int support_order = 2131757773;
  
  public static final int support_user_type = 2131757774;
  
  public static final int surrounding_sub_title = 2131757776;
  
  public static final int switching_audio_track = 2131757782;
  
  public static final int switching_audio_track_or_subtitle_complete = 2131757784;
  
  public static final int switching_subtitle = 2131757785;
  
  public static final int tab_title_collect = 2131757788;
  
  public static final int tab_title_collect_success = 2131757789;
  
  public static final int tab_title_download = 2131757790;
  
  public static final int teji = 2131757799;
  
  public static final int telecom = 2131757800;
  
  public static final int ten = 2131757801;
  
  public static final int ten_thousand = 2131757802;
  
  public static final int ten_thousand_times = 2131757803;
  
  public static final int ten_thousands = 2131757804;
  
  public static final int test_entity = 2131757808;
  
  /**
   * Assigned 2131757809, one above test_entity (2131757808). text_scaning_num follows at
   * 2131757810, and as a prefix this name sorts first.
   */
  public static final int text_scaning;
  
  /**
   * Receives 2131757810, two below the literal this_video_already_exist (2131757812).
   */
  public static final int text_scaning_num;
  
  public static final int this_video_already_exist = 2131757812;
  
  public static final int thousand = 2131757813;
  
  public static final int three = 2131757814;
  
  public static final int three_screen_SD = 2131757815;
  
  public static final int time_left_to_destroy_segment_video = 2131757828;
  
  public static final int times = 2131757829;
  
  /**
   * The first of three tip_del blank finals, numbered 2131757832 to 2131757834. "download_all"
   * sorts before "downloading_all" because underscore (95) is below lowercase i (105).
   */
  public static final int tip_del_download_all_dialog;
  
  /**
   * Set to 2131757833.
   */
  public static final int tip_del_downloading_all_dialog;
  
  /**
   * Assigned 2131757834, two below the literal tip_download__null_msg (2131757836).
   */
  public static final int tip_del_local_all_dialog;
  
  /**
   * The double underscore in tip_download__null_msg sorts before
   * tip_download_change_path_mem_content, because underscore (95) is below lowercase c (99). This
   * matches the values 2131757836 and 2131757838. Keep the name as written, since a
   * single-underscore spelling would be a different identifier.
   */
  public static final int tip_download__null_msg = 2131757836;
  
  public static final int tip_download__null_sub_msg = 2131757837;
  
  public static final int tip_download_change_path_mem_content = 2131757838;
  
  public static final int tip_download_change_path_sdcard_content = 2131757839;
  
  public static final int tip_download_mem_no_space_title = 2131757840;
  
  public static final int tip_download_no_space_dialog = 2131757841;
  
  public static final int tip_download_sdcard_no_space_dialog = 2131757842;
  
  public static final int tip_download_sdcard_no_space_title = 2131757843;
  
  public static final int tip_null_list = 2131757856;
  
  public static final int tip_record_null_line1 = 2131757859;
  
  public static final int tip_scan_null_toast = 2131757860;
  
  public static final int tip_scan_over = 2131757861;
  
  public static final int title_phone_number_bind = 2131757864;
  
  public static final int toast_WX_for_new_version = 2131757866;
  
  public static final int toast_activity_code = 2131757867;
  
  public static final int toast_add_download_ok = 2131757868;
  
  public static final int toast_added_download = 2131757869;
  
  public static final int toast_appid_null = 2131757870;
  
  public static final int toast_auth_code = 2131757871;
  
  public static final int toast_download_add_success_mem_path = 2131757872;
  
  public static final int toast_download_add_success_sdcard_path = 2131757873;
  
  public static final int toast_download_not_support_1080p = 2131757874;
  
  public static final int toast_download_not_support_2k = 2131757875;
  
  public static final int toast_download_not_support_4k = 2131757876;
  
  public static final int toast_download_not_support_720p = 2131757877;
  
  public static final int toast_download_not_support_high = 2131757878;
  
  public static final int toast_download_not_support_low = 2131757879;
  
  public static final int toast_download_not_support_smooth = 2131757880;
  
  public static final int toast_download_not_support_standard = 2131757881;
  
  public static final int toast_download_not_support_standard2 = 2131757882;
  
  public static final int toast_download_not_support_superhigh = 2131757883;
  
  public static final int toast_favorite_cancel = 2131757884;
  
  public static final int toast_favorite_cancel_failed = 2131757885;
  
  public static final int toast_favorite_delete_failed = 2131757886;
  
  public static final int toast_favorite_failed = 2131757887;
  
  public static final int toast_favorite_ok = 2131757888;
  
  public static final int toast_follow_failed = 2131757889;
  
  public static final int toast_follow_failed_no_login = 2131757890;
  
  public static final int toast_follow_success = 2131757891;
  
  public static final int toast_local_file_no = 2131757892;
  
  public static final int toast_net_error = 2131757894;
  
  public static final int toast_net_null = 2131757895;
  
  public static final int toast_sdcard_check = 2131757898;
  
  public static final int toast_unfollow_failed = 2131757900;
  
  public static final int toast_unfollow_success = 2131757901;
  
  public static final int topic_player_info = 2131757915;
  
  /**
   * Receives 2131757918, three above topic_player_info (2131757915) and 55 below the literal
   * transfer_aborted (2131757973).
   */
  public static final int total_transfer_count;
  
  public static final int transfer_aborted = 2131757973;
  
  public static final int transfer_duration = 2131757974;
  
  public static final int transfer_gate = 2131757975;
  
  public static final int transfer_help = 2131757976;
  
  public static final int transfer_invite_install = 2131757977;
  
  /**
   * The first of three blank finals from 2131757978 to 2131757980. transfer_invite_install, just
   * above, is 2131757977.
   */
  public static final int transfering_current_size;
  
  /**
   * Set to 2131757979. It is a prefix of transfering_with_noname and so sorts first.
   */
  public static final int transfering_with;
  
  /**
   * Assigned 2131757980, one below the literal try_again (2131757981).
   */
  public static final int transfering_with_noname;
  
  public static final int try_again = 2131757981;
  
  /**
   * tvShow_compere is 2131758033, 52 above try_again (2131757981). Uppercase S (83) sorts before
   * lowercase, so tvShow_ names come before tv_device (2131758036).
   */
  public static final int tvShow_compere = 2131758033;
  
  public static final int tvShow_description = 2131758034;
  
  public static final int tvShow_play = 2131758035;
  
  public static final int tv_device = 2131758036;
  
  public static final int tv_release = 2131758039;
  
  public static final int two = 2131758066;
  
  public static final int unicom = 2131758075;
  
  public static final int unidentified_qrcode = 2131758076;
  
  public static final int unknown_apk = 2131758078;
  
  public static final int unknown_error_fail = 2131758079;
  
  public static final int update_asynctask_downloading = 2131758083;
  
  public static final int update_finish = 2131758086;
  
  public static final int update_finish_install = 2131758087;
  
  public static final int upgc_follow_login_toast = 2131758099;
  
  public static final int upgrade_cancal = 2131758112;
  
  public static final int upgrade_dialog_default_msg = 2131758113;
  
  public static final int upgrade_dialog_default_ok = 2131758114;
  
  public static final int upgrade_downloaded_tip = 2131758118;
  
  public static final int upgrade_new_version_upgrade = 2131758122;
  
  public static final int upgrade_now = 2131758123;
  
  public static final int upgrade_updatedownload_asynctask = 2131758130;
  
  /**
   * videoAttr_album (2131758164) comes before video_count (2131758165) because uppercase A (65)
   * sorts before underscore (95). The two names look alike but are separate fields.
   */
  public static final int videoAttr_album = 2131758164;
  
  /**
   * Set to 2131758165 in the static block, between the literals videoAttr_album (2131758164) and
   * video_fragment (2131758166).
   */
  public static final int video_count;
  
  public static final int video_fragment = 2131758166;
  
  public static final int video_transfer = 2131758171;
  
  public static final int video_transfer_no_video = 2131758172;
  
  public static final int videoshot_bar_text = 2131758183;
  
  public static final int vip_discount_ticket_max_amount = 2131758198;
  
  public static final int vip_disocunt_ticket_remind_dialog_amount_limit = 2131758199;
  
  public static final int vip_disocunt_ticket_remind_dialog_valid_endTime = 2131758201;
  
  public static final int vip_give_out_fail = 2131758204;
  
  public static final int vip_mobile_package = 2131758217;
  
  public static final int vip_open = 2131758220;
  
  public static final int vip_open2 = 2131758221;
  
  public static final int vip_tag = 2131758233;
  
  public static final int vip_ticket_desc = 2131758234;
  
  public static final int vip_ticket_from = 2131758235;
  
  public static final int vip_ticket_name = 2131758236;
  
  public static final int vip_tv_package = 2131758245;
  
  public static final int vip_tv_package_tab = 2131758246;
  
  public static final int vip_video_cache_tip = 2131758247;
  
  public static final int vip_video_cache_tip2 = 2131758248;
  
  public static final int vip_video_cancel = 2131758249;
  
  public static final int vip_video_cancel2 = 2131758250;
  
  public static final int vip_yunying_default = 2131758252;
  
  public static final int vote_failed = 2131758254;
  
  public static final int vote_success = 2131758255;
  
  public static final int vote_tips_agree_left = 2131758257;
  
  public static final int vote_tips_agree_right = 2131758258;
  
  public static final int vr_guide_tip = 2131758259;
  
  /**
   * Gets 2131758260, twelve above the literal vr_guide_tip (2131758259)? No: exactly one above
   * vr_guide_tip (2131758259), and waiting_send follows at 2131758261.
   */
  public static final int waiting_receive;
  
  /**
   * Receives 2131758261, one below the literal watch_finished (2131758262).
   */
  public static final int waiting_send;
  
  public static final int watch_finished = 2131758262;
  
  public static final int watch_within_a_minute = 2131758268;
  
  public static final int week_xinqi = 2131758273;
  
  public static final int week_zhou = 2131758274;
  
  public static final int widget_layout_loadingnow = 2131758283;
  
  /**
   * Assigned 2131758284, between widget_layout_loadingnow (2131758283) and will_play (2131758285).
   * This is the last blank final declared in the class.
   */
  public static final int wifi_for_ios;
  
  public static final int will_play = 2131758285;
  
  public static final int window_permission_apply = 2131758286;
  
  public static final int window_permission_float_window = 2131758287;
  
  public static final int window_permission_go_settings = 2131758288;
  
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
  
  public static final int xlistview_footer_hint_normal = 2131758344;
  
  public static final int xlistview_footer_hint_ready = 2131758345;
  
  public static final int xlistview_header_hint_loading = 2131758346;
  
  public static final int xlistview_header_hint_normal = 2131758347;
  
  public static final int xlistview_header_hint_ready = 2131758348;
  
  public static final int xlistview_header_last_time = 2131758349;
  
  public static final int year = 2131758350;
  
  public static final int young_mode_toast = 2131758388;
  
  public static final int yz_error = 2131758390;
  
  public static final int yz_fail = 2131758391;
  
  public static final int yz_ts = 2131758392;
  
  /**
   * zero is 2131758393 and zhengpian, next, is 2131758394. The run of uppercase-initial names at
   * the top started at 2131755008.
   */
  public static final int zero = 2131758393;
  
  /**
   * 2131758394 is still 15725253 below Integer.MAX_VALUE (2147483647), so this literal fits in an
   * int without overflow. A number above that limit would fail to compile as an int literal.
   */
  public static final int zhengpian = 2131758394;
  
  static {
    // Runs once, when the JVM initializes R$string, which a read of any blank final field
    // triggers. A read of a literal-initialized field does not trigger it, because the compiler
    // has already replaced that read with the number. Each statement assigns a literal and none
    // reads another field, so the order of these lines does not matter.
    already_received_videos = 2131755253;
    // The compiler requires each blank final declared above to be assigned exactly once in this
    // block. Deleting a line here, or assigning the same field twice, is a compile error, and a
    // new field declared without an initializer needs its own line here.
    btn_text_cancel_all = 2131755310;
    btn_text_pick_all = 2131755316;
    btn_text_scan = 2131755317;
    cancel = 2131755324;
    cancel_by_peer = 2131755344;
    cancel_connect_tips = 2131755346;
    check_received = 2131755452;
    click_to_switch = 2131755466;
    confirm = 2131755531;
    confirm_with_size = 2131755536;
    connect_failed = 2131755537;
    connect_success_tips = 2131755541;
    continue_send = 2131755556;
    continue_transfer = 2131755557;
    create_ap_failed = 2131755578;
    dialog_btn_ok = 2131755682;
    dialog_btn_text_know = 2131755683;
    dialog_default_ok = 2131755687;
    disconnect = 2131755705;
    disconnect_by_peer = 2131755706;
    disconnect_finish_transfer_tip = 2131755707;
    disconnect_net_fail = 2131755708;
    disconnect_transfer_tip = 2131755709;
    download_file_no_exist = 2131755747;
    download_no_path = 2131755752;
    download_sdcard_eject = 2131755756;
    download_sdcard_eject2 = 2131755757;
    download_sdcard_path = 2131755759;
    download_videos_manage_space = 2131755769;
    empty_transfer_receiver = 2131755787;
    empty_transfer_sender = 2131755788;
    exit = 2131755818;
    feedback = 2131755855;
    i_want_send = 2131756015;
    invite_install = 2131756042;
    nav_connection_creating = 2131757072;
    nav_video_received = 2131757073;
    nav_video_transfer = 2131757074;
    nav_wait_scan = 2131757075;
    net_disconnect = 2131757077;
    never_watched = 2131757090;
    open_ap_manually = 2131757143;
    received_completed = 2131757467;
    received_empty_tip = 2131757468;
    receiver_connecting = 2131757469;
    receiving = 2131757473;
    select_video_totalsize = 2131757601;
    sending = 2131757613;
    sent_completed = 2131757614;
    text_scaning = 2131757809;
    text_scaning_num = 2131757810;
    tip_del_download_all_dialog = 2131757832;
    tip_del_downloading_all_dialog = 2131757833;
    tip_del_local_all_dialog = 2131757834;
    total_transfer_count = 2131757918;
    transfering_current_size = 2131757978;
    transfering_with = 2131757979;
    transfering_with_noname = 2131757980;
    video_count = 2131758165;
    waiting_receive = 2131758260;
    waiting_send = 2131758261;
    // The last assignment. When the block completes, all blank finals hold their numbers and stay
    // fixed, because the JVM allows no later write to a final static field from ordinary code.
    wifi_for_ios = 2131758284;
  }
  
  /**
   * Private and empty, so no code outside this class can create an instance; the class exists only
   * for its static fields.
   */
  private R$string() {}
}
