/*
 * Holds one int constant for each named string resource. Each constant is a fixed resource ID that
 * Android calls such as Context.getString or Resources.getText take to look up the text for the
 * current locale at run time. The class is only a lookup table: it keeps no state, runs no code
 * and cannot be instantiated, so every use is a plain read of a static field. All 1323 values lie
 * between 2131755008 and 2131758394. They rise in the same order as the field names sorted by
 * character code, but they are not contiguous, so callers must name a field rather than compute an
 * ID from a neighbour.
 */
package com.letv.android.client.letvhomehot;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. Every field
 * is a static final int set from a literal, so each one is a compile-time constant. javac copies
 * the number itself into every class that reads it. Changing a value here without recompiling
 * those classes leaves them holding the old number. Because the fields are constant expressions,
 * they are also legal as case labels in a switch on an ID.
 */
public final class R$string {
  /**
   * The smallest value in the table. 2131755008 is 0x7F100000, so its offset from the table's base
   * is 0. Under Android's resource ID layout, the top byte is the package, the next byte is the
   * type and the low 16 bits are the entry. The largest value here, 2131758394, is 0x7F100D3A. Its
   * offset is 3386, far below 65536, so every field shares the same upper 16 bits 0x7F10.
   */
  public static final int ACCOUNT_FREEZ = 2131755008;
  
  /**
   * Java names are case-sensitive, so Cancel (2131755009) and the lowercase cancel further down
   * (2131755324) are separate fields with separate IDs. Picking the wrong one compiles and runs
   * without error but shows the other resource.
   */
  public static final int Cancel = 2131755009;
  
  public static final int ConnectZfbFild = 2131755010;
  
  /**
   * Consecutive with the fields around it: 2131755010, 2131755011, 2131755012 differ by 1. Such
   * runs are not guaranteed through the table, as the gaps further down show.
   */
  public static final int DATA_FORMAT_ERROR = 2131755011;
  
  public static final int Ensure = 2131755012;
  
  /**
   * Offset 5 from the base (2131755013 - 2131755008). The next field, Introduction_area, has
   * offset 7, so the number 2131755014 has no field in this class.
   */
  public static final int Friday = 2131755013;
  
  /**
   * An ID such as Friday + 1 would be 2131755014, which no field here holds. Passing such a
   * computed number to Resources.getString throws Resources.NotFoundException when the app's
   * resource table has no entry for it.
   */
  public static final int Introduction_area = 2131755015;
  
  public static final int Introduction_description = 2131755016;
  
  public static final int Introduction_play = 2131755017;
  
  public static final int Introduction_play_banfan = 2131755018;
  
  public static final int Introduction_self_made = 2131755019;
  
  /**
   * Jumps from 2131755019 to 2131755021, skipping one more number. Gaps like this are spread
   * through the whole table.
   */
  public static final int Monday = 2131755021;
  
  /**
   * NET_ERROR (2131755022) is a different field from net_error (2131757079) and net_err
   * (2131757078). Each one resolves to its own resource.
   */
  public static final int NET_ERROR = 2131755022;
  
  /**
   * N_A sorts after NET_ERROR because 'E' (69) comes before '_' (95) by character code. Its value
   * 2131755023 is one higher, matching that order.
   */
  public static final int N_A = 2131755023;
  
  public static final int OAD_release = 2131755024;
  
  public static final int ORDER_PAY_FAILE = 2131755025;
  
  public static final int PAY_CANCEL = 2131755026;
  
  public static final int PAY_ERROR = 2131755027;
  
  public static final int PAY_SEERVER_UPGRADE = 2131755028;
  
  /**
   * Pay_cancel_web comes after the all-capital PAY_ fields because 'A' (65) sorts before 'a' (97).
   * Its value 2131755029 continues the rise from PAY_SEERVER_UPGRADE at 2131755028.
   */
  public static final int Pay_cancel_web = 2131755029;
  
  public static final int REBUNBIND = 2131755030;
  
  /**
   * Skips 2131755031 after REBUNBIND at 2131755030.
   */
  public static final int SYSTEMEXCEPTION = 2131755032;
  
  /**
   * Saturday follows SYSTEMEXCEPTION because 'Y' (89) sorts before 'a' (97). The value rises by 1,
   * to 2131755033.
   */
  public static final int Saturday = 2131755033;
  
  public static final int Sunday = 2131755034;
  
  public static final int Thursday = 2131755035;
  
  public static final int TrackType_audio = 2131755036;
  
  public static final int TrackType_metadata = 2131755037;
  
  public static final int TrackType_subtitle = 2131755038;
  
  public static final int TrackType_timedtext = 2131755039;
  
  public static final int TrackType_unknown = 2131755040;
  
  public static final int TrackType_video = 2131755041;
  
  public static final int Tuesday = 2131755042;
  
  public static final int UNBIND_FAILE = 2131755043;
  
  public static final int USER_UNBIND = 2131755044;
  
  public static final int VideoView_ar_16_9_fit_parent = 2131755045;
  
  public static final int VideoView_ar_4_3_fit_parent = 2131755046;
  
  public static final int VideoView_ar_aspect_fill_parent = 2131755047;
  
  public static final int VideoView_ar_aspect_fit_parent = 2131755048;
  
  public static final int VideoView_ar_aspect_wrap_content = 2131755049;
  
  public static final int VideoView_ar_match_parent = 2131755050;
  
  public static final int VideoView_error_button = 2131755051;
  
  public static final int VideoView_error_text_invalid_progressive_playback = 2131755052;
  
  public static final int VideoView_error_text_unknown = 2131755053;
  
  public static final int VideoView_player_AndroidMediaPlayer = 2131755054;
  
  public static final int VideoView_player_IjkExoMediaPlayer = 2131755055;
  
  public static final int VideoView_player_IjkMediaPlayer = 2131755056;
  
  public static final int VideoView_player_none = 2131755057;
  
  public static final int VideoView_render_none = 2131755058;
  
  public static final int VideoView_render_surface_view = 2131755059;
  
  public static final int VideoView_render_texture_view = 2131755060;
  
  /**
   * The last field whose name starts with a capital letter, at offset 53 (2131755061 -
   * 2131755008).
   */
  public static final int Wednesday = 2131755061;
  
  /**
   * A leading underscore sorts after every capital letter and before every lowercase one, because
   * '_' is 95, between 'Z' (90) and 'a' (97). So _pim_pay sits here with 2131755062, exactly one
   * above Wednesday.
   */
  public static final int _pim_pay = 2131755062;
  
  /**
   * The first field whose name starts with a lowercase letter. From here on, fields follow
   * lowercase character order.
   */
  public static final int a_cache = 2131755063;
  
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
  
  /**
   * Ends a run that climbs by 1 from 2131755065 up to 2131755103.
   */
  public static final int abc_toolbar_collapse_description = 2131755103;
  
  /**
   * Jumps from 2131755103 to 2131755109, so the five numbers 2131755104 to 2131755108 have no
   * field here.
   */
  public static final int account_remaining_balance = 2131755109;
  
  /**
   * Jumps by 14, from 2131755109 to 2131755123.
   */
  public static final int activities = 2131755123;
  
  public static final int ad_apk_download_failed = 2131755124;
  
  /**
   * Skips 2131755125, which lies between ad_apk_download_failed and this field.
   */
  public static final int ad_recommend_apk_download_info = 2131755126;
  
  public static final int ad_recommend_apk_downloading_info = 2131755127;
  
  public static final int add_download_failed = 2131755128;
  
  /**
   * A large jump, from 2131755128 to 2131755216, leaves 87 numbers between them with no field in
   * this class.
   */
  public static final int album = 2131755216;
  
  public static final int album_complaint_success = 2131755217;
  
  public static final int album_detail_att_num_prompt = 2131755218;
  
  public static final int album_detail_no_people_att_prompt = 2131755219;
  
