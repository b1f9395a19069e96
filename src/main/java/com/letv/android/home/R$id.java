/*
 * Gives each of a long list of names a fixed int value, held as public static final int fields on
 * a final class whose only other member is a private constructor. Nothing here runs or changes:
 * there are no methods, no mutable state and no required order of calls, so reading a field by
 * name is the whole interface, as in R$id.accordion yielding 2131296338. Fields are listed in
 * character-code order of their names, which puts names starting with an uppercase letter ahead of
 * lowercase ones, and neighbouring values often differ by one but sometimes jump. Because of that,
 * a value cannot be worked out from a name, a suffix or a position, and each member has to be
 * referenced by its exact, case-sensitive name.
 */
package com.letv.android.home;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated from
 * outside, and every member is static, so callers use the class name directly. Each field is a
 * compile-time constant: Java copies the value into any class that reads it at the time that class
 * is compiled, so changing a number here does not reach already-compiled callers until they are
 * rebuilt. For the same reason every field can serve as a case label in a switch, where two labels
 * with the same value would fail to compile.
 */
public final class R$id {
  /**
   * Names starting with an uppercase letter, such as this one, MatchLayout, Scale and Translate,
   * come first because uppercase letters sort before lowercase ones. FixedBehind and FixedFront
   * hold the consecutive values 2131296278 and 2131296279, while MatchLayout jumps to 2131296286
   * and Scale to 2131296291, so the values are not a contiguous range and cannot be walked by
   * adding one.
   */
  public static final int FixedBehind = 2131296278;
  
  public static final int FixedFront = 2131296279;
  
  public static final int MatchLayout = 2131296286;
  
  public static final int Scale = 2131296291;
  
  public static final int Translate = 2131296295;
  
  /**
   * The lowercase run begins here at 2131296305, ten above Translate at 2131296295. The gap shows
   * again that a field's value is not its predecessor's value plus one.
   */
  public static final int accessibility_action_clickable_span = 2131296305;
  
  /**
   * The 32 custom-action constants, with suffixes 0 through 31, are ordered by the suffix text and
   * not by its number. _0 is 2131296306 and _1 is 2131296307, but the next value, 2131296308,
   * belongs to _10, not _2. Computing an ID as 2131296306 plus an index therefore lands on the
   * wrong field for every index from 2 to 31; for example, index 2 gives _10 and index 12 gives
   * _2.
   */
  public static final int accessibility_custom_action_0 = 2131296306;
  
  public static final int accessibility_custom_action_1 = 2131296307;
  
  public static final int accessibility_custom_action_10 = 2131296308;
  
  public static final int accessibility_custom_action_11 = 2131296309;
  
  public static final int accessibility_custom_action_12 = 2131296310;
  
  public static final int accessibility_custom_action_13 = 2131296311;
  
  public static final int accessibility_custom_action_14 = 2131296312;
  
  public static final int accessibility_custom_action_15 = 2131296313;
  
  public static final int accessibility_custom_action_16 = 2131296314;
  
  public static final int accessibility_custom_action_17 = 2131296315;
  
  public static final int accessibility_custom_action_18 = 2131296316;
  
  public static final int accessibility_custom_action_19 = 2131296317;
  
  /**
   * _2 comes only after _19 (2131296317) because the text "2" sorts after every suffix that starts
   * with "1", so _2 is 2131296318. The same rule places _3 at 2131296329, directly after _29, and
   * runs _4 through _9 from 2131296332 to 2131296337 after _31.
   */
  public static final int accessibility_custom_action_2 = 2131296318;
  
  public static final int accessibility_custom_action_20 = 2131296319;
  
  public static final int accessibility_custom_action_21 = 2131296320;
  
  public static final int accessibility_custom_action_22 = 2131296321;
  
  public static final int accessibility_custom_action_23 = 2131296322;
  
  public static final int accessibility_custom_action_24 = 2131296323;
  
  public static final int accessibility_custom_action_25 = 2131296324;
  
  public static final int accessibility_custom_action_26 = 2131296325;
  
  public static final int accessibility_custom_action_27 = 2131296326;
  
  public static final int accessibility_custom_action_28 = 2131296327;
  
  public static final int accessibility_custom_action_29 = 2131296328;
  
  public static final int accessibility_custom_action_3 = 2131296329;
  
  /**
   * _30 (2131296330) and _31 (2131296331) sit between _3 and _4 for the same text-ordering reason.
   * A loop that needs the fields in numeric suffix order has to list them by name rather than sort
   * their values.
   */
  public static final int accessibility_custom_action_30 = 2131296330;
  
  public static final int accessibility_custom_action_31 = 2131296331;
  
  public static final int accessibility_custom_action_4 = 2131296332;
  
  public static final int accessibility_custom_action_5 = 2131296333;
  
  public static final int accessibility_custom_action_6 = 2131296334;
  
  public static final int accessibility_custom_action_7 = 2131296335;
  
  public static final int accessibility_custom_action_8 = 2131296336;
  
  public static final int accessibility_custom_action_9 = 2131296337;
  
  /**
   * accordion takes 2131296338, one above accessibility_custom_action_9 at 2131296337, which
   * closes the 32-member custom-action run.
   */
  public static final int accordion = 2131296338;
  
  public static final int account_login = 2131296349;
  
  /**
   * action0 (2131296358) sorts before action_bar (2131296359) because the digit 0 has a lower
   * character code than the underscore. Names that differ only by a trailing digit or underscore
   * are separate constants with unrelated meanings in this class.
   */
  public static final int action0 = 2131296358;
  
  public static final int action_bar = 2131296359;
  
  public static final int action_bar_activity_content = 2131296360;
  
  public static final int action_bar_container = 2131296363;
  
  public static final int action_bar_root = 2131296365;
  
  public static final int action_bar_spinner = 2131296366;
  
  public static final int action_bar_subtitle = 2131296367;
  
  public static final int action_bar_title = 2131296368;
  
  public static final int action_container = 2131296371;
  
  public static final int action_context_bar = 2131296372;
  
  public static final int action_divider = 2131296373;
  
  public static final int action_image = 2131296374;
  
  public static final int action_menu_divider = 2131296375;
  
  public static final int action_menu_presenter = 2131296376;
  
  public static final int action_mode_bar = 2131296377;
  
  public static final int action_mode_bar_stub = 2131296378;
  
  public static final int action_mode_close_button = 2131296379;
  
  public static final int action_text = 2131296381;
  
  public static final int actions = 2131296383;
  
  public static final int activity_album_player_view = 2131296384;
  
  public static final int activity_chooser_view_content = 2131296385;
  
  public static final int actor = 2131296388;
  
  public static final int ad_close = 2131296395;
  
  public static final int ad_close_textview = 2131296396;
  
  public static final int ad_detail_icon = 2131296398;
  
  public static final int ad_from = 2131296399;
  
  public static final int ad_html_webview_layout = 2131296400;
  
  public static final int ad_imageview = 2131296401;
  
  public static final int ad_img = 2131296402;
  
  public static final int ad_img_background = 2131296403;
  
  public static final int ad_layout = 2131296404;
  
  public static final int ad_small_icon = 2131296410;
  
  public static final int ad_subtitle = 2131296411;
  
  public static final int ad_text_icon = 2131296414;
  
  public static final int ad_textview = 2131296415;
  
  public static final int ad_third_banner_layout = 2131296416;
  
  public static final int ad_third_brand = 2131296417;
  
  public static final int ad_third_flag = 2131296418;
  
  public static final int ad_third_icon = 2131296419;
  
  public static final int ad_third_iv = 2131296420;
  
  public static final int ad_third_native_express = 2131296421;
  
  public static final int ad_third_native_parent_layout = 2131296422;
  
  public static final int ad_third_play_icon = 2131296423;
  
  public static final int ad_third_root = 2131296424;
  
  public static final int ad_third_subTitle = 2131296425;
  
  public static final int ad_third_tencent_logo = 2131296426;
  
  public static final int ad_third_title = 2131296427;
  
  public static final int ad_title = 2131296428;
  
  public static final int ad_videoview = 2131296432;
  
  /**
   * add is 2131296436, four above ad_videoview at 2131296432. The short name is its own field and
   * is not a prefix group with the ad_ fields before it.
   */
  public static final int add = 2131296436;
  
  public static final int adjacent = 2131296439;
  
  public static final int advertisementTitle = 2131296442;
  
  public static final int advertisement_icon = 2131296443;
  
  public static final int advertisement_layout = 2131296444;
  
  public static final int album_activity_icon_btn = 2131296454;
  
  public static final int album_btn_back = 2131296456;
  
  public static final int album_button_layout = 2131296457;
  
  public static final int album_collection_bg = 2131296459;
  
  public static final int album_collection_item = 2131296460;
  
  public static final int album_collection_ly = 2131296461;
  
  public static final int album_comment_bottom_btn = 2131296462;
  
  public static final int album_comment_count_txt = 2131296463;
  
  public static final int album_dlna_dialog_close = 2131296465;
  
  public static final int album_dlna_dialog_contain_view = 2131296466;
  
  public static final int album_dlna_dialog_select_episode_layout = 2131296467;
  
  public static final int album_error_top_back = 2131296469;
  
  public static final int album_error_top_frame = 2131296470;
  
  public static final int album_error_top_fullhalf_icon = 2131296471;
  
  public static final int album_error_top_title = 2131296472;
  
  public static final int album_half_app_btn = 2131296473;
  
  public static final int album_half_comment_btn = 2131296474;
  
  public static final int album_half_comment_count_text = 2131296475;
  
  public static final int album_half_download_btn = 2131296476;
  
  public static final int album_half_favorite_btn = 2131296477;
  
  public static final int album_half_read_btn = 2131296478;
  
  public static final int album_half_share_btn = 2131296479;
  
  public static final int album_half_webview_root = 2131296480;
  
  public static final int album_list = 2131296483;
  
  public static final int album_listenmode_frame = 2131296484;
  
  public static final int album_load_gif = 2131296485;
  
  public static final int album_media_controller = 2131296492;
  
  public static final int album_media_controller_bottom = 2131296493;
  
  public static final int album_media_controller_bottom_top = 2131296494;
  
  public static final int album_media_controller_left = 2131296495;
  
  public static final int album_media_controller_mini = 2131296496;
  
  public static final int album_media_controller_mini_bg = 2131296497;
  
  public static final int album_media_controller_mini_mute = 2131296498;
  
  public static final int album_media_controller_mini_seekbar = 2131296499;
  
  public static final int album_media_controller_right = 2131296500;
  
  public static final int album_media_controller_right_wp = 2131296501;
  
  public static final int album_media_controller_top = 2131296502;
  
  public static final int album_more_contain = 2131296503;
  
  public static final int album_net_change_click_frame = 2131296504;
  
  /**
   * album_net_change_continue (2131296505) and album_net_change_continue1 (2131296506) are two
   * distinct constants; the trailing 1 is part of the name, and swapping one for the other yields
   * a different value.
   */
  public static final int album_net_change_continue = 2131296505;
  
  public static final int album_net_change_continue1 = 2131296506;
  
  public static final int album_net_change_order_active_bt = 2131296507;
  
  public static final int album_net_change_order_active_ll = 2131296508;
  
  public static final int album_net_change_text1 = 2131296509;
  
  public static final int album_net_frame = 2131296510;
  
  public static final int album_net_frame_normal = 2131296511;
  
  /**
   * album_net_top_back_r (2131296512) is separate from net_top_back_r (2131299438) further down.
   * Both end in _r, but only the album_ prefix tells them apart, and their values are far apart.
   */
  public static final int album_net_top_back_r = 2131296512;
  
  public static final int album_net_top_r_layout = 2131296513;
  
  public static final int album_net_top_title_r = 2131296514;
  
  public static final int album_player_view = 2131296516;
  
  public static final int album_title = 2131296521;
  
  public static final int album_web_progress = 2131296523;
  
  public static final int alertTitle = 2131296525;
  
  public static final int all_comment_title = 2131296528;
  
  public static final int always = 2131296529;
  
  public static final int alwaysScroll = 2131296530;
  
  public static final int androidx_window_activity_scope = 2131296531;
  
  public static final int app_name = 2131296533;
  
  public static final int arrow = 2131296538;
  
  public static final int async = 2131296548;
  
  public static final int auto = 2131296587;
  
  public static final int auto_focus = 2131296590;
  
  public static final int automatic = 2131296591;
  
  public static final int back = 2131296592;
  
  public static final int back_btn = 2131296594;
  
  public static final int back_ground = 2131296595;
  
  public static final int back_ground_veil = 2131296596;
  
  public static final int back_iv = 2131296599;
  
  public static final int backgroud_icon = 2131296602;
  
  public static final int background_img = 2131296603;
  
  public static final int banfan_bottom_layout = 2131296604;
  
  public static final int banner_im = 2131296607;
  
  public static final int banner_wv = 2131296608;
  
  public static final int barrage_expand_layout = 2131296611;
  
  public static final int barrage_input_btn_id = 2131296615;
  
  public static final int baseline = 2131296626;
  
  public static final int beginning = 2131296627;
  
  public static final int bg_image = 2131296629;
  
  public static final int bind_data = 2131296636;
  
  public static final int blocking = 2131296644;
  
  public static final int blue_flag = 2131296645;
  
  public static final int book_layout_item = 2131296646;
  
  public static final int book_title_layout = 2131296647;
  
  /**
   * bootom_view_line is spelled as shown and sorts between book_title_layout and bottom, so a
   * search for names starting with bottom_ does not find it. Its value 2131296648 is two below
   * bottom at 2131296650.
   */
  public static final int bootom_view_line = 2131296648;
  
  public static final int bottom = 2131296650;
  
  public static final int bottom_bar = 2131296651;
  
  public static final int bottom_bg = 2131296652;
  
  public static final int bottom_delete = 2131296654;
  
  public static final int bottom_gray_line = 2131296658;
  
  public static final int bottom_lable = 2131296659;
  
  public static final int bottom_layout = 2131296660;
  
  public static final int bottom_line = 2131296661;
  
  public static final int bottom_line_full = 2131296662;
  
  public static final int bottom_part_layout = 2131296667;
  
  public static final int bottom_recommend_image = 2131296671;
  
  public static final int bottom_recommend_title = 2131296672;
  
  public static final int box_count = 2131296679;
  
  public static final int brightness_layout = 2131296680;
  
  public static final int bt_reply = 2131296682;
  
  public static final int bt_test = 2131296683;
  
  public static final int btn = 2131296684;
  
  public static final int btn_agree = 2131296685;
  
  public static final int btn_back = 2131296686;
  
  public static final int btn_cancel = 2131296688;
  
  public static final int btn_danmu_edit = 2131296694;
  
  public static final int btn_danmu_switch = 2131296695;
  
  public static final int btn_icon = 2131296700;
  
  public static final int btn_send = 2131296714;
  
  public static final int btn_text = 2131296718;
  
  public static final int bubble_view = 2131296721;
  
  public static final int button = 2131296722;
  
  public static final int buttonPanel = 2131296725;
  
  public static final int button_layout = 2131296727;
  
  /**
   * cancel (2131296734), cancel_action (2131296737), cancel_btn (2131296738) and cancel_tv
   * (2131296741) are four separate constants. The gaps of three between some of them mean no
   * suffix can be derived from another by arithmetic.
   */
  public static final int cancel = 2131296734;
  
  public static final int cancel_action = 2131296737;
  
  public static final int cancel_btn = 2131296738;
  
  public static final int cancel_tv = 2131296741;
  
  public static final int cannot_play = 2131296746;
  
  public static final int cannot_play_btn = 2131296747;
  
  public static final int cannot_play_text = 2131296748;
  
  public static final int card_manager = 2131296758;
  
  public static final int cb_prompt = 2131296778;
  
  public static final int cb_prompt_wrapper = 2131296779;
  
  public static final int center = 2131296788;
  
  /**
   * centerCrop (2131296789) and centerInside (2131296790) follow center (2131296788) because a
   * name that is a prefix of another sorts first. The capital letter inside each name is part of
   * it, and Java does not match center_crop or centercrop to this field.
   */
  public static final int centerCrop = 2131296789;
  
  public static final int centerInside = 2131296790;
  
  public static final int change_click = 2131296802;
  
  public static final int change_id = 2131296803;
  
  public static final int change_stream_tip_cancel = 2131296805;
  
  public static final int change_stream_tip_dot = 2131296806;
  
  public static final int change_stream_tip_stream = 2131296807;
  
  public static final int change_stream_tip_text = 2131296808;
  
  public static final int change_text = 2131296809;
  
  public static final int channelHisLayout = 2131296810;
  
  public static final int channelListFloatView = 2131296811;
  
  public static final int channelListLayout = 2131296812;
  
  public static final int channelSaveLayout = 2131296813;
  
  public static final int channelTitleText = 2131296814;
  
  public static final int channel_card_countdown = 2131296815;
  
  public static final int channel_card_normal = 2131296816;
  
  public static final int channel_card_video = 2131296817;
  
  public static final int channel_cartoon_bottom_banner = 2131296818;
  
  public static final int channel_cartoon_bottom_banner_bg = 2131296819;
  
  public static final int channel_cartoon_bottombar_close = 2131296820;
  
  public static final int channel_cartoon_tag_bg = 2131296821;
  
  /**
   * channel_detai_vertical_null_line (2131296822) and channel_detail__item_simple_tag (2131296823,
   * with a double underscore) are spelled as shown. They sort ahead of
   * channel_detail_dobly_and_filters_list because the underscore after detai, and the second
   * underscore after detail_, have lower codes than the letters that follow in the other names.
   */
  public static final int channel_detai_vertical_null_line = 2131296822;
  
  /**
   * channel_detail__item_simple_tag differs from the channel_detail_item_simple_ fields
   * (2131296835 to 2131296839) by its extra underscore. It therefore sits twelve values earlier
   * and is not one of that group.
   */
  public static final int channel_detail__item_simple_tag = 2131296823;
  
  public static final int channel_detail_dobly_and_filters_list = 2131296824;
  
  public static final int channel_detail_dobly_tag = 2131296825;
  
  public static final int channel_detail_home_tabs_gridview = 2131296826;
  
  public static final int channel_detail_indicator = 2131296827;
  
  public static final int channel_detail_indicator_layout = 2131296828;
  
  public static final int channel_detail_item_content = 2131296829;
  
  public static final int channel_detail_item_fragment_dobly_tag = 2131296830;
  
