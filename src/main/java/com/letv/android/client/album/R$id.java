/*
 * Gives each name in the com.letv.android.client.album package its own int id, all held as
 * constants in one final class that is never instantiated. Callers read them as R$id.name. Each
 * field is public static final with a literal value, so javac copies the number into every class
 * that reads it. A changed value here is only seen by those classes once they are recompiled. The
 * fields are neither listed in value order nor evenly spaced, so ids must be taken from the named
 * fields and never computed from a neighbour or from a name's suffix.
 */
package com.letv.android.client.album;

/**
 * The class is final and has only a private constructor, so it acts purely as a namespace for int
 * constants and cannot be subclassed or created. Every field has a literal initializer, which
 * makes each one a constant expression. That means it can serve as a switch case label. If two
 * fields shared one value, javac would reject them as duplicate labels in the same switch.
 */
public final class R$id {
  /**
   * The constructor is private and empty because nothing here holds per-object state. Code outside
   * the class can therefore never make an instance and has to use the static fields directly.
   */
  private R$id() {}
  
  /**
   * The capitalised names come first because upper-case letters sort before lower-case in ASCII,
   * and the values rise in that same order. FixedBehind is 2131296278 and FixedFront is
   * 2131296279, one apart. MatchLayout then jumps to 2131296286, seven higher. Being next to each
   * other in this list says nothing about how far apart two values are.
   */
  public static final int FixedBehind = 2131296278;
  
  public static final int FixedFront = 2131296279;
  
  public static final int MatchLayout = 2131296286;
  
  public static final int Scale = 2131296291;
  
  public static final int Translate = 2131296295;
  
  /**
   * accessibility_action_clickable_span is 2131296305, exactly one below custom_action_0. The
   * clickable_span name and the whole custom_action run therefore form a single unbroken stretch
   * of values that ends at 2131296337.
   */
  public static final int accessibility_action_clickable_span = 2131296305;
  
  /**
   * The 32 custom_action fields take one unbroken run, 2131296306 through 2131296337. The run
   * follows the suffix as text, not as a number: 0, 1, 10 to 19, then 2, 20 to 29, 3, 30, 31, and
   * finally 4 to 9. So adding an index to the base does not find a field. For example,
   * custom_action_2 is 2131296318, which is the base plus 12, while the base plus 2 is
   * custom_action_10 at 2131296308.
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
   * This shows the text ordering at work. custom_action_19 ends at 2131296317, so custom_action_2
   * takes the next value, 2131296318, and custom_action_20 follows at 2131296319. Code that maps a
   * numeric index to one of these ids needs an explicit table of the named fields rather than
   * arithmetic.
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
   * custom_action_9 closes the run at 2131296337, and accordion takes 2131296338 right after it.
   * The count carries on without a gap across a change of prefix, so a run of values does not mark
   * where one name family ends.
   */
  public static final int accessibility_custom_action_9 = 2131296337;
  
  public static final int accordion = 2131296338;
  
  public static final int account_login = 2131296349;
  
  /**
   * action0 comes before action_bar because the digit 0 sorts before the underscore in ASCII, and
   * the values agree: 2131296358, then 2131296359. Inside this action group the numbers sometimes
   * skip, for example from action_bar_activity_content at 2131296360 to action_bar_container at
   * 2131296363. Two neighbouring names are not guaranteed to differ by one.
   */
  public static final int action0 = 2131296358;
  
  public static final int action_bar = 2131296359;
  
  public static final int action_bar_activity_content = 2131296360;
  
  public static final int action_bar_container = 2131296363;
  
  public static final int action_bar_root = 2131296365;
  
  public static final int action_bar_spinner = 2131296366;
  
  public static final int action_bar_subtitle = 2131296367;
  
  public static final int action_bar_title = 2131296368;
  
  /**
   * action_container is 2131296371. From there, action_context_bar through
   * action_mode_close_button climb one at a time to 2131296379. action_text then steps two to
   * 2131296381, and actions steps two more to 2131296383.
   */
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
  
  /**
   * Here the listing and the values disagree. activity_chooser_view_content, at 2131296385, is
   * written before activity_album_player_view at 2131296384, even though both the name order and
   * the value put album first. Where a field sits in this class carries no meaning, so nothing may
   * depend on the order in which the fields are written.
   */
  public static final int activity_chooser_view_content = 2131296385;
  
  /**
   * activity_album_player_view (2131296384) and album_player_view (2131296516) are two separate
   * fields. Their values are 132 apart, so using one where the other is expected gives a different
   * id, with no error from the compiler.
   */
  public static final int activity_album_player_view = 2131296384;
  
  public static final int actor = 2131296388;
  
  public static final int add = 2131296436;
  
  public static final int adjacent = 2131296439;
  
  /**
   * ad_layout is listed after add and adjacent, yet it holds 2131296404, well below add at
   * 2131296436. In ASCII, the underscore after "ad" sorts before the second "d" of "add". The
   * values follow that ordering, not the order in which the fields are written.
   */
  public static final int ad_layout = 2131296404;
  
  /**
   * advertisementTitle, at 2131296442, comes before advertisement_icon at 2131296443 because a
   * capital T sorts before the underscore. Together with advertisement_layout at 2131296444, the
   * three form one consecutive run.
   */
  public static final int advertisementTitle = 2131296442;
  
  public static final int advertisement_icon = 2131296443;
  
  public static final int advertisement_layout = 2131296444;
  
  /**
   * The album_ fields start at 2131296454 but climb with uneven steps. album_activity_icon_btn to
   * album_btn_back is two, and album_button_layout to album_collection_bg is also two. Counting
   * album_ entries from the first one therefore does not give their values.
   */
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
  
  public static final int album_list = 2131296483;
  
  public static final int album_listenmode_frame = 2131296484;
  
  public static final int album_load_gif = 2131296485;
  
  /**
   * album_media_controller through album_media_controller_top fill eleven consecutive values,
   * 2131296492 to 2131296502. Within this run a longer name comes right after its shorter prefix:
   * bottom is 2131296493 and bottom_top is 2131296494, and mini is 2131296496 followed by mini_bg,
   * mini_mute and mini_seekbar.
   */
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
  
  public static final int album_net_change_continue = 2131296505;
  
  /**
   * album_net_change_continue (2131296505) and album_net_change_continue1 (2131296506) differ only
   * by the trailing digit and sit one apart. The album_net_ fields as a whole run unbroken from
   * 2131296504 to 2131296514.
   */
  public static final int album_net_change_continue1 = 2131296506;
  
  public static final int album_net_change_order_active_bt = 2131296507;
  
  public static final int album_net_change_order_active_ll = 2131296508;
  
  public static final int album_net_change_text1 = 2131296509;
  
  public static final int album_net_frame = 2131296510;
  
  public static final int album_net_frame_normal = 2131296511;
  
  public static final int album_net_top_back_r = 2131296512;
  
  public static final int album_net_top_r_layout = 2131296513;
  
  public static final int album_net_top_title_r = 2131296514;
  
  /**
   * album_player_view is 2131296516 and album_title is 2131296521. A jump of five between
   * neighbouring names is common in this class, so these values cannot act as indexes into a
   * tightly packed array.
   */
  public static final int album_player_view = 2131296516;
  
  public static final int album_title = 2131296521;
  
  public static final int alertTitle = 2131296525;
  
  public static final int all_comment_title = 2131296528;
  
  public static final int alwaysScroll = 2131296530;
  
  /**
   * always, at 2131296529, is written after alwaysScroll at 2131296530, even though it is both the
   * shorter prefix and the smaller value. This is another place where the listing is out of value
   * order. Anyone looking up a number has to search the whole class rather than jump to a guessed
   * position.
   */
  public static final int always = 2131296529;
  
  public static final int androidx_window_activity_scope = 2131296531;
  
  public static final int app_name = 2131296533;
  
  public static final int async = 2131296548;
  
