/*
 * Holds named int id constants for the com.letv.remotecontrol package, laid out like an Android
 * R.id table. Most constants carry their value in the declaration; a second group is declared
 * blank final and gets its value from the static initializer at the end, which runs once when the
 * class is first initialized. The two groups behave differently for callers: the inline values are
 * compile-time constants, while the static-block ones are read from the class at run time. The
 * values rise with the ASCII order of the names, so a name's place in the list predicts where its
 * number falls.
 */
package com.letv.remotecontrol;

/**
 * Final with a private constructor, so the class serves only as a namespace of static fields; no
 * instance is created and no subclass can add ids.
 */
public final class R$id {
    /**
     * The lowest value in the table; each name below sorts after this one and carries a larger
     * number, starting here at 2131296305.
     */
    public static final int accessibility_action_clickable_span = 2131296305;
    /**
     * The custom actions sort as strings, not as numbers: _0 gets 2131296306 and _1 gets 307, then
     * _10 through _19 take 308 to 317 before _2 takes 318.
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
     * Placed after _19 because the character '2' sorts after '1'; anyone looking for action 2 in
     * numeric order will find it here, with 2131296318, one above _19.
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
    public static final int accessibility_custom_action_30 = 2131296330;
    public static final int accessibility_custom_action_31 = 2131296331;
    public static final int accessibility_custom_action_4 = 2131296332;
    public static final int accessibility_custom_action_5 = 2131296333;
    public static final int accessibility_custom_action_6 = 2131296334;
    public static final int accessibility_custom_action_7 = 2131296335;
    public static final int accessibility_custom_action_8 = 2131296336;
    /**
     * The 32 custom actions _0 to _31 fill 2131296306 through 2131296337 with no gap between them.
     */
    public static final int accessibility_custom_action_9 = 2131296337;
    /**
     * action0 sorts before action_bar because '0' (48) is below '_' (95) in ASCII, which is why
     * its value 2131296358 is the smaller one.
     */
    public static final int action0 = 2131296358;
    public static final int action_bar = 2131296359;
    public static final int action_bar_activity_content = 2131296360;
    /**
     * Declared without a value, so this is a blank final that the static block sets to 2131296361;
     * Java requires exactly one assignment there, so deleting that line or adding a second one
     * stops the class from compiling.
     */
    public static final int action_bar_back;
    public static final int action_bar_conn;
    /**
     * An inline constant: references to it in other classes are replaced by the number 2131296363
     * itself, so a changed value only reaches those classes once they are rebuilt.
     */
    public static final int action_bar_container = 2131296363;
    /**
     * action_bar_dop sits between action_bar_container (2131296363) and action_bar_root
     * (2131296365); the static block fills that slot with 2131296364, which keeps the ascending
     * order even though the value is not written here.
     */
    public static final int action_bar_dop;
    public static final int action_bar_root = 2131296365;
    public static final int action_bar_spinner = 2131296366;
    public static final int action_bar_subtitle = 2131296367;
    /**
     * Blank final set to 2131296368 in the static block, one above action_bar_subtitle at
     * 2131296367 and one below action_connect_arrow at 2131296369.
     */
    public static final int action_bar_title;
    public static final int action_connect_arrow = 2131296369;
    public static final int action_connect_letv = 2131296370;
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
    public static final int add = 2131296436;
    public static final int adjacent = 2131296439;
    public static final int alertTitle = 2131296525;
    public static final int always = 2131296529;
    public static final int androidx_window_activity_scope = 2131296531;
    /**
     * The eight arrow fields are all blank finals that the static block sets to values from
     * 2131296539 to 2131296547; each _light entry is one above its plain arrow, for example
     * arrow_down 539 and arrow_down_light 540.
     */
    public static final int arrow_down;
    public static final int arrow_down_light;
    public static final int arrow_left;
    public static final int arrow_left_light;
    public static final int arrow_right;
    public static final int arrow_right_light;
    public static final int arrow_up;
    public static final int arrow_up_light;
    /**
     * async is an inline constant at 2131296548, one above arrow_up_light, so inline and
     * static-block values interleave in a single ascending sequence.
     */
    public static final int async = 2131296548;
    public static final int automatic = 2131296591;
    /**
     * Because back, back_in_mouse and back_in_touch are not constant variables, they cannot be
     * used as case labels in a switch; comparisons against them have to use == in if/else chains.
     */
    public static final int back;
    public static final int back_in_mouse;
    public static final int back_in_touch;
    public static final int baseline = 2131296626;
    /**
     * The bg_ fields get 2131296628 and then 2131296630 to 2131296633 from the static block;
     * bg_background sorts first because the 'a' after "bg_b" is followed by letters below the 'l'
     * of "light".
     */
    public static final int bg_background;
    public static final int bg_light_down;
    public static final int bg_light_left;
    public static final int bg_light_right;
    public static final int bg_light_up;
    /**
     * bind_data keeps its value inline at 2131296636, just above bg_light_up's 2131296633.
     */
    public static final int bind_data = 2131296636;
    public static final int blocking = 2131296644;
    public static final int bottom = 2131296650;
    public static final int bottom_function = 2131296657;
    public static final int box_count = 2131296679;
    public static final int btn = 2131296684;
    public static final int btn_icon = 2131296700;
    public static final int btn_text = 2131296718;
    public static final int button = 2131296722;
    public static final int buttonPanel = 2131296725;
    public static final int cancel_action = 2131296737;
    public static final int center = 2131296788;
    public static final int centerCrop = 2131296789;
    public static final int centerInside = 2131296790;
    /**
     * central_ok through centrol_control take 2131296795 to 2131296799 in the static block;
     * central_ok_button_color follows central_ok_button at 797 because a longer name with the same
     * prefix sorts later.
     */
    public static final int central_ok;
    public static final int central_ok_button;
    public static final int central_ok_button_color;
    public static final int central_ok_light;
    public static final int centrol_control;
    /**
     * ch gets 2131296800 in the static block, right after centrol_control; it sorts before
     * channel_card_normal (2131296816) because it is a prefix of that name.
     */
    public static final int ch;
    public static final int channel_card_normal = 2131296816;
    public static final int channel_card_video = 2131296817;
    public static final int checkbox = 2131296893;
    public static final int chronometer = 2131296902;
    public static final int com_facebook_body_frame = 2131296943;
    public static final int com_facebook_button_xout = 2131296944;
    public static final int com_facebook_fragment_container = 2131296945;
    public static final int com_facebook_login_activity_progress_bar = 2131296946;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296947;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296948;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296949;
    public static final int common_dialog_btn_center = 2131296989;
    public static final int common_dialog_btn_layout = 2131296990;
    public static final int common_dialog_btn_left = 2131296991;
    public static final int common_dialog_btn_right = 2131296992;
    public static final int common_dialog_content = 2131296993;
    public static final int common_dialog_image = 2131296994;
    public static final int common_dialog_line = 2131296995;
    public static final int common_dialog_line_vertical = 2131296996;
    public static final int common_dialog_title = 2131296997;
    /**
     * connect_devices_listView (2131297010) and connect_empty_view (2131297012) are blank finals,
     * with the inline connect_empty_iv at 2131297011 between them, since "iv" sorts before "view".
     */
    public static final int connect_devices_listView;
    public static final int connect_empty_iv = 2131297011;
    public static final int connect_empty_view;
    public static final int content = 2131297028;
    public static final int contentPanel = 2131297030;
    public static final int custom = 2131297072;
    public static final int customPanel = 2131297073;
    public static final int custom_image = 2131297075;
    public static final int decor_content_parent = 2131297130;
    public static final int default_activity_button = 2131297131;
    public static final int dialog_button = 2131297220;
    public static final int display_always = 2131297227;
    public static final int divider = 2131297228;
    /**
     * down, down_light and downside_light are set to 2131297261, 2131297263 and 2131297329;
     * downside_light sorts after down_light because 's' (115) is above '_' (95).
     */
    public static final int down;
    public static final int down_light;
    public static final int downside_light;
    public static final int edit_query = 2131297339;
    public static final int enable_service_text = 2131297365;
    public static final int end = 2131297368;
    public static final int end_padder = 2131297369;
    public static final int expand_activities_button = 2131297422;
    public static final int expanded_menu = 2131297424;
    public static final int first_record = 2131297485;
    public static final int fitCenter = 2131297486;
    public static final int fitEnd = 2131297487;
    public static final int fitStart = 2131297488;
    public static final int fitXY = 2131297489;
    public static final int focusCrop = 2131297500;
    public static final int forever = 2131297516;
    public static final int glide_custom_view_target_tag = 2131297659;
    public static final int go_control = 2131297660;
    public static final int group_divider = 2131297670;
    public static final int header_position = 2131297741;
    /**
     * The three home fields, set to 2131297749, 2131297825 and 2131297826, are read from the class
     * at run time, so the first access to any of them triggers the class's static initialization
     * if it has not yet run.
     */
    public static final int home;
    public static final int home_in_mouse;
    public static final int home_in_touch;
    public static final int icon = 2131297981;
    public static final int icon_group = 2131297983;
    public static final int image = 2131297994;
    public static final int imageview_atts = 2131298018;
    public static final int info = 2131298046;
    public static final int inline = 2131298052;
    public static final int intro_enable = 2131298064;
    public static final int italic = 2131298072;
    public static final int item_touch_helper_previous_elevation = 2131298197;
    public static final int large = 2131298320;
    public static final int layout_mouse_panel = 2131298364;
    public static final int layout_mouse_view = 2131298365;
    /**
     * layout_num_panel (2131298366) and layout_touch_panel (2131298371) are assigned in the static
     * block, while their neighbours layout_mouse_view (2131298365) and layout_tv_panel
     * (2131298372) stay inline.
     */
    public static final int layout_num_panel;
    public static final int layout_touch_panel;
    public static final int layout_tv_panel = 2131298372;
    public static final int le_topslide_toast_btn = 2131298436;
    public static final int le_topslide_toast_divider = 2131298437;
    public static final int le_topslide_toast_img = 2131298438;
    public static final int le_topslide_toast_text = 2131298439;
    public static final int left = 2131298445;
    public static final int line1 = 2131298769;
    public static final int line3 = 2131298771;
    public static final int listMode = 2131298787;
    public static final int list_item = 2131298791;
    public static final int locale = 2131299037;
    public static final int long_bg = 2131299064;
    public static final int ltr = 2131299072;
    public static final int main_channel_radio = 2131299086;
    public static final int main_home_radio = 2131299093;
    public static final int main_live_radio = 2131299097;
    public static final int main_my_radio = 2131299099;
    public static final int main_topic_radio = 2131299119;
    public static final int media_actions = 2131299133;
    /**
     * menu, menu_in_mouse and menu_in_touch take the consecutive values 2131299195 to 2131299197;
     * message, an inline constant, follows at 2131299198.
     */
    public static final int menu;
    public static final int menu_in_mouse;
    public static final int menu_in_touch;
    public static final int message = 2131299198;
    public static final int messenger_send_button = 2131299205;
    /**
     * minus and minus_light get 2131299246 and 2131299247 from the static block, between
     * messenger_send_button (2131299205) and mouse_pad_roller (2131299282).
     */
    public static final int minus;
    public static final int minus_light;
    public static final int mouse_pad_roller = 2131299282;
    public static final int mouse_pad_top_button_linear = 2131299283;
    /**
     * mouse_sure_ok is 2131299284, directly after the inline mouse_pad_top_button_linear at
     * 2131299283.
     */
    public static final int mouse_sure_ok;
    public static final int multiply = 2131299343;
    public static final int never = 2131299444;
    public static final int never_display = 2131299445;
    public static final int none = 2131299477;
    public static final int normal = 2131299478;
    public static final int notice_view_type_0 = 2131299479;
    public static final int notification_background = 2131299480;
    public static final int notification_main_column = 2131299481;
    public static final int notification_main_column_container = 2131299482;
    /**
     * num_text and numpanel_grid are 2131299495 and 2131299498; num_text sorts first because '_'
     * (95) is below 'p' (112).
     */
    public static final int num_text;
    public static final int numpanel_grid;
    public static final int open_graph = 2131299507;
    public static final int page = 2131299553;
    public static final int pagecard_view_default = 2131299556;
    public static final int parentPanel = 2131299560;
    /**
     * plus, plus_light, power and power_in_touch are static-block values 2131299754, 2131299755,
     * 2131299787 and 2131299788, lying below progress_circular at 2131299829.
     */
    public static final int plus;
    public static final int plus_light;
    public static final int power;
    public static final int power_in_touch;
    public static final int progress_circular = 2131299829;
    public static final int progress_horizontal = 2131299830;
    public static final int qt_notificaticon_icon = 2131299877;
    public static final int qt_notificaticon_text = 2131299878;
    public static final int qt_notificaticon_title = 2131299879;
    public static final int radio = 2131299883;
    /**
     * refresh_load (2131299947) sorts before refresh_load_tip (2131299948) because it is a prefix
     * of it, and both sit below remote_bottom_img_1 at 2131299960.
     */
    public static final int refresh_load;
    public static final int refresh_load_tip;
    /**
     * The remote_bottom ids form four groups of three (img, layout, stance and text) with
     * consecutive values from 2131299960 to 2131299971; within each group the suffixes 1, 2 and 3
     * rise by one.
     */
    public static final int remote_bottom_img_1 = 2131299960;
    public static final int remote_bottom_img_2 = 2131299961;
    public static final int remote_bottom_img_3 = 2131299962;
    public static final int remote_bottom_layout_1 = 2131299963;
    public static final int remote_bottom_layout_2 = 2131299964;
    public static final int remote_bottom_layout_3 = 2131299965;
    public static final int remote_bottom_stance_1 = 2131299966;
    public static final int remote_bottom_stance_2 = 2131299967;
    public static final int remote_bottom_stance_3 = 2131299968;
    public static final int remote_bottom_text_1 = 2131299969;
    public static final int remote_bottom_text_2 = 2131299970;
    public static final int remote_bottom_text_3 = 2131299971;
    public static final int right = 2131300027;
    public static final int right_icon = 2131300033;
    public static final int right_side = 2131300044;
    public static final int rl_subtitle_canvas = 2131300093;
    public static final int row_image_height = 2131300113;
    public static final int rtl = 2131300115;
    public static final int scale_type = 2131300132;
    public static final int screen = 2131300139;
    public static final int scrollIndicatorDown = 2131300141;
    public static final int scrollIndicatorUp = 2131300142;
    public static final int scrollView = 2131300143;
    public static final int search_badge = 2131300157;
    public static final int search_bar = 2131300158;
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
    /**
     * setting (2131300232) and setting_in_touch (2131300241) come from the static block and sit
     * between select_dialog_listview (2131300204) and shortcut (2131300281).
     */
    public static final int setting;
    public static final int setting_in_touch;
    public static final int shortcut = 2131300281;
    /**
     * single_choice_btn, single_choice_icon and single_choice_text are 2131300297 to 2131300299,
     * in the order btn, icon, text.
     */
    public static final int single_choice_btn;
    public static final int single_choice_icon;
    public static final int single_choice_text;
    public static final int small = 2131300308;
    public static final int spacer = 2131300319;
    public static final int split_action_bar = 2131300345;
    public static final int src_atop = 2131300354;
    public static final int src_in = 2131300355;
    public static final int src_over = 2131300356;
    public static final int standard = 2131300366;
    public static final int start = 2131300414;
    public static final int status_bar_latest_event_content = 2131300420;
    /**
     * The stream ids are grouped by the word after stream_; each group has back0, back1, back2 and
     * main with consecutive values, for example stream_720 spans 2131300436 to 2131300439.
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
    public static final int stream_super_back0 = 2131300457;
    public static final int stream_super_back1 = 2131300458;
    public static final int stream_super_back2 = 2131300459;
    public static final int stream_super_main = 2131300460;
    public static final int submenuarrow = 2131300469;
    public static final int submit_area = 2131300470;
    public static final int tabMode = 2131300499;
    public static final int tag_accessibility_actions = 2131300513;
    public static final int tag_accessibility_clickable_spans = 2131300514;
    public static final int tag_accessibility_heading = 2131300515;
    public static final int tag_accessibility_pane_title = 2131300516;
    public static final int tag_screen_reader_focusable = 2131300523;
    public static final int tag_transition_group = 2131300525;
    public static final int tag_unhandled_key_event_manager = 2131300526;
    public static final int tag_unhandled_key_listeners = 2131300527;
    public static final int text = 2131300538;
    public static final int text2 = 2131300540;
    public static final int textSpacerNoButtons = 2131300545;
    public static final int textSpacerNoTitle = 2131300546;
    public static final int time = 2131300626;
    public static final int tip_img = 2131300635;
    /**
     * tip_layout is 2131300637, between tip_img (2131300635) and title (2131300639).
     */
    public static final int tip_layout;
    public static final int title = 2131300639;
    public static final int titleDividerNoCustom = 2131300648;
    public static final int title_template = 2131300666;
    public static final int toast_layout_root = 2131300677;
    public static final int top = 2131300681;
    public static final int topPanel = 2131300683;
    public static final int topView = 2131300684;
    public static final int tosat_icon = 2131300722;
    public static final int tosat_msg = 2131300723;
    public static final int touch_pad_button_linear = 2131300729;
    /**
     * touch_pad_ch_view (2131300730) and touch_pad_vol_view (2131300732) bracket the inline
     * touch_pad_top_button_linear (2131300731), because "top" sorts between "ch" and "vol".
     */
    public static final int touch_pad_ch_view;
    public static final int touch_pad_top_button_linear = 2131300731;
    public static final int touch_pad_vol_view;
    /**
     * touchapad_view, at 2131300733, comes after the touch_pad names because 'a' (97) is above '_'
     * (95).
     */
    public static final int touchapad_view;
    public static final int uniform = 2131300993;
    public static final int unknown = 2131300994;
    /**
     * up, up_light and upside_light are 2131301000, 2131301001 and 2131301071 from the static
     * block; unknown, just before them, is inline at 2131300994.
     */
    public static final int up;
    public static final int up_light;
    public static final int upside_light;
    public static final int view_line = 2131301188;
    public static final int view_result = 2131301206;
    public static final int view_tag = 2131301209;
    /**
     * vol, at 2131301295, is the last blank final in the list; it falls between view_tag
     * (2131301209) and the wo_flow ids, which start at 2131301368.
     */
    public static final int vol;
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
    public static final int wo_init_sdk_fail_one = 2131301382;
    public static final int wo_init_sdk_fail_three = 2131301383;
    public static final int wo_init_sdk_fail_two = 2131301384;
    /**
     * wrap_content closes the table with the highest value, 2131301411.
     */
    public static final int wrap_content = 2131301411;