  public static final int channel_detail_item_fragment_list = 2131296831;
  
  public static final int channel_detail_item_left_item = 2131296832;
  
  public static final int channel_detail_item_navigation = 2131296833;
  
  public static final int channel_detail_item_right_item = 2131296834;
  
  public static final int channel_detail_item_simple_image = 2131296835;
  
  public static final int channel_detail_item_simple_subtitle = 2131296836;
  
  public static final int channel_detail_item_simple_title = 2131296837;
  
  public static final int channel_detail_item_simple_title_layout = 2131296838;
  
  public static final int channel_detail_item_simple_view = 2131296839;
  
  public static final int channel_detail_item_tag = 2131296840;
  
  public static final int channel_detail_viewpager = 2131296841;
  
  public static final int channel_detail_vip_icon = 2131296842;
  
  public static final int channel_detail_vip_image = 2131296843;
  
  public static final int channel_detail_vip_text = 2131296844;
  
  public static final int channel_detail_vip_tip = 2131296845;
  
  public static final int channel_detail_vip_tips_button = 2131296846;
  
  public static final int channel_filter_conditions = 2131296847;
  
  public static final int channel_icon = 2131296848;
  
  public static final int channel_layout = 2131296849;
  
  public static final int channel_list = 2131296850;
  
  public static final int channel_live_hall_list = 2131296851;
  
  public static final int channel_live_hall_txt = 2131296852;
  
  public static final int channel_loading = 2131296853;
  
  public static final int channel_loading_layout = 2131296854;
  
  public static final int channel_more_title = 2131296855;
  
  public static final int channel_program_guides = 2131296856;
  
  public static final int channel_program_guides_layout = 2131296857;
  
  public static final int channel_tabs = 2131296858;
  
  public static final int channel_teach_1 = 2131296859;
  
  public static final int channel_teach_2 = 2131296860;
  
  public static final int channel_teach_arrow = 2131296861;
  
  public static final int channel_teach_drag = 2131296862;
  
  public static final int channel_tip = 2131296863;
  
  public static final int channel_top_gallery_item_ad_stub = 2131296864;
  
  public static final int channel_top_gallery_item_iv_container = 2131296865;
  
  public static final int channel_top_gallery_item_picture = 2131296866;
  
  public static final int channel_top_gallery_item_subtitle = 2131296867;
  
  public static final int channel_top_gallery_item_title = 2131296868;
  
  public static final int channel_top_gallery_item_video_container = 2131296869;
  
  public static final int channel_trailer = 2131296870;
  
  public static final int channel_trailer_actor = 2131296871;
  
  public static final int channel_trailer_director = 2131296872;
  
  public static final int channel_trailer_movie_type = 2131296873;
  
  public static final int channel_trailer_subtitle = 2131296874;
  
  public static final int channel_wall_custom = 2131296875;
  
  public static final int channel_wall_icon = 2131296876;
  
  public static final int channel_wall_icon_image = 2131296877;
  
  public static final int channel_wall_shadow = 2131296878;
  
  public static final int chat_bg = 2131296886;
  
  public static final int chat_et = 2131296887;
  
  public static final int chat_line = 2131296888;
  
  public static final int check_icon = 2131296890;
  
  public static final int checkbox = 2131296893;
  
  /**
   * child1 to child4 hold consecutive values 2131296896 to 2131296899. That adjacency holds only
   * because nothing else sorts between them; adding a field named child10 would sort between
   * child1 and child2, so code should name each field rather than add an offset to child1.
   */
  public static final int child1 = 2131296896;
  
  public static final int child2 = 2131296897;
  
  public static final int child3 = 2131296898;
  
  public static final int child4 = 2131296899;
  
  public static final int chronometer = 2131296902;
  
  public static final int clamp = 2131296904;
  
  public static final int click_to_top = 2131296909;
  
  public static final int clock = 2131296913;
  
  public static final int close = 2131296914;
  
  public static final int close_iv = 2131296921;
  
  public static final int closed_btn = 2131296924;
  
  public static final int cn_layout = 2131296927;
  
  public static final int collapseActionView = 2131296928;
  
  public static final int color_font_divide_line = 2131296937;
  
  public static final int color_font_item_text_view = 2131296938;
  
  public static final int color_font_item_text_view_target = 2131296939;
  
  public static final int color_font_list_view = 2131296940;
  
  /**
   * The seven com_facebook_ fields run consecutively from 2131296943 to 2131296949. They are
   * ordinary int constants like the rest and carry no behaviour of their own.
   */
  public static final int com_facebook_body_frame = 2131296943;
  
  public static final int com_facebook_button_xout = 2131296944;
  
  public static final int com_facebook_fragment_container = 2131296945;
  
  public static final int com_facebook_login_activity_progress_bar = 2131296946;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296947;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296948;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296949;
  
  public static final int comment_bottom_btn = 2131296950;
  
  public static final int comment_detail_listview = 2131296951;
  
  public static final int comment_detail_loading_layout = 2131296952;
  
  public static final int comment_detail_star_view = 2131296953;
  
  public static final int comment_detail_top_bar = 2131296954;
  
  public static final int comment_edit_text_tip = 2131296955;
  
  public static final int comment_edit_text_view = 2131296956;
  
  public static final int comment_fragment_contain = 2131296957;
  
  public static final int comment_head_icon_layout = 2131296958;
  
  public static final int comment_image_select_text_tip = 2131296959;
  
  public static final int comment_null_text_view = 2131296960;
  
  public static final int comment_num = 2131296961;
  
  public static final int comment_number_text = 2131296962;
  
  public static final int comment_photo_edit = 2131296963;
  
  public static final int comment_praise_bottom_btn = 2131296964;
  
  public static final int comment_star_view = 2131296965;
  
  /**
   * comment_text1 (2131296966) and comment_text2 (2131296967) are adjacent because no other name
   * sorts between them, not because the suffix is an index.
   */
  public static final int comment_text1 = 2131296966;
  
  public static final int comment_text2 = 2131296967;
  
  public static final int comment_title = 2131296968;
  
  public static final int comment_user_edit = 2131296969;
  
  public static final int comment_user_edit_layout = 2131296970;
  
  public static final int comment_user_edit_text = 2131296971;
  
  public static final int comment_user_info = 2131296972;
  
  public static final int comment_user_like = 2131296974;
  
  public static final int comment_user_like_layout = 2131296975;
  
  public static final int comment_user_like_text = 2131296976;
  
  public static final int comment_user_name = 2131296977;
  
  public static final int comment_user_relaedate = 2131296978;
  
  public static final int comment_user_statue = 2131296979;
  
  public static final int comment_user_support = 2131296980;
  
  public static final int comment_user_vip = 2131296981;
  
  public static final int comment_vote_layout = 2131296982;
  
  public static final int comment_vote_layout_icon = 2131296983;
  
  public static final int comment_vote_layout_title = 2131296984;
  
  public static final int commentlist = 2131296986;
  
  public static final int common_button_delete = 2131296987;
  
  public static final int common_button_select = 2131296988;
  
  /**
   * The common_dialog_btn_ fields are in text order: center 2131296989, layout 2131296990, left
   * 2131296991, right 2131296992. Their values do not follow the left, centre, right layout order
   * the words suggest, and layout sits between centre and left.
   */
  public static final int common_dialog_btn_center = 2131296989;
  
  public static final int common_dialog_btn_layout = 2131296990;
  
  public static final int common_dialog_btn_left = 2131296991;
  
  public static final int common_dialog_btn_right = 2131296992;
  
  public static final int common_dialog_content = 2131296993;
  
  public static final int common_dialog_image = 2131296994;
  
  public static final int common_dialog_line = 2131296995;
  
  public static final int common_dialog_line_vertical = 2131296996;
  
  public static final int common_dialog_title = 2131296997;
  
  public static final int common_nav_left = 2131296998;
  
  public static final int common_nav_left_text = 2131296999;
  
  public static final int common_nav_linear = 2131297000;
  
  public static final int common_nav_right = 2131297001;
  
  public static final int common_nav_right_text = 2131297002;
  
  public static final int common_nav_title = 2131297003;
  
  public static final int common_select_left = 2131297004;
  
  public static final int complaint_success = 2131297005;
  
  public static final int complaint_success_button = 2131297006;
  
  public static final int complaint_success_title = 2131297007;
  
  public static final int confirm_tv = 2131297009;
  
  public static final int contain_layout = 2131297026;
  
  public static final int container = 2131297027;
  
  public static final int content = 2131297028;
  
  public static final int contentPanel = 2131297030;
  
  public static final int content_layout = 2131297032;
  
  public static final int content_list_view = 2131297033;
  
  /**
   * continue_textview (2131297045) and continue_textview1 (2131297046) are distinct fields. Code
   * that means one of them has to use the exact name, since the values differ by one.
   */
  public static final int continue_textview = 2131297045;
  
  public static final int continue_textview1 = 2131297046;
  
  public static final int controller_book = 2131297047;
  
  public static final int controller_btn_lt = 2131297048;
  
  public static final int controller_chat = 2131297049;
  
  public static final int controller_full = 2131297050;
  
  public static final int controller_play = 2131297051;
  
  public static final int controller_save = 2131297052;
  
  public static final int controller_share = 2131297053;
  
  public static final int coordinator = 2131297054;
  
  public static final int count = 2131297056;
  
  /**
   * countdown_layout (2131297058), countdown_textview (2131297060) and countdown_time_textview
   * (2131297061) form a set separate from the splashad_countdown_ fields, which hold 2131300339 to
   * 2131300341. The two sets share suffixes but not values.
   */
  public static final int countdown_layout = 2131297058;
  
  public static final int countdown_textview = 2131297060;
  
  public static final int countdown_time_textview = 2131297061;
  
  public static final int cover = 2131297065;
  
  public static final int cover_layout = 2131297066;
  
  public static final int cubein = 2131297067;
  
  public static final int cubeout = 2131297068;
  
  public static final int cur_playing_tag = 2131297069;
  
  public static final int custom = 2131297072;
  
  public static final int customPanel = 2131297073;
  
  public static final int custom_image = 2131297075;
  
  public static final int danmaku_setting_linear_layout_container = 2131297090;
  
  public static final int danmu_layout = 2131297094;
  
  public static final int daoliu_img = 2131297095;
  
  public static final int dark_upper_follow = 2131297112;
  
  public static final int dark_upper_header = 2131297113;
  
  public static final int dark_upper_name = 2131297114;
  
  public static final int dash_line = 2131297116;
  
  public static final int dashboard_bottom = 2131297117;
  
  public static final int date_nav = 2131297122;
  
  public static final int day = 2131297125;
  
  public static final int decode = 2131297127;
  
  public static final int decode_failed = 2131297128;
  
  public static final int decode_succeeded = 2131297129;
  
  public static final int decor_content_parent = 2131297130;
  
  public static final int default_activity_button = 2131297131;
  
  public static final int delete_tv = 2131297137;
  
  /**
   * desc (2131297138), desc2 (2131297139), desc2View (2131297140), desc3 (2131297141) and descView
   * (2131297142) are five constants. desc2View sorts before desc3 because the digit 2 is compared
   * before the letter V, so the values do not group the View names together.
   */
  public static final int desc = 2131297138;
  
  public static final int desc2 = 2131297139;
  
  public static final int desc2View = 2131297140;
  
  public static final int desc3 = 2131297141;
  
  public static final int descView = 2131297142;
  
  public static final int design_bottom_sheet = 2131297145;
  
  public static final int design_menu_item_action_area = 2131297146;
  
  public static final int design_menu_item_action_area_stub = 2131297147;
  
  public static final int design_menu_item_text = 2131297148;
  
  public static final int design_navigation_view = 2131297149;
  
  public static final int detailContent = 2131297150;
  
  public static final int detail_half_video_framelayout = 2131297151;
  
  public static final int detailplay_full_recommend_tip = 2131297154;
  
  public static final int detailplay_guide_layout = 2131297155;
  
  public static final int detailplay_guide_scroll_layout = 2131297156;
  
  public static final int detailplay_half_comment_item = 2131297157;
  
  public static final int detailplay_half_comment_item_name = 2131297158;
  
  public static final int detailplay_half_comment_item_toast = 2131297159;
  
  public static final int detailplay_half_comment_like = 2131297160;
  
  public static final int detailplay_half_comment_like_bottom_layout = 2131297161;
  
  public static final int detailplay_half_comment_like_bottom_left = 2131297162;
  
  public static final int detailplay_half_comment_like_bottom_right = 2131297163;
  
  public static final int detailplay_half_comment_like_line = 2131297164;
  
  public static final int detailplay_half_comment_like_tip1 = 2131297165;
  
  public static final int detailplay_half_comment_like_tip2 = 2131297166;
  
  public static final int detailplay_half_comment_like_tip3 = 2131297167;
  
  public static final int detailplay_half_control_layout = 2131297168;
  
  public static final int detailplay_half_detail = 2131297169;
  
  public static final int detailplay_half_detail_book_viewstub = 2131297170;
  
  public static final int detailplay_half_detail_indicator = 2131297171;
  
  public static final int detailplay_half_detail_line = 2131297172;
  
  public static final int detailplay_half_detail_normal = 2131297173;
  
  public static final int detailplay_half_detail_viewpager = 2131297174;
  
  public static final int detailplay_half_edit_layout = 2131297175;
  
  public static final int detailplay_half_keybord_layout = 2131297176;
  
  public static final int detailplay_half_root_layout = 2131297177;
  
  public static final int device_already_playing = 2131297181;
  
  public static final int device_layout = 2131297185;
  
  public static final int device_search_close = 2131297186;
  
  public static final int device_search_control = 2131297187;
  
  public static final int device_search_control_change_tv = 2131297188;
  
  public static final int device_search_control_cur_time = 2131297189;
  
  public static final int device_search_control_definition = 2131297190;
  
  public static final int device_search_control_device_layout = 2131297191;
  
  public static final int device_search_control_device_refrsh = 2131297192;
  
  public static final int device_search_control_error = 2131297193;
  
  public static final int device_search_control_intro_icon = 2131297194;
  
  public static final int device_search_control_iv_back = 2131297195;
  
  public static final int device_search_control_iv_close = 2131297196;
  
  public static final int device_search_control_jin = 2131297197;
  
  public static final int device_search_control_layout = 2131297198;
  
  public static final int device_search_control_play = 2131297199;
  
  public static final int device_search_control_scroll_layout = 2131297200;
  
  public static final int device_search_control_seekbar = 2131297201;
  
  public static final int device_search_control_select = 2131297202;
  
  public static final int device_search_control_total_time = 2131297203;
  
  public static final int device_search_control_tui = 2131297204;
  
  public static final int device_search_control_tv_name = 2131297205;
  
  public static final int device_search_control_video_icon = 2131297206;
  
  public static final int device_search_control_video_name = 2131297207;
  
  public static final int device_search_control_voice_add = 2131297208;
  
  public static final int device_search_control_voice_reduce = 2131297209;
  
  public static final int device_search_layout = 2131297210;
  
  public static final int device_search_refrsh = 2131297211;
  
  public static final int device_search_state_name = 2131297212;
  
  public static final int device_select_episode_bg = 2131297213;
  
  public static final int device_title = 2131297214;
  
  public static final int devices_list = 2131297215;
  
  public static final int dialogTitle = 2131297216;
  
  public static final int dialog_button = 2131297220;
  
  public static final int disableHome = 2131297223;
  
  public static final int disabled = 2131297224;
  
  public static final int display_always = 2131297227;
  
  public static final int divider = 2131297228;
  
  public static final int divider_layout = 2131297230;
  
  public static final int dlna_btns_layout = 2131297231;
  
  public static final int dlna_change_device = 2131297232;
  
  public static final int dlna_dialog_close = 2131297233;
  
  public static final int dlna_dialog_list = 2131297234;
  
  public static final int dlna_hp_back = 2131297235;
  
  public static final int dlna_hp_close = 2131297236;
  
  public static final int dlna_hp_cur_time = 2131297237;
  
  public static final int dlna_hp_half_seekbar = 2131297238;
  
  public static final int dlna_hp_help = 2131297239;
  
  public static final int dlna_hp_open_control = 2131297240;
  
  public static final int dlna_hp_stream = 2131297241;
  
  public static final int dlna_hp_total_time = 2131297242;
  
  public static final int dlna_open_remoter = 2131297243;
  
  public static final int dlna_playing_change_tv = 2131297244;
  
  public static final int dlna_playing_control_layout = 2131297245;
  
  public static final int dlna_playing_error_layout = 2131297246;
  
  public static final int dlna_playing_jin = 2131297247;
  
  public static final int dlna_playing_play = 2131297248;
  
  public static final int dlna_playing_root = 2131297249;
  
  public static final int dlna_playing_search_device_bt = 2131297250;
  
  public static final int dlna_playing_search_device_iv_refrsh = 2131297251;
  
  public static final int dlna_playing_search_device_layout = 2131297252;
  
  public static final int dlna_playing_title = 2131297253;
  
  public static final int dlna_playing_title_frame = 2131297254;
  
  public static final int dlna_playing_tui = 2131297255;
  
  public static final int dlna_replay = 2131297256;
  
  public static final int dlna_stop_playing = 2131297257;
  
  /**
   * dot is 2131297258, directly after dlna_stop_playing at 2131297257. The value shows only its
   * sorted place, not any link to the dlna_ fields.
   */
  public static final int dot = 2131297258;
  
  public static final int double_finger_image = 2131297259;
  
  public static final int double_finger_text = 2131297260;
  
  public static final int downlad_folder_line = 2131297272;
  
  public static final int downlad_folder_line_two = 2131297273;
  
  public static final int download = 2131297274;
  
  public static final int download_continue = 2131297292;
  
  public static final int download_disable_icon = 2131297294;
  
  public static final int download_pause = 2131297307;
  
  public static final int download_playing_icon = 2131297308;
  
  public static final int download_preview = 2131297309;
  
  public static final int download_state_icon = 2131297315;
  
  public static final int download_vip_icon = 2131297324;
  
  public static final int edit = 2131297333;
  
  public static final int edit_img = 2131297334;
  
  public static final int edit_layout = 2131297335;
  
  public static final int edit_query = 2131297339;
  
  public static final int edit_tip = 2131297340;
  
  public static final int emjio_divide_line = 2131297344;
  
  public static final int emoji_circlepageIndicator = 2131297345;
  
