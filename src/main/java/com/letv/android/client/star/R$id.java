/*
 * Holds a fixed table of named int identifiers, one public static final field per name, with no
 * methods, no mutable state and no instances. Callers read a field by name, for example
 * R$id.star_list, and get back a number; nothing here looks values up, changes them or links them
 * to other data. Each field is a constant variable set from a literal, so the Java compiler copies
 * its value into every class that reads it, and a changed number reaches those callers only after
 * they are recompiled. Fields appear in character-code order of their names, and their values rise
 * strictly down the list, so no two fields share a value.
 */
package com.letv.android.client.star;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed or instantiated
 * from outside, and every member is static. Reading any field here does not trigger initialization
 * of the class, because each is a compile-time constant. For the same reason the values may be
 * used as case labels in a switch statement, which ordinary static fields could not.
 */
public final class R$id {
    /**
     * Smallest value in the table, 2131296305. Every later field holds a larger number, so
     * comparing two of these identifiers by value gives the same order as comparing their names in
     * the order this list follows.
     */
    public static final int accessibility_action_clickable_span = 2131296305;
    /**
     * The thirty-two numbered fields from _0 to _31 are sorted by name as text, not by the number
     * in the suffix. _1 (2131296307) is therefore followed by _10 (2131296308), and _2 only
     * appears at 2131296318. Adding n to the value of _0 does not give the field for suffix n:
     * 2131296306 + 2 = 2131296308, which is _10, not _2.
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
     * _2 sits after the whole _10 to _19 run because the character 2 sorts after 1 once the shared
     * prefix is equal. Its value, 2131296318, is twelve above _0 even though its suffix is two.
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
    /**
     * _3 follows _29 for the same reason, and _30 and _31 come before _4. Inside this group the
     * values still rise by exactly one per field, from 2131296306 to 2131296337, even where the
     * suffixes jump around.
     */
    public static final int accessibility_custom_action_3 = 2131296329;
    public static final int accessibility_custom_action_30 = 2131296330;
    public static final int accessibility_custom_action_31 = 2131296331;
    public static final int accessibility_custom_action_4 = 2131296332;
    public static final int accessibility_custom_action_5 = 2131296333;
    public static final int accessibility_custom_action_6 = 2131296334;
    public static final int accessibility_custom_action_7 = 2131296335;
    public static final int accessibility_custom_action_8 = 2131296336;
    public static final int accessibility_custom_action_9 = 2131296337;
    /**
     * Values are not contiguous across the table: accordion holds 2131296338 while the next field,
     * account_login, holds 2131296349, a step of eleven. The number of fields between two entries
     * says nothing about the difference of their values, so neither a field's position nor
     * arithmetic on a value can find a neighbouring field.
     */
    public static final int accordion = 2131296338;
    public static final int account_login = 2131296349;
    /**
     * action0 precedes action_bar because the digit 0 (code 48) sorts before the underscore (code
     * 95); the values follow that order, 2131296358 then 2131296359.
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
    public static final int activity_chooser_view_content = 2131296385;
    /**
     * Here the values step from 2131296385 to 2131296436, a gap of 51, again showing that
     * consecutive names do not imply consecutive numbers.
     */
    public static final int add = 2131296436;
    public static final int adjacent = 2131296439;
    public static final int album_load_gif = 2131296485;
    public static final int album_net_change_click_frame = 2131296504;
    public static final int album_net_change_continue = 2131296505;
    public static final int album_net_change_order_active_bt = 2131296507;
    public static final int album_net_change_order_active_ll = 2131296508;
    public static final int album_net_change_text1 = 2131296509;
    public static final int album_net_frame = 2131296510;
    public static final int album_net_top_back_r = 2131296512;
    public static final int album_net_top_r_layout = 2131296513;
    public static final int album_net_top_title_r = 2131296514;
    /**
     * Names mix camel case and underscores, and both kinds are sorted by raw character code.
     * alertTitle follows album_net_top_title_r because after the shared "al" the letter e comes
     * after b; its value 2131296525 is above the 2131296514 just before it.
     */
    public static final int alertTitle = 2131296525;
    public static final int always = 2131296529;
    public static final int alwaysScroll = 2131296530;
    public static final int androidx_window_activity_scope = 2131296531;
    public static final int app_name = 2131296533;
    public static final int async = 2131296548;
    public static final int auto = 2131296587;
    public static final int automatic = 2131296591;
    public static final int baseline = 2131296626;
    public static final int bg_image = 2131296629;
    public static final int bind_data = 2131296636;
    public static final int blocking = 2131296644;
    public static final int bottom = 2131296650;
    public static final int bottom_delete = 2131296654;
    public static final int box_count = 2131296679;
    public static final int brightness_layout = 2131296680;
    public static final int btn = 2131296684;
    public static final int btn_agree = 2131296685;
    public static final int btn_back = 2131296686;
    public static final int btn_cancel = 2131296688;
    public static final int btn_icon = 2131296700;
    public static final int btn_send = 2131296714;
    public static final int btn_text = 2131296718;
    /**
     * button (2131296722) precedes buttonPanel (2131296725): when one name is a prefix of another,
     * the shorter sorts first, and its value is lower.
     */
    public static final int button = 2131296722;
    public static final int buttonPanel = 2131296725;
    public static final int cancel_action = 2131296737;
    public static final int cannot_play = 2131296746;
    public static final int cannot_play_btn = 2131296747;
    public static final int cannot_play_text = 2131296748;
    public static final int cb_prompt = 2131296778;
    public static final int cb_prompt_wrapper = 2131296779;
    public static final int center = 2131296788;
    public static final int centerCrop = 2131296789;
    public static final int centerInside = 2131296790;
    public static final int channel_card_normal = 2131296816;
    public static final int channel_card_video = 2131296817;
    public static final int checkbox = 2131296893;
    public static final int chronometer = 2131296902;
    public static final int clamp = 2131296904;
    /**
     * The seven com_facebook_ fields hold the unbroken run 2131296943 through 2131296949, one
     * apart each, matching their seven positions in the list.
     */
    public static final int com_facebook_body_frame = 2131296943;
    public static final int com_facebook_button_xout = 2131296944;
    public static final int com_facebook_fragment_container = 2131296945;
    public static final int com_facebook_login_activity_progress_bar = 2131296946;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296947;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296948;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296949;
    /**
     * The eighteen common_ fields run without a gap from 2131296987 to 2131297004, and
     * complaint_success continues the run at 2131297005; within such a run the difference between
     * two values equals the distance between their entries.
     */
    public static final int common_button_delete = 2131296987;
    public static final int common_button_select = 2131296988;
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
    /**
     * content (2131297028) comes before contentPanel (2131297030), a prefix sorting first again;
     * the two differ by two, not one, even though they are adjacent in the list.
     */
    public static final int container = 2131297027;
    public static final int content = 2131297028;
    public static final int contentPanel = 2131297030;
    public static final int coordinator = 2131297054;
    public static final int cubein = 2131297067;
    public static final int cubeout = 2131297068;
    public static final int custom = 2131297072;
    public static final int customPanel = 2131297073;
    public static final int custom_image = 2131297075;
    public static final int decor_content_parent = 2131297130;
    public static final int default_activity_button = 2131297131;
    public static final int design_bottom_sheet = 2131297145;
    public static final int design_menu_item_action_area = 2131297146;
    public static final int design_menu_item_action_area_stub = 2131297147;
    public static final int design_menu_item_text = 2131297148;
    public static final int design_navigation_view = 2131297149;
    public static final int detail_half_video_framelayout = 2131297151;
    public static final int device_already_playing = 2131297181;
    public static final int device_layout = 2131297185;
    public static final int device_title = 2131297214;
    public static final int dialog_button = 2131297220;
    public static final int disabled = 2131297224;
    public static final int display_always = 2131297227;
    public static final int divider = 2131297228;
    /**
     * dlna_btns_layout and dlna_change_device take 2131297231 and 2131297232, then the values skip
     * to 2131297235 for dlna_hp_back. From there to dlna_stop_playing the twenty-three fields run
     * without a gap up to 2131297257.
     */
    public static final int dlna_btns_layout = 2131297231;
    public static final int dlna_change_device = 2131297232;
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
    public static final int downlad_folder_line = 2131297272;
    public static final int downlad_folder_line_two = 2131297273;
    public static final int download_disable_icon = 2131297294;
    public static final int download_playing_icon = 2131297308;
    public static final int download_preview = 2131297309;
    public static final int download_state_icon = 2131297315;
    public static final int download_vip_icon = 2131297324;
    public static final int edit_query = 2131297339;
    public static final int enable_service_text = 2131297365;
    public static final int end = 2131297368;
    public static final int end_padder = 2131297369;
    public static final int enhance_tab_view = 2131297370;
    /**
     * error, errorTxt1 and errorTxt2 hold three consecutive values, 2131297381 to 2131297383; the
     * bare name sorts first because it is a prefix of the other two.
     */
    public static final int error = 2131297381;
    public static final int errorTxt1 = 2131297382;
    public static final int errorTxt2 = 2131297383;
    public static final int expand_activities_button = 2131297422;
    public static final int expanded_menu = 2131297424;
    /**
     * fill and filled are 2131297461 and 2131297464, three apart though adjacent in the list.
     */
    public static final int fill = 2131297461;
    public static final int filled = 2131297464;
    public static final int first_record = 2131297485;
    /**
     * fitCenter through fixed hold the unbroken run 2131297486 to 2131297490. fitXY precedes fixed
     * because after the shared "fi" the letter t sorts before x, even though the X in fitXY is a
     * capital.
     */
    public static final int fitCenter = 2131297486;
    public static final int fitEnd = 2131297487;
    public static final int fitStart = 2131297488;
    public static final int fitXY = 2131297489;
    public static final int fixed = 2131297490;
    public static final int fliphorizontal = 2131297494;
    public static final int flipvertical = 2131297495;
    public static final int focusCrop = 2131297500;
    public static final int follow_img = 2131297508;
    public static final int follow_name = 2131297509;
    public static final int follow_rank_icon = 2131297510;
    public static final int follow_vote_num = 2131297511;
    public static final int foot_text1 = 2131297513;
    public static final int forever = 2131297516;
    public static final int frame_content = 2131297536;
    public static final int full_episode_play_errer_retry = 2131297578;
    public static final int full_episode_play_errer_tip = 2131297579;
    public static final int full_net_error = 2131297589;
    /**
     * The gesture_ fields are not one run: gesture_brightness_progress is 2131297635,
     * gesture_intercept_view 2131297637 and gesture_lock 2131297639, then gesture_progress and
     * gesture_progress_icon take 2131297640 and 2131297641.
     */
    public static final int gesture_brightness_progress = 2131297635;
    public static final int gesture_intercept_view = 2131297637;
    public static final int gesture_lock = 2131297639;
    public static final int gesture_progress = 2131297640;
    public static final int gesture_progress_icon = 2131297641;
    public static final int gesture_volume_progress = 2131297643;
    public static final int ghost_view = 2131297654;
    public static final int glide_custom_view_target_tag = 2131297659;
    public static final int group_divider = 2131297670;
    public static final int group_item_frame = 2131297671;
    public static final int group_item_title = 2131297672;
    public static final int guestIcon = 2131297678;
    public static final int guestName = 2131297679;
    public static final int header_position = 2131297741;
    public static final int home = 2131297749;
    /**
     * The five home_listview_item_ fields hold the unbroken run 2131297827 to 2131297831, while
     * the previous field, home, sits at 2131297749, a step of 78.
     */
    public static final int home_listview_item_bottom_divider = 2131297827;
    public static final int home_listview_item_divider = 2131297828;
    public static final int home_listview_item_head_divider = 2131297829;
    public static final int home_listview_item_more = 2131297830;
    public static final int home_listview_item_title = 2131297831;
    /**
     * home_simple_item_0 and home_simple_item_1 precede home_simple_item_image because digits sort
     * before lowercase letters; the six home_simple_item_ fields hold 2131297850 to 2131297855
     * without a gap.
     */
    public static final int home_simple_item_0 = 2131297850;
    public static final int home_simple_item_1 = 2131297851;
    public static final int home_simple_item_image = 2131297852;
    public static final int home_simple_item_subtitle = 2131297853;
    public static final int home_simple_item_title = 2131297854;
    public static final int home_simple_item_title_layout = 2131297855;
    public static final int hostIcon = 2131297878;
    public static final int hostName = 2131297879;
    public static final int huya_img_layout = 2131297975;
    public static final int huya_play_load_close = 2131297977;
    public static final int huya_video_play_btn = 2131297978;
    public static final int icon = 2131297981;
    public static final int icon_group = 2131297983;
    public static final int image = 2131297994;
    public static final int image_date_bg = 2131298003;
    public static final int imageview_atts = 2131298018;
    public static final int immersion_fits_layout_overlap = 2131298034;
    public static final int immersion_navigation_bar_view = 2131298035;
    public static final int immersion_status_bar_view = 2131298036;
    public static final int indicator_container = 2131298044;
    public static final int info = 2131298046;
    public static final int iniviteNum = 2131298051;
    public static final int inline = 2131298052;
    public static final int intro_enable = 2131298064;
    public static final int intro_layout = 2131298065;
    public static final int ip_error = 2131298068;
    public static final int ip_error_call_text = 2131298069;
    public static final int ip_error_text = 2131298070;
    public static final int italic = 2131298072;
    public static final int item_huya_label_right = 2131298088;
    public static final int item_share_img = 2131298195;
    public static final int item_share_tx = 2131298196;
    public static final int item_touch_helper_previous_elevation = 2131298197;
    public static final int item_video_divider = 2131298198;
    public static final int item_video_img = 2131298199;
    public static final int item_video_subtitle = 2131298200;
    public static final int item_video_title = 2131298201;
    public static final int iv_huya_liveroom_screenshot = 2131298231;
    public static final int iv_huya_watermark = 2131298232;
    public static final int iv_photo_select_view = 2131298246;
    public static final int iv_photo_view = 2131298247;
    public static final int iv_watch_num_icon = 2131298275;
    /**
     * The four jump_error fields run from 2131298280 to 2131298283; jump_error_button_disable
     * follows jump_error_button because the shorter name is its prefix.
     */
    public static final int jump_error = 2131298280;
    public static final int jump_error_button = 2131298281;
    public static final int jump_error_button_disable = 2131298282;
    public static final int jump_error_text = 2131298283;
    public static final int labeled = 2131298312;
    public static final int lable_bottom = 2131298314;
    public static final int large = 2131298320;
    public static final int largeLabel = 2131298321;
    public static final int layout_content = 2131298344;
    public static final int layout_operate = 2131298367;
    /**
     * The four le_topslide_toast_ fields hold 2131298436 to 2131298439 in order btn, divider, img,
     * text.
     */
    public static final int le_topslide_toast_btn = 2131298436;
    public static final int le_topslide_toast_divider = 2131298437;
    public static final int le_topslide_toast_img = 2131298438;
    public static final int le_topslide_toast_text = 2131298439;
    public static final int left = 2131298445;
    public static final int left_lable = 2131298451;
    /**
     * The step from left_lable (2131298451) to this field (2131298742) is 291, the widest gap
     * between neighbouring entries anywhere in the table.
     */
    public static final int letv_account_registe_btn_ = 2131298742;
    public static final int light_tv = 2131298765;
    public static final int light_zero = 2131298766;
    /**
     * line1, line2 and line3 hold 2131298769, 2131298770 and 2131298771, so here the numeric
     * suffix and the value happen to rise together; this does not hold for suffixes of two or more
     * digits.
     */
    public static final int line1 = 2131298769;
    public static final int line2 = 2131298770;
    public static final int line3 = 2131298771;
    public static final int line_view = 2131298778;
    public static final int linearLayout_pull = 2131298781;
    public static final int linearLayout_pull_container = 2131298782;
    public static final int listMode = 2131298787;
    public static final int list_item = 2131298791;
    public static final int live_divider = 2131298860;
    public static final int live_divider_h = 2131298861;
    public static final int live_title_lt = 2131298943;
    public static final int ll_tip_container = 2131299003;
    public static final int load_more_loading_image = 2131299017;
    public static final int load_more_loading_layout = 2131299018;
    public static final int loading = 2131299021;
    /**
     * loadingText (2131299024) and loadingTxt (2131299025) differ only inside the name, and both
     * sort before loading_fram (2131299027) because a capital T (code 84) comes before the
     * underscore.
     */
    public static final int loadingText = 2131299024;
    public static final int loadingTxt = 2131299025;
    public static final int loading_fram = 2131299027;
    public static final int loading_layout = 2131299029;
    public static final int loading_loadingview = 2131299030;
    public static final int loading_relativelayout = 2131299033;
    public static final int local_error_view = 2131299036;
    public static final int locale = 2131299037;
    public static final int login_bg = 2131299052;
    public static final int long_watch_tip = 2131299065;
    public static final int ltr = 2131299072;
    /**
     * The main_..._radio fields are spread out, at 2131299086, 2131299093, 2131299097 and
     * 2131299099, because other names sort between them.
     */
    public static final int main_channel_radio = 2131299086;
    public static final int main_home_radio = 2131299093;
    public static final int main_live_radio = 2131299097;
    public static final int main_my_radio = 2131299099;
    /**
     * The fifteen main_top_nav_ fields hold the unbroken run 2131299104 to 2131299118.
     * main_topic_radio follows at 2131299119 because after "main_top" the underscore (code 95)
     * sorts before the letter i (code 105).
     */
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
    public static final int masked = 2131299124;
    public static final int media_actions = 2131299133;
    public static final int message = 2131299198;
    public static final int messenger_send_button = 2131299205;
    public static final int mini = 2131299245;
    public static final int mirror = 2131299248;
    public static final int mode_fixed = 2131299251;
    public static final int mode_scrollable = 2131299252;
    public static final int more_tag = 2131299280;
    public static final int more_text = 2131299281;
    public static final int msg = 2131299335;
    public static final int mtrl_child_content_container = 2131299336;
    public static final int mtrl_internal_children_alpha_tag = 2131299337;
    public static final int multiply = 2131299343;
    /**
     * The eight my_download_finish_item_ fields hold 2131299376 to 2131299383 with no gap, in name
     * order from checkbox to subtitle.
     */
    public static final int my_download_finish_item_checkbox = 2131299376;
    public static final int my_download_finish_item_description = 2131299377;
    public static final int my_download_finish_item_image = 2131299378;
    public static final int my_download_finish_item_image_frame = 2131299379;
    public static final int my_download_finish_item_name = 2131299380;
    public static final int my_download_finish_item_play_status = 2131299381;
    public static final int my_download_finish_item_sub_description = 2131299382;
    public static final int my_download_finish_item_subtitle = 2131299383;
    /**
     * name1 and name2 are 2131299415 and 2131299416, one apart.
     */
    public static final int name1 = 2131299415;
    public static final int name2 = 2131299416;
    public static final int navigation_header_container = 2131299425;
    public static final int net_change_continue = 2131299429;
    public static final int net_change_layout = 2131299430;
    public static final int net_change_text1 = 2131299431;
    public static final int net_change_text2 = 2131299432;
    public static final int net_error_flag = 2131299434;
    public static final int net_full_half = 2131299435;
    /**
     * The seven net_top_ fields run from 2131299437 to 2131299443, and never and never_display
     * continue the run at 2131299444 and 2131299445.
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
    public static final int noncopyright_gesture_progress = 2131299471;
    public static final int none = 2131299477;
    public static final int normal = 2131299478;
    /**
     * From notice_view_type_0 through notify_title the thirteen fields hold 2131299479 to
     * 2131299491 without a gap; notice_ sorts before notification_ because c comes before i.
     */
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
    public static final int old_ranking = 2131299500;
    public static final int old_ranking_layout = 2131299501;
    public static final int open_graph = 2131299507;
    public static final int operate_btn = 2131299512;
    public static final int operate_btn_icon = 2131299513;
    public static final int operate_layout = 2131299515;
    public static final int outline = 2131299524;
    public static final int page = 2131299553;
    public static final int pagecard_view_default = 2131299556;
    public static final int parallax = 2131299559;
    public static final int parentPanel = 2131299560;
    public static final int parent_matrix = 2131299561;
    public static final int pin = 2131299671;
    public static final int play_gestrue = 2131299706;
    public static final int play_gestrue_mask = 2131299707;
    public static final int pop_download_center = 2131299766;
    public static final int pop_download_center_container = 2131299767;
    public static final int pop_play_record = 2131299772;
    public static final int pop_play_record_container = 2131299773;
    public static final int pop_scanner_center = 2131299775;
    public static final int pop_scanner_container = 2131299776;
    /**
     * progress is 2131299825, but progress_circular jumps to 2131299829; later in this group
     * progressbar_dialog (2131299838) follows progress_value (2131299835) because the underscore
     * sorts before b.
     */
    public static final int progress = 2131299825;
    public static final int progress_circular = 2131299829;
    public static final int progress_horizontal = 2131299830;
    public static final int progress_layout = 2131299831;
    public static final int progress_text = 2131299834;
    public static final int progress_value = 2131299835;
    public static final int progressbar_dialog = 2131299838;
    public static final int progresstext = 2131299840;
    public static final int public_load_layout = 2131299847;
    public static final int public_load_layout_loading = 2131299848;
    public static final int pull_to_refresh_loading = 2131299855;
    public static final int pull_to_refresh_text = 2131299857;
    public static final int pull_to_refresh_text_time = 2131299858;
    public static final int push_icon = 2131299865;
    public static final int push_text = 2131299871;
    public static final int push_traingle = 2131299876;
    public static final int qt_notificaticon_icon = 2131299877;
    public static final int qt_notificaticon_text = 2131299878;
    public static final int qt_notificaticon_title = 2131299879;
    public static final int radio = 2131299883;
    public static final int ranking_date_num = 2131299889;
    /**
     * The three redpacket_ fields take 2131299939 to 2131299941 in order background, frame, icon.
     */
    public static final int redpacket_background = 2131299939;
    public static final int redpacket_frame = 2131299940;
    public static final int redpacket_icon = 2131299941;
    public static final int refresh_layout = 2131299946;
    public static final int repeat = 2131299972;
    public static final int request_error = 2131299993;
    public static final int request_error_btn = 2131299994;
    public static final int request_error_text = 2131299997;
    public static final int right = 2131300027;
    public static final int right_icon = 2131300033;
    public static final int right_lable = 2131300035;
    public static final int right_side = 2131300044;
    public static final int rl_item_content = 2131300069;
    public static final int rl_item_layout = 2131300071;
    public static final int rl_live_page_adapter_title = 2131300078;
    public static final int rl_no_more_reply_layout = 2131300081;
    public static final int rl_subtitle_canvas = 2131300093;
    /**
     * rotatedown (2131300111), rotateup (2131300112) and row_image_height (2131300113) are
     * consecutive; rotate sorts before row because t comes before w.
     */
    public static final int rotatedown = 2131300111;
    public static final int rotateup = 2131300112;
    public static final int row_image_height = 2131300113;
    public static final int rtl = 2131300115;
    /**
     * The five rule_ fields hold 2131300116 to 2131300120, one apart each.
     */
    public static final int rule_close = 2131300116;
    public static final int rule_desc_tv = 2131300117;
    public static final int rule_ll_content = 2131300118;
    public static final int rule_scrollview = 2131300119;
    public static final int rule_title = 2131300120;
    public static final int save_image_matrix = 2131300127;
    public static final int save_non_transition_alpha = 2131300130;
    public static final int save_scale_type = 2131300131;
    public static final int scale_type = 2131300132;
    public static final int screen = 2131300139;
    /**
     * This cluster shows the full ordering rule: scrollIndicatorDown (2131300141),
     * scrollIndicatorUp (2131300142), scrollView (2131300143), scroll_view (2131300145),
     * scrollable (2131300146). After "scroll", capital I (73) and V (86) sort before the
     * underscore (95), which sorts before lowercase a (97). scrollView and scroll_view are
     * separate fields with values two apart.
     */
    public static final int scrollIndicatorDown = 2131300141;
    public static final int scrollIndicatorUp = 2131300142;
    public static final int scrollView = 2131300143;
    public static final int scroll_view = 2131300145;
    public static final int scrollable = 2131300146;
    /**
     * The search_ fields are spread from 2131300157 to 2131300191 with gaps of up to ten, for
     * example search_mag_icon at 2131300174 after search_go_btn at 2131300167.
     */
    public static final int search_badge = 2131300157;
    public static final int search_bar = 2131300158;
    public static final int search_box_layout = 2131300161;
    public static final int search_button = 2131300162;
    public static final int search_close_btn = 2131300163;
    public static final int search_edit_frame = 2131300165;
    public static final int search_go_btn = 2131300167;
    public static final int search_mag_icon = 2131300174;
    public static final int search_plate = 2131300177;
    public static final int search_src_text = 2131300187;
    public static final int search_voice_btn = 2131300191;
    public static final int second_record = 2131300194;
    public static final int select_dialog_listview = 2131300204;
    public static final int selected = 2131300207;
    public static final int serach_view = 2131300220;
    public static final int shortcut = 2131300281;
    public static final int sign_btn = 2131300294;
    public static final int small = 2131300308;
    public static final int smallLabel = 2131300309;
    public static final int snackbar_action = 2131300311;
    public static final int snackbar_text = 2131300312;
    public static final int spacer = 2131300319;
    public static final int split_action_bar = 2131300345;
    public static final int sport_line = 2131300346;
    /**
     * src_atop, src_in and src_over hold 2131300354 to 2131300356, consecutive and in name order.
     */
    public static final int src_atop = 2131300354;
    public static final int src_in = 2131300355;
    public static final int src_over = 2131300356;
    public static final int stack = 2131300365;
    public static final int standard = 2131300366;
    /**
     * The star_ fields begin with star_btn_back (2131300370), star_btn_back0 (2131300371),
     * star_cms and star_crown, then step by two to star_follow_btn at 2131300375.
     */
    public static final int star_btn_back = 2131300370;
    public static final int star_btn_back0 = 2131300371;
    public static final int star_cms = 2131300372;
    public static final int star_crown = 2131300373;
    public static final int star_follow_btn = 2131300375;
    public static final int star_follow_num = 2131300376;
    public static final int star_follow_title_divider = 2131300377;
    public static final int star_follow_title_lt = 2131300378;
    public static final int star_frame = 2131300379;
    public static final int star_head_birth = 2131300380;
    public static final int star_head_desc = 2131300381;
    public static final int star_head_name = 2131300382;
    /**
     * From star_list through star_suport the twenty fields run without a gap, 2131300385 to
     * 2131300404. The star_rank_ names precede star_ranking because after "star_rank" the
     * underscore sorts before i.
     */
    public static final int star_list = 2131300385;
    public static final int star_load = 2131300386;
    public static final int star_name = 2131300387;
    public static final int star_rank_follow_list = 2131300388;
    public static final int star_rank_follow_login_hint = 2131300389;
    public static final int star_rank_list = 2131300390;
    public static final int star_rank_list_view = 2131300391;
    public static final int star_rank_load = 2131300392;
    public static final int star_rank_more = 2131300393;
    public static final int star_rank_num = 2131300394;
    public static final int star_rank_title_lt = 2131300395;
    public static final int star_rank_vote = 2131300396;
    public static final int star_rank_vote_btn = 2131300397;
    public static final int star_rank_vote_lt = 2131300398;
    public static final int star_rank_vote_num = 2131300399;
    public static final int star_ranking = 2131300400;
    public static final int star_ranking_head = 2131300401;
    public static final int star_ranking_rule = 2131300402;
    public static final int star_rule_ll = 2131300403;
    public static final int star_suport = 2131300404;
    /**
     * The four star_title fields hold 2131300406 to 2131300409; star_title_line precedes
     * star_title_lt because after "l" the letter i sorts before t.
     */
    public static final int star_title = 2131300406;
    public static final int star_title_line = 2131300407;
    public static final int star_title_lt = 2131300408;
    public static final int star_title_white = 2131300409;
    public static final int start = 2131300414;
    public static final int status_bar_latest_event_content = 2131300420;
    /**
     * Each of the five stream_ groups holds four consecutive values, back0, back1, back2 and then
     * main, since b sorts before m. The groups start at 2131300436, 2131300441, 2131300446,
     * 2131300453 and 2131300457, strides of 5, 5, 7 and 4, so one group's values cannot be found
     * from another's by a fixed offset.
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
    public static final int stream_standard_back0 = 2131300453;
    public static final int stream_standard_back1 = 2131300454;
    public static final int stream_standard_back2 = 2131300455;
    public static final int stream_standard_main = 2131300456;
    /**
     * stream_super_main at 2131300460 is followed directly by stretch at 2131300461; "str"
     * followed by e sorts after "stre" followed by a.
     */
    public static final int stream_super_back0 = 2131300457;
    public static final int stream_super_back1 = 2131300458;
    public static final int stream_super_back2 = 2131300459;
    public static final int stream_super_main = 2131300460;
    public static final int stretch = 2131300461;
    public static final int sub_title = 2131300466;
    public static final int submenuarrow = 2131300469;
    public static final int submit_area = 2131300470;
    /**
     * tabMode (2131300499) sorts before tab_item_indicator (2131300502) because the capital M
     * precedes the underscore.
     */
    public static final int tabMode = 2131300499;
    public static final int tab_item_indicator = 2131300502;
    public static final int tab_item_text = 2131300503;
    public static final int tablet = 2131300511;
    /**
     * The tag_ fields form two runs, 2131300513 to 2131300516 for the accessibility names and
     * 2131300525 to 2131300527 for the last three, with tag_screen_reader_focusable alone at
     * 2131300523.
     */
    public static final int tag_accessibility_actions = 2131300513;
    public static final int tag_accessibility_clickable_spans = 2131300514;
    public static final int tag_accessibility_heading = 2131300515;
    public static final int tag_accessibility_pane_title = 2131300516;
    public static final int tag_screen_reader_focusable = 2131300523;
    public static final int tag_transition_group = 2131300525;
    public static final int tag_unhandled_key_event_manager = 2131300526;
    public static final int tag_unhandled_key_listeners = 2131300527;
    /**
     * text (2131300538) is followed by text2 (2131300540), textSpacerNoButtons (2131300545),
     * textSpacerNoTitle (2131300546), textView_i_know (2131300551) and then
     * text_input_password_toggle (2131300562): a digit, then capitals, then the underscore, by
     * character code.
     */
    public static final int text = 2131300538;
    public static final int text2 = 2131300540;
    public static final int textSpacerNoButtons = 2131300545;
    public static final int textSpacerNoTitle = 2131300546;
    public static final int textView_i_know = 2131300551;
    public static final int text_input_password_toggle = 2131300562;
    public static final int textinput_counter = 2131300568;
    public static final int textinput_error = 2131300569;
    public static final int textinput_helper_text = 2131300570;
    public static final int textv_msg = 2131300577;
    /**
     * The three textview_system_update_dialog_ fields take 2131300597 to 2131300599 in order
     * cancel, confirm, title; textview sorts after textv_msg because i comes after underscore? No:
     * after "textv" the underscore (95) comes before i (105), so textv_msg is first at 2131300577.
     */
    public static final int textview_system_update_dialog_cancel = 2131300597;
    public static final int textview_system_update_dialog_confirm = 2131300598;
    public static final int textview_system_update_dialog_title = 2131300599;
    public static final int time = 2131300626;
    public static final int title = 2131300639;
    public static final int titleDividerNoCustom = 2131300648;
    public static final int title_container = 2131300653;
    public static final int title_search_icon = 2131300662;
    public static final int title_template = 2131300666;
    public static final int toast_layout_root = 2131300677;
    public static final int top = 2131300681;
    public static final int topPanel = 2131300683;
    public static final int top_navigation_line = 2131300702;
    public static final int tosat_icon = 2131300722;
    public static final int tosat_msg = 2131300723;
    public static final int total = 2131300724;
    public static final int touch_outside = 2131300728;
    /**
     * The five transition_ fields hold 2131300813 to 2131300817, and triangle continues the run at
     * 2131300818; the step into this group from touch_outside (2131300728) is 85.
     */
    public static final int transition_current_scene = 2131300813;
    public static final int transition_layout_save = 2131300814;
    public static final int transition_position = 2131300815;
    public static final int transition_scene_layoutid_cache = 2131300816;
    public static final int transition_transform = 2131300817;
    public static final int triangle = 2131300818;
    /**
     * The three tv_huya_ fields take 2131300901 to 2131300903, then tv_licence_content and
     * tv_licence_title take 2131300908 and 2131300909.
     */
    public static final int tv_huya_anchor_name = 2131300901;
    public static final int tv_huya_program_desc = 2131300902;
    public static final int tv_huya_watch_num = 2131300903;
    public static final int tv_licence_content = 2131300908;
    public static final int tv_licence_title = 2131300909;
    public static final int tv_no_more_info = 2131300915;
    public static final int txt_commit_info = 2131300987;
    public static final int underline = 2131300992;
    public static final int uniform = 2131300993;
    public static final int unknown = 2131300994;
    public static final int unlabeled = 2131300995;
    public static final int unslidable_text = 2131300999;
    public static final int up = 2131301000;
    /**
     * The upgrade_ fields run from 2131301017 to 2131301035 with single gaps, for example
     * 2131301019 to 2131301021 between upgrade_desc_tv and upgrade_iv_divider.
     */
    public static final int upgrade_cancel = 2131301017;
    public static final int upgrade_confirm = 2131301018;
    public static final int upgrade_desc_tv = 2131301019;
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
    public static final int v_center_line = 2131301090;
    public static final int video_item_play_bg = 2131301134;
    public static final int videos_grid_item_play_episode = 2131301158;
    public static final int view_line = 2131301188;
    public static final int view_offset_helper = 2131301205;
    public static final int view_result = 2131301206;
    public static final int view_tag = 2131301209;
    public static final int vip_icon = 2131301246;
    public static final int vip_title = 2131301290;
    public static final int vip_yuying_info = 2131301293;
    public static final int visible = 2131301294;
    public static final int volume_layout = 2131301297;
    public static final int volume_tv = 2131301300;
    public static final int volume_zero = 2131301301;
    public static final int vs = 2131301315;
    /**
     * The two wo_flow_flow_ fields are 2131301368 and 2131301369; the ten wo_flow_main_dialog_
     * fields then run without a gap from 2131301371 to 2131301380.
     */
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
     * These three are ordered by spelling, not by the counts the words name: one (2131301382),
     * three (2131301383), two (2131301384), because h sorts before w.
     */
    public static final int wo_init_sdk_fail_one = 2131301382;
    public static final int wo_init_sdk_fail_three = 2131301383;
    public static final int wo_init_sdk_fail_two = 2131301384;
    /**
     * wrap_content at 2131301411 is followed by yc_pay_icon at 2131301425, a step of fourteen.
     */
    public static final int wrap_content = 2131301411;
    public static final int yc_pay_icon = 2131301425;
    public static final int yes_button = 2131301428;
    public static final int young_mode_exit = 2131301431;
    /**
     * zoom_iv (2131301441) sorts before zoomin (2131301443) because the underscore precedes the
     * letter i.
     */
    public static final int zoom_iv = 2131301441;
    public static final int zoomin = 2131301443;
    /**
     * Largest value in the table, 2131301444. The 687 fields span 2131296305 to 2131301444, a
     * range of 5139, so many numbers in between belong to no field here. All values are positive
     * and below Integer.MAX_VALUE (2147483647), so they fit in int without overflow.
     */
    public static final int zoomout = 2131301444;

    /**
     * Empty and private: it can run only if code inside this class calls it, and none here does,
     * so the fields are the sole way to use this type.
     */
    private R$id() {
    }
}