  public static final int album_half_intro = 2131755220;
  
  public static final int album_listenmode = 2131755221;
  
  public static final int album_listenmode_btn = 2131755222;
  
  public static final int album_listenmode_tips = 2131755223;
  
  public static final int album_listenmode_title = 2131755224;
  
  public static final int album_listenmode_try_disable = 2131755225;
  
  public static final int album_music_jump_error_prompt = 2131755226;
  
  public static final int album_net_change_active = 2131755227;
  
  public static final int album_net_change_continue = 2131755228;
  
  public static final int album_net_change_free = 2131755229;
  
  public static final int album_net_change_order = 2131755230;
  
  public static final int album_origin = 2131755231;
  
  public static final int album_play_now = 2131755232;
  
  public static final int album_privacy_everyone = 2131755233;
  
  public static final int album_privacy_friends = 2131755234;
  
  public static final int album_privacy_networks = 2131755235;
  
  public static final int album_privacy_owner = 2131755236;
  
  public static final int album_privacy_password = 2131755237;
  
  public static final int album_upgc_fans = 2131755238;
  
  public static final int album_upgc_videos = 2131755239;
  
  public static final int alert_info = 2131755240;
  
  /**
   * Skips two numbers after alert_info, at 2131755240. This field's offset is 235 (2131755243 -
   * 2131755008).
   */
  public static final int alipay_check_result = 2131755243;
  
  public static final int alipay_error = 2131755244;
  
  public static final int alipay_fail = 2131755245;
  
  public static final int alipay_pay_fail = 2131755246;
  
  public static final int alipay_pay_success = 2131755247;
  
  public static final int alipay_wait_confirm = 2131755248;
  
  public static final int already_add_to_download_list = 2131755250;
  
  public static final int already_over = 2131755252;
  
  public static final int already_stop_all_download = 2131755254;
  
  public static final int already_updata = 2131755255;
  
  public static final int already_used_ticket = 2131755256;
  
  public static final int already_watched = 2131755258;
  
  public static final int apk_already_uninstalled = 2131755260;
  
  public static final int app_name = 2131755261;
  
  public static final int app_permission = 2131755262;
  
  /**
   * Jumps from 2131755262 to 2131755267, skipping four numbers.
   */
  public static final int appbar_scrolling_view_behavior = 2131755267;
  
  public static final int auth_success = 2131755269;
  
  public static final int authentication_failed = 2131755270;
  
  public static final int authentication_success = 2131755271;
  
  /**
   * Jumps from 2131755271 to 2131755282, leaving ten numbers without a field here.
   */
  public static final int baoyue = 2131755282;
  
  public static final int barrage = 2131755283;
  
  public static final int be_sure = 2131755288;
  
  public static final int be_vip = 2131755289;
  
  public static final int bit_rate = 2131755294;
  
  public static final int block_dialog_message = 2131755295;
  
  public static final int block_suggest_drag_seekbar = 2131755296;
  
  public static final int block_suggest_switch = 2131755297;
  
  public static final int block_suggest_switch_low = 2131755298;
  
  public static final int block_suggest_wait = 2131755299;
  
  public static final int bottom_sheet_behavior = 2131755304;
  
  public static final int btn_text_cancel_all = 2131755310;
  
  public static final int btn_text_clear_local = 2131755311;
  
  public static final int btn_text_delete = 2131755312;
  
  public static final int btn_text_edit = 2131755313;
  
  public static final int btn_text_finish = 2131755314;
  
  public static final int btn_text_pause_all = 2131755315;
  
  public static final int btn_text_pick_all = 2131755316;
  
  public static final int btn_text_start_all = 2131755318;
  
  public static final int cache = 2131755321;
  
  public static final int can_not_find_file = 2131755323;
  
  /**
   * The lowercase counterpart of the capitalised Cancel near the top. The values are 2131755324
   * and 2131755009 respectively.
   */
  public static final int cancel = 2131755324;
  
  /**
   * Jumps by 18, from 2131755324 to 2131755342.
   */
  public static final int cancel_authentication = 2131755342;
  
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
  
  /**
   * Jumps from 2131755358 to 2131755381, leaving 22 numbers unused here.
   */
  public static final int category_type = 2131755381;
  
  public static final int caton_complaint = 2131755383;
  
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
  
  /**
   * Names that share a prefix, such as channel_list_, stay together because the whole name is
   * compared character by character. channel_list_currcount therefore comes directly after
   * channel_life.
   */
  public static final int channel_list_currcount = 2131755412;
  
  public static final int channel_list_foot_loading = 2131755413;
  
  public static final int channel_list_foot_no_more_comment = 2131755414;
  
  public static final int channel_list_foot_no_more_reply = 2131755415;
  
  public static final int channel_list_foot_refresh = 2131755416;
  
  public static final int channel_list_live_hall = 2131755417;
  
  public static final int channel_list_totalcount = 2131755418;
  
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
  
  public static final int channels_default_block = 2131755437;
  
  public static final int channels_default_block_tip = 2131755438;
  
  public static final int channels_other_block = 2131755439;
  
  public static final int channels_other_block_item_position = 2131755440;
  
  public static final int channels_other_block_tip = 2131755441;
  
  public static final int character_counter_content_description = 2131755442;
  
  public static final int character_counter_pattern = 2131755443;
  
  public static final int chat_redpacket_hint = 2131755448;
  
  public static final int chat_send = 2131755449;
  
  public static final int chat_send_tx = 2131755450;
  
  public static final int check_sign_failed = 2131755453;
  
  public static final int cinema_sound_enabled = 2131755457;
  
  public static final int cinema_sound_enabled_no_headset = 2131755458;
  
  /**
   * click_login comes just before click_login2 because a name that is a prefix of another sorts
   * first. Their values, 2131755460 and 2131755461, keep that order.
   */
  public static final int click_login = 2131755460;
  
  public static final int click_login2 = 2131755461;
  
  public static final int click_renew = 2131755463;
  
  public static final int click_to_switch = 2131755466;
  
  public static final int close = 2131755467;
  
  public static final int cn_ip_error = 2131755475;
  
  public static final int coat_pre_month = 2131755476;
  
  public static final int code_text = 2131755477;
  
  /**
   * The com_facebook_ fields form a run that climbs by 1 from 2131755479 to 2131755494.
   */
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
  
  public static final int comment_close = 2131755495;
  
  public static final int comment_go_videoshot = 2131755496;
  
  public static final int comment_is_null = 2131755497;
  
  public static final int commit_error_info = 2131755498;
  
  /**
   * complaintSuccess (2131755517) comes before complaint_success (2131755519) because 'S' (83)
   * sorts before '_' (95). The two names are distinct fields with distinct IDs.
   */
  public static final int complaintSuccess = 2131755517;
  
  /**
   * Differs from complaintSuccess only by spelling, yet resolves to a separate resource two
   * numbers higher.
   */
  public static final int complaint_success = 2131755519;
  
  public static final int component_dialog_attention = 2131755520;
  
  public static final int component_dialog_attentioned = 2131755521;
  
  public static final int component_dialog_download = 2131755522;
  
  public static final int component_dialog_downloaded = 2131755523;
  
  public static final int component_system_update_advert_game_info = 2131755524;
  
  public static final int component_system_update_cancel = 2131755525;
  
  public static final int component_system_update_confirm = 2131755526;
  
  public static final int component_system_update_get_member = 2131755527;
  
  public static final int component_system_update_leword_info = 2131755528;
  
  public static final int component_system_update_related_info = 2131755529;
  
  public static final int component_system_update_related_lines = 2131755530;
  
  public static final int confirm = 2131755531;
  
  public static final int confirm_install = 2131755532;
  
  public static final int confirm_install_hint = 2131755533;
  
  /**
   * Jumps from 2131755533 to 2131755550, skipping 16 numbers.
   */
  public static final int continue_download = 2131755550;
  