  public static final int emoji_color_font_linear = 2131297346;
  
  public static final int emoji_color_font_title = 2131297347;
  
  public static final int emoji_container = 2131297348;
  
  public static final int emoji_content_view = 2131297349;
  
  public static final int emoji_gridView = 2131297350;
  
  public static final int emoji_grid_item_linear = 2131297351;
  
  public static final int emoji_keyboard_toggle_btn = 2131297352;
  
  public static final int emoji_linear = 2131297353;
  
  public static final int emoji_linearLayout = 2131297354;
  
  public static final int emoji_viewPager = 2131297355;
  
  public static final int emoji_viewpage_content = 2131297356;
  
  public static final int emojicon_icon = 2131297357;
  
  public static final int empty_tip = 2131297362;
  
  public static final int enable_service_text = 2131297365;
  
  public static final int encode_failed = 2131297366;
  
  public static final int encode_succeeded = 2131297367;
  
  public static final int end = 2131297368;
  
  public static final int end_padder = 2131297369;
  
  public static final int enhance_tab_view = 2131297370;
  
  public static final int entertainment_custom = 2131297375;
  
  public static final int episode_listview = 2131297380;
  
  public static final int error = 2131297381;
  
  public static final int errorTxt1 = 2131297382;
  
  public static final int errorTxt2 = 2131297383;
  
  public static final int et_chat_input = 2131297388;
  
  public static final int exchange_pop_close = 2131297401;
  
  public static final int exchange_pop_text = 2131297406;
  
  public static final int expand_activities_button = 2131297422;
  
  public static final int expanded_menu = 2131297424;
  
  public static final int expired_icon = 2131297432;
  
  public static final int fav_btn = 2131297438;
  
  public static final int favorite_bottom_btn = 2131297440;
  
  public static final int feedback_btn = 2131297449;
  
  public static final int feedback_recyclerView = 2131297456;
  
  public static final int fifter_conditions = 2131297460;
  
  public static final int fill = 2131297461;
  
  public static final int filled = 2131297464;
  
  public static final int filter_big_title = 2131297465;
  
  public static final int filter_body = 2131297466;
  
  public static final int filter_button = 2131297467;
  
  public static final int filter_layout = 2131297468;
  
  public static final int filter_line = 2131297469;
  
  public static final int filter_root_view = 2131297470;
  
  public static final int filter_row_content_container = 2131297471;
  
  public static final int filter_title = 2131297474;
  
  public static final int first_line = 2131297483;
  
  public static final int first_page_custom = 2131297484;
  
  public static final int first_record = 2131297485;
  
  /**
   * fitCenter, fitEnd, fitStart and fitXY hold the consecutive values 2131297486 to 2131297489 in
   * text order. Start comes after End here because E sorts before S, so their values do not follow
   * any start-to-end order.
   */
  public static final int fitCenter = 2131297486;
  
  public static final int fitEnd = 2131297487;
  
  public static final int fitStart = 2131297488;
  
  public static final int fitXY = 2131297489;
  
  public static final int fixed = 2131297490;
  
  public static final int fl_content_container = 2131297491;
  
  public static final int fliphorizontal = 2131297494;
  
  public static final int flipvertical = 2131297495;
  
  public static final int focusCrop = 2131297500;
  
  public static final int focus_bg = 2131297501;
  
  public static final int focus_card = 2131297502;
  
  public static final int focus_card_rl = 2131297503;
  
  public static final int focus_dot = 2131297504;
  
  public static final int focus_layout = 2131297505;
  
  public static final int forever = 2131297516;
  
  public static final int forward = 2131297519;
  
  public static final int fragmentContainer = 2131297522;
  
  public static final int fragment_chat_list = 2131297523;
  
  public static final int fragment_chat_prop_switch = 2131297524;
  
  public static final int fragment_chat_root = 2131297525;
  
  public static final int fragment_chat_wellcome = 2131297526;
  
  public static final int frame_content = 2131297536;
  
  /**
   * The full_1080_, full_2K_ and full_4K_ groups each hold layout, text, title and a VIP tag in
   * text order, for example 2131297538 to 2131297541 for 1080. The 720 entries have only
   * full_720_text (2131297550) and full_720_title (2131297551), so code that loops over qualities
   * cannot assume every quality has all four fields.
   */
  public static final int full_1080_layout = 2131297538;
  
  public static final int full_1080_text = 2131297539;
  
  public static final int full_1080_title = 2131297540;
  
  public static final int full_1080_vip_tag = 2131297541;
  
  /**
   * The 2K fields keep an uppercase K in every name, including full_2K_vip_tag at 2131297545. Java
   * names are case-sensitive, so full_2k_layout does not resolve to any field here.
   */
  public static final int full_2K_layout = 2131297542;
  
  public static final int full_2K_text = 2131297543;
  
  public static final int full_2K_title = 2131297544;
  
  public static final int full_2K_vip_tag = 2131297545;
  
  public static final int full_4K_layout = 2131297546;
  
  public static final int full_4K_text = 2131297547;
  
  public static final int full_4K_title = 2131297548;
  
  /**
   * This member uses a lowercase k, unlike full_4K_layout (2131297546), full_4K_text (2131297547)
   * and full_4K_title (2131297548). Writing full_4K_vip_tag does not compile. Its value 2131297549
   * still follows the other three because uppercase K sorts before lowercase k.
   */
  public static final int full_4k_vip_tag = 2131297549;
  
  /**
   * full_720_text (2131297550) and full_720_title (2131297551) come after every full_4 field
   * because the digit 7 sorts after 4. There is no full_720_layout or full_720_vip_tag member in
   * this class.
   */
  public static final int full_720_text = 2131297550;
  
  public static final int full_720_title = 2131297551;
  
  public static final int full_back = 2131297552;
  
  public static final int full_bottom = 2131297553;
  
  public static final int full_controller_download = 2131297555;
  
  public static final int full_controller_download_lv = 2131297556;
  
  public static final int full_controller_download_tv = 2131297557;
  
  public static final int full_controller_fav = 2131297558;
  
  public static final int full_controller_fav_layout = 2131297559;
  
  public static final int full_controller_fav_tv = 2131297560;
  
  public static final int full_controller_feedback = 2131297561;
  
  public static final int full_controller_feedback_layout = 2131297562;
  
  public static final int full_controller_feedback_tv = 2131297563;
  
  public static final int full_controller_language_list_view = 2131297564;
  
  public static final int full_controller_loopplay = 2131297565;
  
  public static final int full_controller_loopplay_lv = 2131297566;
  
  public static final int full_controller_more_view = 2131297567;
  
  public static final int full_controller_photo_border = 2131297568;
  
  public static final int full_controller_pip = 2131297569;
  
  public static final int full_controller_pip_lv = 2131297570;
  
  public static final int full_controller_play = 2131297571;
  
  public static final int full_controller_ratio = 2131297572;
  
  public static final int full_controller_ratio_layout = 2131297573;
  
  public static final int full_controller_ratio_tv = 2131297574;
  
  public static final int full_controller_restmode_tv = 2131297575;
  
  public static final int full_controller_unincom_icon = 2131297576;
  
  public static final int full_controller_unincom_view = 2131297577;
  
  public static final int full_episode_play_errer_retry = 2131297578;
  
  public static final int full_episode_play_errer_tip = 2131297579;
  
  public static final int full_goto_vr = 2131297580;
  
  public static final int full_high_text = 2131297581;
  
  public static final int full_high_title = 2131297582;
  
  public static final int full_left = 2131297583;
  
  public static final int full_live_pano_share = 2131297584;
  
  public static final int full_low_text = 2131297585;
  
  public static final int full_low_title = 2131297586;
  
  public static final int full_loworhigh = 2131297587;
  
  public static final int full_loworhigh_radioGroup = 2131297588;
  
  public static final int full_net_error = 2131297589;
  
  public static final int full_program_list_lt = 2131297590;
  
  public static final int full_ratio_info = 2131297591;
  
  public static final int full_restmode_img = 2131297592;
  
  public static final int full_sharpness_layout = 2131297593;
  
  public static final int full_smooth_text = 2131297594;
  
  public static final int full_standard_text = 2131297595;
  
  public static final int full_standard_title = 2131297596;
  
  public static final int full_super_high_text = 2131297597;
  
  public static final int full_super_high_title = 2131297598;
  
  public static final int full_super_text = 2131297599;
  
  public static final int full_title = 2131297600;
  
  public static final int full_title_rl = 2131297601;
  
  public static final int full_top = 2131297602;
  
  public static final int full_video_view = 2131297603;
  
  public static final int gallery_item_ad = 2131297604;
  
  public static final int gallery_item_picture = 2131297605;
  
  public static final int game_center_block = 2131297606;
  
  public static final int game_center_viewpager = 2131297607;
  
  public static final int game_desc = 2131297608;
  
  public static final int game_icon = 2131297610;
  
  public static final int game_install_btn = 2131297611;
  
  public static final int game_sub_title = 2131297612;
  
  public static final int game_tag = 2131297613;
  
  public static final int game_title = 2131297614;
  
  public static final int gauss_background = 2131297619;
  
  public static final int gauss_top_filter = 2131297620;
  
  /**
   * gesture_brightness_progress (2131297635) and gesture_volume_progress (2131297643) are not
   * adjacent. The values 2131297636 to 2131297641 in between belong to other gesture_ fields, and
   * 2131297642 belongs to no field in this class.
   */
  public static final int gesture_brightness_progress = 2131297635;
  
  public static final int gesture_info_layout = 2131297636;
  
  public static final int gesture_intercept_view = 2131297637;
  
  public static final int gesture_layout = 2131297638;
  
  public static final int gesture_lock = 2131297639;
  
  public static final int gesture_progress = 2131297640;
  
  public static final int gesture_progress_icon = 2131297641;
  
  public static final int gesture_volume_progress = 2131297643;
  
  public static final int get_channel_tip_layout = 2131297645;
  
  public static final int get_channel_tip_tv = 2131297646;
  
  public static final int get_more = 2131297647;
  
  public static final int get_tabs_tip_layout = 2131297648;
  
  public static final int get_tabs_tip_tv = 2131297649;
  
  public static final int ghost_view = 2131297654;
  
  public static final int gif_loading = 2131297655;
  
  public static final int glide_custom_view_target_tag = 2131297659;
  
  public static final int go_videoshot_btn = 2131297664;
  
  public static final int gridView = 2131297668;
  
  public static final int gridViewAdpaterItemLayout = 2131297669;
  
  public static final int group_divider = 2131297670;
  
  public static final int group_item_frame = 2131297671;
  
  public static final int group_item_title = 2131297672;
  
  /**
   * guestIcon (2131297678), guestName (2131297679) and guest_icon (2131297680) are separate
   * constants. guestIcon and guest_icon differ only in case and an underscore, yet their values
   * differ by two, so picking the wrong spelling targets a different ID.
   */
  public static final int guest = 2131297677;
  
  public static final int guestIcon = 2131297678;
  
  public static final int guestName = 2131297679;
  
  public static final int guest_icon = 2131297680;
  
  public static final int guide_btn = 2131297683;
  
  public static final int guide_comment_cancel_button = 2131297684;
  
  public static final int guide_comment_confirm_button = 2131297685;
  
  public static final int guide_comment_hint = 2131297686;
  
  public static final int halfAdapterItem = 2131297688;
  
  public static final int half_cancel_btn = 2131297689;
  
  public static final int half_channel_director = 2131297690;
  
  public static final int half_channel_image_vertical = 2131297691;
  
  public static final int half_channel_image_view = 2131297692;
  
  public static final int half_channel_info_playnum = 2131297693;
  
  public static final int half_channel_land_image_land = 2131297694;
  
  public static final int half_channel_land_update = 2131297695;
  
  public static final int half_channel_subtitle = 2131297696;
  
  public static final int half_channel_title = 2131297697;
  
  public static final int half_channel_vertical_update = 2131297698;
  
  public static final int half_closed_btn = 2131297699;
  
  public static final int half_comment_send_btn = 2131297700;
  
  public static final int half_lunbo_pay = 2131297705;
  
  public static final int half_play_channel_land_image_view = 2131297706;
  
  public static final int half_play_channel_vertical_image_view = 2131297707;
  
  public static final int half_play_current_btn = 2131297708;
  
  public static final int half_play_relate_actor = 2131297709;
  
  public static final int half_play_relate_image = 2131297710;
  
  public static final int half_play_relate_image_view = 2131297711;
  
  public static final int half_play_relate_info = 2131297712;
  
  public static final int half_play_relate_info_playnum = 2131297713;
  
  public static final int half_play_relate_movie_type = 2131297714;
  
  public static final int half_play_relate_score = 2131297715;
  
  public static final int half_play_relate_title = 2131297716;
  
  public static final int half_play_relate_update = 2131297717;
  
  public static final int half_rest_mode_settings_layout = 2131297720;
  
  public static final int half_restmode_img = 2131297721;
  
  public static final int half_settings_contain = 2131297722;
  
  public static final int half_sixty_mins_btn = 2131297723;
  
  public static final int half_tab_layout = 2131297725;
  
  public static final int half_thirty_mins_btn = 2131297726;
  
  public static final int handler = 2131297727;
  
  public static final int head_arrowImageView = 2131297729;
  
  public static final int head_view = 2131297738;
  
  public static final int header_position = 2131297741;
  
  public static final int his_listview = 2131297746;
  
  public static final int hk_layout = 2131297748;
  
  public static final int home = 2131297749;
  
  public static final int homeAsUp = 2131297750;
  
  public static final int home_admob_ad = 2131297754;
  
  public static final int home_anima_serach_layout = 2131297755;
  
  /**
   * home_card_ad_image (2131297757) is followed by home_card_ad_image_0, _1 and _2 at 2131297758
   * to 2131297760. The numbered three are adjacent only by sort order. By contrast,
   * rl_home_card_ad_image and rl_home_card_ad_image_2 (2131300067 and 2131300068) have no _1
   * member between them.
   */
  public static final int home_card_ad = 2131297756;
  
  public static final int home_card_ad_image = 2131297757;
  
  public static final int home_card_ad_image_0 = 2131297758;
  
  public static final int home_card_ad_image_1 = 2131297759;
  
  public static final int home_card_ad_image_2 = 2131297760;
  
  public static final int home_card_ad_ll = 2131297761;
  
  public static final int home_card_ad_subtitle = 2131297762;
  
  public static final int home_card_ad_title = 2131297763;
  
  public static final int home_close_button = 2131297764;
  
  public static final int home_filter_float = 2131297766;
  
  public static final int home_focus_indicater = 2131297767;
  
  public static final int home_focus_iv_next = 2131297768;
  
  public static final int home_focus_iv_pre = 2131297769;
  
  public static final int home_focus_viewpager = 2131297770;
  
  public static final int home_group_layout = 2131297771;
  
  public static final int home_hot_full_share_layout = 2131297788;
  
  public static final int home_hot_item_author_image = 2131297790;
  
  public static final int home_hot_item_author_image_layout = 2131297791;
  
  public static final int home_hot_item_author_name = 2131297792;
  
  public static final int home_hot_item_bar_layout = 2131297793;
  
  public static final int home_hot_item_cover_layout = 2131297795;
  
  public static final int home_hot_item_detail = 2131297796;
  
  public static final int home_hot_item_image = 2131297799;
  
  public static final int home_hot_item_play_icon = 2131297801;
  
  public static final int home_hot_item_title = 2131297808;
  
  public static final int home_hot_item_video_layout = 2131297809;
  
  public static final int home_hot_top_space = 2131297815;
  
  public static final int home_live_first_line = 2131297832;
  
  public static final int home_live_layout = 2131297833;
  
  public static final int home_live_second_line = 2131297834;
  
  public static final int home_navigation = 2131297835;
  
  public static final int home_recommend_container = 2131297837;
  
  public static final int home_record = 2131297838;
  
  public static final int home_record_container = 2131297839;
  
  public static final int home_record_content = 2131297840;
  
  /**
   * home_search_black_bg (2131297841) and home_search_white_bg (2131297843) are different fields
   * from home_serach_black (2131297844) and home_serach_white (2131297845), which are spelled as
   * shown. Each pair differs in both letters and value, so the exact spelling decides which ID a
   * caller gets.
   */
  public static final int home_search_black_bg = 2131297841;
  
  public static final int home_search_float = 2131297842;
  
  public static final int home_search_white_bg = 2131297843;
  
  public static final int home_serach_black = 2131297844;
  
  public static final int home_serach_white = 2131297845;
  
  public static final int home_service_dots = 2131297846;
  
  public static final int home_service_page_item_image = 2131297847;
  
  public static final int home_service_page_item_text = 2131297848;
  
  public static final int home_service_viewpager = 2131297849;
  
  /**
   * home_simple_item_0 (2131297850) and home_simple_item_1 (2131297851) are the only two numbered
   * home_simple_item_ fields. The remaining home_simple_item_ names use words, and their values
   * run on to 2131297855.
   */
  public static final int home_simple_item_0 = 2131297850;
  
  public static final int home_simple_item_1 = 2131297851;
  
  public static final int home_simple_item_image = 2131297852;
  
  public static final int home_simple_item_subtitle = 2131297853;
  
  public static final int home_simple_item_title = 2131297854;
  
  public static final int home_simple_item_title_layout = 2131297855;
  
  public static final int horizontal_scroll_view = 2131297877;
  
  /**
   * hostIcon (2131297878), hostName (2131297879) and host_icon (2131297880) mirror the guest
   * fields. The camel-case and underscore forms are distinct constants two apart in value.
   */
  public static final int hostIcon = 2131297878;
  
  public static final int hostName = 2131297879;
  
  public static final int host_icon = 2131297880;
  
  /**
   * hot_feed_cover (2131297906) and hot_feed_play_btn (2131297925) differ by 19, so none of the
   * values between them belongs to a field in this class. Values here are sparse in places, and a
   * range test such as value between two fields would match numbers that name nothing.
   */
  public static final int hot_feed_cover = 2131297906;
  
  public static final int hot_feed_play_btn = 2131297925;
  
  public static final int hot_feed_playbtn_container = 2131297926;
  
  public static final int hot_feed_title = 2131297930;
  
  public static final int hot_scroll_feed_container = 2131297951;
  
  public static final int hot_scroll_play_btn = 2131297952;
  
  public static final int hp_devices_layout_root = 2131297960;
  
  public static final int hp_devices_listview = 2131297961;
  
