/*
 * Defines a flat table of named int constants and nothing else: one final class that cannot be
 * instantiated, holding 606 public static final fields. No method runs and no state changes, so no
 * call order applies, and callers simply read a field by name. Each value is a compile-time
 * constant, so it is copied into any class that names it when that class is compiled. Names appear
 * in character-code order and the values rise strictly with them, all lying between 0x7f090031 and
 * 0x7f091444, with gaps where numbers are skipped.
 */
package com.letv.android.client.floatball;

/**
 * Final with only a private constructor, so the type acts purely as a holder for static fields. It
 * carries no instance data, and reading any field needs no object.
 */
public final class R$id {
  /**
   * Kept private and empty so that nothing outside this class can create an instance. If it were
   * removed, Java would supply a public no-argument constructor, because the class itself is
   * public.
   */
  private R$id() {}

  /**
   * Like every field after it, this is a constant variable. Java compiles its value directly into
   * any code that uses it, and reading it does not trigger initialization of this class. A changed
   * value here therefore reaches other classes only when they are recompiled too. At 0x7f090031,
   * this is the lowest value in the table.
   */
  public static final int accessibility_action_clickable_span = 0x7f090031;

  /**
   * The accessibility_custom_action_N values follow the text order of their names, not the number
   * N. _0 is 0x7f090032 and _1 is 0x7f090033. Then _10 through _19 take 0x7f090034 to 0x7f09003d,
   * and _2 comes only after them, at 0x7f09003e. A value therefore cannot be computed as the _0
   * value plus N.
   */
  public static final int accessibility_custom_action_0 = 0x7f090032;

  public static final int accessibility_custom_action_1 = 0x7f090033;

  public static final int accessibility_custom_action_10 = 0x7f090034;

  public static final int accessibility_custom_action_11 = 0x7f090035;

  public static final int accessibility_custom_action_12 = 0x7f090036;

  public static final int accessibility_custom_action_13 = 0x7f090037;

  public static final int accessibility_custom_action_14 = 0x7f090038;

  public static final int accessibility_custom_action_15 = 0x7f090039;

  public static final int accessibility_custom_action_16 = 0x7f09003a;

  public static final int accessibility_custom_action_17 = 0x7f09003b;

  public static final int accessibility_custom_action_18 = 0x7f09003c;

  public static final int accessibility_custom_action_19 = 0x7f09003d;

  /**
   * Worked case: for N = 2, the sum 0x7f090032 + 2 gives 0x7f090034, which is the value of _10,
   * not _2. The real value sits one past _19, because "2" sorts after every name starting "1".
   */
  public static final int accessibility_custom_action_2 = 0x7f09003e;

  public static final int accessibility_custom_action_20 = 0x7f09003f;

  public static final int accessibility_custom_action_21 = 0x7f090040;

  public static final int accessibility_custom_action_22 = 0x7f090041;

  public static final int accessibility_custom_action_23 = 0x7f090042;

  public static final int accessibility_custom_action_24 = 0x7f090043;

  public static final int accessibility_custom_action_25 = 0x7f090044;

  public static final int accessibility_custom_action_26 = 0x7f090045;

  public static final int accessibility_custom_action_27 = 0x7f090046;

  public static final int accessibility_custom_action_28 = 0x7f090047;

  public static final int accessibility_custom_action_29 = 0x7f090048;

  /**
   * _3 lands at 0x7f090049, after _20 through _29 fill 0x7f09003f to 0x7f090048. _30 and _31 then
   * take 0x7f09004a and 0x7f09004b before _4 follows.
   */
  public static final int accessibility_custom_action_3 = 0x7f090049;

  public static final int accessibility_custom_action_30 = 0x7f09004a;

  public static final int accessibility_custom_action_31 = 0x7f09004b;

  public static final int accessibility_custom_action_4 = 0x7f09004c;

  public static final int accessibility_custom_action_5 = 0x7f09004d;

  public static final int accessibility_custom_action_6 = 0x7f09004e;

  public static final int accessibility_custom_action_7 = 0x7f09004f;

  public static final int accessibility_custom_action_8 = 0x7f090050;

  /**
   * _9 at 0x7f090051 closes a run with no gap. The 32 values 0x7f090032 to 0x7f090051 belong one
   * each to _0 through _31, in name order.
   */
  public static final int accessibility_custom_action_9 = 0x7f090051;

  public static final int accordion = 0x7f090052;

  /**
   * From accordion at 0x7f090052 to this field at 0x7f09005d, ten numbers are skipped, and no
   * field in the table holds any of them. Adjacent names need not have adjacent values.
   */
  public static final int account_login = 0x7f09005d;

  /**
   * action0 sorts ahead of action_bar because the digit 0 (code 48) is lower than the underscore
   * (code 95). Its value, 0x7f090066, is likewise just below action_bar's 0x7f090067, so listing
   * order and value order still agree.
   */
  public static final int action0 = 0x7f090066;

  public static final int action_bar = 0x7f090067;

  public static final int action_bar_activity_content = 0x7f090068;

  public static final int action_bar_container = 0x7f09006b;

  public static final int action_bar_root = 0x7f09006d;

  public static final int action_bar_spinner = 0x7f09006e;

  public static final int action_bar_subtitle = 0x7f09006f;

  public static final int action_bar_title = 0x7f090070;

  public static final int action_container = 0x7f090073;

  public static final int action_context_bar = 0x7f090074;

  public static final int action_divider = 0x7f090075;