  public static final int continue_pay_dialog_btn_text_open = 2131755551;
  
  public static final int continue_play = 2131755554;
  
  public static final int coolpad_bind_letv_account = 2131755558;
  
  /**
   * Jumps from 2131755558 to 2131755579, leaving 20 numbers without a field here.
   */
  public static final int create_time = 2131755579;
  
  public static final int current_login_account = 2131755580;
  
  public static final int custom_card_data_error = 2131755582;
  
  public static final int cz_sus = 2131755587;
  
  public static final int danmu_count = 2131755601;
  
  public static final int data_request_error = 2131755602;
  
  public static final int date_of_expiry = 2131755605;
  
  public static final int day = 2131755606;
  
  public static final int default_guide_text = 2131755609;
  
  public static final int delete_with_number = 2131755614;
  
  public static final int dencode_qrcode = 2131755615;
  
  public static final int detail_comment_button_copy = 2131755616;
  
  public static final int detail_comment_like_pop_1 = 2131755617;
  
  public static final int detail_comment_like_pop_2 = 2131755618;
  
  public static final int detail_comment_like_pop_3 = 2131755619;
  
  public static final int detail_comment_notice1 = 2131755620;
  
  public static final int detail_comment_notice2 = 2131755621;
  
  public static final int detail_comment_null_text_play = 2131755622;
  
  public static final int detail_comment_text_expend_reply_play = 2131755623;
  
  public static final int detail_comment_text_hint_play = 2131755624;
  
  public static final int detail_comment_text_like_play = 2131755625;
  
  public static final int detail_comment_title_play = 2131755626;
  
  public static final int detail_comment_toast_commit_error = 2131755627;
  
  public static final int detail_comment_toast_commit_error_fail = 2131755628;
  
  public static final int detail_comment_toast_commit_error_need_login = 2131755629;
  
  public static final int detail_comment_toast_commit_error_permission_define = 2131755630;
  
  public static final int detail_comment_toast_commit_error_time = 2131755631;
  
  public static final int detail_comment_toast_commit_report = 2131755632;
  
  public static final int detail_comment_toast_commit_success = 2131755633;
  
  public static final int detail_comment_toast_copy_play = 2131755634;
  
  public static final int detail_comment_toast_unlike_play = 2131755635;
  
  public static final int detail_comment_vote_camp = 2131755636;
  
  public static final int detail_half_comment_declaration = 2131755639;
  
  public static final int detail_half_comment_edit_text_all = 2131755640;
  
  public static final int detail_half_comment_edit_text_hint = 2131755641;
  
  public static final int detail_half_comment_edit_text_hint_logout = 2131755642;
  
  public static final int detail_half_comment_edit_text_hint_reply = 2131755643;
  
  public static final int detail_half_comment_edit_text_hint_select = 2131755644;
  
  public static final int detail_half_comment_image_selected = 2131755645;
  
  public static final int detail_half_comment_notlogin_toast = 2131755646;
  
  public static final int detail_half_mechine_card_vip_title = 2131755647;
  
  /**
   * These comment_count fields with _pid_only, _vid_only and _vid_pid suffixes hold consecutive
   * values 2131755648, 2131755649 and 2131755650, in name order.
   */
  public static final int detail_half_player_comment_count_pid_only = 2131755648;
  
  public static final int detail_half_player_comment_count_vid_only = 2131755649;
  
  public static final int detail_half_player_comment_count_vid_pid = 2131755650;
  
  public static final int detail_half_player_no_vip_title = 2131755651;
  
  public static final int detail_half_player_relate_play_count = 2131755652;
  
  public static final int detail_half_player_relate_update_espide_end = 2131755653;
  
  public static final int detail_half_player_relate_update_espide_tvshow = 2131755654;
  
  public static final int detail_half_player_surround_videos = 2131755655;
  
  public static final int detail_half_player_tv_intro_all = 2131755656;
  
  public static final int detail_half_player_tv_intro_all_three = 2131755657;
  
  public static final int detail_half_player_tv_intro_all_two = 2131755658;
  
  public static final int detail_half_player_tv_intro_comment_count = 2131755659;
  
  public static final int detail_half_player_tv_intro_for_one = 2131755660;
  
  public static final int detail_half_player_vip_title = 2131755661;
  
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
  
  /**
   * device_PAD, device_PC and device_TV come before device_mobile because the capitals sort below
   * the lowercase 'm'. The values are 2131755675, 2131755676, 2131755677 and 2131755679.
   */
  public static final int device_PAD = 2131755675;
  
  public static final int device_PC = 2131755676;
  
  public static final int device_TV = 2131755677;
  
  public static final int device_mobile = 2131755679;
  
  public static final int device_web = 2131755680;
  
  public static final int dialog_3g_download = 2131755681;
  
  public static final int dialog_btn_yes = 2131755684;
  
  public static final int dialog_default_no = 2131755686;
  
  public static final int dialog_default_ok = 2131755687;
  
  public static final int dialog_default_title = 2131755688;
  
  public static final int dialog_jump_error_title = 2131755689;
  
  public static final int dialog_jump_error_web = 2131755690;
  
  public static final int dialog_loading = 2131755691;
  
  public static final int dialog_loading_fail = 2131755692;
  
  public static final int dialog_message_download_mobilenet = 2131755694;
  
  public static final int dialog_screen_projection_fail = 2131755697;
  
  public static final int dialog_screen_projection_success = 2131755698;
  
  public static final int dialog_text = 2131755701;
  
  public static final int dialog_understand_screen_projection = 2131755702;
  
  public static final int dian = 2131755703;
  
  public static final int dis_cache = 2131755704;
  
  public static final int discovery_sweep = 2131755710;
  
  public static final int dlg_phone_number_bind_bindnow = 2131755712;
  
  public static final int dlg_phone_number_bind_message_bullet_screen = 2131755713;
  
  public static final int dlg_phone_number_bind_message_chat = 2131755714;
  
  public static final int dlg_phone_number_bind_message_comment = 2131755715;
  
  public static final int dlna = 2131755716;
  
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
  
  public static final int dlna_retry_fail = 2131755730;
  
  public static final int dlna_seaching = 2131755731;
  
  public static final int dlna_stop = 2131755732;
  
  public static final int dlna_tv_exit = 2131755733;
  
  public static final int double_finger_down = 2131755736;
  
  public static final int double_finger_up = 2131755737;
  
  public static final int down_load_videos_manage_title = 2131755738;
  
  public static final int download = 2131755739;
  
  public static final int download_access_user_to_login = 2131755741;
  
  public static final int download_access_user_to_vip = 2131755742;
  
  public static final int download_center = 2131755743;
  
  public static final int download_center_vip_content = 2131755744;
  
  public static final int download_continue_text = 2131755745;
  
  public static final int download_copy_right = 2131755746;
  
  public static final int download_jump_player = 2131755749;
  
  public static final int download_memory_path = 2131755751;
  
  public static final int download_no_path = 2131755752;
  
  public static final int download_path_capacity = 2131755754;
  
  /**
   * The _eject, _eject2 and _eject3 fields climb by 1: 2131755756, 2131755757 and 2131755758.
   */
  public static final int download_sdcard_eject = 2131755756;
  
  public static final int download_sdcard_eject2 = 2131755757;
  
  public static final int download_sdcard_eject3 = 2131755758;
  
  public static final int download_sdcard_path = 2131755759;
  
  public static final int download_state_downloading = 2131755760;
  
  public static final int download_state_finish = 2131755761;
  
  public static final int download_to_SDCard = 2131755765;
  
  public static final int download_to_mem = 2131755766;
  
  public static final int download_to_tv = 2131755767;
  
  public static final int download_via_mobile_network_tip = 2131755768;
  
  public static final int download_videos_manage_space = 2131755769;
  
  public static final int download_videos_manage_txt = 2131755771;
  
  public static final int downloading_now = 2131755778;
  