  /**
   * auto, at 2131296587, sits 39 above async at 2131296548. auto_focus and automatic follow at
   * 2131296590 and 2131296591, so even names that share a prefix are not always packed together.
   */
  public static final int auto = 2131296587;
  
  public static final int auto_focus = 2131296590;
  
  public static final int automatic = 2131296591;
  
  public static final int banfan_bottom_layout = 2131296604;
  
  public static final int barrage_expand_layout = 2131296611;
  
  public static final int baseline = 2131296626;
  
  public static final int beginning = 2131296627;
  
  public static final int bg_image = 2131296629;
  
  public static final int bind_data = 2131296636;
  
  public static final int blocking = 2131296644;
  
  public static final int blue_flag = 2131296645;
  
  /**
   * bootom_view_line sorts before bottom because "o" comes before "t", so its value 2131296648
   * falls just below bottom at 2131296650. References must use this exact field name; a nearby
   * spelling would point at a different field or fail to compile.
   */
  public static final int bootom_view_line = 2131296648;
  
  /**
   * The bottom_ group climbs from 2131296650 to 2131296662, with steps larger than one after
   * bottom_bg and after bottom_delete. bottom_line_full (2131296662) directly follows bottom_line
   * (2131296661) because a prefix sorts before its longer forms.
   */
  public static final int bottom = 2131296650;
  
  public static final int bottom_bar = 2131296651;
  
  public static final int bottom_bg = 2131296652;
  
  public static final int bottom_delete = 2131296654;
  
  public static final int bottom_lable = 2131296659;
  
  public static final int bottom_layout = 2131296660;
  
  public static final int bottom_line = 2131296661;
  
  public static final int bottom_line_full = 2131296662;
  
  public static final int box_count = 2131296679;
  
  public static final int brightness_layout = 2131296680;
  
  public static final int bt_reply = 2131296682;
  
  /**
   * btn is 2131296684 and its suffixed forms follow: btn_agree is 2131296685 and btn_back
   * 2131296686. After that the gaps widen, reaching btn_cancel at 2131296688 and btn_text at
   * 2131296718. The name alone never tells how far apart two btn_ fields are.
   */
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
  
  /**
   * button (2131296722) comes before buttonPanel (2131296725) and button_layout (2131296727). This
   * matches ASCII, where a capital P sorts before the underscore; the values are not consecutive.
   */
  public static final int button = 2131296722;
  
  public static final int buttonPanel = 2131296725;
  
  public static final int button_layout = 2131296727;
  
  public static final int cancel = 2131296734;
  
  public static final int cancel_action = 2131296737;
  
  public static final int cancel_btn = 2131296738;
  
  public static final int cannot_play = 2131296746;
  
  public static final int cannot_play_btn = 2131296747;
  
  public static final int cannot_play_text = 2131296748;
  
  public static final int cb_prompt = 2131296778;
  
  public static final int cb_prompt_wrapper = 2131296779;
  
  public static final int center = 2131296788;
  
  public static final int centerCrop = 2131296789;
  
  public static final int centerInside = 2131296790;
  
  /**
   * The four change_stream_tip_ fields are consecutive, 2131296805 to 2131296808, in the plain
   * text order cancel, dot, stream, text. The three channel_card_ fields follow at 2131296815 to
   * 2131296817.
   */
  public static final int change_stream_tip_cancel = 2131296805;
  
  public static final int change_stream_tip_dot = 2131296806;
  
  public static final int change_stream_tip_stream = 2131296807;
  
  public static final int change_stream_tip_text = 2131296808;
  
  public static final int channel_card_countdown = 2131296815;
  
  public static final int channel_card_normal = 2131296816;
  
  public static final int channel_card_video = 2131296817;
  
  /**
   * checkbox jumps to 2131296893, which is 76 above channel_card_video at 2131296817. Large gaps
   * like this one mean a value cannot be checked for membership by testing a range. Only the named
   * constants should be compared.
   */
  public static final int checkbox = 2131296893;
  
  public static final int chronometer = 2131296902;
  
  public static final int clamp = 2131296904;
  
  public static final int close = 2131296914;
  
  public static final int closed_btn = 2131296924;
  
  public static final int collapseActionView = 2131296928;
  
  public static final int color_font_divide_line = 2131296937;
  
  public static final int color_font_item_text_view = 2131296938;
  
  public static final int color_font_item_text_view_target = 2131296939;
  
  public static final int color_font_list_view = 2131296940;
  
  /**
   * The seven com_facebook_ fields, 2131296943 to 2131296949, and the comment_ fields after them
   * form one unbroken run of thirty values. The run ends at comment_user_info (2131296972), after
   * which comment_user_like steps to 2131296974.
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
  
  public static final int comment_text1 = 2131296966;
  
  public static final int comment_text2 = 2131296967;
  
  public static final int comment_title = 2131296968;
  
  public static final int comment_user_edit = 2131296969;
  
  public static final int comment_user_edit_layout = 2131296970;
  
  public static final int comment_user_edit_text = 2131296971;
  
  public static final int comment_user_info = 2131296972;
  
  /**
   * comment_user_like is 2131296974, two above comment_user_info at 2131296972. From there like,
   * like_layout and like_text return to single steps up to 2131296976, and the run continues to
   * comment_vote_layout_title at 2131296984.
   */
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
  
  /**
   * From common_button_delete (2131296987) to complaint_success_title (2131297007), 21 fields have
   * consecutive values. The run includes the step from 2131296999 to 2131297000 between
   * common_nav_left_text and common_nav_linear. Nothing in this class treats the change in leading
   * digits as special.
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
  
  public static final int container = 2131297027;
  
  public static final int content = 2131297028;
  
  public static final int contentPanel = 2131297030;
  
  public static final int continue_textview = 2131297045;
  
  public static final int continue_textview1 = 2131297046;
  
  public static final int controller_full = 2131297050;
  
  public static final int coordinator = 2131297054;
  
  /**
   * Paired names take neighbouring values here: cubein is 2131297067 and cubeout 2131297068. The
   * same holds further down for fliphorizontal and flipvertical, rotatedown and rotateup, and
   * zoomin and zoomout. In each of these pairs, the word that sorts first has the lower value.
   */
  public static final int cubein = 2131297067;
  
  public static final int cubeout = 2131297068;
  
  public static final int cur_playing_tag = 2131297069;
  
  public static final int custom = 2131297072;
  
  public static final int customPanel = 2131297073;
  
  public static final int custom_image = 2131297075;
  
  public static final int danmu_layout = 2131297094;
  
  public static final int daoliu_img = 2131297095;
  
  public static final int dashboard_bottom = 2131297117;
  
  public static final int decode = 2131297127;
  
  public static final int decode_failed = 2131297128;
  
  public static final int decode_succeeded = 2131297129;
  
  public static final int decor_content_parent = 2131297130;
  
  public static final int default_activity_button = 2131297131;
  
  public static final int desc = 2131297138;
  
  /**
   * desc is 2131297138 and desc2 is 2131297139, but desc3 is 2131297141, not 2131297140. That is
   * because desc2View takes 2131297140: in ASCII it sorts after desc2 and before desc3. descView
   * comes last at 2131297142, since a capital V sorts after the digits.
   */
  public static final int desc2 = 2131297139;
  
  public static final int desc2View = 2131297140;
  
  public static final int desc3 = 2131297141;
  
  public static final int descView = 2131297142;
  
  /**
   * The five design_ fields run from 2131297145 to 2131297149 without a break.
   * design_menu_item_action_area_stub directly follows design_menu_item_action_area, as the longer
   * form of that name.
   */
  public static final int design_bottom_sheet = 2131297145;
  
  public static final int design_menu_item_action_area = 2131297146;
  
  public static final int design_menu_item_action_area_stub = 2131297147;
  
  public static final int design_menu_item_text = 2131297148;
  
  public static final int design_navigation_view = 2131297149;
  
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
  
  /**
   * The three detailplay_half_comment_like_tip fields take 2131297165, 2131297166 and 2131297167.
   * With single-digit suffixes, text order and numeric order agree, unlike the two-digit
   * custom_action suffixes earlier in the class.
   */
  public static final int detailplay_half_comment_like_tip1 = 2131297165;
  