  public static final int action_image = 0x7f090076;

  public static final int action_menu_divider = 0x7f090077;

  public static final int action_menu_presenter = 0x7f090078;

  public static final int action_mode_bar = 0x7f090079;

  public static final int action_mode_bar_stub = 0x7f09007a;

  public static final int action_mode_close_button = 0x7f09007b;

  public static final int action_text = 0x7f09007d;

  public static final int actions = 0x7f09007f;

  public static final int activity_chooser_view_content = 0x7f090081;

  /**
   * Between activity_chooser_view_content at 0x7f090081 and this field at 0x7f0900b4, 50 numbers
   * go unused. Using these values as positions in an array that starts at the lowest one would
   * leave many empty slots.
   */
  public static final int add = 0x7f0900b4;

  public static final int adjacent = 0x7f0900b7;

  public static final int album_load_gif = 0x7f0900e5;

  public static final int album_net_change_click_frame = 0x7f0900f8;

  public static final int album_net_change_continue = 0x7f0900f9;

  public static final int album_net_change_order_active_bt = 0x7f0900fb;

  public static final int album_net_change_order_active_ll = 0x7f0900fc;

  public static final int album_net_change_text1 = 0x7f0900fd;

  public static final int album_net_frame = 0x7f0900fe;

  public static final int album_net_top_back_r = 0x7f090100;

  public static final int album_net_top_r_layout = 0x7f090101;

  public static final int album_net_top_title_r = 0x7f090102;

  public static final int alertTitle = 0x7f09010d;

  public static final int always = 0x7f090111;

  public static final int alwaysScroll = 0x7f090112;

  public static final int androidx_window_activity_scope = 0x7f090113;

  public static final int app_name = 0x7f090115;

  public static final int async = 0x7f090124;

  public static final int auto = 0x7f09014b;

  public static final int automatic = 0x7f09014f;

  public static final int baseline = 0x7f090172;

  public static final int bg_image = 0x7f090175;

  public static final int bind_data = 0x7f09017c;

  public static final int blocking = 0x7f090184;

  public static final int bottom = 0x7f09018a;

  public static final int bottom_delete = 0x7f09018e;

  public static final int box_count = 0x7f0901a7;

  public static final int brightness_layout = 0x7f0901a8;

  public static final int btn = 0x7f0901ac;

  public static final int btn_agree = 0x7f0901ad;

  public static final int btn_back = 0x7f0901ae;

  public static final int btn_cancel = 0x7f0901b0;

  public static final int btn_icon = 0x7f0901bc;

  public static final int btn_send = 0x7f0901ca;

  public static final int btn_text = 0x7f0901ce;

  /**
   * button at 0x7f0901d2 and buttonPanel at 0x7f0901d5 show that a name extending another sorts
   * right after it. The two numbers between them belong to no field here.
   */
  public static final int button = 0x7f0901d2;

  public static final int buttonPanel = 0x7f0901d5;

  public static final int cancel_action = 0x7f0901e1;

  public static final int cannot_play = 0x7f0901ea;

  public static final int cannot_play_btn = 0x7f0901eb;

  public static final int cannot_play_text = 0x7f0901ec;

  public static final int cb_prompt = 0x7f09020a;

  public static final int cb_prompt_wrapper = 0x7f09020b;

  public static final int center = 0x7f090214;

  public static final int centerCrop = 0x7f090215;

  public static final int centerInside = 0x7f090216;

  public static final int channel_card_normal = 0x7f090230;

  public static final int channel_card_video = 0x7f090231;

  public static final int checkbox = 0x7f09027d;

  public static final int chronometer = 0x7f090286;

  public static final int clamp = 0x7f090288;

  /**
   * The seven com_facebook_ fields take the consecutive values 0x7f0902af to 0x7f0902b5. They sort
   * ahead of the common_ fields because the underscore (code 95) ranks below the letter m (code
   * 109).
   */
  public static final int com_facebook_body_frame = 0x7f0902af;

  public static final int com_facebook_button_xout = 0x7f0902b0;

  public static final int com_facebook_fragment_container = 0x7f0902b1;

  public static final int com_facebook_login_activity_progress_bar = 0x7f0902b2;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0902b3;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0902b4;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0902b5;

  /**
   * From this field at 0x7f0902db through complaint_success_title at 0x7f0902ef, the values run
   * without a break: 21 fields on 21 consecutive numbers.
   */
  public static final int common_button_delete = 0x7f0902db;

  public static final int common_button_select = 0x7f0902dc;

  public static final int common_dialog_btn_center = 0x7f0902dd;

  public static final int common_dialog_btn_layout = 0x7f0902de;

  public static final int common_dialog_btn_left = 0x7f0902df;

  public static final int common_dialog_btn_right = 0x7f0902e0;

  public static final int common_dialog_content = 0x7f0902e1;

  public static final int common_dialog_image = 0x7f0902e2;

  public static final int common_dialog_line = 0x7f0902e3;

  public static final int common_dialog_line_vertical = 0x7f0902e4;

  public static final int common_dialog_title = 0x7f0902e5;

  public static final int common_nav_left = 0x7f0902e6;

  public static final int common_nav_left_text = 0x7f0902e7;

  public static final int common_nav_linear = 0x7f0902e8;

  public static final int common_nav_right = 0x7f0902e9;

  public static final int common_nav_right_text = 0x7f0902ea;

  public static final int common_nav_title = 0x7f0902eb;

  public static final int common_select_left = 0x7f0902ec;