  public static final int hp_devices_tv_tips_no_device = 2131297962;
  
  public static final int hp_devices_tv_tips_nowifi = 2131297963;
  
  public static final int hualifengexian = 2131297974;
  
  public static final int huya_img_layout = 2131297975;
  
  public static final int huya_play_load_close = 2131297977;
  
  public static final int huya_video_play_btn = 2131297978;
  
  public static final int iamgeview_tip = 2131297980;
  
  public static final int icon = 2131297981;
  
  public static final int icon_comment = 2131297982;
  
  public static final int icon_group = 2131297983;
  
  public static final int icon_like = 2131297984;
  
  public static final int icon_share = 2131297986;
  
  public static final int icon_videoshot = 2131297987;
  
  public static final int id_recyclerview_horizontal = 2131297990;
  
  public static final int ifRoom = 2131297992;
  
  public static final int image = 2131297994;
  
  public static final int image_back_lower = 2131298000;
  
  public static final int image_back_upper = 2131298001;
  
  public static final int image_frame = 2131298004;
  
  public static final int image_frame_layout = 2131298005;
  
  public static final int image_front_lower = 2131298006;
  
  public static final int image_front_upper = 2131298007;
  
  public static final int image_layout = 2131298008;
  
  public static final int imagev_detail_user_head = 2131298013;
  
  public static final int imagev_recommend = 2131298014;
  
  public static final int imagev_recommend_close = 2131298015;
  
  public static final int imagev_user_head = 2131298017;
  
  public static final int imageview_atts = 2131298018;
  
  public static final int imgv_default = 2131298033;
  
  public static final int immersion_fits_layout_overlap = 2131298034;
  
  public static final int immersion_navigation_bar_view = 2131298035;
  
  public static final int immersion_status_bar_view = 2131298036;
  
  public static final int indicator = 2131298043;
  
  public static final int indicator_container = 2131298044;
  
  public static final int info = 2131298046;
  
  public static final int info_layout = 2131298047;
  
  public static final int iniviteNum = 2131298051;
  
  public static final int inline = 2131298052;
  
  public static final int inner_comment_head_icon_layout = 2131298053;
  
  public static final int inner_comment_star_view = 2131298054;
  
  public static final int inner_iv_user_head = 2131298055;
  
  public static final int inner_send_coment_text_view = 2131298056;
  
  public static final int inner_send_comment_layout = 2131298057;
  
  public static final int input_barrage = 2131298058;
  
  public static final int intro = 2131298063;
  
  public static final int intro_enable = 2131298064;
  
  public static final int ip_error = 2131298068;
  
  public static final int ip_error_call_text = 2131298069;
  
  public static final int ip_error_text = 2131298070;
  
  public static final int italic = 2131298072;
  
  public static final int itemDescNextPlayTitle = 2131298073;
  
  public static final int itemDescPlayNameTitle = 2131298074;
  
  public static final int itemTitle = 2131298075;
  
  public static final int item_channel_title = 2131298076;
  
  public static final int item_chat_head = 2131298077;
  
  public static final int item_chat_redpacket_icon = 2131298079;
  
  public static final int item_chat_redpacket_lt = 2131298080;
  
  public static final int item_chat_redpacket_tx = 2131298081;
  
  public static final int item_chat_time = 2131298082;
  
  public static final int item_chat_tx = 2131298083;
  
  public static final int item_group_id = 2131298087;
  
  public static final int item_huya_label_right = 2131298088;
  
  /**
   * item_live_book_line (2131298095) is followed by item_live_book_line_first, _second and _third
   * at 2131298096 to 2131298098. The word suffixes happen to sort in first, second, third order,
   * but that agreement is alphabetical coincidence and not a numbering rule.
   */
  public static final int item_live_book = 2131298092;
  
  public static final int item_live_book_circle = 2131298093;
  
  public static final int item_live_book_divider_line = 2131298094;
  
  public static final int item_live_book_line = 2131298095;
  
  public static final int item_live_book_line_first = 2131298096;
  
  public static final int item_live_book_line_second = 2131298097;
  
  public static final int item_live_book_line_third = 2131298098;
  
  public static final int item_live_book_rl = 2131298099;
  
  public static final int item_live_channel = 2131298100;
  
  public static final int item_live_hot_book_text = 2131298101;
  
  public static final int item_live_hot_cover = 2131298102;
  
  public static final int item_live_hot_date = 2131298103;
  
  public static final int item_live_hot_diveder = 2131298104;
  
  public static final int item_live_hot_guest_icon = 2131298105;
  
  public static final int item_live_hot_guest_name = 2131298106;
  
  public static final int item_live_hot_host_icon = 2131298107;
  
  public static final int item_live_hot_host_name = 2131298108;
  
  public static final int item_live_hot_live_title = 2131298109;
  
  public static final int item_live_hot_online_people = 2131298110;
  
  public static final int item_live_hot_tv_vs = 2131298111;
  
  public static final int item_live_liveing = 2131298112;
  
  public static final int item_live_pay = 2131298113;
  
  public static final int item_live_program_img = 2131298114;
  
  public static final int item_live_program_name = 2131298115;
  
  public static final int item_live_program_status = 2131298116;
  
  public static final int item_live_program_time = 2131298117;
  
  public static final int item_live_remen_channel_icon = 2131298118;
  
  public static final int item_live_remen_channel_tv = 2131298119;
  
  public static final int item_live_remen_comingsoon_iv_extra = 2131298120;
  
  public static final int item_live_remen_comingsoon_iv_main = 2131298121;
  
  public static final int item_live_remen_comingsoon_layout_type = 2131298122;
  
  public static final int item_live_remen_comingsoon_tv_book = 2131298123;
  
  public static final int item_live_remen_comingsoon_tv_booked = 2131298124;
  
  public static final int item_live_remen_comingsoon_tv_commentary = 2131298125;
  
  public static final int item_live_remen_comingsoon_tv_day = 2131298126;
  
  public static final int item_live_remen_comingsoon_tv_divide = 2131298127;
  
  public static final int item_live_remen_comingsoon_tv_extra = 2131298128;
  
  public static final int item_live_remen_comingsoon_tv_main = 2131298129;
  
  public static final int item_live_remen_comingsoon_tv_month = 2131298130;
  
  public static final int item_live_remen_comingsoon_tv_pay = 2131298131;
  
  public static final int item_live_remen_comingsoon_tv_team = 2131298132;
  
  public static final int item_live_remen_comingsoon_tv_time = 2131298133;
  
  public static final int item_live_remen_comingsoon_tv_type = 2131298134;
  
  public static final int item_live_remen_comingsoon_tv_vs = 2131298135;
  
  public static final int item_live_remen_fantastic_iv_icon = 2131298136;
  
  public static final int item_live_remen_fantastic_iv_icon_2 = 2131298137;
  
  public static final int item_live_remen_fantastic_layout = 2131298138;
  
  public static final int item_live_remen_fantastic_layout_2 = 2131298139;
  
  public static final int item_live_remen_fantastic_tv_subtitle = 2131298140;
  
  public static final int item_live_remen_fantastic_tv_subtitle_2 = 2131298141;
  
  public static final int item_live_remen_fantastic_tv_title = 2131298142;
  
  public static final int item_live_remen_fantastic_tv_title_2 = 2131298143;
  
  public static final int item_live_remen_hk_channel_icon = 2131298144;
  
  public static final int item_live_remen_hk_channel_rl = 2131298145;
  
  public static final int item_live_remen_hk_channel_tv = 2131298146;
  
  public static final int item_live_remen_live_hk_play = 2131298147;
  
  public static final int item_live_remen_live_icon = 2131298148;
  
  public static final int item_live_remen_live_layout_title = 2131298149;
  
  public static final int item_live_remen_live_layout_top = 2131298150;
  
  public static final int item_live_remen_live_layout_videoview = 2131298151;
  
  public static final int item_live_remen_live_tv_people = 2131298152;
  
  public static final int item_live_remen_live_tv_title = 2131298153;
  
  public static final int item_live_remen_lunbo_iv_icon = 2131298154;
  
  public static final int item_live_remen_lunbo_iv_program = 2131298155;
  
  public static final int item_live_remen_lunbo_pay = 2131298156;
  
  public static final int item_live_remen_lunbo_tv_chanel_name = 2131298157;
  
  public static final int item_live_remen_lunbo_tv_curname = 2131298158;
  
  public static final int item_live_remen_lunbo_tv_next = 2131298159;
  
  public static final int item_live_remen_specia_channel_name = 2131298160;
  
  public static final int item_live_remen_specia_content_title = 2131298161;
  
  public static final int item_live_remen_specia_date = 2131298162;
  
  public static final int item_live_remen_specia_item_content = 2131298163;
  
  public static final int item_live_remen_specia_item_content_right = 2131298164;
  
  public static final int item_live_remen_specia_online_counts = 2131298165;
  
  public static final int item_live_remen_specia_pay = 2131298166;
  
  public static final int item_live_remen_specia_sports_guest_icon = 2131298167;
  
  public static final int item_live_remen_specia_sports_guest_name = 2131298168;
  
  public static final int item_live_remen_specia_sports_home_icon = 2131298169;
  
  public static final int item_live_remen_specia_sports_home_name = 2131298170;
  
  public static final int item_live_remen_specia_sports_vs_icon = 2131298171;
  
  public static final int item_live_remen_specia_status_title = 2131298172;
  
  public static final int item_live_subtype_live_iv_extra = 2131298173;
  
  public static final int item_live_subtype_live_iv_main = 2131298174;
  
  public static final int item_live_subtype_live_iv_operate = 2131298175;
  
  public static final int item_live_subtype_live_layout_operate = 2131298176;
  
  public static final int item_live_subtype_live_layout_time = 2131298177;
  
  public static final int item_live_subtype_live_tv_extra = 2131298178;
  
  public static final int item_live_subtype_live_tv_main = 2131298179;
  
  public static final int item_live_subtype_live_tv_operate = 2131298180;
  
  public static final int item_live_subtype_live_tv_pay = 2131298181;
  
  public static final int item_live_subtype_live_tv_time = 2131298182;
  
  public static final int item_live_subtype_live_tv_vs = 2131298183;
  
  public static final int item_live_subtype_tv_tag = 2131298184;
  
  public static final int item_live_time = 2131298185;
  
  public static final int item_lock_group_id = 2131298186;
  
  public static final int item_multi_program_img = 2131298188;
  
  public static final int item_multi_program_playing = 2131298189;
  
  public static final int item_multi_program_playing_bg = 2131298190;
  
  public static final int item_multi_program_title = 2131298191;
  
  public static final int item_nativead_divider_line = 2131298193;
  
  public static final int item_root = 2131298194;
  
  public static final int item_share_img = 2131298195;
  
  public static final int item_share_tx = 2131298196;
  
  public static final int item_touch_helper_previous_elevation = 2131298197;
  
  /**
   * item_vip_channel_filter_left, _middle and _right take 2131298202, 2131298203 and 2131298204.
   * Here the text order matches the left-to-right order, unlike the common_dialog_btn_ fields,
   * where centre sorts before left.
   */
  public static final int item_vip_channel_filter_left = 2131298202;
  
  public static final int item_vip_channel_filter_middle = 2131298203;
  
  public static final int item_vip_channel_filter_right = 2131298204;
  
  public static final int iv = 2131298206;
  
  public static final int iv_add_photo = 2131298209;
  
  public static final int iv_app_icon = 2131298212;
  
  public static final int iv_back = 2131298214;
  
  public static final int iv_chat_no_message = 2131298216;
  
  public static final int iv_close_lunbo_program_list = 2131298218;
  
  public static final int iv_comment_dot = 2131298219;
  
  public static final int iv_detail_back = 2131298221;
  
  public static final int iv_huya_liveroom_screenshot = 2131298231;
  
  public static final int iv_huya_watermark = 2131298232;
  
  public static final int iv_live_lunbo_play_state = 2131298235;
  
  public static final int iv_live_lunbo_programlist = 2131298236;
  
  public static final int iv_live_lunbo_share = 2131298237;
  
  public static final int iv_live_lunbo_to_top = 2131298238;
  
  public static final int iv_live_program_list_playing = 2131298239;
  
  public static final int iv_photo_select_view = 2131298246;
  
  public static final int iv_photo_view = 2131298247;
  
  public static final int iv_playing = 2131298248;
  
  public static final int iv_privacy_back = 2131298249;
  
  public static final int iv_share = 2131298255;
  
  public static final int iv_small_circle = 2131298256;
  
  public static final int iv_user_head = 2131298267;
  
  public static final int iv_videoshot_guide = 2131298271;
  
  public static final int iv_videoshot_guide_action_pointer = 2131298272;
  
  public static final int iv_videoshot_guide_pointer = 2131298273;
  
  public static final int iv_watch_num_icon = 2131298275;
  
  public static final int jump_error = 2131298280;
  
  public static final int jump_error_button = 2131298281;
  
  public static final int jump_error_button_disable = 2131298282;
  
  public static final int jump_error_text = 2131298283;
  
  public static final int klevin_ad_iv_close = 2131298284;
  
  public static final int klevin_btn_download = 2131298285;
  
  public static final int klevin_close_message = 2131298286;
  
  public static final int klevin_close_negativeButton = 2131298287;
  
  public static final int klevin_close_positiveButton = 2131298288;
  
  public static final int klevin_close_title = 2131298289;
  
  public static final int klevin_iv_ad_logo = 2131298290;
  
  public static final int klevin_iv_back = 2131298291;
  
  public static final int klevin_iv_cloe = 2131298292;
  
  public static final int klevin_iv_image_ad = 2131298293;
  
  public static final int klevin_iv_image_bg = 2131298294;
  
  public static final int klevin_iv_interstitial = 2131298295;
  
  public static final int klevin_iv_sound = 2131298296;
  
  public static final int klevin_ll_text_content = 2131298297;
  
  public static final int klevin_ll_toolbar = 2131298298;
  
  public static final int klevin_notify_icon = 2131298299;
  
  public static final int klevin_notify_message = 2131298300;
  
  public static final int klevin_notify_title = 2131298301;
  
  public static final int klevin_rl_reward_ad_root = 2131298302;
  
  public static final int klevin_tv_ad_description = 2131298303;
  
  public static final int klevin_tv_ad_title = 2131298304;
  
  public static final int klevin_tv_countdown = 2131298305;
  
  public static final int klevin_tv_sign = 2131298306;
  
  public static final int klevin_tv_tip = 2131298307;
  
  public static final int klevin_tv_title = 2131298308;
  
  public static final int klevin_vv_video_container = 2131298309;
  
  public static final int klevin_vv_videoview_container = 2131298310;
  
  public static final int klevin_webView = 2131298311;
  
  public static final int labeled = 2131298312;
  
  public static final int lable = 2131298313;
  
  public static final int lable_bottom = 2131298314;
  
  public static final int language_list_item_name = 2131298315;
  
  public static final int language_list_view_audio_tracks = 2131298316;
  
  public static final int language_list_view_subtitles = 2131298317;
  
  public static final int language_textview_title_audio_tracks = 2131298318;
  
  public static final int language_textview_title_subtitles = 2131298319;
  
  public static final int large = 2131298320;
  
  public static final int largeLabel = 2131298321;
  
  public static final int launch_product_query = 2131298322;
  
  public static final int layer_album_subtitle_canvas = 2131298324;
  
  public static final int layout = 2131298325;
  
  public static final int layout_album_float_frame = 2131298327;
  
  public static final int layout_album_listenmode_full_btn = 2131298328;
  
  public static final int layout_album_listenmode_full_tv_hint = 2131298330;
  
  public static final int layout_album_listenmode_half_btn = 2131298331;
  
  public static final int layout_album_listenmode_half_tv_hint = 2131298333;
  
  public static final int layout_album_listenmode_layout_full = 2131298334;
  
  public static final int layout_album_listenmode_layout_half = 2131298335;
  
  public static final int layout_audio_tracks_and_subtitles_list = 2131298336;
  
  public static final int layout_comment_fragment_contain = 2131298343;
  
  public static final int layout_delete_and_select = 2131298345;
  
  public static final int layout_floating_container = 2131298347;
  
  public static final int layout_floating_container_full = 2131298348;
  
  public static final int layout_full_controller_language = 2131298349;
  
  public static final int layout_icon_content = 2131298350;
  
  public static final int layout_live_ad_container = 2131298351;
  
  public static final int layout_live_channel_alllive = 2131298352;
  
  public static final int layout_live_channel_brand = 2131298353;
  
  public static final int layout_live_channel_ent = 2131298354;
  
  public static final int layout_live_channel_finance = 2131298355;
  
  public static final int layout_live_channel_game = 2131298356;
  
  public static final int layout_live_channel_info = 2131298357;
  
  public static final int layout_live_channel_lunbo = 2131298358;
  
  public static final int layout_live_channel_music = 2131298359;
  
  public static final int layout_live_channel_sports = 2131298360;
  
  public static final int layout_live_channel_variety = 2131298361;
  
  public static final int layout_live_channel_weishi = 2131298362;
  
  public static final int layout_lunbo_program_list = 2131298363;
  
  public static final int layout_operate = 2131298367;
  
  public static final int layout_pad = 2131298368;
  
  public static final int layout_title_area = 2131298370;
  
  /**
   * The four le_topslide_toast_ fields (2131298436 to 2131298439) sort before left (2131298445)
   * because the underscore after le sorts below the letter f.
   */
  public static final int le_topslide_toast_btn = 2131298436;
  
  public static final int le_topslide_toast_divider = 2131298437;
  
  public static final int le_topslide_toast_img = 2131298438;
  
  public static final int le_topslide_toast_text = 2131298439;
  
  public static final int left = 2131298445;
  
  public static final int left_bottom_stamp = 2131298449;
  
  public static final int left_date_list = 2131298450;
  
  public static final int left_lable = 2131298451;
  
  public static final int left_line = 2131298452;
  
  public static final int left_logo = 2131298453;
  
  public static final int left_stamp = 2131298455;
  
  public static final int left_view = 2131298456;
  
  /**
   * left_view_line_b (2131298458) is followed by leso_webview at 2131298740, a jump of 282. That
   * is the largest gap between neighbours in this stretch, and none of the values in between is
   * defined here.
   */
  public static final int left_view_line = 2131298457;
  
  public static final int left_view_line_b = 2131298458;
  