  public static final int detailplay_half_comment_like_tip2 = 2131297166;
  
  public static final int detailplay_half_comment_like_tip3 = 2131297167;
  
  /**
   * detailplay_half_control_layout is 2131297168, and detailplay_half_edit_layout jumps to
   * 2131297175, seven higher. The detailplay_half_ names are not consecutive across the whole
   * group.
   */
  public static final int detailplay_half_control_layout = 2131297168;
  
  public static final int detailplay_half_edit_layout = 2131297175;
  
  public static final int detailplay_half_keybord_layout = 2131297176;
  
  public static final int detailplay_half_root_layout = 2131297177;
  
  /**
   * detail_half_video_framelayout is listed after the detailplay_ fields but holds 2131297151,
   * below detailplay_full_recommend_tip at 2131297154. The underscore after "detail" sorts before
   * "p", and the value follows that order rather than the listing.
   */
  public static final int detail_half_video_framelayout = 2131297151;
  
  public static final int device_already_playing = 2131297181;
  
  /**
   * device_already_playing is 2131297181. From device_layout (2131297185) to devices_list
   * (2131297215), thirty-one fields take consecutive values, including every device_search_ and
   * device_select_ field.
   */
  public static final int device_layout = 2131297185;
  
  public static final int device_search_close = 2131297186;
  
  public static final int device_search_control = 2131297187;
  
  public static final int device_search_control_change_tv = 2131297188;
  
  public static final int device_search_control_cur_time = 2131297189;
  
  public static final int device_search_control_definition = 2131297190;
  
  public static final int device_search_control_device_layout = 2131297191;
  
  /**
   * device_search_control_device_refrsh (2131297192) and device_search_refrsh (2131297211) are
   * different fields, nineteen values apart. Swapping one for the other compiles without complaint
   * but points at a different id.
   */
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
  
  public static final int dialog_button = 2131297220;
  
  /**
   * disableHome (2131297223) comes before disabled (2131297224) because a capital H sorts before a
   * lower-case d in ASCII.
   */
  public static final int disableHome = 2131297223;
  
  public static final int disabled = 2131297224;
  
  public static final int display_always = 2131297227;
  
  public static final int divider = 2131297228;
  
  /**
   * The dlna_ fields run from 2131297231 to 2131297257 with no gap, 27 values in a row. Within
   * that span, the hp_, playing_ and search_ sub-groups appear in name order.
   */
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
  
  public static final int double_finger_image = 2131297259;
  
  public static final int double_finger_text = 2131297260;
  
  /**
   * downlad_folder_line is 2131297272 and download is 2131297274. download_continue then jumps to
   * 2131297292, eighteen higher, and the other download_ fields are spread up to download_vip_icon
   * at 2131297324 with uneven steps.
   */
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
  
  public static final int edit_query = 2131297339;
  
  public static final int emjio_divide_line = 2131297344;
  
  /**
   * From emjio_divide_line (2131297344) through emojicon_icon (2131297357) the values are
   * consecutive. emojicon_icon comes after all the emoji_ fields because the underscore sorts
   * before "c".
   */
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
  
  public static final int enable_service_text = 2131297365;
  
  public static final int encode_failed = 2131297366;
  
  public static final int encode_succeeded = 2131297367;
  
  public static final int end = 2131297368;
  
  public static final int end_padder = 2131297369;
  
  public static final int enhance_tab_view = 2131297370;
  
  /**
   * error, errorTxt1 and errorTxt2 are consecutive at 2131297381, 2131297382 and 2131297383.
   * expand_activities_button then jumps to 2131297422.
   */
  public static final int error = 2131297381;
  
  public static final int errorTxt1 = 2131297382;
  
  public static final int errorTxt2 = 2131297383;
  
  public static final int expand_activities_button = 2131297422;
  
  public static final int expanded_menu = 2131297424;
  
  public static final int favorite_bottom_btn = 2131297440;
  
  public static final int fill = 2131297461;
  
  public static final int filled = 2131297464;
  
  public static final int first_record = 2131297485;
  
  /**
   * fitCenter, fitEnd, fitStart and fitXY run from 2131297486 to 2131297489. fixed at 2131297490
   * and fl_content_container at 2131297491 continue the count, and fitXY sorts after fitStart
   * because X comes after S.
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
  
  public static final int forever = 2131297516;
  
  public static final int frame_content = 2131297536;
  
  /**
   * Each quality group uses four consecutive values in the order layout, text, title, vip_tag.
   * full_1080_ runs 2131297538 to 2131297541, full_2K_ runs 2131297542 to 2131297545, and full_4K_
   * runs 2131297546 to 2131297548 plus the vip_tag at 2131297549. Within a group, vip_tag is
   * layout plus 3; for example, 2131297541 = 2131297538 + 3.
   */
  public static final int full_1080_layout = 2131297538;
  
  public static final int full_1080_text = 2131297539;
  
  public static final int full_1080_title = 2131297540;
  
  public static final int full_1080_vip_tag = 2131297541;
  
  public static final int full_2K_layout = 2131297542;
  
  public static final int full_2K_text = 2131297543;
  
  public static final int full_2K_title = 2131297544;
  
  public static final int full_2K_vip_tag = 2131297545;
  
  public static final int full_4K_layout = 2131297546;
  
  public static final int full_4K_text = 2131297547;
  
  public static final int full_4K_title = 2131297548;
  
  /**
   * full_4k_vip_tag is spelled with a lower-case k while its three neighbours use a capital K. A
   * reference has to match this exact spelling. Since K sorts before k, its value, 2131297549, is
   * the highest in that group.
   */
  public static final int full_4k_vip_tag = 2131297549;
  
  /**
   * full_720_text (2131297550) and full_720_title (2131297551) follow the 4K group directly. Here,
   * and in the high, low, standard and super_high pairs below, title is exactly one above text.
   */
  public static final int full_720_text = 2131297550;
  
  public static final int full_720_title = 2131297551;
  
  /**
   * The full_controller_ fields climb one at a time from 2131297555 to 2131297575, except for a
   * step of two between pip_lv (2131297570) and ratio (2131297572). download, fav, feedback and
   * ratio each appear as the base name, then an _lv or _layout form, then a _tv form.
   */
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
  
  public static final int full_controller_ratio = 2131297572;
  
  public static final int full_controller_ratio_layout = 2131297573;
  
  public static final int full_controller_ratio_tv = 2131297574;
  
  public static final int full_controller_restmode_tv = 2131297575;
  
  public static final int full_episode_play_errer_retry = 2131297578;
  
  public static final int full_episode_play_errer_tip = 2131297579;
  
  public static final int full_high_text = 2131297581;
  
  public static final int full_high_title = 2131297582;
  
  public static final int full_low_text = 2131297585;
  
  public static final int full_low_title = 2131297586;
  
  /**
   * full_loworhigh_radioGroup, at 2131297588, sits between the low pair (2131297585 and
   * 2131297586) and full_net_error at 2131297589. This is because "low_" sorts before "lowo".
   */
  public static final int full_loworhigh_radioGroup = 2131297588;
  
  public static final int full_net_error = 2131297589;
  
  public static final int full_ratio_info = 2131297591;
  
  public static final int full_restmode_img = 2131297592;
  
  public static final int full_standard_text = 2131297595;
  
  public static final int full_standard_title = 2131297596;
  
  public static final int full_super_high_text = 2131297597;
  
  public static final int full_super_high_title = 2131297598;
  
  /**
   * The gesture_ fields climb one at a time from 2131297635 to 2131297641. gesture_volume_progress
   * then steps two to 2131297643.
   */
  public static final int gesture_brightness_progress = 2131297635;
  
  public static final int gesture_info_layout = 2131297636;
  
  public static final int gesture_intercept_view = 2131297637;
  
  public static final int gesture_layout = 2131297638;
  
  public static final int gesture_lock = 2131297639;
  
  public static final int gesture_progress = 2131297640;
  