  public static final int complaint_success = 0x7f0902ed;

  public static final int complaint_success_button = 0x7f0902ee;

  public static final int complaint_success_title = 0x7f0902ef;

  /**
   * container and content are adjacent, at 0x7f090303 and 0x7f090304. contentPanel skips
   * 0x7f090305 and lands at 0x7f090306, and no field in the table holds the skipped number.
   */
  public static final int container = 0x7f090303;

  public static final int content = 0x7f090304;

  public static final int contentPanel = 0x7f090306;

  public static final int coordinator = 0x7f09031e;

  public static final int cubein = 0x7f09032b;

  public static final int cubeout = 0x7f09032c;

  public static final int custom = 0x7f090330;

  public static final int customPanel = 0x7f090331;

  public static final int custom_image = 0x7f090333;

  public static final int decor_content_parent = 0x7f09036a;

  public static final int default_activity_button = 0x7f09036b;

  /**
   * The five design_ fields take 0x7f090379 to 0x7f09037d without a break.
   * detail_half_video_framelayout below skips one number and lands at 0x7f09037f.
   */
  public static final int design_bottom_sheet = 0x7f090379;

  public static final int design_menu_item_action_area = 0x7f09037a;

  public static final int design_menu_item_action_area_stub = 0x7f09037b;

  public static final int design_menu_item_text = 0x7f09037c;

  public static final int design_navigation_view = 0x7f09037d;

  public static final int detail_half_video_framelayout = 0x7f09037f;

  public static final int device_already_playing = 0x7f09039d;

  public static final int device_layout = 0x7f0903a1;

  public static final int device_title = 0x7f0903be;

  public static final int dialog_button = 0x7f0903c4;

  public static final int disabled = 0x7f0903c8;

  public static final int display_always = 0x7f0903cb;

  public static final int divider = 0x7f0903cc;

  public static final int dlna_btns_layout = 0x7f0903cf;

  public static final int dlna_change_device = 0x7f0903d0;

  /**
   * dlna_change_device at 0x7f0903d0 is followed by a skip of two numbers. From here to
   * dlna_stop_playing, 23 fields then occupy 0x7f0903d3 to 0x7f0903e9 with no gap.
   */
  public static final int dlna_hp_back = 0x7f0903d3;

  public static final int dlna_hp_close = 0x7f0903d4;

  public static final int dlna_hp_cur_time = 0x7f0903d5;

  public static final int dlna_hp_half_seekbar = 0x7f0903d6;

  public static final int dlna_hp_help = 0x7f0903d7;

  public static final int dlna_hp_open_control = 0x7f0903d8;

  public static final int dlna_hp_stream = 0x7f0903d9;

  public static final int dlna_hp_total_time = 0x7f0903da;

  public static final int dlna_open_remoter = 0x7f0903db;

  public static final int dlna_playing_change_tv = 0x7f0903dc;

  public static final int dlna_playing_control_layout = 0x7f0903dd;

  public static final int dlna_playing_error_layout = 0x7f0903de;

  public static final int dlna_playing_jin = 0x7f0903df;

  public static final int dlna_playing_play = 0x7f0903e0;

  public static final int dlna_playing_root = 0x7f0903e1;

  public static final int dlna_playing_search_device_bt = 0x7f0903e2;

  public static final int dlna_playing_search_device_iv_refrsh = 0x7f0903e3;

  public static final int dlna_playing_search_device_layout = 0x7f0903e4;

  public static final int dlna_playing_title = 0x7f0903e5;

  public static final int dlna_playing_title_frame = 0x7f0903e6;

  public static final int dlna_playing_tui = 0x7f0903e7;

  public static final int dlna_replay = 0x7f0903e8;

  public static final int dlna_stop_playing = 0x7f0903e9;

  public static final int downlad_folder_line = 0x7f0903f8;

  public static final int downlad_folder_line_two = 0x7f0903f9;

  public static final int download_disable_icon = 0x7f09040e;

  public static final int download_playing_icon = 0x7f09041c;

  public static final int download_preview = 0x7f09041d;

  public static final int download_state_icon = 0x7f090423;

  public static final int download_vip_icon = 0x7f09042c;

  public static final int edit_query = 0x7f09043b;

  public static final int enable_service_text = 0x7f090455;

  public static final int end = 0x7f090458;

  public static final int end_padder = 0x7f090459;

  public static final int enhance_tab_view = 0x7f09045a;

  public static final int error = 0x7f090465;

  public static final int errorTxt1 = 0x7f090466;

  public static final int errorTxt2 = 0x7f090467;

  public static final int expand_activities_button = 0x7f09048e;

  public static final int expanded_menu = 0x7f090490;

  /**
   * first_record, the four fit fields and fixed hold 0x7f0904cd to 0x7f0904d2 in a row. fitXY
   * precedes fixed because the third letters compare t before x.
   */
  public static final int fill = 0x7f0904b5;

  public static final int filled = 0x7f0904b8;

  public static final int first_record = 0x7f0904cd;

  public static final int fitCenter = 0x7f0904ce;

  public static final int fitEnd = 0x7f0904cf;

  public static final int fitStart = 0x7f0904d0;

  public static final int fitXY = 0x7f0904d1;

  public static final int fixed = 0x7f0904d2;

  public static final int fliphorizontal = 0x7f0904d6;

  public static final int flipvertical = 0x7f0904d7;

  public static final int float_root_view = 0x7f0904db;

  public static final int focusCrop = 0x7f0904dc;