  public static final int downloading_sport_game_center_plugin_now = 2131755779;
  
  public static final int drm_play_error = 2131755780;
  
  public static final int eight = 2131755782;
  
  public static final int encode_qrcode = 2131755793;
  
  public static final int english_football_login_order_start_link = 2131755798;
  
  public static final int episode = 2131755803;
  
  public static final int episode_all_video_comment = 2131755804;
  
  public static final int episode_comment_text = 2131755805;
  
  public static final int episode_current_video_comment = 2131755806;
  
  public static final int episode_item_view_director = 2131755807;
  
  public static final int episode_item_view_guest = 2131755808;
  
  public static final int episode_item_view_main_actor = 2131755809;
  
  public static final int episode_item_view_score = 2131755810;
  
  public static final int episode_item_view_type = 2131755811;
  
  public static final int episode_preview = 2131755812;
  
  public static final int episode_video_comment_detail = 2131755813;
  
  public static final int exit = 2131755818;
  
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
  
  public static final int feed_thumbs_up_login_tips = 2131755853;
  
  public static final int feed_worth_attentation = 2131755854;
  
  public static final int filter_no_content = 2131755861;
  
  public static final int five = 2131755878;
  
  public static final int follow = 2131755879;
  
  public static final int followed = 2131755880;
  
  public static final int four = 2131755888;
  
  public static final int fps = 2131755889;
  
  public static final int full_version = 2131755890;
  
  public static final int fullscreen_ratio = 2131755891;
  
  public static final int garbage_scan = 2131755900;
  
  public static final int get_data_error = 2131755902;
  
  public static final int goto_applet_not_install_alipay = 2131755907;
  
  public static final int goto_applet_not_install_toutiao = 2131755908;
  
  public static final int goto_applet_not_install_weixin = 2131755909;
  
  public static final int guess_like = 2131755910;
  
  public static final int gyros = 2131755911;
  
  public static final int half_bottom_download_unable = 2131755913;
  
  public static final int half_play_cancel_attention_prompt = 2131755914;
  
  public static final int half_screen_music_detete_attention_failed = 2131755917;
  
  public static final int half_screen_music_detete_attention_success = 2131755918;
  
  public static final int half_screen_music_insert_attention_success = 2131755919;
  
  public static final int half_screen_music_insert_download_success = 2131755920;
  
  public static final int half_screen_music_wrong_code_1 = 2131755921;
  
  public static final int half_screen_music_wrong_code_2 = 2131755922;
  
  public static final int half_screen_music_wrong_code_3 = 2131755923;
  
  public static final int half_screen_music_wrong_code_error = 2131755924;
  
  public static final int has_cached = 2131755929;
  
  public static final int has_click_like = 2131755930;
  
  public static final int has_click_unlike = 2131755931;
  
  public static final int has_supported = 2131755933;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755935;
  
  public static final int hk_ip_error = 2131755937;
  
  public static final int hk_sport_go_googleplay = 2131755938;
  
  public static final int hms_apk_not_installed_hints = 2131755939;
  
  public static final int hms_bindfaildlg_message = 2131755940;
  
  public static final int hms_bindfaildlg_title = 2131755941;
  
  public static final int hms_confirm = 2131755942;
  
  public static final int hms_is_spoof = 2131755943;
  
  public static final int hms_spoof_hints = 2131755945;
  
  public static final int home_hot_comment = 2131755952;
  
  public static final int home_hot_complain = 2131755953;
  
  public static final int home_hot_complain_failed = 2131755954;
  
  public static final int home_hot_complain_success = 2131755955;
  
  public static final int home_hot_feedback_success = 2131755956;
  
  public static final int home_hot_item_detail = 2131755957;
  
  public static final int home_hot_no_interest = 2131755958;
  
  public static final int hongkong_normal_vip = 2131755967;
  
  public static final int hongkong_super_vip = 2131755972;
  
  public static final int hot_cancel_complain_reason = 2131755975;
  
  public static final int hot_collect = 2131755976;
  
  public static final int hot_collect_success = 2131755977;
  
  public static final int hot_feed_collect = 2131755978;
  
  public static final int hot_feed_collect_success = 2131755979;
  
  public static final int hot_feed_comment = 2131755980;
  
  public static final int hot_feed_extra_title = 2131755981;
  
  public static final int hot_feed_promotion = 2131755982;
  
  public static final int hot_feed_replay = 2131755983;
  
  public static final int hot_feed_share = 2131755984;
  
  public static final int hot_feed_thumb_up = 2131755985;
  
  public static final int hot_feed_uncollect_success = 2131755986;
  
  public static final int hot_feed_watch_album = 2131755987;
  
  public static final int hot_feed_watch_film = 2131755988;
  
  public static final int hot_feed_watch_full = 2131755989;
  
  public static final int hot_feed_whole_album = 2131755990;
  
  public static final int hot_follow_people = 2131755991;
  
  public static final int hot_list_refresh = 2131755992;
  
  public static final int hot_play_error_net_null = 2131755995;
  
  public static final int hot_play_wifi_toast = 2131755997;
  
  public static final int hot_send_complain_reason = 2131755998;
  
  public static final int hot_share = 2131755999;
  
  public static final int hot_uncollect = 2131756003;
  
  public static final int hot_uncollect_success = 2131756004;
  
  public static final int hot_unfollow_people = 2131756005;
  
  public static final int hot_will_play_next = 2131756006;
  
  public static final int hour = 2131756007;
  
  public static final int hour_1 = 2131756008;
  
  public static final int huaxu = 2131756011;
  
  public static final int hundred = 2131756012;
  
  public static final int hundred_million = 2131756013;
  
  public static final int hundred_million_times = 2131756014;
  
  public static final int identifier_hiad_str_2 = 2131756016;
  
  public static final int identifier_hiad_str_3 = 2131756017;
  
  public static final int ijkplayer_dummy = 2131756018;
  
  public static final int in_canceling = 2131756019;
  
  public static final int info = 2131756020;
  
  public static final int interact = 2131756037;
  
  public static final int introduce_unable_speed = 2131756038;
  
  public static final int ispay = 2131756046;
  
  public static final int jump_failed_toast = 2131756051;
  
  public static final int jump_to_page_play = 2131756052;
  
  public static final int know_more = 2131756056;
  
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
  
  public static final int lebox_connect_error = 2131756106;
  
  public static final int lebox_data_error = 2131756107;
  
  public static final int lebox_mobile_text = 2131756108;
  
  public static final int lebox_play_error = 2131756109;
  
  /**
   * The widest jump in the table, from 2131756109 to 2131756579, leaves 469 numbers with no field
   * here. An ID found inside the overall range may therefore still belong to no field of this
   * class.
   */
  public static final int leso_search = 2131756579;
  
  public static final int leso_search_all = 2131756580;
  
  /**
   * Jumps from 2131756580 to 2131756638, skipping 57 numbers.
   */
  public static final int letbox_random_text = 2131756638;
  
  public static final int letv_shop = 2131756645;
  
  public static final int letv_video_unit = 2131756647;
  
  /**
   * The seven letvutil_week0N fields run from 2131756650 to 2131756656 in digit order. For N from
   * 1 to 7, the value equals 2131756649 + N in this table only, and that relation is not a rule
   * anything enforces.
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
  
  public static final int list = 2131756666;
  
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
  
  public static final int load_cost = 2131756787;
  
  public static final int load_data_no_net = 2131756788;
  
  public static final int login = 2131756794;
  
  public static final int login_expiration = 2131756798;
  
  public static final int login_failed = 2131756800;
  
  public static final int login_letv_client = 2131756801;
  
  public static final int login_now = 2131756803;
  
  public static final int login_right_now = 2131756809;
  
  public static final int long_watch_know = 2131756840;
  
  public static final int long_watch_tip = 2131756841;
  
  public static final int loop = 2131756843;
  
  public static final int main_bottom_upgc = 2131756847;
  
  public static final int main_header_title_jingpin = 2131756848;
  
  public static final int main_header_title_morelist = 2131756849;
  
  public static final int media_information = 2131756858;
  
  public static final int messenger_send_button_text = 2131756868;
  
  /**
   * mi__selected_ fields, with a double underscore, come before mi_bit_rate because '_' (95) sorts
   * below 'b' (98).
   */
  public static final int mi__selected_audio_track = 2131756869;
  