  public static final int gesture_progress_icon = 2131297641;
  
  public static final int gesture_volume_progress = 2131297643;
  
  public static final int ghost_view = 2131297654;
  
  public static final int glide_custom_view_target_tag = 2131297659;
  
  public static final int go_videoshot_btn = 2131297664;
  
  public static final int group_divider = 2131297670;
  
  public static final int group_item_frame = 2131297671;
  
  public static final int group_item_title = 2131297672;
  
  public static final int guide_btn = 2131297683;
  
  public static final int half_cancel_btn = 2131297689;
  
  public static final int half_closed_btn = 2131297699;
  
  public static final int half_comment_send_btn = 2131297700;
  
  public static final int half_play_current_btn = 2131297708;
  
  public static final int half_rest_mode_settings_layout = 2131297720;
  
  public static final int half_restmode_img = 2131297721;
  
  public static final int half_settings_contain = 2131297722;
  
  /**
   * The half_ fields are spread from 2131297689 to 2131297726, with steps as large as twelve;
   * half_play_current_btn is 2131297708 and half_rest_mode_settings_layout is 2131297720.
   * half_sixty_mins_btn and half_thirty_mins_btn are three apart, at 2131297723 and 2131297726,
   * because half_tab_layout sits between them at 2131297725.
   */
  public static final int half_sixty_mins_btn = 2131297723;
  
  public static final int half_tab_layout = 2131297725;
  
  public static final int half_thirty_mins_btn = 2131297726;
  
  public static final int handler = 2131297727;
  
  public static final int header_position = 2131297741;
  
  /**
   * head_view is listed after header_position yet is the smaller value, 2131297738 against
   * 2131297741. "head_" sorts ahead of "heade" in ASCII, and the values follow the names, not the
   * listing.
   */
  public static final int head_view = 2131297738;
  
  /**
   * home is 2131297749 and homeAsUp is 2131297750. The home_hot_ fields start much later, at
   * 2131297788, 38 above homeAsUp.
   */
  public static final int home = 2131297749;
  
  public static final int homeAsUp = 2131297750;
  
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
  
  /**
   * home_simple_item_0 and home_simple_item_1 take 2131297850 and 2131297851. For these two, the
   * suffix equals the offset from item_0, which holds only because both suffixes are single
   * digits.
   */
  public static final int home_simple_item_0 = 2131297850;
  
  public static final int home_simple_item_1 = 2131297851;
  
  public static final int home_simple_item_image = 2131297852;
  
  public static final int home_simple_item_subtitle = 2131297853;
  
  public static final int home_simple_item_title = 2131297854;
  
  public static final int home_simple_item_title_layout = 2131297855;
  
  /**
   * hot_feed_cover is 2131297906 but hot_feed_play_btn is 2131297925, nineteen higher. Spacing
   * like this is why values should be read from the fields rather than estimated from a name's
   * position.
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
  
  public static final int huya_img_layout = 2131297975;
  
  public static final int huya_play_load_close = 2131297977;
  
  public static final int huya_video_play_btn = 2131297978;
  
  public static final int iamgeview_tip = 2131297980;
  
  /**
   * The icon_ fields span 2131297981 to 2131297987, with one step of two between icon_like
   * (2131297984) and icon_share (2131297986).
   */
  public static final int icon = 2131297981;
  
  public static final int icon_comment = 2131297982;
  
  public static final int icon_group = 2131297983;
  
  public static final int icon_like = 2131297984;
  
  public static final int icon_share = 2131297986;
  
  public static final int icon_videoshot = 2131297987;
  
  public static final int id_recyclerview_horizontal = 2131297990;
  
  public static final int ifRoom = 2131297992;
  
  public static final int image = 2131297994;
  
  /**
   * imageview_atts is written before image_frame but holds 2131298018, just above imagev_user_head
   * at 2131298017. "imagev_" sorts before "imagevi" because the underscore comes before lower-case
   * letters, so by value imageview_atts belongs after the imagev_ fields.
   */
  public static final int imageview_atts = 2131298018;
  
  public static final int image_frame = 2131298004;
  
  public static final int image_frame_layout = 2131298005;
  
  public static final int image_layout = 2131298008;
  
  public static final int imagev_detail_user_head = 2131298013;
  
  public static final int imagev_recommend = 2131298014;
  
  public static final int imagev_recommend_close = 2131298015;
  
  public static final int imagev_user_head = 2131298017;
  
  public static final int imgv_default = 2131298033;
  
  public static final int immersion_fits_layout_overlap = 2131298034;
  
  public static final int immersion_navigation_bar_view = 2131298035;
  
  public static final int immersion_status_bar_view = 2131298036;
  
  public static final int indicator = 2131298043;
  
  public static final int indicator_container = 2131298044;
  
  public static final int info = 2131298046;
  
  public static final int inline = 2131298052;
  
  public static final int inner_comment_head_icon_layout = 2131298053;
  
  public static final int inner_comment_star_view = 2131298054;
  
  public static final int inner_iv_user_head = 2131298055;
  
  public static final int inner_send_coment_text_view = 2131298056;
  
  public static final int inner_send_comment_layout = 2131298057;
  
  public static final int input_barrage = 2131298058;
  
  /**
   * iniviteNum is listed after input_barrage but holds 2131298051, just below inline at
   * 2131298052, because "ini" sorts before "inl". The inner_ fields then take 2131298053 to
   * 2131298057, and input_barrage takes 2131298058.
   */
  public static final int iniviteNum = 2131298051;
  
  public static final int intro_enable = 2131298064;
  
  public static final int ip_error = 2131298068;
  
  /**
   * ip_error_call_text (2131298069) comes before ip_error_text (2131298070) because "c" sorts
   * before "t". ip_error at 2131298068 starts this run of three.
   */
  public static final int ip_error_call_text = 2131298069;
  
  public static final int ip_error_text = 2131298070;
  
  public static final int italic = 2131298072;
  
  public static final int item_share_img = 2131298195;
  
  public static final int item_share_tx = 2131298196;
  
  public static final int item_touch_helper_previous_elevation = 2131298197;
  
  /**
   * item_huya_label_right is listed after the item_share_ and item_touch_ fields but holds
   * 2131298088, 107 below item_share_img at 2131298195. "h" sorts before "s", and the values
   * follow that order rather than the listing.
   */
  public static final int item_huya_label_right = 2131298088;
  
  public static final int iv_comment_dot = 2131298219;
  
  public static final int iv_huya_liveroom_screenshot = 2131298231;
  
  public static final int iv_huya_watermark = 2131298232;
  
  /**
   * iv_add_photo (2131298209) is likewise written after iv_huya_watermark (2131298232), yet it is
   * the lowest iv_ value here, ten below iv_comment_dot at 2131298219.
   */
  public static final int iv_add_photo = 2131298209;
  
  public static final int iv_photo_select_view = 2131298246;
  
  public static final int iv_photo_view = 2131298247;
  
  public static final int iv_user_head = 2131298267;
  
  public static final int iv_videoshot_guide = 2131298271;
  
  /**
   * iv_videoshot_guide_action_pointer (2131298272) comes before iv_videoshot_guide_pointer
   * (2131298273) because "a" sorts before "p". Both follow iv_videoshot_guide at 2131298271.
   */
  public static final int iv_videoshot_guide_action_pointer = 2131298272;
  
  public static final int iv_videoshot_guide_pointer = 2131298273;
  
  public static final int iv_watch_num_icon = 2131298275;
  
  public static final int jump_error = 2131298280;
  
  /**
   * jump_error through jump_error_text run consecutively from 2131298280 to 2131298283.
   * jump_error_button_disable comes right after jump_error_button as its longer form.
   */
  public static final int jump_error_button = 2131298281;
  
  public static final int jump_error_button_disable = 2131298282;
  
  public static final int jump_error_text = 2131298283;
  
  public static final int labeled = 2131298312;
  
  public static final int lable_bottom = 2131298314;
  
  public static final int language_list_item_name = 2131298315;
  