  public static final int forever = 0x7f0904ec;

  public static final int frame_content = 0x7f090500;

  public static final int full_episode_play_errer_retry = 0x7f09052a;

  public static final int full_episode_play_errer_tip = 0x7f09052b;

  public static final int full_net_error = 0x7f090535;

  public static final int gesture_brightness_progress = 0x7f090563;

  public static final int gesture_intercept_view = 0x7f090565;

  public static final int gesture_lock = 0x7f090567;

  public static final int gesture_progress = 0x7f090568;

  public static final int gesture_progress_icon = 0x7f090569;

  public static final int gesture_volume_progress = 0x7f09056b;

  public static final int ghost_view = 0x7f090576;

  public static final int glide_custom_view_target_tag = 0x7f09057b;

  public static final int group_divider = 0x7f090586;

  public static final int group_item_frame = 0x7f090587;

  public static final int group_item_title = 0x7f090588;

  /**
   * header_position at 0x7f0905cd and home at 0x7f0905d5 are followed by home_simple_item_0 at
   * 0x7f09063a, a step of 101. The six home_simple_item_ fields then run unbroken to 0x7f09063f.
   */
  public static final int header_position = 0x7f0905cd;

  public static final int home = 0x7f0905d5;

  public static final int home_simple_item_0 = 0x7f09063a;

  public static final int home_simple_item_1 = 0x7f09063b;

  public static final int home_simple_item_image = 0x7f09063c;

  public static final int home_simple_item_subtitle = 0x7f09063d;

  public static final int home_simple_item_title = 0x7f09063e;

  public static final int home_simple_item_title_layout = 0x7f09063f;

  public static final int huya_img_layout = 0x7f0906b7;

  public static final int huya_play_load_close = 0x7f0906b9;

  public static final int huya_video_play_btn = 0x7f0906ba;

  /**
   * Because every value in the table is distinct, any of these fields can appear together as case
   * labels in one switch statement. Two fields sharing a value would make such a switch fail to
   * compile.
   */
  public static final int icon = 0x7f0906bd;

  public static final int icon_group = 0x7f0906bf;

  public static final int image = 0x7f0906ca;

  public static final int imageview_atts = 0x7f0906e2;

  public static final int indicator_container = 0x7f0906fc;

  public static final int info = 0x7f0906fe;

  public static final int iniviteNum = 0x7f090703;

  public static final int inline = 0x7f090704;

  public static final int intro_enable = 0x7f090710;

  public static final int ip_error = 0x7f090714;

  public static final int ip_error_call_text = 0x7f090715;

  public static final int ip_error_text = 0x7f090716;

  public static final int italic = 0x7f090718;

  public static final int item_huya_label_right = 0x7f090728;

  public static final int item_share_img = 0x7f090793;

  public static final int item_share_tx = 0x7f090794;

  public static final int item_touch_helper_previous_elevation = 0x7f090795;

  public static final int iv_active_dot = 0x7f09079f;

  public static final int iv_huya_liveroom_screenshot = 0x7f0907b7;

  public static final int iv_huya_watermark = 0x7f0907b8;

  public static final int iv_photo_select_view = 0x7f0907c6;

  public static final int iv_photo_view = 0x7f0907c7;

  public static final int iv_watch_num_icon = 0x7f0907e3;

  public static final int jump_error = 0x7f0907e8;

  public static final int jump_error_button = 0x7f0907e9;

  public static final int jump_error_button_disable = 0x7f0907ea;

  public static final int jump_error_text = 0x7f0907eb;

  public static final int labeled = 0x7f090808;

  public static final int lable_bottom = 0x7f09080a;

  public static final int large = 0x7f090810;

  public static final int largeLabel = 0x7f090811;

  /**
   * The four le_topslide_toast_ fields take 0x7f090884 to 0x7f090887 in a row. This run starts
   * after a step of 115 up from largeLabel at 0x7f090811.
   */
  public static final int le_topslide_toast_btn = 0x7f090884;

  public static final int le_topslide_toast_divider = 0x7f090885;

  public static final int le_topslide_toast_img = 0x7f090886;

  public static final int le_topslide_toast_text = 0x7f090887;

  public static final int left = 0x7f09088d;

  public static final int left_lable = 0x7f090893;

  /**
   * Sits at 0x7f0909b6, a step of 291 (0x123) above left_lable at 0x7f090893. The relative order
   * of the two still matches their names.
   */
  public static final int letv_account_registe_btn_ = 0x7f0909b6;

  public static final int light_tv = 0x7f0909cd;

  public static final int light_zero = 0x7f0909ce;

  public static final int line1 = 0x7f0909d1;

  public static final int line2 = 0x7f0909d2;

  public static final int line3 = 0x7f0909d3;

  public static final int line_view = 0x7f0909da;

  public static final int linearLayout_pull = 0x7f0909dd;

  public static final int linearLayout_pull_container = 0x7f0909de;

  /**
   * listMode sorts before list_item because capital M (code 77) ranks below the underscore (code
   * 95). The comparison is by character code, not by letters with case ignored. Their values,
   * 0x7f0909e3 and 0x7f0909e7, rise in the same order.
   */
  public static final int listMode = 0x7f0909e3;

  public static final int list_item = 0x7f0909e7;

  public static final int ll_tip_container = 0x7f090abb;

  public static final int load_more_loading_image = 0x7f090ac9;

  public static final int load_more_loading_layout = 0x7f090aca;

  public static final int loading = 0x7f090acd;