  /**
   * leso_webview opens the les and letv names at 2131298740, after the 282-value gap that follows
   * left_view_line_b.
   */
  public static final int leso_webview = 2131298740;
  
  public static final int letv_account_registe_btn_ = 2131298742;
  
  public static final int letv_book_line = 2131298743;
  
  public static final int letv_top_bg = 2131298746;
  
  public static final int letv_webview_title = 2131298749;
  
  public static final int level_close_container = 2131298758;
  
  public static final int level_tip_image = 2131298759;
  
  public static final int level_tip_layout = 2131298760;
  
  public static final int level_tip_text = 2131298761;
  
  /**
   * light_max, light_pb, light_tv and light_zero hold 2131298763 to 2131298766, the same four
   * suffixes in the same order as volume_max through volume_zero at 2131301298 to 2131301301. The
   * parallel order comes from identical suffixes sorting alike, not from any link between the two
   * groups.
   */
  public static final int light_max = 2131298763;
  
  public static final int light_pb = 2131298764;
  
  public static final int light_tv = 2131298765;
  
  public static final int light_zero = 2131298766;
  
  public static final int like_number_text = 2131298767;
  
  /**
   * line (2131298768), line1 to line3 (2131298769 to 2131298771) and line_first (2131298774) are
   * separate fields. line_first is three above line3 and is not another name for line1.
   */
  public static final int line = 2131298768;
  
  public static final int line1 = 2131298769;
  
  public static final int line2 = 2131298770;
  
  public static final int line3 = 2131298771;
  
  public static final int line_first = 2131298774;
  
  public static final int line_view = 2131298778;
  
  public static final int linear = 2131298779;
  
  public static final int linearLayout_pull = 2131298781;
  
  public static final int linearLayout_pull_container = 2131298782;
  
  public static final int linearlayout_search_words = 2131298784;
  
  public static final int list = 2131298786;
  
  public static final int listMode = 2131298787;
  
  public static final int list_first_page_frig = 2131298790;
  
  public static final int list_item = 2131298791;
  
  public static final int list_live_chat = 2131298792;
  
  public static final int listent_mode_playing_full_gif = 2131298795;
  
  public static final int listent_mode_playing_half_gif = 2131298796;
  
  public static final int live_allplayed_cn_layout = 2131298801;
  
  public static final int live_allplayed_cn_tablayout = 2131298802;
  
  public static final int live_allplayed_cn_viewpager = 2131298803;
  
  public static final int live_allplayed_hk_layout = 2131298804;
  
  public static final int live_allplayed_item_dividers = 2131298805;
  
  public static final int live_allplayed_item_image = 2131298806;
  
  public static final int live_allplayed_item_layout = 2131298807;
  
  public static final int live_allplayed_item_play_date = 2131298808;
  
  public static final int live_allplayed_item_play_sum_count = 2131298809;
  
  public static final int live_allplayed_item_title = 2131298810;
  
  public static final int live_allplayed_navigation = 2131298811;
  
  public static final int live_allplayed_pull_list = 2131298812;
  
  public static final int live_allplaying_content = 2131298813;
  
  public static final int live_allplaying_item_channel = 2131298814;
  
  public static final int live_allplaying_item_channel_container = 2131298815;
  
  public static final int live_allplaying_item_commentary = 2131298816;
  
  public static final int live_allplaying_item_cover = 2131298817;
  
  public static final int live_allplaying_item_dividers = 2131298818;
  
  public static final int live_allplaying_item_icon = 2131298819;
  
  public static final int live_allplaying_item_status = 2131298820;
  
  public static final int live_allplaying_item_title = 2131298821;
  
  public static final int live_allplaying_item_user_count = 2131298822;
  
  public static final int live_allplaying_item_user_count_name = 2131298823;
  
  public static final int live_allplaying_pulllistview = 2131298824;
  
  public static final int live_allplaying_top_back = 2131298825;
  
  public static final int live_allplaying_top_layout = 2131298826;
  
  public static final int live_allplaying_top_title = 2131298827;
  
  public static final int live_book = 2131298829;
  
  public static final int live_book_channel = 2131298830;
  
  public static final int live_book_delate = 2131298831;
  
  public static final int live_book_detail_pay = 2131298832;
  
  public static final int live_book_header_date = 2131298833;
  
  public static final int live_book_left_view = 2131298834;
  
  public static final int live_book_messge = 2131298835;
  
  public static final int live_book_sport = 2131298836;
  
  public static final int live_book_time = 2131298837;
  
  public static final int live_book_time_layout = 2131298838;
  
  public static final int live_book_time_title = 2131298839;
  
  public static final int live_book_title = 2131298840;
  
  public static final int live_bookprogram_list_group_item_txt = 2131298841;
  
  public static final int live_card_root_view = 2131298842;
  
  public static final int live_channel_name = 2131298843;
  
  public static final int live_container = 2131298844;
  
  public static final int live_content_title = 2131298845;
  
  public static final int live_divider = 2131298860;
  
  public static final int live_divider_h = 2131298861;
  
  public static final int live_fragment_chat_comment_bottom = 2131298862;
  
  public static final int live_fragment_chat_comment_edittext = 2131298863;
  
  public static final int live_fragment_chat_comment_send = 2131298864;
  
  public static final int live_full_controller_cart = 2131298865;
  
  public static final int live_full_controller_cart_icon = 2131298866;
  
  public static final int live_full_controller_cart_tv = 2131298867;
  
  public static final int live_full_controller_layout_watchandbuy_product = 2131298868;
  
  public static final int live_full_controller_top = 2131298869;
  
  public static final int live_full_play_controller = 2131298870;
  
  public static final int live_full_root = 2131298871;
  
  public static final int live_fullscreen_prop_view = 2131298872;
  
  public static final int live_group_tag = 2131298873;
  
  public static final int live_half_controller = 2131298874;
  
  public static final int live_half_controller_book = 2131298875;
  
  public static final int live_half_controller_normal = 2131298876;
  
  public static final int live_half_controller_prop_bottom_view = 2131298877;
  
  public static final int live_half_player_controller = 2131298878;
  
  public static final int live_half_props_effect_parent = 2131298879;
  
  public static final int live_half_related_list = 2131298880;
  
  public static final int live_half_video_controller_row = 2131298881;
  
  public static final int live_home_list = 2131298882;
  
  public static final int live_hot_item_status = 2131298883;
  
  public static final int live_indicator = 2131298884;
  
  public static final int live_item_content_layout = 2131298885;
  
  public static final int live_item_guest_icon = 2131298886;
  
  public static final int live_item_guest_name = 2131298887;
  
  public static final int live_item_host_icon = 2131298888;
  
  public static final int live_item_host_name = 2131298889;
  
  public static final int live_item_vs = 2131298890;
  
  public static final int live_lunbo_cn_layout = 2131298891;
  
  public static final int live_lunbo_cn_tablayout = 2131298892;
  
  public static final int live_lunbo_cn_viewpager = 2131298893;
  
  public static final int live_lunbo_gray_cirle = 2131298894;
  
  public static final int live_lunbo_header = 2131298895;
  
  public static final int live_my_book_layout = 2131298896;
  
  public static final int live_navigation = 2131298897;
  
  public static final int live_pay_guest_icon = 2131298898;
  
  public static final int live_pay_layout_btn_back = 2131298899;
  
  public static final int live_pay_layout_container = 2131298900;
  
  public static final int live_pay_layout_hk_container = 2131298901;
  
  public static final int live_pay_layout_hk_container_btn = 2131298902;
  
  public static final int live_pay_layout_hk_container_login = 2131298903;
  
  public static final int live_pay_layout_hk_container_login_layout = 2131298904;
  
  public static final int live_pay_layout_hk_container_message = 2131298905;
  
  public static final int live_pay_title = 2131298906;
  
  public static final int live_play = 2131298907;
  
  public static final int live_play_layout_bottom = 2131298908;
  
  public static final int live_play_layout_playerview = 2131298909;
  
  public static final int live_play_viewstub_sendmsg = 2131298910;
  
  public static final int live_program_list_book = 2131298911;
  
  public static final int live_program_list_current_video_img = 2131298912;
  
  public static final int live_program_list_episode_img = 2131298913;
  
  public static final int live_program_list_goto_play = 2131298914;
  
  public static final int live_program_list_status_live_bg = 2131298915;
  
  public static final int live_program_list_time = 2131298916;
  
  public static final int live_program_list_title = 2131298917;
  
  public static final int live_program_list_vertical_line = 2131298918;
  
  public static final int live_progress_cancel = 2131298919;
  
  public static final int live_pulllistview = 2131298920;
  
  public static final int live_remen_tag = 2131298921;
  
  public static final int live_room_ad_container = 2131298922;
  
  public static final int live_specia_date = 2131298923;
  
  public static final int live_sports_guest_icon = 2131298924;
  
  public static final int live_sports_guest_name = 2131298925;
  
  public static final int live_sports_home_icon = 2131298926;
  
  public static final int live_sports_home_name = 2131298927;
  
  public static final int live_sports_vs_icon = 2131298928;
  
  public static final int live_status = 2131298929;
  
  public static final int live_subtype_container = 2131298930;
  
  public static final int live_subtype_containview = 2131298931;
  
  public static final int live_subtype_floatbar = 2131298932;
  
  public static final int live_subtype_floatbar_fullscreen_btn = 2131298933;
  
  public static final int live_subtype_floatbar_pause_btn = 2131298934;
  
  public static final int live_subtype_fragment_container = 2131298935;
  
  public static final int live_subtype_lunbo_pulllistview = 2131298936;
  
  public static final int live_subtype_pulllistview = 2131298937;
  
  public static final int live_subtype_top_book = 2131298938;
  
  public static final int live_subtype_top_iv_back = 2131298939;
  
  public static final int live_subtype_top_iv_search = 2131298940;
  
  public static final int live_subtype_top_layout = 2131298941;
  
  public static final int live_subtype_top_tv_title = 2131298942;
  
  public static final int live_title_lt = 2131298943;
  
  public static final int live_viewpager = 2131298944;
  
  public static final int livechannel_epg_list = 2131298945;
  
  public static final int livemybook_btn_complete = 2131298946;
  
  public static final int livemybook_btn_delete = 2131298947;
  
  public static final int livemybook_btn_ok = 2131298948;
  
  public static final int livemybook_error = 2131298949;
  
  public static final int livemybook_expandableListView = 2131298950;
  
  public static final int livemybook_remind_layout = 2131298951;
  
  public static final int livemybook_remind_tag = 2131298952;
  
  public static final int livepay_btn1 = 2131298953;
  
  public static final int livepay_btn2 = 2131298954;
  
  public static final int livepay_container = 2131298955;
  
  public static final int livepay_guest_title = 2131298956;
  
  public static final int livepay_home_icon = 2131298957;
  
  public static final int livepay_home_title = 2131298958;
  
  public static final int livepay_icon_container = 2131298959;
  
  public static final int livepay_live_vs = 2131298960;
  
  public static final int livepay_login_pay_container = 2131298961;
  
  public static final int livepay_text1 = 2131298962;
  
  public static final int livepay_text2 = 2131298963;
  
  public static final int ll_book_detail_btn = 2131298967;
  
  public static final int ll_book_text = 2131298968;
  
  public static final int ll_comment_control_layout = 2131298973;
  
  public static final int ll_comment_like_layout = 2131298974;
  
  public static final int ll_comment_number_layout = 2131298975;
  
  public static final int ll_comment_share_layout = 2131298976;
  
  public static final int ll_download = 2131298981;
  
  public static final int ll_live_chat_no_message = 2131298994;
  
  public static final int ll_live_lunbo_program_list = 2131298995;
  
  public static final int ll_tip_container = 2131299003;
  
  public static final int ll_title_frame = 2131299006;
  
  public static final int load_more_loading_image = 2131299017;
  
  public static final int load_more_loading_layout = 2131299018;
  
  public static final int loading = 2131299021;
  
  public static final int loading2 = 2131299022;
  
  /**
   * loadingText (2131299024), loadingTxt (2131299025) and loadingTxt2 (2131299026) are three
   * constants with near-identical names. Each spelling resolves to its own value, so copying one
   * name in place of another changes which ID is used.
   */
  public static final int loadingText = 2131299024;
  
  public static final int loadingTxt = 2131299025;
  
  public static final int loadingTxt2 = 2131299026;
  
  public static final int loading_fram = 2131299027;
  
  public static final int loading_layout = 2131299029;
  
  public static final int loading_loadingview = 2131299030;
  
  public static final int loading_lunbo_channel = 2131299031;
  
  public static final int loading_progress = 2131299032;
  
  public static final int loading_relativelayout = 2131299033;
  
  public static final int loading_with_gif = 2131299034;
  
  public static final int loading_without_gif = 2131299035;
  
  public static final int local_error_view = 2131299036;
  
  public static final int locale = 2131299037;
  
  public static final int login_bg = 2131299052;
  
  public static final int logo = 2131299058;
  
  public static final int long_watch_tip = 2131299065;
  
  /**
   * ltr is 2131299072 and its counterpart rtl is 2131300115, far away, because each sits in its
   * own place in the sort order. Nothing in the class pairs them.
   */
  public static final int ltr = 2131299072;
  
  public static final int lunboChannelListFloatView = 2131299073;
  
  public static final int lzxTextView = 2131299078;
  
  public static final int main_channel_radio = 2131299086;
  
  public static final int main_dlna_content = 2131299088;
  
  public static final int main_dlna_content_name = 2131299089;
  
  public static final int main_dlna_content_state = 2131299090;
  
  public static final int main_dlna_info_layout = 2131299091;
  
  public static final int main_dlna_small_layout = 2131299092;
  
  public static final int main_home_radio = 2131299093;
  
  public static final int main_live_radio = 2131299097;
  
  public static final int main_my_radio = 2131299099;
  
  public static final int main_rn_view = 2131299100;
  
  public static final int main_title_buttom_line = 2131299101;
  
  public static final int main_title_indicator = 2131299102;
  
  public static final int main_top_nav_book = 2131299104;
  
  public static final int main_top_nav_download = 2131299105;
  
  public static final int main_top_nav_download_red_dot = 2131299106;
  
  public static final int main_top_nav_filter = 2131299107;
  
  public static final int main_top_nav_frame_download = 2131299108;
  
  public static final int main_top_nav_frame_reader = 2131299109;
  
  public static final int main_top_nav_frame_sign = 2131299110;
  
  public static final int main_top_nav_home_leso_hot_search = 2131299111;
  
  public static final int main_top_nav_home_leso_hot_text = 2131299112;
  
  public static final int main_top_nav_play_record = 2131299113;
  
  public static final int main_top_nav_plus = 2131299114;
  
  public static final int main_top_nav_reader = 2131299115;
  
  public static final int main_top_nav_search = 2131299116;
  
  public static final int main_top_nav_search_home = 2131299117;
  
  public static final int main_top_nav_title = 2131299118;
  
  public static final int main_topic_radio = 2131299119;
  
  public static final int margin_line = 2131299121;
  
  public static final int masked = 2131299124;
  
  public static final int media_actions = 2131299133;
  
  public static final int media_controller_audio = 2131299134;
  
  public static final int media_controller_audio_full = 2131299135;
  
  public static final int media_controller_back = 2131299136;
  
  public static final int media_controller_barrage = 2131299137;
  
  public static final int media_controller_barrage_input_btn = 2131299138;
  
  public static final int media_controller_barrage_lv = 2131299139;
  
  public static final int media_controller_barrage_setting = 2131299140;
  
  public static final int media_controller_battery = 2131299141;
  
  public static final int media_controller_battery_tv = 2131299142;
  
  public static final int media_controller_bottom_button_frame = 2131299143;
  
  public static final int media_controller_bottom_play_btn_frame = 2131299144;
  
  public static final int media_controller_bottom_play_btn_frame_full = 2131299145;
  
  public static final int media_controller_bottom_right_frame = 2131299146;
  
  public static final int media_controller_bottom_right_frame_half = 2131299147;
  
  public static final int media_controller_bottom_seekbar_frame = 2131299148;
  
  public static final int media_controller_cinema_sound = 2131299149;
  
  public static final int media_controller_cinema_sound_text = 2131299150;
  
  public static final int media_controller_currentspeed = 2131299151;
  
  public static final int media_controller_cut = 2131299152;
  
  public static final int media_controller_cut_frame = 2131299153;
  
  public static final int media_controller_dlna = 2131299154;
  
  public static final int media_controller_dlna_full = 2131299155;
  
  public static final int media_controller_full = 2131299156;
  
  public static final int media_controller_goto_vr = 2131299157;
  
  public static final int media_controller_language = 2131299158;
  
  public static final int media_controller_layout_watchFocus = 2131299159;
  
  public static final int media_controller_lock = 2131299160;
  
  public static final int media_controller_mini_title = 2131299161;
  
  public static final int media_controller_more = 2131299162;
  
  public static final int media_controller_net = 2131299163;
  
  public static final int media_controller_pay = 2131299164;
  
  public static final int media_controller_play = 2131299165;
  
  public static final int media_controller_play_full = 2131299166;
  
  public static final int media_controller_play_next = 2131299167;
  
  public static final int media_controller_play_next_full = 2131299168;
  
  public static final int media_controller_play_pre = 2131299169;
  
  public static final int media_controller_play_pre_full = 2131299170;
  
  public static final int media_controller_seekbar = 2131299171;
  
  public static final int media_controller_select_episode = 2131299172;
  
  public static final int media_controller_sensor = 2131299173;
  
  public static final int media_controller_share = 2131299174;
  
  public static final int media_controller_skip_begin = 2131299175;
  
  public static final int media_controller_skip_end = 2131299176;
  
  public static final int media_controller_speed = 2131299178;
  
  public static final int media_controller_speed_lv = 2131299179;
  
  public static final int media_controller_stream = 2131299180;
  
  public static final int media_controller_time = 2131299181;
  
  public static final int media_controller_title = 2131299182;
  
  public static final int media_controller_top_button_contain = 2131299183;
  
  public static final int media_controller_top_button_frame = 2131299184;
  
  public static final int media_controller_top_net_frame = 2131299185;
  
  public static final int media_controller_top_title_frame = 2131299186;
  
  public static final int media_controller_unincom_icon = 2131299187;
  
  public static final int media_controller_unincom_layout = 2131299188;
  
  public static final int media_controller_volumn = 2131299189;
  
  public static final int media_controller_volumn_full = 2131299190;
  