  /**
   * The five language_ fields are consecutive, 2131298315 to 2131298319. In each pair, the
   * audio_tracks form comes before the subtitles form because "a" sorts before "s".
   */
  public static final int language_list_view_audio_tracks = 2131298316;
  
  public static final int language_list_view_subtitles = 2131298317;
  
  public static final int language_textview_title_audio_tracks = 2131298318;
  
  public static final int language_textview_title_subtitles = 2131298319;
  
  public static final int large = 2131298320;
  
  public static final int largeLabel = 2131298321;
  
  public static final int launch_product_query = 2131298322;
  
  public static final int layer_album_subtitle_canvas = 2131298324;
  
  public static final int layout_album_float_frame = 2131298327;
  
  /**
   * The listenmode fields do not mirror each other by offset. full_btn to full_tv_hint is two
   * (2131298328 to 2131298330), and half_btn to half_tv_hint is also two (2131298331 to
   * 2131298333). But layout_full and layout_half are consecutive at 2131298334 and 2131298335.
   */
  public static final int layout_album_listenmode_full_btn = 2131298328;
  
  public static final int layout_album_listenmode_full_tv_hint = 2131298330;
  
  public static final int layout_album_listenmode_half_btn = 2131298331;
  
  public static final int layout_album_listenmode_half_tv_hint = 2131298333;
  
  public static final int layout_album_listenmode_layout_full = 2131298334;
  
  public static final int layout_album_listenmode_layout_half = 2131298335;
  
  public static final int layout_audio_tracks_and_subtitles_list = 2131298336;
  
  public static final int layout_comment_fragment_contain = 2131298343;
  
  public static final int layout_floating_container = 2131298347;
  
  public static final int layout_floating_container_full = 2131298348;
  
  public static final int layout_full_controller_language = 2131298349;
  
  public static final int layout_title_area = 2131298370;
  
  public static final int le_topslide_toast_btn = 2131298436;
  
  public static final int le_topslide_toast_divider = 2131298437;
  
  public static final int le_topslide_toast_img = 2131298438;
  
  public static final int le_topslide_toast_text = 2131298439;
  
  /**
   * The left_ and right_ fields share suffixes, but no fixed distance links them. left_view to
   * right_view (2131298456 to 2131300047) is 1591, while left_logo to right_logo (2131298453 to
   * 2131300043) is 1590. A right_ id cannot be derived from its left_ counterpart.
   */
  public static final int left = 2131298445;
  
  public static final int left_bottom_stamp = 2131298449;
  
  public static final int left_lable = 2131298451;
  
  public static final int left_logo = 2131298453;
  
  public static final int left_stamp = 2131298455;
  
  public static final int left_view = 2131298456;
  
  public static final int left_view_line = 2131298457;
  
  public static final int left_view_line_b = 2131298458;
  
  /**
   * letv_account_registe_btn_ ends with an underscore and must be referenced exactly that way. Its
   * value, 2131298742, is 284 above left_view_line_b at 2131298458.
   */
  public static final int letv_account_registe_btn_ = 2131298742;
  
  public static final int letv_top_bg = 2131298746;
  
  /**
   * light_max, light_pb, light_tv and light_zero are consecutive, 2131298763 to 2131298766, so
   * light_zero is light_max plus 3. The volume_ quartet further down keeps the same spacing, from
   * 2131301298 to 2131301301.
   */
  public static final int light_max = 2131298763;
  
  public static final int light_pb = 2131298764;
  
  public static final int light_tv = 2131298765;
  
  public static final int light_zero = 2131298766;
  
  public static final int like_number_text = 2131298767;
  
  /**
   * line, line1, line2 and line3 take 2131298768 to 2131298771, so each digit equals the offset
   * from line. line_view then jumps to 2131298778.
   */
  public static final int line = 2131298768;
  
  public static final int line1 = 2131298769;
  
  public static final int line2 = 2131298770;
  
  public static final int line3 = 2131298771;
  
  public static final int line_view = 2131298778;
  
  public static final int linearLayout_pull = 2131298781;
  
  public static final int linearLayout_pull_container = 2131298782;
  
  public static final int list = 2131298786;
  
  public static final int listMode = 2131298787;
  
  public static final int list_item = 2131298791;
  
  public static final int listent_mode_playing_full_gif = 2131298795;
  
  public static final int listent_mode_playing_half_gif = 2131298796;
  
  /**
   * The four ll_comment_ fields run 2131298973 to 2131298976. ll_tip_container jumps to
   * 2131299003, twenty-seven higher.
   */
  public static final int ll_comment_control_layout = 2131298973;
  
  public static final int ll_comment_like_layout = 2131298974;
  
  public static final int ll_comment_number_layout = 2131298975;
  
  public static final int ll_comment_share_layout = 2131298976;
  
  public static final int ll_tip_container = 2131299003;
  
  public static final int load_more_loading_image = 2131299017;
  
  public static final int load_more_loading_layout = 2131299018;
  
  /**
   * loading is 2131299021 and loading2 is 2131299022. loadingText (2131299024) comes before
   * loadingTxt (2131299025) because "e" sorts before "x", and loadingTxt2 follows at 2131299026.
   */
  public static final int loading = 2131299021;
  
  public static final int loading2 = 2131299022;
  
  public static final int loadingText = 2131299024;
  
  public static final int loadingTxt = 2131299025;
  
  public static final int loadingTxt2 = 2131299026;
  
  public static final int loading_fram = 2131299027;
  
  public static final int loading_layout = 2131299029;
  
  public static final int loading_loadingview = 2131299030;
  
  public static final int loading_relativelayout = 2131299033;
  
  public static final int loading_with_gif = 2131299034;
  
  public static final int loading_without_gif = 2131299035;
  
  public static final int local_error_view = 2131299036;
  
  public static final int locale = 2131299037;
  
  public static final int login_bg = 2131299052;
  
  public static final int long_watch_tip = 2131299065;
  
  public static final int ltr = 2131299072;
  
  public static final int main_channel_radio = 2131299086;
  
  public static final int main_dlna_content = 2131299088;
  
  public static final int main_dlna_content_name = 2131299089;
  
  public static final int main_dlna_content_state = 2131299090;
  
  public static final int main_dlna_info_layout = 2131299091;
  
  public static final int main_dlna_small_layout = 2131299092;
  
  public static final int main_home_radio = 2131299093;
  
  public static final int main_live_radio = 2131299097;
  
  public static final int main_my_radio = 2131299099;
  
  /**
   * main_top_nav_book through main_top_nav_title are consecutive, 2131299104 to 2131299118, which
   * is fifteen fields. main_topic_radio continues at 2131299119 because "top_" sorts before
   * "topi".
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
  
  /**
   * Starting at media_actions (2131299133), the media_controller_ fields climb one at a time up to
   * media_controller_skip_end at 2131299176. media_controller_speed then steps two to 2131299178,
   * and the count resumes in single steps to media_controller_window_play at 2131299193.
   */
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
  
  /**
   * For play, play_next, play_pre, audio, dlna and volumn, the _full form is exactly one above its
   * base. For example, media_controller_play_next is 2131299167 and
   * media_controller_play_next_full is 2131299168.
   */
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
  
  public static final int messenger_send_button = 2131299205;
  
  public static final int middle = 2131299206;
  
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
   * The eight my_download_finish_item_ fields are consecutive, 2131299376 to 2131299383. The image
   * and image_frame pair sits one apart at 2131299378 and 2131299379.
   */
  public static final int my_download_finish_item_checkbox = 2131299376;
  
  public static final int my_download_finish_item_description = 2131299377;
  
  public static final int my_download_finish_item_image = 2131299378;
  
  public static final int my_download_finish_item_image_frame = 2131299379;
  
  public static final int my_download_finish_item_name = 2131299380;
  
  public static final int my_download_finish_item_play_status = 2131299381;
  
  public static final int my_download_finish_item_sub_description = 2131299382;
  
  public static final int my_download_finish_item_subtitle = 2131299383;
  