  /**
   * loadingText and loadingTxt sort before loading_fram because capital T (code 84) ranks below
   * the underscore. Their values, 0x7f090ad0 and 0x7f090ad1, still come before loading_fram's
   * 0x7f090ad3.
   */
  public static final int loadingText = 0x7f090ad0;

  public static final int loadingTxt = 0x7f090ad1;

  public static final int loading_fram = 0x7f090ad3;

  public static final int loading_layout = 0x7f090ad5;

  public static final int loading_loadingview = 0x7f090ad6;

  public static final int loading_relativelayout = 0x7f090ad9;

  public static final int local_error_view = 0x7f090adc;

  public static final int locale = 0x7f090add;

  public static final int login_bg = 0x7f090aec;

  public static final int long_watch_tip = 0x7f090af9;

  public static final int ltr = 0x7f090b00;

  public static final int main_channel_radio = 0x7f090b0e;

  public static final int main_home_radio = 0x7f090b15;

  public static final int main_live_radio = 0x7f090b19;

  public static final int main_my_radio = 0x7f090b1b;

  /**
   * The 15 main_top_nav_ fields fill 0x7f090b20 to 0x7f090b2e. main_topic_radio follows at
   * 0x7f090b2f because "main_top_" sorts before "main_topi", since the underscore (95) ranks below
   * i (105).
   */
  public static final int main_top_nav_book = 0x7f090b20;

  public static final int main_top_nav_download = 0x7f090b21;

  public static final int main_top_nav_download_red_dot = 0x7f090b22;

  public static final int main_top_nav_filter = 0x7f090b23;

  public static final int main_top_nav_frame_download = 0x7f090b24;

  public static final int main_top_nav_frame_reader = 0x7f090b25;

  public static final int main_top_nav_frame_sign = 0x7f090b26;

  public static final int main_top_nav_home_leso_hot_search = 0x7f090b27;

  public static final int main_top_nav_home_leso_hot_text = 0x7f090b28;

  public static final int main_top_nav_play_record = 0x7f090b29;

  public static final int main_top_nav_plus = 0x7f090b2a;

  public static final int main_top_nav_reader = 0x7f090b2b;

  public static final int main_top_nav_search = 0x7f090b2c;

  public static final int main_top_nav_search_home = 0x7f090b2d;

  public static final int main_top_nav_title = 0x7f090b2e;

  public static final int main_topic_radio = 0x7f090b2f;

  public static final int masked = 0x7f090b34;

  public static final int media_actions = 0x7f090b3d;

  public static final int message = 0x7f090b7e;

  public static final int messenger_send_button = 0x7f090b85;

  public static final int mini = 0x7f090bad;

  public static final int mirror = 0x7f090bb0;

  public static final int mode_fixed = 0x7f090bb3;

  public static final int mode_scrollable = 0x7f090bb4;

  public static final int more_tag = 0x7f090bd0;

  public static final int more_text = 0x7f090bd1;

  public static final int msg = 0x7f090c07;

  public static final int mtrl_child_content_container = 0x7f090c08;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090c09;

  public static final int multiply = 0x7f090c0f;

  /**
   * The eight my_download_finish_item_ fields take 0x7f090c30 to 0x7f090c37. sub_description comes
   * before subtitle there because the underscore ranks below t.
   */
  public static final int my_download_finish_item_checkbox = 0x7f090c30;

  public static final int my_download_finish_item_description = 0x7f090c31;

  public static final int my_download_finish_item_image = 0x7f090c32;

  public static final int my_download_finish_item_image_frame = 0x7f090c33;

  public static final int my_download_finish_item_name = 0x7f090c34;

  public static final int my_download_finish_item_play_status = 0x7f090c35;

  public static final int my_download_finish_item_sub_description = 0x7f090c36;

  public static final int my_download_finish_item_subtitle = 0x7f090c37;

  public static final int navigation_header_container = 0x7f090c61;

  public static final int net_change_continue = 0x7f090c65;

  public static final int net_change_layout = 0x7f090c66;

  public static final int net_change_text1 = 0x7f090c67;

  public static final int net_change_text2 = 0x7f090c68;

  public static final int net_error_flag = 0x7f090c6a;

  public static final int net_full_half = 0x7f090c6b;

  public static final int net_top_back = 0x7f090c6d;

  public static final int net_top_back_r = 0x7f090c6e;

  public static final int net_top_interput_click = 0x7f090c6f;

  public static final int net_top_layout = 0x7f090c70;

  public static final int net_top_r_layout = 0x7f090c71;

  public static final int net_top_title = 0x7f090c72;

  public static final int net_top_title_r = 0x7f090c73;

  public static final int never = 0x7f090c74;

  public static final int never_display = 0x7f090c75;

  public static final int new_pull_to_refresh_loading = 0x7f090c78;

  public static final int no_button = 0x7f090c83;

  public static final int no_more_or_error_layout = 0x7f090c85;

  public static final int no_more_or_error_text = 0x7f090c86;

  public static final int no_play_error = 0x7f090c87;

  public static final int no_play_error_tx = 0x7f090c88;

  public static final int noncopyright_gesture_progress = 0x7f090c8f;

  public static final int none = 0x7f090c95;

  public static final int normal = 0x7f090c96;

  /**
   * notice_view_type_0, the three notification_ fields and the nine notify_ fields share the
   * unbroken run 0x7f090c97 to 0x7f090ca3, 13 values for 13 fields.
   */
  public static final int notice_view_type_0 = 0x7f090c97;