  public static final int mi__selected_subtitle_track = 2131756870;
  
  public static final int mi__selected_video_track = 2131756871;
  
  public static final int mi_bit_rate = 2131756872;
  
  public static final int mi_channels = 2131756873;
  
  public static final int mi_codec = 2131756874;
  
  public static final int mi_frame_rate = 2131756875;
  
  public static final int mi_language = 2131756876;
  
  public static final int mi_length = 2131756877;
  
  public static final int mi_media = 2131756878;
  
  public static final int mi_pixel_format = 2131756879;
  
  public static final int mi_player = 2131756880;
  
  public static final int mi_profile_level = 2131756881;
  
  public static final int mi_resolution = 2131756882;
  
  public static final int mi_sample_rate = 2131756883;
  
  public static final int mi_stream_fmt1 = 2131756884;
  
  public static final int mi_type = 2131756885;
  
  public static final int mid_ad_comeing = 2131756886;
  
  public static final int mine_asset_amount_limit = 2131756887;
  
  public static final int mine_asset_ticket_name = 2131756888;
  
  public static final int mine_asset_ticket_to_use = 2131756889;
  
  public static final int mine_asset_valid_endTime = 2131756890;
  
  public static final int minute = 2131756904;
  
  public static final int mobile_device = 2131756905;
  
  /**
   * Jumps from 2131756905 to 2131756921, skipping 15 numbers.
   */
  public static final int month = 2131756921;
  
  public static final int more_early = 2131756934;
  
  public static final int more_setting_center = 2131756943;
  
  public static final int more_setting_download_path = 2131756946;
  
  /**
   * Jumps from 2131756946 to 2131756974, leaving 27 numbers without a field here.
   */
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
  
  public static final int multi_spead = 2131757019;
  
  public static final int music_origin = 2131757021;
  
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
   * Jumps from 2131757061 to 2131757078. net_err and net_error are separate fields, one number
   * apart.
   */
  public static final int net_err = 2131757078;
  
  public static final int net_error = 2131757079;
  
  public static final int net_error_fail = 2131757080;
  
  public static final int net_no = 2131757082;
  
  public static final int net_null = 2131757084;
  
  public static final int net_rentarex_error = 2131757085;
  
  public static final int network_cannot_use_try_later = 2131757086;
  
  public static final int network_not_available = 2131757088;
  
  public static final int network_unavailable = 2131757089;
  
  public static final int never_watched = 2131757090;
  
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
  
  public static final int no_wifi = 2131757116;
  
  public static final int non_vip_stop_dlna = 2131757118;
  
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
  
  public static final int open_at_once = 2131757145;
  
  public static final int open_letv_phone = 2131757146;
  
  public static final int open_vip_now = 2131757148;
  
  public static final int or = 2131757149;
  
  public static final int other_ip_error = 2131757161;
  
  public static final int others = 2131757162;
  
  public static final int ova_release = 2131757163;
  
  public static final int overload_protection_cutoff = 2131757164;
  
  public static final int overload_protection_downstream = 2131757165;
  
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
  
  public static final int pay_from_webpage = 2131757204;
  
  public static final int pay_service_version = 2131757215;
  
  public static final int pc_device = 2131757226;
  
  public static final int periods = 2131757228;
  
  public static final int permission_denied = 2131757229;
  
  public static final int permission_explain_for_camera_content = 2131757231;
  
  public static final int permission_explain_for_camera_title = 2131757232;
  
  public static final int permission_explain_for_storage_content = 2131757233;
  
  public static final int permission_explain_for_storage_title = 2131757234;
  
  public static final int permission_explain_left_bt = 2131757235;
  
  public static final int permission_explain_right_bt = 2131757236;
  
  public static final int permissions_auth = 2131757237;
  
  public static final int permissions_granted = 2131757238;
  
  /**
   * Jumps from 2131757238 to 2131757266, skipping 27 numbers.
   */
  public static final int phone_number_error = 2131757266;
  
  public static final int pic_auth_code_wrong = 2131757270;
  
  public static final int pim_be_vip = 2131757271;
  
  public static final int pim_desc_back = 2131757280;
  
  /**
   * Jumps from 2131757280 to 2131757312, leaving 31 numbers without a field here.
   */
  public static final int pim_senior_vip = 2131757312;
  
  public static final int pim_vip = 2131757315;
  
  public static final int pim_vip_cn = 2131757316;
  
  public static final int pim_vip_good_title = 2131757318;
  
  public static final int pim_vip_recharge = 2131757319;
  
  public static final int pin_full_version = 2131757320;
  
  public static final int pip = 2131757321;
  
  public static final int place_top = 2131757322;
  
  public static final int play_by_page = 2131757324;
  
  public static final int play_cinema_sound = 2131757325;
  
  public static final int play_cinema_sound_disabled = 2131757326;
  
  public static final int play_cinema_sound_enabled = 2131757327;
  
  public static final int play_error_code = 2131757332;
  
  public static final int play_error_noncopyright = 2131757333;
  
  public static final int play_half_video_guest_title = 2131757334;
  
  public static final int play_half_video_musician_title = 2131757335;
  
  public static final int play_half_video_singer_title = 2131757336;
  
  public static final int play_local_video_error = 2131757338;
  
  public static final int play_net_2g3g4g_tag = 2131757339;
  
  public static final int play_net_iswifi_tag = 2131757340;
  
  public static final int play_next_title = 2131757341;
  
  public static final int play_operation_lock = 2131757342;
  
  public static final int play_operation_unlock = 2131757343;
  
  public static final int play_record = 2131757344;
  
  public static final int play_record_loading_tag = 2131757345;
  
  public static final int play_view_text_migu_bottom = 2131757347;
  
  public static final int play_view_text_migu_top = 2131757348;
  
  public static final int play_view_text_top = 2131757349;
  
  public static final int player_count = 2131757350;
  
  public static final int player_loading = 2131757351;
  
  public static final int player_local_default_tip = 2131757352;
  
  public static final int player_local_tip_playerlibs = 2131757353;
  
  public static final int please_wait = 2131757354;
  
  public static final int plugin_dialog_network_mobile = 2131757355;
  
  public static final int plugin_dialog_title = 2131757356;
  
  public static final int plugin_drm_download_error = 2131757357;
  
  public static final int plugin_drm_downloading = 2131757358;
  
  public static final int plugin_drm_retry_download = 2131757359;
  
  public static final int pointme_sendredpackage_content = 2131757360;
  
  public static final int pointme_sendredpackage_title = 2131757361;
  
  public static final int pop_window_useless = 2131757364;
  
  public static final int pop_window_useless_h265 = 2131757365;
  
  /**
   * Each pref_key_ field has a pref_summary_ and a pref_title_ field with the same suffix in other
   * runs of the table. Name order places all keys first, then all summaries, then all titles, so
   * matching entries are not adjacent in value.
   */
  public static final int pref_key_enable_background_play = 2131757366;
  
  public static final int pref_key_enable_detached_surface_texture = 2131757367;
  
  public static final int pref_key_enable_no_view = 2131757368;
  
  public static final int pref_key_enable_surface_view = 2131757369;
  
  public static final int pref_key_enable_texture_view = 2131757370;
  
  public static final int pref_key_last_directory = 2131757371;
  
  public static final int pref_key_media_codec_handle_resolution_change = 2131757372;
  
  public static final int pref_key_pixel_format = 2131757373;
  