  public static final int name = 2131299414;
  
  public static final int navigation_header_container = 2131299425;
  
  public static final int net_change_continue = 2131299429;
  
  public static final int net_change_layout = 2131299430;
  
  public static final int net_change_text1 = 2131299431;
  
  public static final int net_change_text2 = 2131299432;
  
  public static final int net_error_flag = 2131299434;
  
  public static final int net_full_half = 2131299435;
  
  /**
   * net_top_back and net_top_back_r (2131299437 and 2131299438) are separate from
   * album_net_top_back_r at 2131296512. Adding the album_ prefix produces a different field with a
   * different value.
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
  
  public static final int no_wifi_icon = 2131299467;
  
  public static final int no_wifi_icon1 = 2131299468;
  
  public static final int noncopyright_gesture_progress = 2131299471;
  
  public static final int noncopyright_loading = 2131299473;
  
  /**
   * noncopyright_seekbar is listed before seek_end_time and seek_start_time, yet it holds
   * 2131299476, above both 2131299474 and 2131299475. "seek_" sorts before "seekb".
   */
  public static final int noncopyright_seekbar = 2131299476;
  
  public static final int noncopyright_seek_end_time = 2131299474;
  
  public static final int noncopyright_seek_start_time = 2131299475;
  
  /**
   * From none (2131299477) to num_layout (2131299494) the values are consecutive.
   * notify_progress_lt (2131299488) is listed after notify_progressbar (2131299489) even though it
   * is the smaller value, for the same underscore-before-letter reason.
   */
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
  
  public static final int notify_progressbar = 2131299489;
  
  public static final int notify_progress_lt = 2131299488;
  
  public static final int notify_speed = 2131299490;
  
  public static final int notify_title = 2131299491;
  
  public static final int num = 2131299492;
  
  public static final int num_back = 2131299493;
  
  public static final int num_layout = 2131299494;
  
  public static final int open_graph = 2131299507;
  
  public static final int open_land_comment_album_mask = 2131299508;
  
  public static final int operate_full_layout = 2131299514;
  
  public static final int outline = 2131299524;
  
  public static final int page = 2131299553;
  
  public static final int pagecard_view_default = 2131299556;
  
  public static final int pager = 2131299557;
  
  public static final int parallax = 2131299559;
  
  public static final int parentPanel = 2131299560;
  
  public static final int parent_matrix = 2131299561;
  
  public static final int pay_success_tojump_play = 2131299599;
  
  public static final int pay_success_toplay_hx_validTime = 2131299600;
  
  public static final int pb_videoshot_progress = 2131299621;
  
  public static final int pin = 2131299671;
  
  /**
   * The play_album_ fields are consecutive from play_album_ad_contain (2131299677) to
   * play_album_tab_contain (2131299695), nineteen values. play_count then steps four to
   * 2131299699.
   */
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
  
  public static final int play_count = 2131299699;
  
  public static final int play_count_time_layout = 2131299700;
  
  public static final int play_count_tv = 2131299701;
  
  public static final int play_current_btn = 2131299702;
  
  public static final int play_gestrue = 2131299706;
  
  public static final int play_gestrue_mask = 2131299707;
  
  /**
   * play_spead (2131299722) and play_speed_title (2131299723) are neighbours because "spea" and
   * "spee" first differ at their fourth letter, and "a" comes before "e".
   */
  public static final int play_spead = 2131299722;
  
  public static final int play_speed_title = 2131299723;
  
  public static final int play_speed_top_line = 2131299724;
  
  public static final int player_error_code_text = 2131299738;
  
  public static final int player_half_ad_view = 2131299739;
  
  public static final int player_half_controller_back_forver = 2131299740;
  
  public static final int playing_border = 2131299746;
  
  public static final int pop_download_center = 2131299766;
  
  public static final int pop_download_center_container = 2131299767;
  
  public static final int pop_play_record = 2131299772;
  
  public static final int pop_play_record_container = 2131299773;
  
  public static final int pop_scanner_center = 2131299775;
  
  public static final int pop_scanner_container = 2131299776;
  
  public static final int praise_bottom_btn = 2131299789;
  
  public static final int progress = 2131299825;
  
  /**
   * progressbar_bottom is listed before progress_circular but holds 2131299836, above
   * progress_circular at 2131299829. "progress_" sorts before "progressb", so every progress_
   * field is lower than progressbar_bottom.
   */
  public static final int progressbar_bottom = 2131299836;
  
  public static final int progress_circular = 2131299829;
  
  public static final int progress_horizontal = 2131299830;
  
  public static final int progress_layout = 2131299831;
  
  public static final int progress_text = 2131299834;
  
  public static final int progress_value = 2131299835;
  
  public static final int progressbar_dialog = 2131299838;
  
  public static final int progresstext = 2131299840;
  
  public static final int public_date = 2131299845;
  
  public static final int public_load_layout = 2131299847;
  
  public static final int public_load_layout_loading = 2131299848;
  
  public static final int public_time_tv = 2131299849;
  
  public static final int pull_to_refresh_loading = 2131299855;
  
  public static final int pull_to_refresh_text = 2131299857;
  
  public static final int pull_to_refresh_text_time = 2131299858;
  
  public static final int push_icon = 2131299865;
  
  public static final int push_text = 2131299871;
  
  public static final int push_traingle = 2131299876;
  
  public static final int qt_notificaticon_icon = 2131299877;
  
  public static final int qt_notificaticon_text = 2131299878;
  
  public static final int qt_notificaticon_title = 2131299879;
  
  public static final int quit = 2131299881;
  
  public static final int radio = 2131299883;
  
  public static final int recommend_frame = 2131299914;
  
  public static final int recy = 2131299933;
  
  public static final int recycler_view = 2131299934;
  
  public static final int recycler_view_bg = 2131299935;
  
  public static final int red_flag = 2131299938;
  
  public static final int redpacket_background = 2131299939;
  
  public static final int redpacket_frame = 2131299940;
  
  public static final int redpacket_icon = 2131299941;
  
  public static final int refresh_layout = 2131299946;
  
  public static final int repeat = 2131299972;
  
  public static final int reply = 2131299974;
  
  public static final int reply_num = 2131299977;
  
  /**
   * The request_ fields take fifteen consecutive values, from request_error (2131299993) to
   * request_open_vip_window_play_mid (2131300007). The run crosses 2131300000 between
   * request_error_window_play_mid and request_jump_error_window_play_layout.
   */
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
  
  /**
   * From rest_mode_alert_layout (2131300010) to restmode_half_btn (2131300019) the values are
   * consecutive. The rest_mode_ fields come first because the underscore sorts before the "a" of
   * restart_preview and the "m" of restmode.
   */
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
  
  public static final int right_icon = 2131300033;
  
  public static final int right_lable = 2131300035;
  
  /**
   * The right_land_ fields run consecutively from 2131300036 to 2131300041. right_logo then steps
   * two to 2131300043.
   */
  public static final int right_land_iv_right_arrow = 2131300036;
  
  public static final int right_land_recylerview = 2131300037;
  
  public static final int right_land_right_layout = 2131300038;
  
  public static final int right_land_sub_title = 2131300039;
  
  public static final int right_land_title = 2131300040;
  
  public static final int right_land_top = 2131300041;
  
  public static final int right_logo = 2131300043;
  
  public static final int right_side = 2131300044;
  
  public static final int right_stamp = 2131300045;
  
  public static final int right_tag = 2131300046;
  
  public static final int right_view = 2131300047;
  
  public static final int right_view_line = 2131300048;
  
  public static final int right_view_line_b = 2131300049;
  
  public static final int rl_item_content = 2131300069;
  
  public static final int rl_item_layout = 2131300071;
  
  public static final int rl_live_page_adapter_title = 2131300078;
  
  public static final int rl_no_more_reply_layout = 2131300081;
  
  public static final int rl_root_layout = 2131300089;
  
  public static final int rl_subtitle_canvas = 2131300093;
  
  public static final int rl_videoshot_guide = 2131300099;
  