  public static final int notification_background = 0x7f090c98;

  public static final int notification_main_column = 0x7f090c99;

  public static final int notification_main_column_container = 0x7f090c9a;

  public static final int notify_content = 0x7f090c9b;

  public static final int notify_divider = 0x7f090c9c;

  public static final int notify_error = 0x7f090c9d;

  public static final int notify_icon = 0x7f090c9e;

  public static final int notify_progress = 0x7f090c9f;

  public static final int notify_progress_lt = 0x7f090ca0;

  /**
   * notify_progress_lt at 0x7f090ca0 precedes notify_progressbar at 0x7f090ca1 because, after the
   * shared "notify_progress", the underscore ranks below b.
   */
  public static final int notify_progressbar = 0x7f090ca1;

  public static final int notify_speed = 0x7f090ca2;

  public static final int notify_title = 0x7f090ca3;

  public static final int open_graph = 0x7f090cb3;

  public static final int outline = 0x7f090cc4;

  public static final int page = 0x7f090ce1;

  public static final int pagecard_view_default = 0x7f090ce4;

  public static final int parallax = 0x7f090ce7;

  public static final int parentPanel = 0x7f090ce8;

  public static final int parent_matrix = 0x7f090ce9;

  public static final int pin = 0x7f090d57;

  public static final int play_gestrue = 0x7f090d7a;

  public static final int play_gestrue_mask = 0x7f090d7b;

  public static final int pop_download_center = 0x7f090db6;

  public static final int pop_download_center_container = 0x7f090db7;

  public static final int pop_play_record = 0x7f090dbc;

  public static final int pop_play_record_container = 0x7f090dbd;

  public static final int pop_scanner_center = 0x7f090dbf;

  public static final int pop_scanner_container = 0x7f090dc0;

  public static final int progress = 0x7f090df1;

  public static final int progress_circular = 0x7f090df5;

  public static final int progress_horizontal = 0x7f090df6;

  public static final int progress_layout = 0x7f090df7;

  public static final int progress_text = 0x7f090dfa;

  public static final int progress_value = 0x7f090dfb;

  public static final int progressbar_dialog = 0x7f090dfe;

  public static final int progresstext = 0x7f090e00;

  public static final int public_load_layout = 0x7f090e07;

  public static final int public_load_layout_loading = 0x7f090e08;

  public static final int pull_to_refresh_loading = 0x7f090e0f;

  public static final int pull_to_refresh_text = 0x7f090e11;

  public static final int pull_to_refresh_text_time = 0x7f090e12;

  public static final int push_icon = 0x7f090e19;

  public static final int push_text = 0x7f090e1f;

  public static final int push_traingle = 0x7f090e24;

  public static final int qt_notificaticon_icon = 0x7f090e25;

  public static final int qt_notificaticon_text = 0x7f090e26;

  public static final int qt_notificaticon_title = 0x7f090e27;

  public static final int radio = 0x7f090e2b;

  public static final int redpacket_background = 0x7f090e63;

  public static final int redpacket_frame = 0x7f090e64;

  public static final int redpacket_icon = 0x7f090e65;

  public static final int refresh_layout = 0x7f090e6a;

  public static final int repeat = 0x7f090e84;

  public static final int request_error = 0x7f090e99;

  public static final int request_error_btn = 0x7f090e9a;

  public static final int request_error_text = 0x7f090e9d;

  public static final int right = 0x7f090ebb;

  public static final int right_icon = 0x7f090ec1;

  public static final int right_lable = 0x7f090ec3;

  public static final int right_side = 0x7f090ecc;

  public static final int rl_item_content = 0x7f090ee5;

  public static final int rl_item_layout = 0x7f090ee7;

  public static final int rl_live_page_adapter_title = 0x7f090eee;

  public static final int rl_no_more_reply_layout = 0x7f090ef1;

  public static final int rl_subtitle_canvas = 0x7f090efd;

  public static final int rotatedown = 0x7f090f0f;

  public static final int rotateup = 0x7f090f10;

  public static final int row_image_height = 0x7f090f11;

  public static final int rtl = 0x7f090f13;

  public static final int save_image_matrix = 0x7f090f1f;

  public static final int save_non_transition_alpha = 0x7f090f22;

  public static final int save_scale_type = 0x7f090f23;

  public static final int scale_type = 0x7f090f24;

  public static final int screen = 0x7f090f2b;

  public static final int scrollIndicatorDown = 0x7f090f2d;

  public static final int scrollIndicatorUp = 0x7f090f2e;

  /**
   * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable show the full
   * ordering rule: capitals, then the underscore, then lowercase. Their values run 0x7f090f2d,
   * 0x7f090f2e, 0x7f090f2f, 0x7f090f31 and 0x7f090f32, skipping 0x7f090f30.
   */
  public static final int scrollView = 0x7f090f2f;

  public static final int scroll_view = 0x7f090f31;

  public static final int scrollable = 0x7f090f32;

  public static final int search_badge = 0x7f090f3d;

  public static final int search_bar = 0x7f090f3e;

  public static final int search_button = 0x7f090f42;

  public static final int search_close_btn = 0x7f090f43;

  public static final int search_edit_frame = 0x7f090f45;

  public static final int search_go_btn = 0x7f090f47;

  public static final int search_mag_icon = 0x7f090f4e;

  public static final int search_plate = 0x7f090f51;

  public static final int search_src_text = 0x7f090f5b;

  public static final int search_voice_btn = 0x7f090f5f;