  public static final int media_controller_watchandbuy_frame = 2131299191;
  
  public static final int media_controller_watchandbuy_goodlist_num = 2131299192;
  
  public static final int media_controller_window_play = 2131299193;
  
  public static final int message = 2131299198;
  
  public static final int message_tv = 2131299204;
  
  public static final int messenger_send_button = 2131299205;
  
  public static final int middle = 2131299206;
  
  public static final int middle_part_layout = 2131299207;
  
  /**
   * mini is 2131299245, 38 above middle_part_layout at 2131299207, another spot where neighbouring
   * values are far apart.
   */
  public static final int mini = 2131299245;
  
  public static final int mirror = 2131299248;
  
  public static final int mode_fixed = 2131299251;
  
  public static final int mode_scrollable = 2131299252;
  
  public static final int month = 2131299264;
  
  public static final int more_category_text = 2131299267;
  
  public static final int more_click = 2131299268;
  
  public static final int more_float_grid = 2131299269;
  
  public static final int more_float_lt = 2131299270;
  
  public static final int more_icon = 2131299272;
  
  public static final int more_id = 2131299273;
  
  public static final int more_tag = 2131299280;
  
  public static final int more_text = 2131299281;
  
  public static final int msg = 2131299335;
  
  public static final int mtrl_child_content_container = 2131299336;
  
  public static final int mtrl_internal_children_alpha_tag = 2131299337;
  
  public static final int multi_program_btn = 2131299339;
  
  public static final int multiply = 2131299343;
  
  public static final int multiprogram_error = 2131299344;
  
  public static final int multiprogram_error_tx = 2131299345;
  
  public static final int multiprogram_hListView = 2131299346;
  
  public static final int multiprogram_list = 2131299347;
  
  public static final int multiprogram_loading = 2131299348;
  
  public static final int multiprogram_retry = 2131299349;
  
  public static final int multiprogram_title = 2131299350;
  
  public static final int my_category_text = 2131299363;
  
  public static final int my_collect_navigation = 2131299371;
  
  public static final int my_download_finish_item_checkbox = 2131299376;
  
  public static final int my_download_finish_item_description = 2131299377;
  
  public static final int my_download_finish_item_image = 2131299378;
  
  public static final int my_download_finish_item_image_frame = 2131299379;
  
  public static final int my_download_finish_item_name = 2131299380;
  
  public static final int my_download_finish_item_play_status = 2131299381;
  
  public static final int my_download_finish_item_sub_description = 2131299382;
  
  public static final int my_download_finish_item_subtitle = 2131299383;
  
  public static final int my_home_record_container = 2131299400;
  
  public static final int my_live_book = 2131299406;
  
  public static final int my_navigation = 2131299410;
  
  public static final int my_tip_text = 2131299411;
  
  /**
   * name, name1 and name2 run consecutively from 2131299414 to 2131299416, and name_txt
   * (2131299418) and name_txt_lunbo (2131299419) follow after a skipped value. name_txt is not the
   * text counterpart of name1 or name2 in any way this class expresses.
   */
  public static final int name = 2131299414;
  
  public static final int name1 = 2131299415;
  
  public static final int name2 = 2131299416;
  
  public static final int name_txt = 2131299418;
  
  public static final int name_txt_lunbo = 2131299419;
  
  public static final int navigation_header_container = 2131299425;
  
  public static final int navigation_item_tip = 2131299426;
  
  public static final int navigation_item_title = 2131299427;
  
  public static final int net_change_continue = 2131299429;
  
  public static final int net_change_layout = 2131299430;
  
  public static final int net_change_text1 = 2131299431;
  
  public static final int net_change_text2 = 2131299432;
  
  public static final int net_error_flag = 2131299434;
  
  public static final int net_full_half = 2131299435;
  
  /**
   * net_top_back (2131299437) and net_top_back_r (2131299438) are adjacent but distinct, as are
   * net_top_title (2131299442) and net_top_title_r (2131299443). The _r variants also differ from
   * the album_net_top_ fields further up.
   */
  public static final int net_top_back = 2131299437;
  
  public static final int net_top_back_r = 2131299438;
  
  public static final int net_top_interput_click = 2131299439;
  
  public static final int net_top_layout = 2131299440;
  
  public static final int net_top_r_layout = 2131299441;
  
  public static final int net_top_title = 2131299442;
  
  public static final int net_top_title_r = 2131299443;
  
  public static final int never = 2131299444;
  
  public static final int never_display = 2131299445;
  
  public static final int new_pull_to_refresh_loading = 2131299448;
  
  public static final int no_button = 2131299459;
  
  public static final int no_more_or_error_layout = 2131299461;
  
  public static final int no_more_or_error_text = 2131299462;
  
  public static final int no_play_error = 2131299463;
  
  public static final int no_play_error_tx = 2131299464;
  
  public static final int no_program = 2131299465;
  
  public static final int no_programs = 2131299466;
  
  /**
   * no_wifi_icon (2131299467) and no_wifi_icon1 (2131299468) are two fields; the trailing 1 is
   * part of the name and not an index into a group.
   */
  public static final int no_wifi_icon = 2131299467;
  
  public static final int no_wifi_icon1 = 2131299468;
  
  public static final int noncopyright_gesture_progress = 2131299471;
  
  public static final int noncopyright_loading = 2131299473;
  
  public static final int noncopyright_seek_end_time = 2131299474;
  
  public static final int noncopyright_seek_start_time = 2131299475;
  
  public static final int noncopyright_seekbar = 2131299476;
  
  public static final int none = 2131299477;
  
  public static final int normal = 2131299478;
  
  public static final int notice_view_type_0 = 2131299479;
  
  public static final int notification_background = 2131299480;
  
  public static final int notification_main_column = 2131299481;
  
  public static final int notification_main_column_container = 2131299482;
  
  public static final int notify_content = 2131299483;
  
  public static final int notify_divider = 2131299484;
  
  public static final int notify_error = 2131299485;
  
  public static final int notify_icon = 2131299486;
  
  public static final int notify_progress = 2131299487;
  
  public static final int notify_progress_lt = 2131299488;
  
  public static final int notify_progressbar = 2131299489;
  
  public static final int notify_speed = 2131299490;
  
  public static final int notify_title = 2131299491;
  
  public static final int num = 2131299492;
  
  public static final int num_back = 2131299493;
  
  public static final int num_layout = 2131299494;
  
  public static final int open_graph = 2131299507;
  
  public static final int open_land_comment_album_mask = 2131299508;
  
  public static final int operate_btn = 2131299512;
  
  public static final int operate_btn_icon = 2131299513;
  
  public static final int operate_full_layout = 2131299514;
  
  public static final int outline = 2131299524;
  
  public static final int page = 2131299553;
  
  public static final int pagecard_view_default = 2131299556;
  
  public static final int pager = 2131299557;
  
  public static final int parallax = 2131299559;
  
  public static final int parentPanel = 2131299560;
  
  public static final int parent_matrix = 2131299561;
  
  public static final int pause_ad_textview = 2131299581;
  
  public static final int pay_success_tojump_play = 2131299599;
  
  public static final int pay_success_toplay_hx_validTime = 2131299600;
  
  public static final int pay_tag = 2131299601;
  
  public static final int pay_tv = 2131299602;
  
  public static final int pb_videoshot_progress = 2131299621;
  
  public static final int permission_list = 2131299623;
  
  public static final int pic_layout = 2131299657;
  
  public static final int pin = 2131299671;
  
  public static final int pinned_container = 2131299673;
  
  public static final int play_album_ad_contain = 2131299677;
  
  public static final int play_album_ad_contain_tt = 2131299678;
  
  public static final int play_album_barrage_contain = 2131299679;
  
  public static final int play_album_bottom_frame = 2131299680;
  
  public static final int play_album_fragment_contain = 2131299681;
  
  public static final int play_album_half_frame = 2131299682;
  
  public static final int play_album_half_top_bar = 2131299683;
  
  public static final int play_album_half_top_bar_back_btn = 2131299684;
  
  public static final int play_album_half_top_bar_play_arc = 2131299685;
  
  public static final int play_album_half_top_bar_play_btn = 2131299686;
  
  public static final int play_album_half_top_bar_play_icon = 2131299687;
  
  public static final int play_album_half_top_bar_play_solid_icon = 2131299688;
  
  public static final int play_album_land_comment_layout = 2131299689;
  
  public static final int play_album_land_content = 2131299690;
  
  public static final int play_album_land_list = 2131299691;
  
  public static final int play_album_land_load_layout = 2131299692;
  
  public static final int play_album_parent_view = 2131299693;
  
  public static final int play_album_root = 2131299694;
  
  public static final int play_album_tab_contain = 2131299695;
  
  public static final int play_barrage = 2131299696;
  
  public static final int play_count = 2131299699;
  
  public static final int play_count_time_layout = 2131299700;
  
  public static final int play_count_tv = 2131299701;
  
  public static final int play_current_btn = 2131299702;
  
  public static final int play_gestrue = 2131299706;
  
  public static final int play_gestrue_mask = 2131299707;
  
  public static final int play_half = 2131299708;
  
  public static final int play_level = 2131299709;
  
  public static final int play_lock = 2131299710;
  
  public static final int play_more = 2131299711;
  
  public static final int play_program_list = 2131299715;
  
  public static final int play_select_channel = 2131299716;
  
  public static final int play_select_sensor = 2131299717;
  
  /**
   * play_spead (2131299722) is spelled as shown and sorts directly before play_speed_title
   * (2131299723). The two names are close, but the values are fixed per spelling.
   */
  public static final int play_spead = 2131299722;
  
  public static final int play_speed_title = 2131299723;
  
  public static final int play_speed_top_line = 2131299724;
  
  public static final int play_state = 2131299725;
  
  public static final int play_state_layout = 2131299726;
  
  public static final int play_state_tip = 2131299727;
  
  public static final int play_time_txt = 2131299728;
  
  public static final int play_view_crl_arrow = 2131299730;
  
  public static final int play_view_crl_bottom = 2131299731;
  
  public static final int play_view_crl_half = 2131299732;
  
  public static final int play_view_crl_play = 2131299733;
  
  public static final int play_view_crl_title = 2131299734;
  
  public static final int play_view_crl_top = 2131299735;
  
  public static final int player_error_code_text = 2131299738;
  
  public static final int player_half_ad_view = 2131299739;
  
  public static final int player_half_controller_back_forver = 2131299740;
  
  public static final int player_movie_item_layout = 2131299741;
  
  public static final int player_movie_item_num = 2131299742;
  
  public static final int player_movie_item_title = 2131299743;
  
  public static final int playing_border = 2131299746;
  
  public static final int playing_list_layout = 2131299747;
  
  public static final int playing_listview = 2131299748;
  
  public static final int playing_subtitle = 2131299749;
  
  public static final int playing_title = 2131299750;
  
  public static final int pop_download_center = 2131299766;
  
  public static final int pop_download_center_container = 2131299767;
  
  public static final int pop_play_record = 2131299772;
  
  public static final int pop_play_record_container = 2131299773;
  
  public static final int pop_scanner_center = 2131299775;
  
  public static final int pop_scanner_container = 2131299776;
  
  public static final int pop_up_title = 2131299777;
  
  public static final int praise_bottom_btn = 2131299789;
  
  public static final int privacy_webview = 2131299805;
  
  public static final int programImg = 2131299822;
  
  public static final int progress = 2131299825;
  
  public static final int progress_bar = 2131299828;
  
  public static final int progress_circular = 2131299829;
  
  public static final int progress_horizontal = 2131299830;
  
  public static final int progress_layout = 2131299831;
  
  public static final int progress_text = 2131299834;
  
  public static final int progress_value = 2131299835;
  
  public static final int progressbar_bottom = 2131299836;
  
  public static final int progressbar_dialog = 2131299838;
  
  public static final int progresstext = 2131299840;
  
  public static final int props_icon = 2131299841;
  
  public static final int props_list_layout = 2131299842;
  
  public static final int public_date = 2131299845;
  
  /**
   * public_laod_layout (2131299846) and public_load_layout (2131299847) are both declared, with
   * spellings as shown and values one apart. A caller that mixes them up gets the neighbouring ID
   * silently, because both names compile.
   */
  public static final int public_laod_layout = 2131299846;
  
  /**
   * public_load_layout_loading (2131299848) extends public_load_layout, not public_laod_layout, in
   * its spelling. Its value follows on directly from public_load_layout.
   */
  public static final int public_load_layout = 2131299847;
  
  public static final int public_load_layout_loading = 2131299848;
  
  public static final int public_time_tv = 2131299849;
  
  public static final int pull_list = 2131299852;
  
  public static final int pull_to_refresh_loading = 2131299855;
  
  public static final int pull_to_refresh_text = 2131299857;
  
  public static final int pull_to_refresh_text_time = 2131299858;
  
  public static final int pulldown_title_url = 2131299859;
  
  public static final int push_icon = 2131299865;
  
  public static final int push_text = 2131299871;
  
  public static final int push_traingle = 2131299876;
  
  public static final int qt_notificaticon_icon = 2131299877;
  
  public static final int qt_notificaticon_text = 2131299878;
  
  public static final int qt_notificaticon_title = 2131299879;
  
  public static final int quit = 2131299881;
  
  public static final int radio = 2131299883;
  
  public static final int ranking_no = 2131299890;
  
  public static final int reLoadlinear = 2131299891;
  
  public static final int recommendContainer = 2131299910;
  
  public static final int recommend_btn_install = 2131299911;
  
  public static final int recommend_detail = 2131299912;
  
  public static final int recommend_fragment = 2131299913;
  
  public static final int recommend_frame = 2131299914;
  
  public static final int recommend_layout = 2131299916;
  
  public static final int recommend_listview_item_i1 = 2131299917;
  
  public static final int recommend_listview_item_image = 2131299918;
  
  public static final int recommend_main_title = 2131299919;
  
  public static final int recommend_more_btn = 2131299920;
  
  public static final int recommend_msg = 2131299921;
  
  public static final int recommend_sub_title = 2131299923;
  
  public static final int recommend_view_icon = 2131299928;
  
  public static final int recy = 2131299933;
  
  public static final int recycler_view = 2131299934;
  
  public static final int recycler_view_bg = 2131299935;
  
  public static final int red_flag = 2131299938;
  
  public static final int redpacket_background = 2131299939;
  
  public static final int redpacket_frame = 2131299940;
  
  public static final int redpacket_icon = 2131299941;
  
  public static final int refreshBtn = 2131299944;
  
  public static final int refresh_iv = 2131299945;
  
  public static final int refresh_layout = 2131299946;
  
  public static final int remind_switch = 2131299959;
  
  public static final int repeat = 2131299972;
  
  public static final int reply = 2131299974;
  
  public static final int reply_num = 2131299977;
  
  public static final int request_error = 2131299993;
  
  public static final int request_error_btn = 2131299994;
  
  public static final int request_error_call_window_play_layout = 2131299995;
  
  public static final int request_error_call_window_play_mid = 2131299996;
  
  public static final int request_error_text = 2131299997;
  
  public static final int request_error_window_play_layout = 2131299998;
  
  public static final int request_error_window_play_mid = 2131299999;
  
  public static final int request_jump_error_window_play_layout = 2131300000;
  
  public static final int request_jump_error_window_play_mid = 2131300001;
  
  public static final int request_load_window_play_layout = 2131300002;
  
  public static final int request_load_window_play_loading = 2131300003;
  
  public static final int request_load_window_play_tv = 2131300004;
  
  public static final int request_net_window_play_layout = 2131300005;
  
  public static final int request_net_window_play_mid = 2131300006;
  
  public static final int request_open_vip_window_play_mid = 2131300007;
  
  public static final int rest_mode_alert_layout = 2131300010;
  
  public static final int rest_mode_full_layout = 2131300011;
  
  public static final int rest_mode_half_layout = 2131300012;
  
  public static final int rest_mode_icon = 2131300013;
  
  public static final int rest_mode_layout = 2131300014;
  
  public static final int rest_mode_mask = 2131300015;
  
  public static final int rest_mode_settings_layout = 2131300016;
  
  public static final int restart_preview = 2131300017;
  
  public static final int restmode_full_btn = 2131300018;
  
  public static final int restmode_half_btn = 2131300019;
  
  public static final int return_scan_result = 2131300026;
  
  public static final int right = 2131300027;
  
  public static final int right_bottom_stamp = 2131300031;
  
  public static final int right_data_list = 2131300032;
  
  public static final int right_icon = 2131300033;
  
  public static final int right_lable = 2131300035;
  
  public static final int right_land_iv_right_arrow = 2131300036;
  
  public static final int right_land_recylerview = 2131300037;
  
  public static final int right_land_right_layout = 2131300038;
  
  public static final int right_land_sub_title = 2131300039;
  
  public static final int right_land_title = 2131300040;
  
  public static final int right_land_top = 2131300041;
  
  public static final int right_line = 2131300042;
  
  public static final int right_logo = 2131300043;
  
  public static final int right_side = 2131300044;
  
  public static final int right_stamp = 2131300045;
  
  public static final int right_tag = 2131300046;
  
  public static final int right_view = 2131300047;
  
  public static final int right_view_line = 2131300048;
  
  public static final int right_view_line_b = 2131300049;
  
  public static final int rl_all_live = 2131300055;
  
  public static final int rl_chat_no_message = 2131300058;
  
  public static final int rl_containter = 2131300060;
  
  public static final int rl_dash_line = 2131300062;
  
  public static final int rl_home_card_ad_image = 2131300067;
  
  public static final int rl_home_card_ad_image_2 = 2131300068;
  
  public static final int rl_item_content = 2131300069;
  
  public static final int rl_item_layout = 2131300071;
  
  public static final int rl_item_live_tv_book = 2131300072;
  
  public static final int rl_live_full_content = 2131300075;
  
  public static final int rl_live_lunbo_mid_con_bar = 2131300076;
  
  public static final int rl_live_lunbo_to_top = 2131300077;
  
  public static final int rl_live_page_adapter_title = 2131300078;
  
  public static final int rl_lunbo_pic = 2131300079;
  
  public static final int rl_no_more_reply_layout = 2131300081;
  
  public static final int rl_root_layout = 2131300089;
  
  public static final int rl_subtitle_canvas = 2131300093;
  
  public static final int rl_title = 2131300096;
  
  public static final int rl_videoshot_guide = 2131300099;
  
  public static final int rl_videoshot_guide_layout = 2131300100;
  