  public static final int pref_key_player = 2131757374;
  
  public static final int pref_key_using_android_player = 2131757375;
  
  public static final int pref_key_using_media_codec = 2131757376;
  
  public static final int pref_key_using_media_codec_auto_rotate = 2131757377;
  
  public static final int pref_key_using_mediadatasource = 2131757378;
  
  public static final int pref_key_using_opensl_es = 2131757379;
  
  public static final int pref_summary_enable_background_play = 2131757380;
  
  public static final int pref_summary_enable_detached_surface_texture = 2131757381;
  
  public static final int pref_summary_enable_no_view = 2131757382;
  
  public static final int pref_summary_enable_surface_view = 2131757383;
  
  public static final int pref_summary_enable_texture_view = 2131757384;
  
  public static final int pref_summary_media_codec_handle_resolution_change = 2131757385;
  
  public static final int pref_summary_using_android_player = 2131757386;
  
  public static final int pref_summary_using_media_codec = 2131757387;
  
  public static final int pref_summary_using_media_codec_auto_rotate = 2131757388;
  
  public static final int pref_summary_using_mediadatasource = 2131757389;
  
  public static final int pref_summary_using_opensl_es = 2131757390;
  
  public static final int pref_title_enable_background_play = 2131757391;
  
  public static final int pref_title_enable_detached_surface_texture = 2131757392;
  
  public static final int pref_title_enable_no_view = 2131757393;
  
  public static final int pref_title_enable_surface_view = 2131757394;
  
  public static final int pref_title_enable_texture_view = 2131757395;
  
  public static final int pref_title_general = 2131757396;
  
  public static final int pref_title_ijkplayer_audio = 2131757397;
  
  public static final int pref_title_ijkplayer_video = 2131757398;
  
  public static final int pref_title_media_codec_handle_resolution_change = 2131757399;
  
  public static final int pref_title_misc = 2131757400;
  
  public static final int pref_title_pixel_format = 2131757401;
  
  public static final int pref_title_player = 2131757402;
  
  public static final int pref_title_render_view = 2131757403;
  
  public static final int pref_title_using_android_player = 2131757404;
  
  public static final int pref_title_using_media_codec = 2131757405;
  
  public static final int pref_title_using_media_codec_auto_rotate = 2131757406;
  
  public static final int pref_title_using_mediadatasource = 2131757407;
  
  public static final int pref_title_using_opensl_es = 2131757408;
  
  public static final int prevue = 2131757410;
  
  public static final int public_loading_datanull = 2131757422;
  
  public static final int public_loading_no_net = 2131757423;
  
  public static final int public_loading_no_net_touch_refresh = 2131757424;
  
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
  
  public static final int push_net_error = 2131757438;
  
  public static final int push_screen = 2131757439;
  
  /**
   * push_to_TV (2131757440) and push_to_tv (2131757441) differ only in case. Java treats them as
   * two fields, each with its own ID.
   */
  public static final int push_to_TV = 2131757440;
  
  public static final int push_to_tv = 2131757441;
  
  public static final int qd_notification = 2131757443;
  
  public static final int qiangdui = 2131757444;
  
  public static final int qrcodetext = 2131757449;
  
  public static final int read_btn_title = 2131757453;
  
  public static final int recent = 2131757474;
  
  public static final int recommend = 2131757487;
  
  public static final int recommend_apk_download_info = 2131757488;
  
  public static final int recommend_apk_downloading_info = 2131757489;
  
  public static final int recommend_btn_title = 2131757490;
  
  public static final int recommend_downitem_install = 2131757491;
  
  public static final int recommend_downitem_open = 2131757492;
  
  public static final int recommend_download_apk = 2131757493;
  
  public static final int record_date_now = 2131757495;
  
  public static final int refresh_again = 2131757505;
  
  public static final int refresh_btn_title = 2131757506;
  
  public static final int refreshing = 2131757507;
  
  public static final int register = 2131757508;
  
  public static final int relate_video = 2131757521;
  
  public static final int remaining_balance = 2131757524;
  
  public static final int replay = 2131757528;
  
  public static final int report_video_choose_reason = 2131757538;
  
  public static final int report_video_choose_reason_limit = 2131757539;
  
  public static final int report_video_contact_information = 2131757540;
  
  public static final int report_video_reason_cntent = 2131757542;
  
  public static final int report_video_reason_submit = 2131757555;
  
  public static final int report_video_reason_submit_success = 2131757556;
  
  public static final int report_video_service_content = 2131757557;
  
  public static final int report_video_user_contact = 2131757559;
  
  public static final int request_data_fail = 2131757560;
  
  public static final int restmode_closed = 2131757561;
  
  public static final int restmode_closed_title = 2131757562;
  
  public static final int restmode_play_current = 2131757563;
  
  public static final int restmode_sixty = 2131757564;
  
  public static final int restmode_thirty = 2131757565;
  
  public static final int retry = 2131757566;
  
  public static final int sample = 2131757569;
  
  public static final int save = 2131757570;
  
  public static final int screen_projection = 2131757577;
  
  public static final int screen_projection_jump = 2131757578;
  
  public static final int search_menu_title = 2131757581;
  
  public static final int search_name = 2131757582;
  
  public static final int search_result_album_movie_subtitle1 = 2131757586;
  
  public static final int search_result_album_movie_subtitle2 = 2131757587;
  
  public static final int searching = 2131757591;
  
  public static final int second = 2131757592;
  
  public static final int seek_cost = 2131757594;
  
  public static final int seek_load_cost = 2131757595;
  
  /**
   * Jumps from 2131757595 to 2131757616, skipping 20 numbers.
   */
  public static final int server_error_fail = 2131757616;
  
  public static final int service_phone_num = 2131757619;
  
  public static final int settings = 2131757624;
  
  public static final int seven = 2131757629;
  
  public static final int seven_day_vip = 2131757630;
  
  public static final int share_copyright_disable = 2131757634;
  
  public static final int share_get_redpackage = 2131757636;
  
  public static final int share_get_redpackage_cancle = 2131757637;
  
  public static final int share_notice_no_data = 2131757654;
  
  public static final int share_param_err = 2131757655;
  
  public static final int share_qq_install_hint = 2131757656;
  
  public static final int share_red_packet_login_notice = 2131757659;
  
  public static final int share_reply = 2131757660;
  
  public static final int share_tab_title = 2131757662;
  
  public static final int share_video = 2131757669;
  
  public static final int show_info = 2131757681;
  
  public static final int six = 2131757685;
  
  public static final int skip = 2131757686;
  
  public static final int skip_login = 2131757688;
  
  public static final int source_mango = 2131757689;
  
  /**
   * The spead_1, spead_1_5 and spead_2 fields hold 2131757690, 2131757691 and 2131757692. spead_1
   * precedes spead_1_5 because it is a prefix of it.
   */
  public static final int spead_1 = 2131757690;
  
  public static final int spead_1_5 = 2131757691;
  
  public static final int spead_2 = 2131757692;
  
  public static final int special_OVA = 2131757693;
  
  public static final int sport_game_center_need_download = 2131757694;
  
  public static final int spread_1080p = 2131757695;
  
  public static final int spread_4k = 2131757696;
  
  public static final int srl_component_falsify = 2131757697;
  
  public static final int srl_content_empty = 2131757698;
  
  public static final int srl_footer_failed = 2131757699;
  
  public static final int srl_footer_finish = 2131757700;
  
  public static final int srl_footer_loading = 2131757701;
  
  public static final int srl_footer_nothing = 2131757702;
  
  public static final int srl_footer_pulling = 2131757703;
  
  public static final int srl_footer_refreshing = 2131757704;
  
  public static final int srl_footer_release = 2131757705;
  
  public static final int srl_header_failed = 2131757706;
  
  public static final int srl_header_finish = 2131757707;
  
  public static final int srl_header_loading = 2131757708;
  