  public static final int second_record = 0x7f090f62;

  public static final int select_dialog_listview = 0x7f090f6c;

  public static final int selected = 0x7f090f6f;

  public static final int shortcut = 0x7f090fb9;

  public static final int sign_ball = 0x7f090fc5;

  public static final int sign_btn = 0x7f090fc6;

  public static final int small = 0x7f090fd4;

  public static final int smallLabel = 0x7f090fd5;

  public static final int snackbar_action = 0x7f090fd7;

  public static final int snackbar_text = 0x7f090fd8;

  public static final int spacer = 0x7f090fdf;

  public static final int split_action_bar = 0x7f090ff9;

  public static final int src_atop = 0x7f091002;

  public static final int src_in = 0x7f091003;

  public static final int src_over = 0x7f091004;

  public static final int stack = 0x7f09100d;

  public static final int standard = 0x7f09100e;

  public static final int start = 0x7f09103e;

  public static final int status_bar_latest_event_content = 0x7f091044;

  /**
   * Each stream_ quality group holds back0, back1, back2 and main on four consecutive numbers. The
   * groups go 720, high, low, standard, super, because the digit 7 (code 55) sorts before any
   * letter. Here 0x7f091054 to 0x7f091057 are used, and 0x7f091058 is skipped before the high
   * group.
   */
  public static final int stream_720_back0 = 0x7f091054;

  public static final int stream_720_back1 = 0x7f091055;

  public static final int stream_720_back2 = 0x7f091056;

  public static final int stream_720_main = 0x7f091057;

  public static final int stream_high_back0 = 0x7f091059;

  public static final int stream_high_back1 = 0x7f09105a;

  public static final int stream_high_back2 = 0x7f09105b;

  public static final int stream_high_main = 0x7f09105c;

  public static final int stream_low_back0 = 0x7f09105e;

  public static final int stream_low_back1 = 0x7f09105f;

  public static final int stream_low_back2 = 0x7f091060;

  public static final int stream_low_main = 0x7f091061;

  /**
   * The standard group starts at 0x7f091065, three numbers after low ends at 0x7f091061. The super
   * group then follows at 0x7f091069 with no gap.
   */
  public static final int stream_standard_back0 = 0x7f091065;

  public static final int stream_standard_back1 = 0x7f091066;

  public static final int stream_standard_back2 = 0x7f091067;

  public static final int stream_standard_main = 0x7f091068;

  public static final int stream_super_back0 = 0x7f091069;

  public static final int stream_super_back1 = 0x7f09106a;

  public static final int stream_super_back2 = 0x7f09106b;

  public static final int stream_super_main = 0x7f09106c;

  public static final int stretch = 0x7f09106d;

  public static final int sub_title = 0x7f091072;

  public static final int submenuarrow = 0x7f091075;

  public static final int submit_area = 0x7f091076;

  public static final int tabMode = 0x7f091093;

  public static final int tab_item_indicator = 0x7f091096;

  public static final int tab_item_text = 0x7f091097;

  public static final int tablet = 0x7f09109f;

  /**
   * The tag_ fields are not contiguous. The four accessibility ones fill 0x7f0910a1 to 0x7f0910a4,
   * then tag_screen_reader_focusable jumps to 0x7f0910ab, and the last three hold 0x7f0910ad to
   * 0x7f0910af.
   */
  public static final int tag_accessibility_actions = 0x7f0910a1;

  public static final int tag_accessibility_clickable_spans = 0x7f0910a2;

  public static final int tag_accessibility_heading = 0x7f0910a3;

  public static final int tag_accessibility_pane_title = 0x7f0910a4;

  public static final int tag_screen_reader_focusable = 0x7f0910ab;

  public static final int tag_transition_group = 0x7f0910ad;

  public static final int tag_unhandled_key_event_manager = 0x7f0910ae;

  public static final int tag_unhandled_key_listeners = 0x7f0910af;

  /**
   * text2 at 0x7f0910bc precedes textSpacerNoButtons at 0x7f0910c1 because the digit 2 (code 50)
   * ranks below capital S (code 83).
   */
  public static final int text = 0x7f0910ba;

  public static final int text2 = 0x7f0910bc;

  public static final int textSpacerNoButtons = 0x7f0910c1;

  public static final int textSpacerNoTitle = 0x7f0910c2;

  public static final int textView_i_know = 0x7f0910c7;

  public static final int text_input_password_toggle = 0x7f0910d2;

  public static final int textinput_counter = 0x7f0910d8;

  public static final int textinput_error = 0x7f0910d9;

  public static final int textinput_helper_text = 0x7f0910da;

  public static final int textv_msg = 0x7f0910e1;

  public static final int textview_system_update_dialog_cancel = 0x7f0910f5;

  public static final int textview_system_update_dialog_confirm = 0x7f0910f6;

  public static final int textview_system_update_dialog_title = 0x7f0910f7;

  public static final int time = 0x7f091112;

  public static final int title = 0x7f09111f;

  public static final int titleDividerNoCustom = 0x7f091128;

  public static final int title_container = 0x7f09112d;

  public static final int title_template = 0x7f09113a;

  public static final int toast_layout_root = 0x7f091145;

  public static final int top = 0x7f091149;

  public static final int topPanel = 0x7f09114b;

  public static final int tosat_icon = 0x7f091172;

  public static final int tosat_msg = 0x7f091173;

  public static final int total = 0x7f091174;

  public static final int touch_outside = 0x7f091178;