  public static final int rl_videoshot_guide_layout = 2131300100;
  
  public static final int rl_videoshot_progress = 2131300102;
  
  public static final int rl_videoshot_time_layout = 2131300103;
  
  public static final int rl_vote_info = 2131300105;
  
  public static final int root_view = 2131300110;
  
  public static final int rotatedown = 2131300111;
  
  public static final int rotateup = 2131300112;
  
  public static final int row_image_height = 2131300113;
  
  public static final int rtl = 2131300115;
  
  public static final int save_image_matrix = 2131300127;
  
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
  
  /**
   * scrollView (2131300143) and scroll_view (2131300145) differ only in case and underscore. A
   * capital V, an underscore and a lower-case a sort in that order, which gives scrollView, then
   * scroll_view, then scrollable at 2131300146.
   */
  public static final int scrollView = 2131300143;
  
  public static final int scroll_view = 2131300145;
  
  public static final int scrollable = 2131300146;
  
  public static final int search_badge = 2131300157;
  
  public static final int search_bar = 2131300158;
  
  public static final int search_book_contents_failed = 2131300159;
  
  public static final int search_book_contents_succeeded = 2131300160;
  
  public static final int search_button = 2131300162;
  
  public static final int search_close_btn = 2131300163;
  
  public static final int search_edit_frame = 2131300165;
  
  public static final int search_go_btn = 2131300167;
  
  public static final int search_mag_icon = 2131300174;
  
  public static final int search_plate = 2131300177;
  
  public static final int search_src_text = 2131300187;
  
  public static final int search_voice_btn = 2131300191;
  
  public static final int second_record = 2131300194;
  
  /**
   * seek_end_time (2131300198) and seek_start_time (2131300199) are separate from the
   * noncopyright_ fields with the same suffixes at 2131299474 and 2131299475.
   */
  public static final int seek_end_time = 2131300198;
  
  public static final int seek_start_time = 2131300199;
  
  public static final int seekbar = 2131300200;
  
  public static final int seekbar_thumb = 2131300201;
  
  public static final int seekbar_thumb_press = 2131300202;
  
  public static final int select_dialog_listview = 2131300204;
  
  public static final int selected = 2131300207;
  
  public static final int send_coment_layout = 2131300213;
  
  public static final int send_coment_text_view = 2131300214;
  
  public static final int send_coment_text_view_bottom = 2131300215;
  
  public static final int settings_contain = 2131300247;
  
  public static final int shadow = 2131300252;
  
  public static final int share_bottom_btn = 2131300259;
  
  public static final int share_text = 2131300275;
  
  public static final int shortcut = 2131300281;
  
  public static final int showCustom = 2131300284;
  
  public static final int showHome = 2131300285;
  
  public static final int showTitle = 2131300286;
  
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
  
  public static final int spacer = 2131300319;
  
  public static final int speed_radio_gp = 2131300336;
  
  /**
   * split_action_bar (2131300345) is written before the spead_x and speed_ fields, yet it is above
   * all of them. spead_x1, spead_x1_5 and spead_x2 take 2131300322 to 2131300324, and the speed_
   * fields lie between 2131300330 and 2131300336.
   */
  public static final int split_action_bar = 2131300345;
  
  public static final int spead_x1 = 2131300322;
  
  public static final int spead_x1_5 = 2131300323;
  
  public static final int spead_x2 = 2131300324;
  
  /**
   * The speed_ names sort as text, so the values do not follow the rate. speed_075X is 2131300330,
   * speed_125X 2131300331, speed_15X 2131300332, speed_1X 2131300333, speed_2X 2131300334 and
   * speed_3X 2131300335. speed_1X is above speed_15X because the digit 5 sorts before X. Comparing
   * these ids will not rank the speeds.
   */
  public static final int speed_075X = 2131300330;
  
  public static final int speed_125X = 2131300331;
  
  public static final int speed_15X = 2131300332;
  
  public static final int speed_1X = 2131300333;
  
  public static final int speed_2X = 2131300334;
  
  public static final int speed_3X = 2131300335;
  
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
  
  /**
   * start (2131300414) is written before starring (2131300412) even though it is the larger value;
   * "starr" sorts before "start".
   */
  public static final int start = 2131300414;
  
  public static final int starring = 2131300412;
  
  public static final int status_bar_latest_event_content = 2131300420;
  
  public static final int stream_1080_tip_buy_vip_button = 2131300427;
  
  public static final int stream_1080_tip_buy_vip_text = 2131300428;
  
  public static final int stream_1080_tip_frame = 2131300429;
  
  public static final int stream_1080_tip_login = 2131300430;
  
  public static final int stream_1080_tip_name = 2131300431;
  
  /**
   * Each stream_ quality group holds four consecutive values, back0, back1, back2 and then main,
   * so main is back0 plus 3 (2131300439 = 2131300436 + 3). The groups themselves are unevenly
   * spaced: from one back0 to the next is 5, then 5, then 7, then 4.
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
  
  public static final int stretch = 2131300461;
  
  public static final int sub_category = 2131300464;
  
  public static final int sub_title = 2131300466;
  
  /**
   * subscribe (2131300473) and subscribe_layout (2131300474) are listed before submenuarrow
   * (2131300469) and submit_area (2131300470), but they are higher, because "subm" sorts before
   * "subs".
   */
  public static final int subscribe = 2131300473;
  
  public static final int subscribe_layout = 2131300474;
  
  public static final int submenuarrow = 2131300469;
  
  public static final int submit_area = 2131300470;
  
  public static final int tabMode = 2131300499;
  
  public static final int tab_item_indicator = 2131300502;
  
  public static final int tab_item_text = 2131300503;
  
  public static final int table = 2131300509;
  
  public static final int tablet = 2131300511;
  
  public static final int tag = 2131300512;
  
  public static final int tag_accessibility_actions = 2131300513;
  
  public static final int tag_accessibility_clickable_spans = 2131300514;
  
  public static final int tag_accessibility_heading = 2131300515;
  
  public static final int tag_accessibility_pane_title = 2131300516;
  
  public static final int tag_screen_reader_focusable = 2131300523;
  
  public static final int tag_transition_group = 2131300525;
  
  public static final int tag_unhandled_key_event_manager = 2131300526;
  
  public static final int tag_unhandled_key_listeners = 2131300527;
  
  public static final int test_all_fav_videos_name = 2131300536;
  
  public static final int test_fetch_all_fav_videos = 2131300537;
  
  /**
   * text is 2131300538 and text2 is 2131300540, two apart. Unlike line1 to line3, the digit here
   * is not the offset from the base name.
   */
  public static final int text = 2131300538;
  
  public static final int text2 = 2131300540;
  
  public static final int textSpacerNoButtons = 2131300545;
  
  public static final int textSpacerNoTitle = 2131300546;
  
  public static final int textView_i_know = 2131300551;
  
  public static final int textView_message = 2131300555;
  
  public static final int textView_watchFocusTip = 2131300558;
  
  public static final int textinput_counter = 2131300568;
  
  public static final int textinput_error = 2131300569;
  
  public static final int textinput_helper_text = 2131300570;
  
  /**
   * text_input_password_toggle is listed after the textinput_ fields but holds 2131300562, below
   * textinput_counter at 2131300568. "text_" sorts before "texti".
   */
  public static final int text_input_password_toggle = 2131300562;
  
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
  
  public static final int tip_info = 2131300636;
  
  public static final int tip_layout = 2131300637;
  
  public static final int tip_text = 2131300638;
  
  public static final int title = 2131300639;
  
  public static final int titleDividerNoCustom = 2131300648;
  
  public static final int title_container = 2131300653;
  
  public static final int title_layout = 2131300656;
  
  public static final int title_template = 2131300666;
  
  public static final int toast_layout_root = 2131300677;
  
  public static final int tojump_play_hx_bt = 2131300679;
  
  public static final int toolbar = 2131300680;
  
  public static final int top = 2131300681;
  
  public static final int topPanel = 2131300683;
  