  public static final int rl_videoshot_progress = 2131300102;
  
  public static final int rl_videoshot_time_layout = 2131300103;
  
  public static final int rl_vote_info = 2131300105;
  
  /**
   * root (2131300107), root_layout (2131300108), root_loading (2131300109) and root_view
   * (2131300110) are four consecutive constants. Shared prefixes do not mean shared values, and
   * each name has to be used exactly.
   */
  public static final int root = 2131300107;
  
  public static final int root_layout = 2131300108;
  
  public static final int root_loading = 2131300109;
  
  public static final int root_view = 2131300110;
  
  public static final int rotatedown = 2131300111;
  
  public static final int rotateup = 2131300112;
  
  public static final int row_image_height = 2131300113;
  
  public static final int rr_imv = 2131300114;
  
  public static final int rtl = 2131300115;
  
  public static final int saveBtn = 2131300122;
  
  public static final int saveChildLinear = 2131300123;
  
  public static final int saveIcon = 2131300124;
  
  public static final int saveLayout = 2131300125;
  
  public static final int saveRootLinear = 2131300126;
  
  public static final int save_image_matrix = 2131300127;
  
  public static final int save_listview = 2131300128;
  
  public static final int save_non_transition_alpha = 2131300130;
  
  public static final int save_scale_type = 2131300131;
  
  public static final int scale_type = 2131300132;
  
  public static final int scan_local = 2131300134;
  
  public static final int scanner_toolbar_back = 2131300136;
  
  public static final int scanner_toolbar_title = 2131300137;
  
  public static final int scanner_view = 2131300138;
  
  public static final int screen = 2131300139;
  
  public static final int scrollIndicatorDown = 2131300141;
  
  public static final int scrollIndicatorUp = 2131300142;
  
  public static final int scrollView = 2131300143;
  
  public static final int scroll_view = 2131300145;
  
  public static final int scrollable = 2131300146;
  
  public static final int search_badge = 2131300157;
  
  public static final int search_bar = 2131300158;
  
  public static final int search_book_contents_failed = 2131300159;
  
  public static final int search_book_contents_succeeded = 2131300160;
  
  public static final int search_box_layout = 2131300161;
  
  public static final int search_button = 2131300162;
  
  public static final int search_close_btn = 2131300163;
  
  public static final int search_edit_frame = 2131300165;
  
  public static final int search_go_btn = 2131300167;
  
  public static final int search_mag_icon = 2131300174;
  
  public static final int search_plate = 2131300177;
  
  public static final int search_src_text = 2131300187;
  
  public static final int search_textview = 2131300188;
  
  public static final int search_voice_btn = 2131300191;
  
  public static final int search_words_root = 2131300193;
  
  public static final int second_record = 2131300194;
  
  public static final int seek_end_time = 2131300198;
  
  public static final int seek_start_time = 2131300199;
  
  /**
   * seekbar (2131300200), seekbar_thumb (2131300201) and seekbar_thumb_press (2131300202) are
   * separate fields. The longer names are not derived from seekbar at runtime, since every value
   * is a literal.
   */
  public static final int seekbar = 2131300200;
  
  public static final int seekbar_thumb = 2131300201;
  
  public static final int seekbar_thumb_press = 2131300202;
  
  public static final int select_dialog_listview = 2131300204;
  
  public static final int selected = 2131300207;
  
  public static final int selecter = 2131300211;
  
  public static final int selecter_date_message = 2131300212;
  
  public static final int send_coment_layout = 2131300213;
  
  public static final int send_coment_text_view = 2131300214;
  
  public static final int send_coment_text_view_bottom = 2131300215;
  
  public static final int settings_contain = 2131300247;
  
  public static final int shadow = 2131300252;
  
  public static final int share_bottom_btn = 2131300259;
  
  public static final int share_img = 2131300266;
  
  public static final int share_layout = 2131300267;
  
  public static final int share_text = 2131300275;
  
  public static final int short_intro = 2131300276;
  
  public static final int shortcut = 2131300281;
  
  public static final int showCustom = 2131300284;
  
  public static final int showHome = 2131300285;
  
  public static final int showTitle = 2131300286;
  
  public static final int show_btn = 2131300287;
  
  public static final int sideslip_item_layout = 2131300290;
  
  public static final int sidesliptab_item_img = 2131300291;
  
  public static final int sidesliptab_item_text = 2131300292;
  
  public static final int sign_btn = 2131300294;
  
  public static final int single_watchandbuy_frame = 2131300300;
  
  public static final int single_watchandbuy_goodlist_num = 2131300301;
  
  public static final int sixty_mins_btn = 2131300302;
  
  public static final int skip_btn = 2131300304;
  
  public static final int slidingview = 2131300306;
  
  public static final int slidingview_layout = 2131300307;
  
  public static final int small = 2131300308;
  
  public static final int smallLabel = 2131300309;
  
  public static final int snackbar_action = 2131300311;
  
  public static final int snackbar_text = 2131300312;
  
  public static final int soft_bottom_bar_layout = 2131300315;
  
  public static final int space = 2131300317;
  
  public static final int space_line1 = 2131300318;
  
  public static final int spacer = 2131300319;
  
  /**
   * spead_x1 (2131300322), spead_x1_5 (2131300323) and spead_x2 (2131300324) form one group. The
   * speed_ fields six values later form another, and the two groups differ in spelling and suffix
   * style, so a name from one does not resolve in the other.
   */
  public static final int spead_x1 = 2131300322;
  
  public static final int spead_x1_5 = 2131300323;
  
  public static final int spead_x2 = 2131300324;
  
  /**
   * The speed_ suffixes are ordered as text: 075X 2131300330, 125X 2131300331, 15X 2131300332, 1X
   * 2131300333, 2X 2131300334, 3X 2131300335. So 1X sits after 15X, and the values do not rise
   * with the speed the suffix describes.
   */
  public static final int speed_075X = 2131300330;
  
  public static final int speed_125X = 2131300331;
  
  public static final int speed_15X = 2131300332;
  
  public static final int speed_1X = 2131300333;
  
  public static final int speed_2X = 2131300334;
  
  public static final int speed_3X = 2131300335;
  
  public static final int speed_radio_gp = 2131300336;
  
  /**
   * The splashad_countdown_ trio (2131300339 to 2131300341) repeats the suffixes of
   * countdown_layout, countdown_textview and countdown_time_textview but with unrelated values.
   */
  public static final int splashad_countdown_layout = 2131300339;
  
  public static final int splashad_countdown_textview = 2131300340;
  
  public static final int splashad_countdown_time_textview = 2131300341;
  
  public static final int splashad_imageview = 2131300342;
  
  /**
   * splashad_vendor_imageview (2131300343) and splashad_vendor_textview (2131300344) have plain
   * counterparts vendor_imageview (2131301104) and vendor_textview (2131301105). The prefix alone
   * separates the two pairs.
   */
  public static final int splashad_vendor_imageview = 2131300343;
  
  public static final int splashad_vendor_textview = 2131300344;
  
  public static final int split_action_bar = 2131300345;
  
  public static final int sport_line = 2131300346;
  
  public static final int sport_vs_layout = 2131300350;
  
  /**
   * src_atop, src_in and src_over are the consecutive values 2131300354 to 2131300356, in text
   * order. They are plain ints like every other field and carry no blending behaviour of their
   * own.
   */
  public static final int src_atop = 2131300354;
  
  public static final int src_in = 2131300355;
  
  public static final int src_over = 2131300356;
  
  public static final int srl_classics_arrow = 2131300357;
  
  public static final int srl_classics_center = 2131300358;
  
  public static final int srl_classics_progress = 2131300359;
  
  public static final int srl_classics_title = 2131300360;
  
  public static final int srl_classics_update = 2131300361;
  
  public static final int srl_tag = 2131300362;
  
  public static final int stack = 2131300365;
  
  public static final int standard = 2131300366;
  
  public static final int standpoint_add_content_btn = 2131300367;
  
  public static final int starring = 2131300412;
  
  public static final int stars_list_layout = 2131300413;
  
  public static final int start = 2131300414;
  
  public static final int statusRelative = 2131300419;
  
  public static final int status_bar_latest_event_content = 2131300420;
  
  /**
   * The five stream_1080_tip_ fields run from 2131300427 to 2131300431 and are a separate set from
   * the stream_*_back and _main fields that follow.
   */
  public static final int stream_1080_tip_buy_vip_button = 2131300427;
  
  public static final int stream_1080_tip_buy_vip_text = 2131300428;
  
  public static final int stream_1080_tip_frame = 2131300429;
  
  public static final int stream_1080_tip_login = 2131300430;
  
  public static final int stream_1080_tip_name = 2131300431;
  
  /**
   * Each stream quality has back0, back1, back2 and main in four consecutive values. 720 runs
   * 2131300436 to 2131300439, high 2131300441 to 2131300444, low 2131300446 to 2131300449,
   * standard 2131300453 to 2131300456 and super 2131300457 to 2131300460. The gaps between groups
   * are 2, 2, 4 and 1 in that order, so one group's values cannot be reached from another's by a
   * fixed offset.
   */
  public static final int stream_720_back0 = 2131300436;
  
  public static final int stream_720_back1 = 2131300437;
  
  public static final int stream_720_back2 = 2131300438;
  
  public static final int stream_720_main = 2131300439;
  
  public static final int stream_high_back0 = 2131300441;
  
  public static final int stream_high_back1 = 2131300442;
  
  public static final int stream_high_back2 = 2131300443;
  
  public static final int stream_high_main = 2131300444;
  
  public static final int stream_low_back0 = 2131300446;
  
  public static final int stream_low_back1 = 2131300447;
  
  public static final int stream_low_back2 = 2131300448;
  
  public static final int stream_low_main = 2131300449;
  
  /**
   * The standard group starts three values after the end of the low group, at 2131300453, while
   * super follows standard with no gap. This confirms that group spacing in the stream_ fields is
   * irregular.
   */
  public static final int stream_standard_back0 = 2131300453;
  
  public static final int stream_standard_back1 = 2131300454;
  
  public static final int stream_standard_back2 = 2131300455;
  
  public static final int stream_standard_main = 2131300456;
  
  public static final int stream_super_back0 = 2131300457;
  
  public static final int stream_super_back1 = 2131300458;
  
  public static final int stream_super_back2 = 2131300459;
  
  public static final int stream_super_main = 2131300460;
  
  public static final int stretch = 2131300461;
  
  public static final int sub_category = 2131300464;
  
  public static final int sub_title = 2131300466;
  
  public static final int sub_title_one = 2131300467;
  
  public static final int sub_title_two = 2131300468;
  
  public static final int submenuarrow = 2131300469;
  
  public static final int submit_area = 2131300470;
  
  public static final int subscribe = 2131300473;
  
  public static final int subscribe_layout = 2131300474;
  
  public static final int subtitle = 2131300475;
  
  public static final int swipe_container = 2131300487;
  
  public static final int tabMode = 2131300499;
  
  public static final int tabTitleContainer = 2131300500;
  
  public static final int tabTitleContainer_divider = 2131300501;
  
  public static final int tab_item_indicator = 2131300502;
  
  public static final int tab_item_text = 2131300503;
  
  public static final int tab_item_text_icon = 2131300504;
  
  public static final int tab_item_text_layoutview = 2131300505;
  
  public static final int tab_loading = 2131300506;
  
  public static final int tab_loading_layout = 2131300507;
  
  public static final int tab_name = 2131300508;
  
  public static final int table = 2131300509;
  
  public static final int tablet = 2131300511;
  
  /**
   * tag (2131300512) is followed by the tag_accessibility_ fields at 2131300513 to 2131300516,
   * then tag_right_live at 2131300522 and tag_screen_reader_focusable at 2131300523. Only their
   * text order places these together; the gap from 2131300516 to 2131300522 holds no field in this
   * class.
   */
  public static final int tag = 2131300512;
  
  public static final int tag_accessibility_actions = 2131300513;
  
  public static final int tag_accessibility_clickable_spans = 2131300514;
  
  public static final int tag_accessibility_heading = 2131300515;
  
  public static final int tag_accessibility_pane_title = 2131300516;
  
  public static final int tag_right_live = 2131300522;
  
  public static final int tag_screen_reader_focusable = 2131300523;
  
  public static final int tag_transition_group = 2131300525;
  
  public static final int tag_unhandled_key_event_manager = 2131300526;
  
  public static final int tag_unhandled_key_listeners = 2131300527;
  
  public static final int teach_layout = 2131300533;
  
  public static final int test_all_fav_videos_name = 2131300536;
  
  public static final int test_fetch_all_fav_videos = 2131300537;
  
  public static final int text = 2131300538;
  
  public static final int text2 = 2131300540;
  
  public static final int textSpacerNoButtons = 2131300545;
  
  public static final int textSpacerNoTitle = 2131300546;
  
  public static final int textView = 2131300548;
  
  public static final int textView_i_know = 2131300551;
  
  public static final int textView_message = 2131300555;
  
  public static final int textView_watchFocusTip = 2131300558;
  
  public static final int text_flipper = 2131300560;
  
  public static final int text_input_password_toggle = 2131300562;
  
  /**
   * textinput_counter, textinput_error and textinput_helper_text hold 2131300568 to 2131300570.
   * Like the other groups, they are adjacent only because no other name sorts between them.
   */
  public static final int textinput_counter = 2131300568;
  
  public static final int textinput_error = 2131300569;
  
  public static final int textinput_helper_text = 2131300570;
  
  public static final int textv_copy = 2131300573;
  
  public static final int textv_like = 2131300575;
  
  public static final int textv_more_reply = 2131300576;
  
  public static final int textv_msg = 2131300577;
  
  public static final int textv_recommend_content = 2131300578;
  
  public static final int textv_recommend_content_half = 2131300579;
  
  public static final int textv_reply = 2131300580;
  
  public static final int textv_share = 2131300581;
  
  public static final int textv_tip = 2131300586;
  
  public static final int textv_tip_comment = 2131300587;
  
  public static final int textview_system_update_dialog_cancel = 2131300597;
  
  public static final int textview_system_update_dialog_confirm = 2131300598;
  
  public static final int textview_system_update_dialog_title = 2131300599;
  
  public static final int thirty_mins_btn = 2131300615;
  
  public static final int time = 2131300626;
  
  public static final int time_to_restmode = 2131300631;
  
  /**
   * tipTv (2131300633) sorts before tip_info (2131300636) because uppercase T has a lower
   * character code than the underscore.
   */
  public static final int tipTv = 2131300633;
  
  public static final int tip_info = 2131300636;
  
  public static final int tip_layout = 2131300637;
  
  public static final int tip_text = 2131300638;
  
  /**
   * title is 2131300639. title3_rank (2131300643) and titleDividerNoCustom (2131300648) come
   * before title_bar (2131300650) because the digit 3 and the letter D both sort below the
   * underscore.
   */
  public static final int title = 2131300639;
  
  public static final int title3_rank = 2131300643;
  
  public static final int title3_rank_layout = 2131300644;
  
  public static final int title3_tv = 2131300645;
  
  public static final int title3_type = 2131300646;
  
  public static final int titleDividerNoCustom = 2131300648;
  
  public static final int title_bar = 2131300650;
  
  public static final int title_channel_filter = 2131300651;
  
  public static final int title_channel_name = 2131300652;
  
  public static final int title_container = 2131300653;
  
  public static final int title_date = 2131300654;
  
  public static final int title_layout = 2131300656;
  
  public static final int title_main_filter = 2131300657;
  
  public static final int title_main_search = 2131300658;
  
  public static final int title_one = 2131300659;
  
  public static final int title_recycler_view = 2131300660;
  
  public static final int title_search = 2131300661;
  
  public static final int title_search_icon = 2131300662;
  
  public static final int title_sub_date = 2131300665;
  
  public static final int title_template = 2131300666;
  
  public static final int title_tv = 2131300668;
  
  public static final int title_two = 2131300669;
  
  public static final int toast_layout_root = 2131300677;
  
  public static final int tojump_play_hx_bt = 2131300679;
  
  public static final int toolbar = 2131300680;
  
  public static final int top = 2131300681;
  
  public static final int topLayout = 2131300682;
  
  public static final int topPanel = 2131300683;
  
  public static final int top_bar_layout = 2131300687;
  
  public static final int top_bg = 2131300688;
  
  public static final int top_channel_item_image = 2131300691;
  
  public static final int top_header_bg = 2131300694;
  
  public static final int top_layout = 2131300696;
  
  public static final int top_line_divider = 2131300698;
  
  public static final int top_margin_view = 2131300699;
  
  public static final int top_navigation_bg = 2131300700;
  
  public static final int top_navigation_bg_layout = 2131300701;
  
  public static final int top_navigation_line = 2131300702;
  
  public static final int top_part_layout = 2131300703;
  
  public static final int top_right_btn = 2131300707;
  
  public static final int top_share = 2131300709;
  
  public static final int top_view = 2131300716;
  
  public static final int top_view_left_line = 2131300718;
  
  public static final int toplayout_dashed = 2131300721;
  
  /**
   * tosat_icon (2131300722) and tosat_msg (2131300723) are spelled as shown and sort after
   * toplayout_dashed. They are not grouped with toast_layout_root (2131300677), which comes
   * earlier because toa sorts before top.
   */
  public static final int tosat_icon = 2131300722;
  
  public static final int tosat_msg = 2131300723;
  
  public static final int total = 2131300724;
  
  public static final int touch_outside = 2131300728;
  
  public static final int trail_end_buy_ticket_frame = 2131300734;
  
  public static final int trail_end_buy_video = 2131300735;
  
  public static final int trail_end_buy_video_abandoned_origin_price = 2131300736;
  
  public static final int trail_end_buy_video_btn = 2131300737;
  
  public static final int trail_end_buy_video_login = 2131300738;
  
  public static final int trail_end_buy_video_login_frame = 2131300739;
  
  public static final int trail_end_buy_video_member_price = 2131300740;
  
  public static final int trail_end_buy_video_not_vip = 2131300741;
  
  public static final int trail_end_buy_video_open_vip = 2131300742;
  
  public static final int trail_end_buy_video_origin_price = 2131300743;
  
  public static final int trail_end_buy_video_tip = 2131300744;
  
  public static final int trail_end_buy_video_vip = 2131300745;
  
  public static final int trail_end_buy_video_vip_tips = 2131300746;
  
  public static final int trail_end_login_tip = 2131300747;
  