  /**
   * The five transition_ fields and triangle share the consecutive values 0x7f0911cd to
   * 0x7f0911d2. transition_transform ends just before triangle because "trans" compares a before i
   * at its third letter.
   */
  public static final int transition_current_scene = 0x7f0911cd;

  public static final int transition_layout_save = 0x7f0911ce;

  public static final int transition_position = 0x7f0911cf;

  public static final int transition_scene_layoutid_cache = 0x7f0911d0;

  public static final int transition_transform = 0x7f0911d1;

  public static final int triangle = 0x7f0911d2;

  public static final int tv_active_name = 0x7f0911ea;

  public static final int tv_huya_anchor_name = 0x7f091225;

  public static final int tv_huya_program_desc = 0x7f091226;

  public static final int tv_huya_watch_num = 0x7f091227;

  public static final int tv_licence_content = 0x7f09122c;

  public static final int tv_licence_title = 0x7f09122d;

  public static final int tv_no_more_info = 0x7f091233;

  public static final int txt_commit_info = 0x7f09127b;

  public static final int underline = 0x7f091280;

  public static final int uniform = 0x7f091281;

  public static final int unknown = 0x7f091282;

  public static final int unlabeled = 0x7f091283;

  public static final int unslidable_text = 0x7f091287;

  public static final int up = 0x7f091288;

  /**
   * The 13 upgrade_ fields span 0x7f091299 to 0x7f0912ab, which is 19 numbers. Six of those
   * numbers go unused: 0x7f09129c, 0x7f0912a1 to 0x7f0912a4, and 0x7f0912a9.
   */
  public static final int upgrade_cancel = 0x7f091299;

  public static final int upgrade_confirm = 0x7f09129a;

  public static final int upgrade_desc_tv = 0x7f09129b;

  public static final int upgrade_iv_divider = 0x7f09129d;

  public static final int upgrade_iv_divider_two = 0x7f09129e;

  public static final int upgrade_ll_bottom = 0x7f09129f;

  public static final int upgrade_ll_content = 0x7f0912a0;

  public static final int upgrade_related_app_list = 0x7f0912a5;

  public static final int upgrade_rl_center = 0x7f0912a6;

  public static final int upgrade_rl_top = 0x7f0912a7;

  public static final int upgrade_scrollview = 0x7f0912a8;

  public static final int upgrade_title = 0x7f0912aa;

  public static final int upgrade_tv_tip = 0x7f0912ab;

  /**
   * v_center_line at 0x7f0912e2 comes before every video and view field because the underscore
   * (95) ranks below i (105).
   */
  public static final int v_center_line = 0x7f0912e2;

  public static final int video_item_play_bg = 0x7f09130e;

  public static final int videos_grid_item_play_episode = 0x7f091326;

  public static final int view_line = 0x7f091344;

  public static final int view_offset_helper = 0x7f091355;

  public static final int view_result = 0x7f091356;

  public static final int view_tag = 0x7f091359;

  public static final int vip_icon = 0x7f09137e;

  public static final int vip_title = 0x7f0913aa;

  public static final int vip_yuying_info = 0x7f0913ad;

  public static final int visible = 0x7f0913ae;

  public static final int volume_layout = 0x7f0913b1;

  public static final int volume_tv = 0x7f0913b4;

  public static final int volume_zero = 0x7f0913b5;

  /**
   * The two wo_flow_flow_ fields take 0x7f0913f8 and 0x7f0913f9. The ten wo_flow_main_dialog_
   * fields skip 0x7f0913fa and fill 0x7f0913fb to 0x7f091404.
   */
  public static final int wo_flow_flow_wo_webview_continue_play = 0x7f0913f8;

  public static final int wo_flow_flow_wo_webview_return = 0x7f0913f9;

  public static final int wo_flow_main_dialog_buy = 0x7f0913fb;

  public static final int wo_flow_main_dialog_checkbox = 0x7f0913fc;

  public static final int wo_flow_main_dialog_know = 0x7f0913fd;

  public static final int wo_flow_main_dialog_line = 0x7f0913fe;

  public static final int wo_flow_main_dialog_line_vertical = 0x7f0913ff;

  public static final int wo_flow_main_dialog_one = 0x7f091400;

  public static final int wo_flow_main_dialog_other_one = 0x7f091401;

  public static final int wo_flow_main_dialog_other_true = 0x7f091402;

  public static final int wo_flow_main_dialog_sure = 0x7f091403;

  public static final int wo_flow_main_dialog_two = 0x7f091404;

  /**
   * The three wo_init_sdk_fail_ fields follow text order, not counting order: one is 0x7f091406,
   * three is 0x7f091407 and two is 0x7f091408.
   */
  public static final int wo_init_sdk_fail_one = 0x7f091406;

  public static final int wo_init_sdk_fail_three = 0x7f091407;

  public static final int wo_init_sdk_fail_two = 0x7f091408;

  public static final int wrap_content = 0x7f091423;

  public static final int yes_button = 0x7f091434;

  public static final int young_mode_exit = 0x7f091437;

  /**
   * Every value begins with 0x7f and so stays below 0x80000000. All are positive ints, and
   * comparing them as signed ints keeps the same order as the listing.
   */
  public static final int zoomin = 0x7f091443;

  /**
   * Holds the highest value in the table, 0x7f091444. From 0x7f090031 up to here, the range is
   * 5140 numbers wide, of which the 606 fields use 606 distinct values.
   */
  public static final int zoomout = 0x7f091444;
}