    /**
     * Private so that the class cannot be instantiated; all access goes through the static fields.
     */
    private R$id() {
    }

    static {
        // Assigns each blank final declared above exactly once, when the class is initialized; the
        // assignments run top to bottom in the same alphabetical order as the declarations, and
        // since none reads another field, their order does not affect any value.
        action_bar_back = 2131296361;
        action_bar_conn = 2131296362;
        action_bar_dop = 2131296364;
        action_bar_title = 2131296368;
        arrow_down = 2131296539;
        arrow_down_light = 2131296540;
        arrow_left = 2131296542;
        arrow_left_light = 2131296543;
        arrow_right = 2131296544;
        arrow_right_light = 2131296545;
        arrow_up = 2131296546;
        arrow_up_light = 2131296547;
        back = 2131296592;
        back_in_mouse = 2131296597;
        back_in_touch = 2131296598;
        bg_background = 2131296628;
        bg_light_down = 2131296630;
        bg_light_left = 2131296631;
        bg_light_right = 2131296632;
        bg_light_up = 2131296633;
        central_ok = 2131296795;
        central_ok_button = 2131296796;
        central_ok_button_color = 2131296797;
        central_ok_light = 2131296798;
        centrol_control = 2131296799;
        ch = 2131296800;
        connect_devices_listView = 2131297010;
        connect_empty_view = 2131297012;
        down = 2131297261;
        down_light = 2131297263;
        downside_light = 2131297329;
        home = 2131297749;
        home_in_mouse = 2131297825;
        home_in_touch = 2131297826;
        layout_num_panel = 2131298366;
        layout_touch_panel = 2131298371;
        menu = 2131299195;
        menu_in_mouse = 2131299196;
        menu_in_touch = 2131299197;
        minus = 2131299246;
        minus_light = 2131299247;
        mouse_sure_ok = 2131299284;
        num_text = 2131299495;
        numpanel_grid = 2131299498;
        plus = 2131299754;
        plus_light = 2131299755;
        power = 2131299787;
        power_in_touch = 2131299788;
        refresh_load = 2131299947;
        refresh_load_tip = 2131299948;
        setting = 2131300232;
        setting_in_touch = 2131300241;
        single_choice_btn = 2131300297;
        single_choice_icon = 2131300298;
        single_choice_text = 2131300299;
        tip_layout = 2131300637;
        touch_pad_ch_view = 2131300730;
        touch_pad_vol_view = 2131300732;
        touchapad_view = 2131300733;
        up = 2131301000;
        up_light = 2131301001;
        upside_light = 2131301071;
        // vol is the last assignment; once this block completes, every blank final holds its value
        // for all later reads.
        vol = 2131301295;
    }
}