  public static final int srl_header_pulling = 2131757709;
  
  public static final int srl_header_refreshing = 2131757710;
  
  public static final int srl_header_release = 2131757711;
  
  public static final int srl_header_secondary = 2131757712;
  
  public static final int srl_header_update = 2131757713;
  
  public static final int standpoint_dialog_content = 2131757714;
  
  public static final int standpoint_dialog_select_standpoint = 2131757715;
  
  public static final int standpoint_guide_add_content = 2131757716;
  
  public static final int star_follow = 2131757721;
  
  public static final int star_follow_failed = 2131757722;
  
  public static final int star_follow_success = 2131757723;
  
  public static final int star_followed = 2131757724;
  
  public static final int star_recommend = 2131757731;
  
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
  
  public static final int supplied_by = 2131757772;
  
  public static final int support_order = 2131757773;
  
  public static final int support_user_type = 2131757774;
  
  public static final int surrounding_sub_title = 2131757776;
  
  public static final int svip_switching = 2131757777;
  
  public static final int switch_hd_end = 2131757778;
  
  public static final int switch_hd_fail = 2131757779;
  
  public static final int switch_hd_start = 2131757780;
  
  public static final int switch_hd_start_double_player = 2131757781;
  
  public static final int switching_audio_track = 2131757782;
  
  public static final int switching_audio_track_or_subtitle_complete = 2131757784;
  
  public static final int switching_subtitle = 2131757785;
  
  public static final int tab_title_collect = 2131757788;
  
  public static final int tab_title_collect_success = 2131757789;
  
  public static final int tab_title_download = 2131757790;
  
  public static final int tab_title_report_error = 2131757791;
  
  /**
   * Jumps from 2131757791 to 2131757798, leaving six numbers without a field here.
   */
  public static final int tcp_speed = 2131757798;
  
  public static final int teji = 2131757799;
  
  public static final int telecom = 2131757800;
  
  public static final int ten = 2131757801;
  
  public static final int ten_thousand = 2131757802;
  
  public static final int ten_thousand_times = 2131757803;
  
  public static final int ten_thousands = 2131757804;
  
  public static final int test_entity = 2131757808;
  
  public static final int this_video_already_exist = 2131757812;
  
  public static final int thousand = 2131757813;
  
  public static final int three = 2131757814;
  
  public static final int three_screen_SD = 2131757815;
  
  public static final int time_left_to_destroy_segment_video = 2131757828;
  
  public static final int times = 2131757829;
  
  public static final int tip_collect_null_msg = 2131757830;
  
  public static final int tip_collect_null_null_sub_msg = 2131757831;
  
  public static final int tip_del_download_all_dialog = 2131757832;
  
  public static final int tip_del_downloading_all_dialog = 2131757833;
  
  public static final int tip_del_local_all_dialog = 2131757834;
  
  public static final int tip_download__null_msg = 2131757836;
  
  public static final int tip_download__null_sub_msg = 2131757837;
  
  public static final int tip_download_change_path_mem_content = 2131757838;
  
  public static final int tip_download_change_path_sdcard_content = 2131757839;
  
  public static final int tip_download_mem_no_space_title = 2131757840;
  
  public static final int tip_download_no_space_dialog = 2131757841;
  
  public static final int tip_download_sdcard_no_space_dialog = 2131757842;
  
  public static final int tip_download_sdcard_no_space_title = 2131757843;
  
  /**
   * Jumps from 2131757843 to 2131757859, skipping 15 numbers.
   */
  public static final int tip_record_null_line1 = 2131757859;
  
  public static final int title = 2131757863;
  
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
  
  public static final int toggle_player = 2131757907;
  
  public static final int toggle_ratio = 2131757908;
  
  public static final int toggle_render = 2131757909;
  
  public static final int topic_list = 2131757914;
  
  public static final int topic_player_info = 2131757915;
  
  public static final int total_comment = 2131757917;
  
  public static final int tracks = 2131757921;
  
  public static final int trail_buy_success = 2131757922;
  
  public static final int trail_buy_video = 2131757923;
  
  public static final int trail_buy_video_abandoned_origin_price = 2131757924;
  
  public static final int trail_buy_video_login = 2131757926;
  
  public static final int trail_buy_video_login_btn = 2131757927;
  
  public static final int trail_buy_video_login_tip = 2131757928;
  
  public static final int trail_buy_video_member_price = 2131757929;
  
  public static final int trail_buy_video_open_vip = 2131757930;
  
  public static final int trail_buy_video_original_price = 2131757931;
  
  public static final int trail_buy_video_price_immediately = 2131757932;
  
  public static final int trail_end_buy_ticket_tip = 2131757933;
  
  public static final int trail_end_buy_video_login_tip = 2131757934;
  
  public static final int trail_end_buy_video_tip = 2131757935;
  
  public static final int trail_end_buy_video_tip_not_vip = 2131757936;
  
  public static final int trail_end_buy_video_tip_vip = 2131757937;
  
  public static final int trail_end_buy_video_vip_tip = 2131757938;
  
  public static final int trail_end_no_ticket_login_tip = 2131757939;
  
  public static final int trail_end_no_ticket_not_login_tip = 2131757940;
  
  public static final int trail_end_no_ticket_open_vip = 2131757941;
  
  public static final int trail_end_no_ticket_renew_vip = 2131757942;
  
  public static final int trail_end_no_ticket_tip = 2131757943;
  
  public static final int trail_end_open_supervip_tip = 2131757944;
  
  public static final int trail_end_open_vip_buy_ticket_tip = 2131757945;
  
  public static final int trail_end_open_vip_tip = 2131757946;
  
  public static final int trail_end_renew_vip_buy_ticket_tip = 2131757947;
  
  public static final int trail_end_window_open_vip_tip = 2131757948;
  
  public static final int trail_forbidden_operate = 2131757949;
  
  public static final int trail_forbidden_service = 2131757950;
  
  public static final int trail_forbidden_tip = 2131757951;
  
  public static final int trail_forbidden_unlock_tip = 2131757952;
  
  public static final int trail_gain_ticket_tip = 2131757953;
  
  public static final int trail_open_supervip = 2131757954;
  
  public static final int trail_open_supervip_btn = 2131757955;
  
  public static final int trail_open_supervip_login = 2131757957;
  
  public static final int trail_open_supervip_watch_full = 2131757958;
  
  public static final int trail_open_vip = 2131757959;
  
  public static final int trail_open_vip_login_tip = 2131757961;
  
  public static final int trail_open_vip_tip2 = 2131757962;
  
  public static final int trail_renew_vip = 2131757963;
  
  public static final int trail_tip = 2131757965;
  
  public static final int trail_tip_1 = 2131757966;
  
  public static final int trail_tip_2 = 2131757967;
  
  public static final int trail_use_ticket = 2131757968;
  
  public static final int trail_use_ticket_end_tip1 = 2131757969;
  
  public static final int trail_use_ticket_success = 2131757970;
  
  public static final int trail_use_ticket_tip = 2131757971;
  
  public static final int trail_valid_time = 2131757972;
  
  public static final int try_again = 2131757981;
  
  public static final int try_minute = 2131757982;
  
  /**
   * tvShow_compere sorts before tv_device because 'S' (83) is below '_' (95). It follows a jump
   * from 2131757982 to 2131758033, which skips 50 numbers.
   */
  public static final int tvShow_compere = 2131758033;
  
  public static final int tvShow_description = 2131758034;
  
  public static final int tvShow_play = 2131758035;
  
  public static final int tv_device = 2131758036;
  
  public static final int tv_release = 2131758039;
  
  /**
   * tvshow_, with a lowercase 's', sorts after tv_release because '_' (95) is below 's' (115).
   * That is why it sits apart from the tvShow_ fields. Its value is 2131758065.
   */
  public static final int tvshow_channel_list_currcount = 2131758065;
  
  public static final int two = 2131758066;
  