  public static final int trail_end_no_ticket_open_vip = 2131300748;
  
  public static final int trail_end_no_ticket_operation_tip = 2131300749;
  
  public static final int trail_end_no_ticket_tip = 2131300750;
  
  public static final int trail_end_open_supervip = 2131300751;
  
  public static final int trail_end_open_supervip_btn = 2131300752;
  
  public static final int trail_end_open_supervip_login_btn = 2131300753;
  
  public static final int trail_end_open_supervip_login_frame = 2131300754;
  
  public static final int trail_end_open_vip = 2131300755;
  
  public static final int trail_end_open_vip_btn = 2131300756;
  
  public static final int trail_end_open_vip_bubble = 2131300757;
  
  public static final int trail_end_open_vip_login_btn = 2131300758;
  
  public static final int trail_end_open_vip_login_frame = 2131300759;
  
  public static final int trail_end_open_vip_tip = 2131300760;
  
  public static final int trail_end_ticket = 2131300761;
  
  public static final int trail_end_ticket_num = 2131300762;
  
  public static final int trail_end_ticket_valid_time = 2131300763;
  
  public static final int trail_end_use_ticket_btn = 2131300764;
  
  public static final int trail_end_window_open_vip_layout = 2131300765;
  
  public static final int trail_end_window_open_vip_tip = 2131300766;
  
  public static final int trail_forbidden_service = 2131300767;
  
  public static final int trail_forbidden_unlock = 2131300768;
  
  public static final int trail_pay_success_tip = 2131300769;
  
  public static final int trail_start_buy_video = 2131300770;
  
  public static final int trail_start_buy_video_buy = 2131300771;
  
  public static final int trail_start_buy_video_buy_right = 2131300772;
  
  public static final int trail_start_buy_video_letf_frame = 2131300773;
  
  public static final int trail_start_buy_video_login = 2131300774;
  
  public static final int trail_start_buy_video_login_text = 2131300775;
  
  public static final int trail_start_buy_video_text = 2131300776;
  
  public static final int trail_start_no_ticket = 2131300777;
  
  public static final int trail_start_no_ticket_buy_video_btn = 2131300778;
  
  public static final int trail_start_no_ticket_login_btn = 2131300779;
  
  public static final int trail_start_no_ticket_login_left_frame = 2131300780;
  
  public static final int trail_start_no_ticket_login_open_vip_btn = 2131300781;
  
  public static final int trail_start_no_ticket_login_tip = 2131300782;
  
  public static final int trail_start_no_ticket_open_vip_btn = 2131300783;
  
  public static final int trail_start_no_ticket_open_vip_left_frame = 2131300784;
  
  public static final int trail_start_no_ticket_open_vip_tip = 2131300785;
  
  public static final int trail_start_no_ticket_right_btn = 2131300786;
  
  public static final int trail_start_open_supervip = 2131300787;
  
  public static final int trail_start_open_supervip_btn = 2131300788;
  
  public static final int trail_start_open_supervip_haslogin_btn = 2131300789;
  
  public static final int trail_start_open_supervip_haslogin_frame = 2131300790;
  
  public static final int trail_start_open_supervip_haslogin_tip = 2131300791;
  
  public static final int trail_start_open_supervip_login_btn = 2131300792;
  
  public static final int trail_start_open_supervip_notlogin_frame = 2131300793;
  
  public static final int trail_start_open_supervip_right_btn = 2131300794;
  
  public static final int trail_start_open_supervip_tip = 2131300795;
  
  public static final int trail_start_open_vip = 2131300796;
  
  public static final int trail_start_open_vip_btn = 2131300797;
  
  public static final int trail_start_open_vip_letf_frame = 2131300798;
  
  public static final int trail_start_open_vip_login_btn = 2131300799;
  
  public static final int trail_start_open_vip_login_tip = 2131300800;
  
  public static final int trail_start_open_vip_right_btn = 2131300801;
  
  public static final int trail_start_open_vip_tip = 2131300802;
  
  public static final int trail_start_ticket = 2131300803;
  
  public static final int trail_start_ticket_letf_frame = 2131300804;
  
  public static final int trail_start_ticket_text = 2131300805;
  
  public static final int trail_start_ticket_use = 2131300806;
  
  public static final int trail_start_ticket_use_right = 2131300807;
  
  public static final int trail_use_ticket_success_tip = 2131300808;
  
  public static final int transition_current_scene = 2131300813;
  
  public static final int transition_layout_save = 2131300814;
  
  public static final int transition_position = 2131300815;
  
  public static final int transition_scene_layoutid_cache = 2131300816;
  
  public static final int transition_transform = 2131300817;
  
  public static final int triangle = 2131300818;
  
  public static final int ts_title = 2131300819;
  
  public static final int tt_appdownloader_action = 2131300820;
  
  public static final int tt_appdownloader_desc = 2131300821;
  
  public static final int tt_appdownloader_download_progress = 2131300822;
  
  public static final int tt_appdownloader_download_progress_new = 2131300823;
  
  public static final int tt_appdownloader_download_size = 2131300824;
  
  public static final int tt_appdownloader_download_status = 2131300825;
  
  public static final int tt_appdownloader_download_success = 2131300826;
  
  public static final int tt_appdownloader_download_success_size = 2131300827;
  
  public static final int tt_appdownloader_download_success_status = 2131300828;
  
  public static final int tt_appdownloader_download_text = 2131300829;
  
  public static final int tt_appdownloader_icon = 2131300830;
  
  public static final int tt_appdownloader_root = 2131300831;
  
  /**
   * The eight tt_front_ad_ fields run from 2131300832 to 2131300839, and tv, one of the shortest
   * names, follows at 2131300840.
   */
  public static final int tt_front_ad_iv_back = 2131300832;
  
  public static final int tt_front_ad_iv_detail = 2131300833;
  
  public static final int tt_front_ad_iv_full = 2131300834;
  
  public static final int tt_front_ad_iv_volume = 2131300835;
  
  public static final int tt_front_ad_layout_root = 2131300836;
  
  public static final int tt_front_ad_layout_time = 2131300837;
  
  public static final int tt_front_ad_nonet = 2131300838;
  
  public static final int tt_front_ad_tv_time = 2131300839;
  
  public static final int tv = 2131300840;
  
  public static final int tv_all_book = 2131300849;
  
  public static final int tv_all_live = 2131300850;
  
  public static final int tv_app_detail = 2131300853;
  
  public static final int tv_app_developer = 2131300854;
  
  public static final int tv_app_name = 2131300855;
  
  public static final int tv_app_privacy = 2131300856;
  
  public static final int tv_app_version = 2131300857;
  
  public static final int tv_book_num = 2131300859;
  
  public static final int tv_book_tab = 2131300860;
  
  public static final int tv_chat_no_message = 2131300868;
  
  public static final int tv_chat_title = 2131300869;
  
  public static final int tv_comment_count = 2131300872;
  
  public static final int tv_content = 2131300874;
  
  public static final int tv_discribe = 2131300880;
  
  public static final int tv_empty = 2131300881;
  
  public static final int tv_give_up = 2131300892;
  
  public static final int tv_huya_anchor_name = 2131300901;
  
  public static final int tv_huya_program_desc = 2131300902;
  
  public static final int tv_huya_watch_num = 2131300903;
  
  public static final int tv_layout = 2131300906;
  
  public static final int tv_licence_content = 2131300908;
  
  public static final int tv_licence_title = 2131300909;
  
  public static final int tv_live_lunbo_program_title = 2131300911;
  
  public static final int tv_no_more_info = 2131300915;
  
  public static final int tv_permission_description = 2131300923;
  
  public static final int tv_permission_title = 2131300924;
  
  public static final int tv_program_date = 2131300929;
  
  public static final int tv_program_date_e = 2131300930;
  
  public static final int tv_reply_content = 2131300936;
  
  public static final int tv_start_time = 2131300946;
  
  public static final int tv_videoshot_guide = 2131300968;
  
  public static final int tv_videoshot_progress_text = 2131300971;
  
  public static final int two_layout = 2131300975;
  
  public static final int txt_commit_info = 2131300987;
  
  public static final int underline = 2131300992;
  
  public static final int uniform = 2131300993;
  
  public static final int unknown = 2131300994;
  
  public static final int unlabeled = 2131300995;
  
  public static final int unslidable_text = 2131300999;
  
  public static final int up = 2131301000;
  
  public static final int upgc_layout = 2131301008;
  
  public static final int upgc_like = 2131301009;
  
  public static final int upgc_like_num = 2131301010;
  
  public static final int upgrade_cancel = 2131301017;
  
  public static final int upgrade_confirm = 2131301018;
  
  public static final int upgrade_desc_tv = 2131301019;
  
  /**
   * upgrade_iv_divider (2131301021) and upgrade_iv_divider_two (2131301022) are separate fields.
   * There is no upgrade_iv_divider_one, so the unsuffixed name is the only first divider this
   * class offers.
   */
  public static final int upgrade_iv_divider = 2131301021;
  
  public static final int upgrade_iv_divider_two = 2131301022;
  
  public static final int upgrade_ll_bottom = 2131301023;
  
  public static final int upgrade_ll_content = 2131301024;
  
  public static final int upgrade_related_app_list = 2131301029;
  
  public static final int upgrade_rl_center = 2131301030;
  
  public static final int upgrade_rl_top = 2131301031;
  
  public static final int upgrade_scrollview = 2131301032;
  
  public static final int upgrade_title = 2131301034;
  
  public static final int upgrade_tv_tip = 2131301035;
  
  public static final int upper_head = 2131301049;
  
  public static final int upper_head_layout = 2131301050;
  
  public static final int upper_name = 2131301052;
  
  public static final int useLogo = 2131301072;
  
  public static final int v_bottom_divider = 2131301089;
  
  public static final int v_center_line = 2131301090;
  
  /**
   * v_comment_divider1 (2131301091), v_comment_divider_v1 (2131301092) and v_comment_divider_v2
   * (2131301093) differ only in their suffixes. divider1 sorts first because the digit 1 is lower
   * than the underscore.
   */
  public static final int v_comment_divider1 = 2131301091;
  
  public static final int v_comment_divider_v1 = 2131301092;
  
  public static final int v_comment_divider_v2 = 2131301093;
  
  public static final int v_comment_top_divider = 2131301094;
  
  public static final int v_half_transparent = 2131301095;
  
  public static final int v_toppest = 2131301100;
  
  public static final int value = 2131301102;
  
  public static final int vendor_imageview = 2131301104;
  
  public static final int vendor_textview = 2131301105;
  
  public static final int verticalDivider = 2131301122;
  
  public static final int videoType = 2131301125;
  
  public static final int video_item_play_bg = 2131301134;
  
  public static final int video_layout = 2131301135;
  
  public static final int video_shot_pic = 2131301144;
  
  public static final int video_shot_share = 2131301145;
  
  public static final int video_shot_view = 2131301146;
  
  public static final int videos_grid_item_play_episode = 2131301158;
  
  public static final int videos_list_item_detail = 2131301159;
  
  public static final int videoshot_time_arrow = 2131301160;
  
  public static final int videoshot_time_text = 2131301161;
  
  public static final int videoview_mask = 2131301163;
  
  public static final int view = 2131301164;
  
  public static final int view_bottom_padding = 2131301178;
  
  public static final int view_line = 2131301188;
  
  public static final int view_live_header_iv_double = 2131301192;
  
  public static final int view_live_header_iv_single = 2131301193;
  
  public static final int view_live_header_recyclerview = 2131301194;
  
  public static final int view_live_header_viewpager = 2131301195;
  
  public static final int view_live_program_btn_retry = 2131301196;
  
  public static final int view_live_program_floatview = 2131301197;
  
  public static final int view_live_program_layout_error = 2131301198;
  
  public static final int view_live_program_layout_loading = 2131301199;
  
  public static final int view_live_program_list_no_playing = 2131301200;
  
  public static final int view_live_program_loading_view = 2131301201;
  
  public static final int view_live_program_tv_error = 2131301202;
  
  public static final int view_offset_helper = 2131301205;
  
  public static final int view_result = 2131301206;
  
  public static final int view_tag = 2131301209;
  
  public static final int viewfinder_content = 2131301210;
  
  public static final int viewpager = 2131301212;
  
  public static final int vip_area = 2131301215;
  
  public static final int vip_channel_filter_result_img = 2131301224;
  
  public static final int vip_channel_filter_result_img_bottom_bg = 2131301225;
  
  public static final int vip_channel_filter_result_img_layout = 2131301226;
  
  public static final int vip_channel_filter_result_rightCorner = 2131301227;
  
  public static final int vip_channel_filter_result_title = 2131301228;
  
  public static final int vip_channel_indicator = 2131301229;
  
  public static final int vip_channel_viewpager = 2131301230;
  
  public static final int vip_first_watch = 2131301244;
  
  public static final int vip_icon = 2131301246;
  
  public static final int vip_navigation = 2131301256;
  
  public static final int vip_navigation_bg = 2131301257;
  
  public static final int vip_navigation_bg1 = 2131301258;
  
  public static final int vip_navigation_layout = 2131301259;
  
  public static final int vip_pulllistview = 2131301283;
  
  public static final int vip_scroll_bg = 2131301284;
  
  public static final int vip_state_layout = 2131301286;
  
  public static final int vip_title = 2131301290;
  
  public static final int vip_topsuspend_tab = 2131301291;
  
  public static final int vip_trail_frame = 2131301292;
  
  public static final int vip_yuying_info = 2131301293;
  
  public static final int visible = 2131301294;
  
  /**
   * volume_layout (2131301297) is followed by volume_max, volume_pb, volume_tv and volume_zero at
   * 2131301298 to 2131301301, matching the light_ quartet's suffix order. There is no light_layout
   * member; brightness_layout (2131296680) is a differently named field.
   */
  public static final int volume_layout = 2131301297;
  
  public static final int volume_max = 2131301298;
  
  public static final int volume_pb = 2131301299;
  
  public static final int volume_tv = 2131301300;
  
  public static final int volume_zero = 2131301301;
  
  public static final int vote_guide_close = 2131301302;
  
  public static final int vote_info_layout = 2131301303;
  
  public static final int vote_left_num = 2131301304;
  
  public static final int vote_left_subtitle = 2131301305;
  
  public static final int vote_progress_layout = 2131301306;
  
  public static final int vote_right_num = 2131301307;
  
  public static final int vote_right_subtitle = 2131301308;
  
  public static final int vote_tips = 2131301309;
  
  public static final int vote_title = 2131301310;
  
  public static final int vp_half_episode_content = 2131301311;
  
  public static final int vr_logo = 2131301312;
  
  public static final int vr_num = 2131301313;
  
  public static final int vr_tip = 2131301314;
  
  public static final int vs = 2131301315;
  
  public static final int watchfocus_tip_top = 2131301320;
  
  public static final int waterMark = 2131301321;
  
  public static final int webView = 2131301323;
  
  public static final int web_close = 2131301325;
  
  public static final int web_layout = 2131301326;
  
  public static final int web_share = 2131301327;
  
  public static final int web_title = 2131301329;
  
  public static final int web_view_top_layout = 2131301330;
  
  /**
   * The six flipmeter spinner fields sort by suffix text: _1 is 2131301340, _10 2131301341, _100
   * 2131301342, _100k 2131301343, _10k 2131301344 and _1k 2131301345. By magnitude the order would
   * be 1, 10, 100, 1k, 10k, 100k, so mapping a digit position to an ID must go through the names,
   * not through base plus position.
   */
  public static final int widget_flipmeter_spinner_1 = 2131301340;
  
  public static final int widget_flipmeter_spinner_10 = 2131301341;
  
  public static final int widget_flipmeter_spinner_100 = 2131301342;
  
  public static final int widget_flipmeter_spinner_100k = 2131301343;
  
  public static final int widget_flipmeter_spinner_10k = 2131301344;
  
  public static final int widget_flipmeter_spinner_1k = 2131301345;
  
  public static final int withText = 2131301367;
  
  public static final int wo_flow_flow_wo_webview_continue_play = 2131301368;
  
  public static final int wo_flow_flow_wo_webview_return = 2131301369;
  
  public static final int wo_flow_main_dialog_buy = 2131301371;
  
  public static final int wo_flow_main_dialog_checkbox = 2131301372;
  
  public static final int wo_flow_main_dialog_know = 2131301373;
  
  public static final int wo_flow_main_dialog_line = 2131301374;
  
  public static final int wo_flow_main_dialog_line_vertical = 2131301375;
  
  public static final int wo_flow_main_dialog_one = 2131301376;
  
  public static final int wo_flow_main_dialog_other_one = 2131301377;
  
  public static final int wo_flow_main_dialog_other_true = 2131301378;
  
  public static final int wo_flow_main_dialog_sure = 2131301379;
  
  public static final int wo_flow_main_dialog_two = 2131301380;
  
  /**
   * wo_init_sdk_fail_one (2131301382), _three (2131301383) and _two (2131301384) follow text
   * order, so three comes before two. Code that steps through them as first, second, third has to
   * pick them by name.
   */
  public static final int wo_init_sdk_fail_one = 2131301382;
  
  public static final int wo_init_sdk_fail_three = 2131301383;
  
  public static final int wo_init_sdk_fail_two = 2131301384;
  
  /**
   * wrap_content is 2131301411, 27 above wo_init_sdk_fail_two at 2131301384, with no field taking
   * any value in between.
   */
  public static final int wrap_content = 2131301411;
  
  public static final int wv_layout = 2131301413;
  
  public static final int wv_webview = 2131301414;
  
  public static final int yc_pay_icon = 2131301425;
  
  public static final int yes_button = 2131301428;
  
  public static final int young_mode_exit = 2131301431;
  
  public static final int yunying_icon = 2131301438;
  
  public static final int yunying_tv = 2131301439;
  
  /**
   * zoom_layout (2131301442), zoomin (2131301443) and zoomout (2131301444) close the list.
   * zoom_layout sorts first because the underscore is lower than the letter i. Each literal,
   * including 2131301444, fits within the int range, whose top is 2147483647.
   */
  public static final int zoom_layout = 2131301442;
  
  public static final int zoomin = 2131301443;
  
  public static final int zoomout = 2131301444;
  
  /**
   * Private and empty, so no code outside the class can create an instance, and none is needed
   * because every member is static. Without this declaration Java would add a public no-argument
   * constructor.
   */
  private R$id() {}
}