  public static final int top_bg = 2131300688;
  
  public static final int top_share = 2131300709;
  
  public static final int tosat_icon = 2131300722;
  
  public static final int tosat_msg = 2131300723;
  
  public static final int total = 2131300724;
  
  public static final int touch_outside = 2131300728;
  
  public static final int transition_current_scene = 2131300813;
  
  public static final int transition_layout_save = 2131300814;
  
  public static final int transition_position = 2131300815;
  
  public static final int transition_scene_layoutid_cache = 2131300816;
  
  public static final int transition_transform = 2131300817;
  
  public static final int triangle = 2131300818;
  
  public static final int ts_title = 2131300819;
  
  /**
   * The trail_ fields are listed after ts_title but lie below transition_current_scene
   * (2131300813). From 2131300734 to 2131300808 they take 75 consecutive values, ordered by name.
   * Every trail_end_ field comes before trail_forbidden_, trail_pay_, trail_start_ and trail_use_.
   */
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
  
  /**
   * The trail_start_open_supervip_ fields run from 2131300787 to 2131300795. The haslogin_ forms
   * come before login_btn, notlogin_frame and right_btn because "h" sorts before "l", "n" and "r".
   */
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
  
  public static final int tv_huya_anchor_name = 2131300901;
  
  public static final int tv_huya_program_desc = 2131300902;
  
  public static final int tv_huya_watch_num = 2131300903;
  
  /**
   * tv_comment_count is listed after the tv_huya_ fields but holds 2131300872, 29 below
   * tv_huya_anchor_name at 2131300901.
   */
  public static final int tv_comment_count = 2131300872;
  
  public static final int tv_licence_content = 2131300908;
  
  public static final int tv_licence_title = 2131300909;
  
  public static final int tv_no_more_info = 2131300915;
  
  public static final int tv_reply_content = 2131300936;
  
  public static final int tv_videoshot_guide = 2131300968;
  
  public static final int tv_videoshot_progress_text = 2131300971;
  
  public static final int two_layout = 2131300975;
  
  public static final int txt_commit_info = 2131300987;
  
  public static final int underline = 2131300992;
  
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
  
  /**
   * uniform is written after useLogo but holds 2131300993. That puts it between underline
   * (2131300992) and unknown (2131300994), because "und" sorts before "uni", which sorts before
   * "unk".
   */
  public static final int uniform = 2131300993;
  
  public static final int v_bottom_divider = 2131301089;
  
  public static final int v_center_line = 2131301090;
  
  public static final int v_comment_divider1 = 2131301091;
  
  public static final int v_comment_divider_v1 = 2131301092;
  
  public static final int v_comment_divider_v2 = 2131301093;
  
  public static final int v_comment_top_divider = 2131301094;
  
  public static final int v_toppest = 2131301100;
  
  public static final int value = 2131301102;
  
  public static final int video_item_play_bg = 2131301134;
  
  public static final int video_layout = 2131301135;
  
  public static final int video_shot_pic = 2131301144;
  
  public static final int video_shot_share = 2131301145;
  
  public static final int video_shot_view = 2131301146;
  
  /**
   * videoType, at 2131301125, is listed after the video_shot_ fields but is lower than all of
   * them, because a capital T sorts before the underscore.
   */
  public static final int videoType = 2131301125;
  
  public static final int videoshot_time_arrow = 2131301160;
  
  public static final int videoshot_time_text = 2131301161;
  
  public static final int videoview_mask = 2131301163;
  
  /**
   * videos_grid_item_play_episode is listed after videoview_mask (2131301163) but holds
   * 2131301158, below videoshot_time_arrow at 2131301160, because "videos_" sorts before
   * "videosh".
   */
  public static final int videos_grid_item_play_episode = 2131301158;
  
  public static final int view_line = 2131301188;
  
  public static final int view_offset_helper = 2131301205;
  
  public static final int view_result = 2131301206;
  
  public static final int view_tag = 2131301209;
  
  public static final int viewfinder_content = 2131301210;
  
  public static final int vip_first_watch = 2131301244;
  
  public static final int vip_icon = 2131301246;
  
  public static final int vip_title = 2131301290;
  
  public static final int vip_trail_frame = 2131301292;
  
  public static final int vip_yuying_info = 2131301293;
  
  public static final int visible = 2131301294;
  
  public static final int volume_layout = 2131301297;
  
  public static final int volume_max = 2131301298;
  
  public static final int volume_pb = 2131301299;
  
  public static final int volume_tv = 2131301300;
  
  public static final int vote_guide_close = 2131301302;
  
  public static final int vote_info_layout = 2131301303;
  
  /**
   * The vote_ fields run consecutively from 2131301302 to 2131301310. vote_progress_layout sits
   * between the left and right pairs, so vote_right_num is vote_left_num plus 3 (2131301307 =
   * 2131301304 + 3).
   */
  public static final int vote_left_num = 2131301304;
  
  public static final int vote_left_subtitle = 2131301305;
  
  public static final int vote_progress_layout = 2131301306;
  
  public static final int vote_right_num = 2131301307;
  
  public static final int vote_right_subtitle = 2131301308;
  
  public static final int vote_tips = 2131301309;
  
  public static final int vote_title = 2131301310;
  
  /**
   * volume_zero is listed after vote_title but holds 2131301301. That fills the step between
   * volume_tv (2131301300) and vote_guide_close (2131301302), completing the volume_ group of
   * four.
   */
  public static final int volume_zero = 2131301301;
  
  public static final int vp_half_episode_content = 2131301311;
  
  public static final int vr_logo = 2131301312;
  
  public static final int vr_num = 2131301313;
  
  public static final int vr_tip = 2131301314;
  
  public static final int watchfocus_tip_top = 2131301320;
  
  public static final int waterMark = 2131301321;
  
  /**
   * web_close, web_share and web_title step by two, 2131301325, 2131301327 and 2131301329. Their
   * names alone do not show that the steps are not single.
   */
  public static final int web_close = 2131301325;
  
  public static final int web_share = 2131301327;
  
  public static final int web_title = 2131301329;
  
  public static final int withText = 2131301367;
  
  public static final int wo_flow_flow_wo_webview_continue_play = 2131301368;
  
  public static final int wo_flow_flow_wo_webview_return = 2131301369;
  
  public static final int wo_flow_main_dialog_buy = 2131301371;
  
  public static final int wo_flow_main_dialog_checkbox = 2131301372;
  
  public static final int wo_flow_main_dialog_know = 2131301373;
  
  public static final int wo_flow_main_dialog_line = 2131301374;
  
  public static final int wo_flow_main_dialog_line_vertical = 2131301375;
  
  /**
   * The ten wo_flow_main_dialog_ fields run consecutively from buy (2131301371) to two
   * (2131301380). one and other_one sit at 2131301376 and 2131301377, ordered by name.
   */
  public static final int wo_flow_main_dialog_one = 2131301376;
  
  public static final int wo_flow_main_dialog_other_one = 2131301377;
  
  public static final int wo_flow_main_dialog_other_true = 2131301378;
  
  public static final int wo_flow_main_dialog_sure = 2131301379;
  
  public static final int wo_flow_main_dialog_two = 2131301380;
  
  /**
   * The wo_init_sdk_fail_ suffixes sort as words, not as numbers: one is 2131301382, three is
   * 2131301383 and two is 2131301384. three is therefore below two.
   */
  public static final int wo_init_sdk_fail_one = 2131301382;
  
  public static final int wo_init_sdk_fail_three = 2131301383;
  
  public static final int wo_init_sdk_fail_two = 2131301384;
  
  public static final int wrap_content = 2131301411;
  
  public static final int yes_button = 2131301428;
  
  public static final int young_mode_exit = 2131301431;
  
  public static final int zoomin = 2131301443;
  
  /**
   * zoomout, at 2131301444, is the highest value in the class, one above zoomin at 2131301443. It
   * is 5166 above FixedBehind, the lowest value, at 2131296278.
   */
  public static final int zoomout = 2131301444;
}