  public static final int unbackward = 2131758067;
  
  public static final int unforward = 2131758074;
  
  public static final int unicom = 2131758075;
  
  public static final int unidentified_qrcode = 2131758076;
  
  public static final int unincom_free_flow = 2131758077;
  
  public static final int unknown_apk = 2131758078;
  
  public static final int unknown_error_fail = 2131758079;
  
  public static final int update_asynctask_downloading = 2131758083;
  
  public static final int update_finish = 2131758086;
  
  public static final int update_finish_install = 2131758087;
  
  public static final int upgc_close_show_more = 2131758094;
  
  public static final int upgc_fans_num = 2131758096;
  
  public static final int upgc_follow_login_toast = 2131758099;
  
  public static final int upgc_hot_video = 2131758101;
  
  public static final int upgc_item_upload_time = 2131758102;
  
  public static final int upgc_like = 2131758103;
  
  public static final int upgc_share_titile = 2131758104;
  
  public static final int upgc_today_video = 2131758106;
  
  public static final int upgc_video_num = 2131758110;
  
  public static final int upgrade_cancal = 2131758112;
  
  public static final int upgrade_dialog_default_msg = 2131758113;
  
  public static final int upgrade_dialog_default_ok = 2131758114;
  
  public static final int upgrade_downloaded_tip = 2131758118;
  
  public static final int upgrade_new_version_upgrade = 2131758122;
  
  public static final int upgrade_now = 2131758123;
  
  public static final int upgrade_updatedownload_asynctask = 2131758130;
  
  public static final int upper_album = 2131758131;
  
  public static final int upper_first_follow_success = 2131758132;
  
  public static final int upper_follow = 2131758133;
  
  public static final int upper_follow_failed = 2131758134;
  
  public static final int upper_follow_success = 2131758135;
  
  public static final int upper_followed = 2131758136;
  
  public static final int upper_i_konw = 2131758137;
  
  public static final int upper_no_videos_tips = 2131758138;
  
  public static final int upper_unfollow_failed = 2131758139;
  
  public static final int upper_unfollow_success = 2131758140;
  
  public static final int upper_video = 2131758141;
  
  public static final int use_headset_to_enjoy = 2131758142;
  
  public static final int use_right_now = 2131758143;
  
  public static final int use_right_now_btn = 2131758144;
  
  public static final int use_ticket = 2131758145;
  
  public static final int use_ticket_confirm_title = 2131758146;
  
  public static final int use_ticket_left = 2131758147;
  
  public static final int use_ticket_num = 2131758148;
  
  public static final int use_ticket_valid_date = 2131758149;
  
  public static final int v_cache = 2131758153;
  
  public static final int vdec = 2131758154;
  
  /**
   * videoAttr_album comes before video_fragment because 'A' (65) sorts below '_' (95). The values
   * are 2131758164 and 2131758166.
   */
  public static final int videoAttr_album = 2131758164;
  
  public static final int video_fragment = 2131758166;
  
  public static final int video_hot = 2131758167;
  
  public static final int video_shot_share = 2131758169;
  
  public static final int video_source = 2131758170;
  
  public static final int video_transfer = 2131758171;
  
  public static final int video_zhenpian = 2131758175;
  
  public static final int videoshot_action_doing = 2131758177;
  
  public static final int videoshot_action_doing_wait = 2131758178;
  
  public static final int videoshot_action_failed = 2131758179;
  
  public static final int videoshot_action_successful = 2131758181;
  
  public static final int videoshot_advise_delete = 2131758182;
  
  public static final int videoshot_bar_text = 2131758183;
  
  public static final int view_1080p_tip_header = 2131758189;
  
  public static final int view_1080p_tip_header1 = 2131758190;
  
  public static final int view_1080p_tip_header2 = 2131758191;
  
  public static final int view_1080p_tip_leftbt = 2131758192;
  
  public static final int view_1080p_tip_rightbt = 2131758193;
  
  public static final int view_1080p_tip_title = 2131758194;
  
  public static final int view_all = 2131758195;
  
  public static final int vip_discount_ticket_max_amount = 2131758198;
  
  public static final int vip_disocunt_ticket_remind_dialog_amount_limit = 2131758199;
  
  /**
   * vip_disocunt_ fields come after vip_discount_ticket_max_amount because the fourth letters
   * differ: 'c' (99) is below 'o' (111).
   */
  public static final int vip_disocunt_ticket_remind_dialog_valid_endTime = 2131758201;
  
  public static final int vip_fisrt_watch = 2131758203;
  
  public static final int vip_give_out_fail = 2131758204;
  
  public static final int vip_has_film_right = 2131758205;
  
  public static final int vip_hx_can_toplay_time = 2131758211;
  
  public static final int vip_hx_pay_success_tip = 2131758212;
  
  public static final int vip_hx_pay_success_toplay = 2131758213;
  
  public static final int vip_mobile_package = 2131758217;
  
  public static final int vip_movie_free = 2131758218;
  
  public static final int vip_movie_need_login = 2131758219;
  
  public static final int vip_open = 2131758220;
  
  public static final int vip_open2 = 2131758221;
  
  public static final int vip_switching = 2131758232;
  
  public static final int vip_tag = 2131758233;
  
  public static final int vip_ticket_desc = 2131758234;
  
  public static final int vip_ticket_from = 2131758235;
  
  public static final int vip_ticket_name = 2131758236;
  
  public static final int vip_trail_end_tvod_data_error = 2131758238;
  
  public static final int vip_trail_is_member = 2131758239;
  
  public static final int vip_trail_ticket_use_failed = 2131758242;
  
  public static final int vip_trail_tvod_pay_fail = 2131758243;
  
  public static final int vip_trail_tvod_pay_success = 2131758244;
  
  public static final int vip_tv_package = 2131758245;
  
  public static final int vip_tv_package_tab = 2131758246;
  
  public static final int vip_video_cache_tip = 2131758247;
  
  public static final int vip_video_cache_tip2 = 2131758248;
  
  public static final int vip_video_cancel = 2131758249;
  
  public static final int vip_video_cancel2 = 2131758250;
  
  public static final int vip_yunying_default = 2131758252;
  
  public static final int vod_play_by_page = 2131758253;
  
  public static final int vote_failed = 2131758254;
  
  public static final int vote_success = 2131758255;
  
  public static final int vote_tips_agree_left = 2131758257;
  
  public static final int vote_tips_agree_right = 2131758258;
  
  public static final int vr_guide_tip = 2131758259;
  
  public static final int watch_finished = 2131758262;
  
  public static final int watch_focus = 2131758263;
  
  public static final int watch_point_introduce = 2131758265;
  
  public static final int watch_relate_video = 2131758266;
  
  public static final int watch_within_a_minute = 2131758268;
  
  /**
   * Jumps from 2131758268 to 2131758273, skipping four numbers.
   */
  public static final int week_xinqi = 2131758273;
  
  public static final int week_zhou = 2131758274;
  
  public static final int widget_layout_loadingnow = 2131758283;
  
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
  
  public static final int wonderful_things = 2131758337;
  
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
  
  /**
   * Jumps from 2131758350 to 2131758388, leaving 37 numbers without a field here.
   */
  public static final int young_mode_toast = 2131758388;
  
  public static final int yz_error = 2131758390;
  
  public static final int yz_fail = 2131758391;
  
  public static final int yz_ts = 2131758392;
  
  public static final int zero = 2131758393;
  
  /**
   * Holds the largest value, 2131758394, which is offset 3386 from the first field. The inclusive
   * range 2131755008 to 2131758394 has 3387 numbers but only 1323 fields, so a range check alone
   * cannot show that a number is one of these IDs.
   */
  public static final int zhengpian = 2131758394;
  
  /**
   * Private and empty, so no code outside the class can create an instance. The fields are all
   * static, so an instance would have nothing to hold.
   */
  private R$string() {}
}
