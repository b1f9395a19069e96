/*
 * Maps color resource names to the int identifiers that Android resource lookups such as
 * Resources.getColor and getColorStateList take, as 731 public static final fields. Nothing here
 * computes anything: each field is fixed by its literal, nothing can change at run time, and there
 * is no required call order. Names are ordered by character code, so uppercase letters and the
 * underscore sort before lowercase letters, and the values rise down the list with some numbers
 * skipped between neighbours. Callers share these values only by reading them; the class itself
 * cannot be instantiated.
 */
package com.letv.android.home;

/**
 * Final, with only static members and a private constructor, so the class is just a namespace for
 * constants. Under Java rules each field is a compile-time constant, because it is static final
 * and set from an int literal. The compiler copies the number into every class that uses it
 * instead of reading the field at run time. If a value here changes, every referencing class must
 * be recompiled, or it keeps the old number. Being constants, these fields can also serve as case
 * labels in a switch.
 */
public final class R$color {
    /**
     * First and lowest value in the list, 2131099648. It comes before every abc_ name because the
     * list follows character codes, and uppercase B (66) sorts before lowercase a (97). Every
     * value stays below the int maximum of 2147483647 and above zero, so none is negative and none
     * is 0. Callers can therefore use 0 to mean that no color was chosen without colliding with
     * any entry here.
     */
    public static final int B_black = 2131099648;
    /**
     * 2131099653 is five above B_black, so the four numbers between them have no field in this
     * class. Neighbouring names do not imply neighbouring values. Code that steps through ids by
     * adding one, or derives one id from another by arithmetic, reaches numbers that name nothing
     * here. Look up each color through its own field.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
    public static final int abc_background_cache_hint_selector_material_light = 2131099654;
    /**
     * The int alone does not say whether the resource behind it is one color or a state list,
     * whatever the name suggests; this applies to the abc_tint_ and _selector names too.
     * Resources.getColorStateList accepts either kind and wraps a plain color in a list with one
     * default. Resources.getColor, given a state list, returns only that list's default color.
     * Choose the lookup by whether the caller needs state-dependent colors.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099655;
    public static final int abc_btn_colored_text_material = 2131099656;
    public static final int abc_color_highlight_material = 2131099657;
    /**
     * Names that differ only in a _dark or _light ending, like this line and the next, hold
     * separate ids: 2131099658 and 2131099659. Nothing in this class picks one of the pair based
     * on a theme or mode. The calling code decides which constant to pass, and swapping them means
     * editing that call site.
     */
    public static final int abc_hint_foreground_material_dark = 2131099658;
    public static final int abc_hint_foreground_material_light = 2131099659;
    public static final int abc_input_method_navigation_guard = 2131099660;
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    public static final int abc_primary_text_material_dark = 2131099663;
    public static final int abc_primary_text_material_light = 2131099664;
    public static final int abc_search_url_text = 2131099665;
    public static final int abc_search_url_text_normal = 2131099666;
    public static final int abc_search_url_text_pressed = 2131099667;
    public static final int abc_search_url_text_selected = 2131099668;
    public static final int abc_secondary_text_material_dark = 2131099669;
    public static final int abc_secondary_text_material_light = 2131099670;
    public static final int abc_tint_btn_checkable = 2131099671;
    public static final int abc_tint_default = 2131099672;
    public static final int abc_tint_edittext = 2131099673;
    public static final int abc_tint_seek_thumb = 2131099674;
    public static final int abc_tint_spinner = 2131099675;
    public static final int abc_tint_switch_track = 2131099676;
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int background_floating_material_dark = 2131099681;
    public static final int background_floating_material_light = 2131099682;
    public static final int background_material_dark = 2131099683;
    public static final int background_material_light = 2131099684;
    public static final int barrage_text_color_selector = 2131099685;
    public static final int bg_item_divider = 2131099693;
    public static final int black = 2131099699;
    public static final int blue = 2131099700;
    public static final int bright_foreground_disabled_material_dark = 2131099701;
    public static final int bright_foreground_disabled_material_light = 2131099702;
    public static final int bright_foreground_inverse_material_dark = 2131099703;
    public static final int bright_foreground_inverse_material_light = 2131099704;
    public static final int bright_foreground_material_dark = 2131099705;
    public static final int bright_foreground_material_light = 2131099706;
    public static final int btn_text_cccccc_to_888888_selector = 2131099709;
    public static final int btn_text_color_gray_selector = 2131099710;
    public static final int btn_text_color_selector = 2131099711;
    public static final int btn_text_red_selector = 2131099712;
    public static final int button_material_dark = 2131099713;
    public static final int button_material_light = 2131099714;
    /**
     * cB3B3B3 lands between button_material_light and cardview_dark_background because uppercase B
     * (66) sorts before lowercase a (97) at the second character. It is an ordinary entry with id
     * 2131099722. Its short, code-like name sits among descriptive names and carries no special
     * meaning for the resource lookup.
     */
    public static final int cB3B3B3 = 2131099722;
    public static final int cardview_dark_background = 2131099726;
    public static final int cardview_light_background = 2131099727;
    public static final int cardview_shadow_end_color = 2131099728;
    public static final int cardview_shadow_start_color = 2131099729;
    public static final int channel_listview_drivider = 2131099736;
    /**
     * These three camel-case names sort before color_ced2cfc because A (65) and P (80) have lower
     * codes than the underscore (95). colorPrimaryDark is 2131099739 and color_ced2cfc is
     * 2131099832, a difference of 93. The 92 numbers in between belong to no field of this class.
     */
    public static final int colorAccent = 2131099737;
    public static final int colorPrimary = 2131099738;
    public static final int colorPrimaryDark = 2131099739;
    public static final int color_ced2cfc = 2131099832;
    public static final int color_landscape_list_normal_backgroud = 2131099858;
    public static final int color_landscape_list_select_backgroud = 2131099859;
    public static final int com_facebook_blue = 2131099867;
    public static final int com_facebook_button_background_color = 2131099868;
    public static final int com_facebook_button_background_color_disabled = 2131099869;
    public static final int com_facebook_button_background_color_pressed = 2131099870;
    public static final int com_facebook_button_like_background_color_selected = 2131099871;
    public static final int com_facebook_button_login_silver_background_color = 2131099872;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131099873;
    public static final int com_facebook_button_send_background_color = 2131099874;
    public static final int com_facebook_button_send_background_color_pressed = 2131099875;
    public static final int com_facebook_likeboxcountview_border_color = 2131099876;
    public static final int com_facebook_likeboxcountview_text_color = 2131099877;
    public static final int com_facebook_likeview_text_color = 2131099878;
    public static final int com_facebook_share_button_text_color = 2131099879;
    public static final int corner_color = 2131099914;
    public static final int default_circle_indicator_fill_color = 2131099918;
    public static final int default_circle_indicator_page_color = 2131099919;
    public static final int default_circle_indicator_stroke_color = 2131099920;
    public static final int delete_btn_text_selecor = 2131099927;
    public static final int design_bottom_navigation_shadow_color = 2131099928;
    public static final int design_default_color_primary = 2131099929;
    public static final int design_default_color_primary_dark = 2131099930;
    public static final int design_error = 2131099931;
    public static final int design_fab_shadow_end_color = 2131099932;
    public static final int design_fab_shadow_mid_color = 2131099933;
    public static final int design_fab_shadow_start_color = 2131099934;
    public static final int design_fab_stroke_end_inner_color = 2131099935;
    public static final int design_fab_stroke_end_outer_color = 2131099936;
    public static final int design_fab_stroke_top_inner_color = 2131099937;
    public static final int design_fab_stroke_top_outer_color = 2131099938;
    public static final int design_snackbar_background_color = 2131099939;
    public static final int design_tint_password_toggle = 2131099940;
    public static final int dim_foreground_disabled_material_dark = 2131099941;
    public static final int dim_foreground_disabled_material_light = 2131099942;
    public static final int dim_foreground_material_dark = 2131099943;
    public static final int dim_foreground_material_light = 2131099944;
    public static final int ec_store_window_background = 2131099950;
    /**
     * The suffixes appear as 1, 10, 7 because names are compared character by character, not as
     * numbers. "1" is a prefix of "10", so it comes first, and "1" (49) sorts before "7" (55). As
     * a result _10 gets 2131099952 and _7 gets 2131099953. No id follows the numeric meaning of a
     * suffix, so none can be computed from it.
     */
    public static final int emui_color_gray_1 = 2131099951;
    public static final int emui_color_gray_10 = 2131099952;
    public static final int emui_color_gray_7 = 2131099953;
    public static final int episode_textcolor = 2131099954;
    public static final int error_color_material_dark = 2131099955;
    public static final int error_color_material_light = 2131099956;
    public static final int eui_stateBar_color = 2131099957;
    public static final int foreground_material_dark = 2131099960;
    public static final int foreground_material_light = 2131099961;
    public static final int game_text_selector = 2131099962;
    public static final int half_channel_adapter_item_select_color = 2131099966;
    public static final int half_channel_adapter_title_color = 2131099967;
    public static final int highlighted_text_material_dark = 2131099969;
    public static final int highlighted_text_material_light = 2131099970;
    public static final int holo_blue = 2131099972;
    public static final int home_change_text_selector = 2131099973;
    public static final int home_lab_text_selector = 2131099975;
    public static final int home_lab_text_selector_black = 2131099976;
    public static final int home_record_normal = 2131099977;
    public static final int hot_play_linear_bg = 2131099979;
    public static final int hot_play_linear_line = 2131099980;
    public static final int hp_devices_item_text_color = 2131099981;
    public static final int hp_devices_item_text_color_half = 2131099982;
    public static final int laser_color = 2131100013;
    /**
     * The le_ entries from here through le_licence_dialog_text_blue_color take the consecutive
     * values 2131100016 to 2131100024. The next field, letv_base_bg, jumps to 2131100096, leaving
     * 71 numbers between them with no field here. Runs of consecutive ids depend on which names
     * are present, so no code should rely on them.
     */
    public static final int le_color_default_blue = 2131100016;
    public static final int le_color_default_checkbox_arrow = 2131100017;
    public static final int le_color_default_checkbox_track = 2131100018;
    public static final int le_color_default_checkbox_track_border = 2131100019;
    public static final int le_color_default_checkbox_track_on = 2131100020;
    public static final int le_licence_dialog_cb_text_color = 2131100021;
    public static final int le_licence_dialog_content_text_color = 2131100022;
    public static final int le_licence_dialog_divider_color = 2131100023;
    public static final int le_licence_dialog_text_blue_color = 2131100024;
    public static final int letv_base_bg = 2131100096;
    /**
     * letv_color_000000 and letv_color_00000000 on the next line are different fields, with ids
     * 2131100097 and 2131100098. Similar text in the names does not make them interchangeable.
     * Each id selects its own resource entry, and the resource system resolves each one
     * separately.
     */
    public static final int letv_color_000000 = 2131100097;
    public static final int letv_color_00000000 = 2131100098;
    public static final int letv_color_005ac2ff = 2131100099;
    /**
     * 00B501 comes before 00a0e9 because uppercase B (66) sorts before lowercase a (97). In this
     * block, the letter case in a name decides where the entry falls in the list. Searching for
     * one spelling will miss entries written in the other case.
     */
    public static final int letv_color_00B501 = 2131100101;
    public static final int letv_color_00a0e9 = 2131100102;
    public static final int letv_color_00f0f0f0 = 2131100104;
    public static final int letv_color_00f6f6f6 = 2131100105;
    public static final int letv_color_00ff00 = 2131100106;
    public static final int letv_color_00ffffff = 2131100107;
    public static final int letv_color_05000000 = 2131100108;
    public static final int letv_color_052A5B = 2131100109;
    public static final int letv_color_06000000 = 2131100110;
    /**
     * This field and the next differ only in the case of one letter. Java identifiers are
     * case-sensitive, so both exist side by side, with ids 2131100111 and 2131100112. Typing the
     * wrong case still compiles without complaint and quietly selects the other resource. Check
     * the exact spelling when editing a call site that uses either one.
     */
    public static final int letv_color_0A000000 = 2131100111;
    public static final int letv_color_0a000000 = 2131100112;
    public static final int letv_color_0b0b0b = 2131100113;
    public static final int letv_color_0c000000 = 2131100114;
    public static final int letv_color_0d000000 = 2131100115;
    public static final int letv_color_0f000000 = 2131100116;
    public static final int letv_color_10A6F7 = 2131100117;
    public static final int letv_color_11000000 = 2131100119;
    public static final int letv_color_111417 = 2131100120;
    public static final int letv_color_12000000 = 2131100121;
    public static final int letv_color_14000000 = 2131100122;
    public static final int letv_color_14d8d8d8 = 2131100123;
    public static final int letv_color_14ffffff = 2131100124;
    public static final int letv_color_15000000 = 2131100125;
    public static final int letv_color_181C21 = 2131100126;
    public static final int letv_color_19000000 = 2131100127;
    public static final int letv_color_195895ed = 2131100128;
    public static final int letv_color_19e42112 = 2131100129;
    public static final int letv_color_19ef534e = 2131100130;
    public static final int letv_color_19ffffff = 2131100131;
    public static final int letv_color_1Af6f6f6 = 2131100132;
    public static final int letv_color_1E2329 = 2131100133;
    public static final int letv_color_1F222A = 2131100134;
    public static final int letv_color_1a000000 = 2131100135;
    public static final int letv_color_1a0b0b0b = 2131100136;
    public static final int letv_color_1affffff = 2131100137;
    public static final int letv_color_1e999999 = 2131100138;
    public static final int letv_color_1f000000 = 2131100139;
    public static final int letv_color_1fffffff = 2131100140;
    public static final int letv_color_20ef1d1d = 2131100141;
    public static final int letv_color_22979797 = 2131100142;
    public static final int letv_color_232321 = 2131100143;
    public static final int letv_color_2497E9 = 2131100144;
    public static final int letv_color_252730 = 2131100145;
    public static final int letv_color_26ffffff = 2131100146;
    public static final int letv_color_2C3242 = 2131100147;
    public static final int letv_color_2d74d8 = 2131100148;
    public static final int letv_color_2e2e2e = 2131100149;
    public static final int letv_color_323232 = 2131100150;
    public static final int letv_color_33000000 = 2131100151;
    public static final int letv_color_330b0b0b = 2131100152;
    public static final int letv_color_333333 = 2131100153;
    public static final int letv_color_335895ed = 2131100154;
    public static final int letv_color_33DFDFDF = 2131100155;
    public static final int letv_color_33E6E6E6 = 2131100156;
    public static final int letv_color_33c7c7c7 = 2131100157;
    public static final int letv_color_33c8c8c8 = 2131100158;
    public static final int letv_color_33d8d8d8 = 2131100159;
    public static final int letv_color_33e42112 = 2131100160;
    public static final int letv_color_33ededed = 2131100161;
    public static final int letv_color_33ffffff = 2131100162;
    public static final int letv_color_34ffffff = 2131100163;
    public static final int letv_color_3a4047 = 2131100164;
    public static final int letv_color_3fa1a1a1 = 2131100165;
    public static final int letv_color_40000000 = 2131100166;
    public static final int letv_color_405c5c5c = 2131100167;
    public static final int letv_color_40ef1d1d = 2131100168;
    public static final int letv_color_40f5f6f7 = 2131100169;
    public static final int letv_color_40ffffff = 2131100170;
    public static final int letv_color_444444 = 2131100171;
    public static final int letv_color_4686ff = 2131100172;
    public static final int letv_color_4D000000 = 2131100173;
    public static final int letv_color_4D525252 = 2131100174;
    public static final int letv_color_4D5ac2ff = 2131100175;
    public static final int letv_color_4Dffffff = 2131100176;
    public static final int letv_color_4F4E51C1 = 2131100177;
    public static final int letv_color_4FFFB2CB = 2131100178;
    public static final int letv_color_4bffffff = 2131100179;
    public static final int letv_color_4c000000 = 2131100180;
    public static final int letv_color_4c8ce7 = 2131100181;
    public static final int letv_color_4cffffff = 2131100182;
    public static final int letv_color_4de42112 = 2131100183;
    public static final int letv_color_51ffffff = 2131100184;
    public static final int letv_color_52888888 = 2131100185;
    public static final int letv_color_52e42112 = 2131100186;
    public static final int letv_color_55000000 = 2131100187;
    public static final int letv_color_555555 = 2131100188;
    public static final int letv_color_58000000 = 2131100189;
    public static final int letv_color_5895ed = 2131100190;
    public static final int letv_color_5a5a5a = 2131100191;
    public static final int letv_color_5adfdfdf = 2131100192;
    public static final int letv_color_5b000000 = 2131100193;
    public static final int letv_color_5bae10 = 2131100194;
    public static final int letv_color_5d5d5d = 2131100195;
    public static final int letv_color_60000000 = 2131100196;
    public static final int letv_color_63000000 = 2131100197;
    public static final int letv_color_63ffffff = 2131100198;
    public static final int letv_color_640202 = 2131100199;
    public static final int letv_color_66000000 = 2131100200;
    public static final int letv_color_66000333 = 2131100201;
    public static final int letv_color_6600a0e9 = 2131100202;
    public static final int letv_color_66067ac7 = 2131100203;
    public static final int letv_color_66333333 = 2131100204;
    public static final int letv_color_66444444 = 2131100205;
    public static final int letv_color_664a90e2 = 2131100206;
    public static final int letv_color_666666 = 2131100207;
    public static final int letv_color_66677C = 2131100208;
    public static final int letv_color_66878787 = 2131100209;
    public static final int letv_color_66E42112 = 2131100210;
    public static final int letv_color_66FB7822 = 2131100211;
    public static final int letv_color_66ffffff = 2131100212;
    public static final int letv_color_67471D = 2131100213;
    public static final int letv_color_67b716 = 2131100214;
    public static final int letv_color_6D5ac2ff = 2131100215;
    public static final int letv_color_6a778a = 2131100216;
    public static final int letv_color_705895ed = 2131100217;
    public static final int letv_color_70e42112 = 2131100218;
    public static final int letv_color_73888888 = 2131100219;
    public static final int letv_color_75CBF1 = 2131100220;
    public static final int letv_color_7a0000 = 2131100221;
    public static final int letv_color_7d5895ed = 2131100222;
    public static final int letv_color_7d7d7d = 2131100223;
    public static final int letv_color_7def534e = 2131100224;
    public static final int letv_color_7f000000 = 2131100225;
    public static final int letv_color_7fE42112 = 2131100226;
    public static final int letv_color_7fdfdfdf = 2131100227;
    public static final int letv_color_7fececec = 2131100228;
    public static final int letv_color_7fffffff = 2131100229;
    public static final int letv_color_80000000 = 2131100230;
    public static final int letv_color_80067ac7 = 2131100231;
    public static final int letv_color_800EFF90 = 2131100232;
    public static final int letv_color_8023ECFF = 2131100233;
    public static final int letv_color_806a7798a = 2131100234;
    public static final int letv_color_80FF6B00 = 2131100235;
    public static final int letv_color_80FF9EE4 = 2131100236;
    public static final int letv_color_80ffffff = 2131100237;
    public static final int letv_color_848484 = 2131100238;
    public static final int letv_color_868686 = 2131100239;
    public static final int letv_color_88000000 = 2131100240;
    public static final int letv_color_888888 = 2131100241;
    public static final int letv_color_8893a2 = 2131100242;
    public static final int letv_color_8ad127 = 2131100243;
    public static final int letv_color_8e1424 = 2131100244;
    public static final int letv_color_8f000000 = 2131100245;
    public static final int letv_color_8ffffff0 = 2131100246;
    public static final int letv_color_955415 = 2131100248;
    public static final int letv_color_979797 = 2131100249;
    public static final int letv_color_99000000 = 2131100250;
    public static final int letv_color_9900a0e9 = 2131100251;
    public static final int letv_color_9946474a = 2131100252;
    public static final int letv_color_995B00 = 2131100253;
    public static final int letv_color_999999 = 2131100254;
    public static final int letv_color_99E42112 = 2131100255;
    public static final int letv_color_99ffffff = 2131100256;
    public static final int letv_color_9Affffff = 2131100257;
    public static final int letv_color_B3000000 = 2131100258;
    public static final int letv_color_BF000000 = 2131100259;
    public static final int letv_color_C2C2C2 = 2131100260;
    public static final int letv_color_C9C9C9 = 2131100261;
    public static final int letv_color_CC141414 = 2131100262;
    public static final int letv_color_DDDDDD = 2131100263;
    public static final int letv_color_E1E1E1 = 2131100264;
    /**
     * This name (2131100265), letv_color_FFE42112 (2131100293) and letv_color_ffe42112
     * (2131100518) end in the same characters, yet they are three separate constants far apart in
     * the list. Replacing one with another at a call site switches to a different resource entry,
     * even if the colors they resolve to happen to match.
     */
    public static final int letv_color_E42112 = 2131100265;
    public static final int letv_color_E6E6E6 = 2131100266;
    public static final int letv_color_F3C685 = 2131100268;
    public static final int letv_color_F5A6S3 = 2131100269;
    public static final int letv_color_F5F6F7 = 2131100270;
    public static final int letv_color_FDF4E7 = 2131100271;
    public static final int letv_color_FF0EFF90 = 2131100272;
    public static final int letv_color_FF181C21 = 2131100273;
    public static final int letv_color_FF23ECFF = 2131100274;
    public static final int letv_color_FF2F2F2F = 2131100275;
    public static final int letv_color_FF363D7F = 2131100276;
    public static final int letv_color_FF505C6B = 2131100277;
    public static final int letv_color_FF62380A = 2131100279;
    public static final int letv_color_FF67471D = 2131100280;
    public static final int letv_color_FF6A6A6A = 2131100281;
    public static final int letv_color_FF707171 = 2131100282;
    public static final int letv_color_FF7A7A7A = 2131100283;
    public static final int letv_color_FF979797 = 2131100284;
    public static final int letv_color_FF9EA2B2 = 2131100285;
    public static final int letv_color_FFA1A1A1 = 2131100286;
    public static final int letv_color_FFA8A9A9 = 2131100287;
    public static final int letv_color_FFBBD5EA = 2131100288;
    public static final int letv_color_FFBEBEBE = 2131100289;
    public static final int letv_color_FFE0E0E0 = 2131100291;
    public static final int letv_color_FFE4163B = 2131100292;
    public static final int letv_color_FFE42112 = 2131100293;
    public static final int letv_color_FFE5487B = 2131100294;
    public static final int letv_color_FFEE554D = 2131100295;
    public static final int letv_color_FFEF574F = 2131100296;
    public static final int letv_color_FFF54436 = 2131100297;
    public static final int letv_color_FFF6D6A1 = 2131100298;
    public static final int letv_color_FFF6F6F6 = 2131100299;
    public static final int letv_color_FFF7F8FA = 2131100300;
    public static final int letv_color_FFFB7822 = 2131100301;
    public static final int letv_color_FFFF6B00 = 2131100302;
    public static final int letv_color_FFFF9EE4 = 2131100303;
    public static final int letv_color_FFFFD686 = 2131100304;
    /**
     * This field, letv_color_ffffff (2131100581) and letv_color_ffffffff (2131100582) sit in
     * different parts of the list. Names that start with an uppercase letter sort before those
     * that start with a lowercase one. A text search for one spelling will not turn up the others,
     * so check all three before deciding which one a view uses.
     */
    public static final int letv_color_FFFFFF = 2131100305;
    public static final int letv_color_a1a1a1 = 2131100307;
    public static final int letv_color_a2c21d = 2131100308;
    public static final int letv_color_a6000000 = 2131100309;
    public static final int letv_color_ababab = 2131100311;
    public static final int letv_color_ad000000 = 2131100312;
    public static final int letv_color_af000000 = 2131100313;
    public static final int letv_color_b0000000 = 2131100314;
    public static final int letv_color_b2000000 = 2131100315;
    public static final int letv_color_b2979797 = 2131100316;
    public static final int letv_color_b3000000 = 2131100317;
    public static final int letv_color_b3888888 = 2131100318;
    public static final int letv_color_b3999999 = 2131100319;
    public static final int letv_color_b3ffffff = 2131100320;
    public static final int letv_color_b4000000 = 2131100321;
    public static final int letv_color_b61a0e = 2131100322;
    public static final int letv_color_b9b9b9 = 2131100324;
    public static final int letv_color_bababa = 2131100325;
    public static final int letv_color_be3235 = 2131100326;
    public static final int letv_color_bfddddde = 2131100327;
    public static final int letv_color_bff8f9fa = 2131100328;
    /**
     * Word-based names such as this one, letv_color_channel_text_aaaaaa and
     * letv_color_noncopyright fall inside the letv_color_ block wherever their letters place them.
     * Here, b followed by l sorts after the ba… and be… entries above. The block therefore mixes
     * naming styles, and a name's form gives no hint of its position or value.
     */
    public static final int letv_color_blackmode = 2131100329;
    public static final int letv_color_c5433b = 2131100330;
    public static final int letv_color_c7c7c7 = 2131100331;
    public static final int letv_color_c8c8c8 = 2131100332;
    public static final int letv_color_c90000 = 2131100333;
    public static final int letv_color_cc000000 = 2131100334;
    public static final int letv_color_cc1a1919 = 2131100335;
    public static final int letv_color_cc3c3c3c = 2131100336;
    public static final int letv_color_cc494949 = 2131100337;
    public static final int letv_color_cc5895ed = 2131100338;
    public static final int letv_color_cc7a7a7a = 2131100339;
    public static final int letv_color_ccb7b7b7 = 2131100340;
    public static final int letv_color_cccc954b = 2131100341;
    public static final int letv_color_cccccc = 2131100342;
    public static final int letv_color_cce42112 = 2131100343;
    public static final int letv_color_ccffffff = 2131100344;
    public static final int letv_color_cd000000 = 2131100345;
    public static final int letv_color_cd161616 = 2131100346;
    public static final int letv_color_cecece = 2131100348;
    public static final int letv_color_channel_text_aaaaaa = 2131100349;
    public static final int letv_color_d3d3d3 = 2131100350;
    public static final int letv_color_d4d4d4 = 2131100351;
    public static final int letv_color_d80c19 = 2131100353;
    public static final int letv_color_d8212121 = 2131100354;
    public static final int letv_color_d8d8d8 = 2131100355;
    public static final int letv_color_d9d9d9 = 2131100356;
    public static final int letv_color_dab176 = 2131100357;
    public static final int letv_color_dbd9d9d9 = 2131100358;
    public static final int letv_color_dfb758 = 2131100359;
    public static final int letv_color_dfdfdf = 2131100360;
    public static final int letv_color_e0000000 = 2131100361;
    public static final int letv_color_e04d49 = 2131100362;
    public static final int letv_color_e0eff0f3 = 2131100364;
    public static final int letv_color_e0ffffff = 2131100365;
    public static final int letv_color_e3edfa = 2131100366;
    public static final int letv_color_e3eef7 = 2131100367;
    public static final int letv_color_e6f4f4f4 = 2131100368;
    public static final int letv_color_e8e8e8 = 2131100369;
    public static final int letv_color_eaecef = 2131100370;
    public static final int letv_color_ec8e1f = 2131100371;
    public static final int letv_color_ededed = 2131100372;
    public static final int letv_color_ee7a24 = 2131100373;
    public static final int letv_color_eeecd3 = 2131100374;
    public static final int letv_color_eeeeee = 2131100375;
    public static final int letv_color_ef000000 = 2131100376;
    public static final int letv_color_ef1d1d = 2131100377;
    public static final int letv_color_ef4443 = 2131100378;
    public static final int letv_color_ef4444 = 2131100379;
    public static final int letv_color_ef524f = 2131100380;
    public static final int letv_color_ef534e = 2131100381;
    public static final int letv_color_efdfc9 = 2131100382;
    public static final int letv_color_f0171717 = 2131100383;
    public static final int letv_color_f04b2b = 2131100384;
    public static final int letv_color_f0eff0f3 = 2131100385;
    public static final int letv_color_f0f5f6f7 = 2131100386;
    public static final int letv_color_f1f1f1 = 2131100387;
    public static final int letv_color_f2807D = 2131100388;
    public static final int letv_color_f2f2f2 = 2131100389;
    public static final int letv_color_f3f3f3 = 2131100390;
    public static final int letv_color_f3f6f6f6 = 2131100391;
    public static final int letv_color_f4665b = 2131100392;
    public static final int letv_color_f4f4f4 = 2131100393;
    public static final int letv_color_f51f1f1f = 2131100394;
    public static final int letv_color_f5f5f5 = 2131100395;
    public static final int letv_color_f8f8f8 = 2131100397;
    public static final int letv_color_f9f9f9 = 2131100398;
    public static final int letv_color_fafafa = 2131100399;
    public static final int letv_color_faffffff = 2131100400;
    public static final int letv_color_fb7822 = 2131100401;
    public static final int letv_color_fcce4d = 2131100402;
    public static final int letv_color_ff0000 = 2131100403;
    public static final int letv_color_ff000000 = 2131100404;
    public static final int letv_color_ff00a0e9 = 2131100405;
    public static final int letv_color_ff067ac7 = 2131100406;
    public static final int letv_color_ff07c708 = 2131100407;
    public static final int letv_color_ff08c809 = 2131100408;
    public static final int letv_color_ff0a0d12 = 2131100409;
    public static final int letv_color_ff0b0b0b = 2131100410;
    public static final int letv_color_ff0f93de = 2131100411;
    public static final int letv_color_ff242424 = 2131100412;
    public static final int letv_color_ff262626 = 2131100413;
    public static final int letv_color_ff333333 = 2131100414;
    public static final int letv_color_ff353535 = 2131100415;
    public static final int letv_color_ff37a0e9 = 2131100416;
    public static final int letv_color_ff393939 = 2131100417;
    public static final int letv_color_ff3995d2 = 2131100418;
    public static final int letv_color_ff39fffd = 2131100419;
    public static final int letv_color_ff3b2200 = 2131100420;
    public static final int letv_color_ff3b2b07 = 2131100421;
    public static final int letv_color_ff3e3e = 2131100422;
    public static final int letv_color_ff444444 = 2131100423;
    public static final int letv_color_ff46474a = 2131100424;
    public static final int letv_color_ff484848 = 2131100425;
    public static final int letv_color_ff4a90e2 = 2131100426;
    public static final int letv_color_ff4a9cd2 = 2131100427;
    public static final int letv_color_ff4c8ce7 = 2131100428;
    public static final int letv_color_ff4f4f4f = 2131100429;
    public static final int letv_color_ff518ef1 = 2131100430;
    public static final int letv_color_ff535353 = 2131100431;
    public static final int letv_color_ff555555 = 2131100432;
    public static final int letv_color_ff563a = 2131100433;
    public static final int letv_color_ff5895ed = 2131100434;
    public static final int letv_color_ff5a3500 = 2131100435;
    public static final int letv_color_ff5b5858 = 2131100436;
    public static final int letv_color_ff5c5c5c = 2131100437;
    public static final int letv_color_ff5d5d5d = 2131100438;
    public static final int letv_color_ff5dccff = 2131100439;
    public static final int letv_color_ff5fbbf8 = 2131100440;
    public static final int letv_color_ff606269 = 2131100441;
    public static final int letv_color_ff613900 = 2131100442;
    public static final int letv_color_ff616161 = 2131100443;
    public static final int letv_color_ff623e00 = 2131100444;
    public static final int letv_color_ff666666 = 2131100445;
    public static final int letv_color_ff67b716 = 2131100446;
    public static final int letv_color_ff6a7798a = 2131100447;
    public static final int letv_color_ff6e6e6e = 2131100448;
    public static final int letv_color_ff737373 = 2131100449;
    public static final int letv_color_ff78100e = 2131100450;
    public static final int letv_color_ff7E7E7E = 2131100451;
    public static final int letv_color_ff7d7d7d = 2131100452;
    public static final int letv_color_ff7f7f7f = 2131100453;
    public static final int letv_color_ff84cc27 = 2131100454;
    public static final int letv_color_ff888888 = 2131100455;
    public static final int letv_color_ff8950b5 = 2131100456;
    public static final int letv_color_ff898989 = 2131100457;
    public static final int letv_color_ff8a00 = 2131100458;
    public static final int letv_color_ff8ca3b8 = 2131100459;
    public static final int letv_color_ff9000 = 2131100460;
    public static final int letv_color_ff9420 = 2131100461;
    public static final int letv_color_ff969696 = 2131100462;
    public static final int letv_color_ff9999 = 2131100463;
    public static final int letv_color_ff999999 = 2131100464;
    public static final int letv_color_ff9b9b9b = 2131100465;
    public static final int letv_color_ff9c9c9c = 2131100466;
    public static final int letv_color_ff9d9d9d = 2131100467;
    public static final int letv_color_ff9d9f9f = 2131100468;
    public static final int letv_color_ffa100 = 2131100469;
    public static final int letv_color_ffa1a1a1 = 2131100470;
    public static final int letv_color_ffa1d2f3 = 2131100471;
    public static final int letv_color_ffa3a3a3 = 2131100472;
    public static final int letv_color_ffa6a6a6 = 2131100473;
    public static final int letv_color_ffa8a8a8 = 2131100474;
    public static final int letv_color_ffaec9 = 2131100475;
    public static final int letv_color_ffb3b3b3 = 2131100476;
    public static final int letv_color_ffb53c31 = 2131100477;
    public static final int letv_color_ffb54e4e = 2131100478;
    public static final int letv_color_ffb5b3 = 2131100479;
    public static final int letv_color_ffb61a0e = 2131100480;
    public static final int letv_color_ffb61aoe = 2131100481;
    public static final int letv_color_ffb6b6b6 = 2131100482;
    public static final int letv_color_ffb7b7b7 = 2131100483;
    public static final int letv_color_ffb9b9b9 = 2131100484;
    public static final int letv_color_ffbac3cf = 2131100485;
    public static final int letv_color_ffbbbbbb = 2131100486;
    public static final int letv_color_ffc0c0c0 = 2131100487;
    public static final int letv_color_ffc1ebff = 2131100488;
    public static final int letv_color_ffc3c3c3 = 2131100489;
    public static final int letv_color_ffc8a06c = 2131100490;
    public static final int letv_color_ffcc954b = 2131100491;
    public static final int letv_color_ffcccccc = 2131100492;
    public static final int letv_color_ffcecece = 2131100493;
    public static final int letv_color_ffd3dcea = 2131100494;
    public static final int letv_color_ffd44140 = 2131100495;
    public static final int letv_color_ffd5d5d5 = 2131100496;
    public static final int letv_color_ffd5d6d7 = 2131100497;
    public static final int letv_color_ffd64a46 = 2131100498;
    public static final int letv_color_ffd7d7d7 = 2131100499;
    public static final int letv_color_ffd800 = 2131100500;
    public static final int letv_color_ffd80c18 = 2131100501;
    public static final int letv_color_ffd80e19 = 2131100502;
    public static final int letv_color_ffd8d8d8 = 2131100503;
    public static final int letv_color_ffdab176 = 2131100504;
    public static final int letv_color_ffdadada = 2131100505;
    public static final int letv_color_ffdadadb = 2131100506;
    public static final int letv_color_ffdbdbdb = 2131100507;
    public static final int letv_color_ffdddddd = 2131100508;
    public static final int letv_color_ffdea5 = 2131100510;
    public static final int letv_color_ffdfdfdf = 2131100511;
    public static final int letv_color_ffe14b4b = 2131100512;
    public static final int letv_color_ffe1e1e1 = 2131100513;
    public static final int letv_color_ffe1e2e3 = 2131100514;
    public static final int letv_color_ffe2b26d = 2131100515;
    public static final int letv_color_ffe2e3e4 = 2131100516;
    public static final int letv_color_ffe3e3e3 = 2131100517;
    public static final int letv_color_ffe42112 = 2131100518;
    public static final int letv_color_ffe42317 = 2131100519;
    public static final int letv_color_ffe4e4e4 = 2131100520;
    public static final int letv_color_ffe52617 = 2131100521;
    public static final int letv_color_ffe5d091 = 2131100524;
    public static final int letv_color_ffe5e6ea = 2131100525;
    public static final int letv_color_ffe60012 = 2131100526;
    public static final int letv_color_ffe6e6e6 = 2131100527;
    public static final int letv_color_ffe7e7e7 = 2131100529;
    public static final int letv_color_ffe9e5de = 2131100530;
    public static final int letv_color_ffe9e9e9 = 2131100531;
    public static final int letv_color_ffebeced = 2131100532;
    public static final int letv_color_ffec5250 = 2131100533;
    public static final int letv_color_ffec7171 = 2131100534;
    public static final int letv_color_ffec8e1f = 2131100535;
    public static final int letv_color_ffececec = 2131100536;
    public static final int letv_color_ffedd2aa = 2131100537;
    public static final int letv_color_ffedeced = 2131100538;
    public static final int letv_color_ffee8f00 = 2131100539;
    public static final int letv_color_ffeeecd3 = 2131100540;
    /**
     * The _playerlibs ending is only part of the field name. Its value, 2131100541, is an ordinary
     * id like its neighbours. Nothing in this class groups it with, or ties it to, other fields
     * that share the ending.
     */
    public static final int letv_color_ffeeeeee_playerlibs = 2131100541;
    public static final int letv_color_ffef4443 = 2131100542;
    public static final int letv_color_ffef4444 = 2131100543;
    public static final int letv_color_ffef534e = 2131100544;
    public static final int letv_color_ffeff0f3 = 2131100545;
    public static final int letv_color_fff07300 = 2131100546;
    public static final int letv_color_fff1ba = 2131100547;
    public static final int letv_color_fff1f1f1 = 2131100548;
    public static final int letv_color_fff2de = 2131100549;
    public static final int letv_color_fff2f2f2 = 2131100550;
    public static final int letv_color_fff2f3f3 = 2131100551;
    public static final int letv_color_fff34235 = 2131100552;
    public static final int letv_color_fff38305 = 2131100553;
    public static final int letv_color_fff4f4f4 = 2131100554;
    public static final int letv_color_fff58c8c = 2131100556;
    public static final int letv_color_fff5f5f5 = 2131100557;
    public static final int letv_color_fff5f6f7 = 2131100558;
    public static final int letv_color_fff6f6f6 = 2131100559;
    public static final int letv_color_fff7f7f7 = 2131100560;
    public static final int letv_color_fff8b1af = 2131100561;
    public static final int letv_color_fff8e69b = 2131100562;
    public static final int letv_color_fff8f9fa = 2131100563;
    public static final int letv_color_fff9a038 = 2131100564;
    public static final int letv_color_fffaf7ee = 2131100565;
    public static final int letv_color_fffafafa = 2131100566;
    public static final int letv_color_fffbccca = 2131100567;
    public static final int letv_color_fffbd4d3 = 2131100568;
    public static final int letv_color_fffbfdff = 2131100569;
    public static final int letv_color_fffc0d1b = 2131100570;
    public static final int letv_color_fffcf9f5 = 2131100571;
    public static final int letv_color_fffcfcfc = 2131100572;
    public static final int letv_color_fffdfdfd = 2131100573;
    public static final int letv_color_ffff0000 = 2131100574;
    public static final int letv_color_ffff8f44 = 2131100575;
    public static final int letv_color_ffffdd6f = 2131100576;
    public static final int letv_color_ffffe4e4 = 2131100577;
    public static final int letv_color_ffffeea5 = 2131100578;
    public static final int letv_color_fffff7f7 = 2131100579;
    public static final int letv_color_fffffafa = 2131100580;
    public static final int letv_color_ffffff = 2131100581;
    public static final int letv_color_ffffffff = 2131100582;
    /**
     * This field and its _transparent companion on the next line have consecutive ids, 2131100583
     * and 2131100584. That adjacency comes only from their names sorting next to each other in
     * this set. Each should be read from its own field rather than computed from the other.
     */
    public static final int letv_color_noncopyright = 2131100583;
    public static final int letv_color_noncopyright_transparent = 2131100584;
    public static final int letv_downloadpage_downloading = 2131100585;
    /**
     * letv_ff494949 (2131100586) and letvcolor_87888a two lines below (2131100588) sit outside the
     * letv_color_ block even though their names look alike. The underscore (95) sorts before c
     * (99), so every letv_ name comes before letvcolor. letv_main_red, with 2131100587, falls
     * between them.
     */
    public static final int letv_ff494949 = 2131100586;
    public static final int letv_main_red = 2131100587;
    public static final int letvcolor_87888a = 2131100588;
    public static final int line_divider_bg = 2131100593;
    public static final int live_book_left_text_selector = 2131100598;
    public static final int live_book_right_text_selector = 2131100599;
    public static final int live_booked_right_text_selector = 2131100600;
    public static final int live_buy_right_text_selector = 2131100601;
    public static final int live_channel_list_selector = 2131100602;
    public static final int live_collect_item_text = 2131100603;
    public static final int live_full_channel_list_name_selector = 2131100604;
    public static final int live_full_channel_list_title_selector = 2131100605;
    public static final int live_pay_blue = 2131100606;
    public static final int live_pay_text_normal = 2131100607;
    public static final int main_blue = 2131100633;
    public static final int main_bottom_navigation_text_selector = 2131100634;
    public static final int main_bottom_vip_text_selector = 2131100635;
    public static final int main_gray = 2131100636;
    public static final int material_blue_grey_800 = 2131100637;
    public static final int material_blue_grey_900 = 2131100638;
    public static final int material_blue_grey_950 = 2131100639;
    public static final int material_deep_teal_200 = 2131100640;
    public static final int material_deep_teal_500 = 2131100641;
    /**
     * material_grey_50 follows material_grey_300 because "5" (53) sorts after "3" (51). So 300
     * gets 2131100643, 50 gets 2131100644, and 600 gets 2131100645. As with the emui_ entries, the
     * number in a name does not set the order or value of its id.
     */
    public static final int material_grey_100 = 2131100642;
    public static final int material_grey_300 = 2131100643;
    public static final int material_grey_50 = 2131100644;
    public static final int material_grey_600 = 2131100645;
    public static final int material_grey_800 = 2131100646;
    public static final int material_grey_850 = 2131100647;
    public static final int material_grey_900 = 2131100648;
    public static final int mini_color_gray = 2131100655;
    public static final int mini_text_white = 2131100656;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100657;
    public static final int mtrl_bottom_nav_item_tint = 2131100658;
    public static final int mtrl_btn_bg_color_disabled = 2131100659;
    public static final int mtrl_btn_bg_color_selector = 2131100660;
    public static final int mtrl_btn_ripple_color = 2131100661;
    public static final int mtrl_btn_stroke_color_selector = 2131100662;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100663;
    public static final int mtrl_btn_text_color_disabled = 2131100664;
    public static final int mtrl_btn_text_color_selector = 2131100665;
    public static final int mtrl_btn_transparent_bg_color = 2131100666;
    public static final int mtrl_chip_background_color = 2131100667;
    public static final int mtrl_chip_close_icon_tint = 2131100668;
    public static final int mtrl_chip_ripple_color = 2131100669;
    public static final int mtrl_chip_text_color = 2131100670;
    public static final int mtrl_fab_ripple_color = 2131100671;
    public static final int mtrl_scrim_color = 2131100672;
    public static final int mtrl_tabs_colored_ripple_color = 2131100673;
    public static final int mtrl_tabs_icon_color_selector = 2131100674;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100675;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100676;
    public static final int mtrl_tabs_ripple_color = 2131100677;
    public static final int mtrl_text_btn_text_color_selector = 2131100678;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100679;
    public static final int mtrl_textinput_disabled_color = 2131100680;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100681;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100682;
    /**
     * The notification_download_ names from here through notification_download_title use the six
     * consecutive ids 2131100684 to 2131100689. They are distinct constants. Code that needs
     * several of them should list each field explicitly rather than take a range, because the run
     * is a product of sorting and could be broken by a new name that sorts inside it.
     */
    public static final int notification_action_color_filter = 2131100683;
    public static final int notification_download_divider = 2131100684;
    public static final int notification_download_error = 2131100685;
    public static final int notification_download_progress = 2131100686;
    public static final int notification_download_progress_bg = 2131100687;
    public static final int notification_download_speed = 2131100688;
    public static final int notification_download_title = 2131100689;
    public static final int notification_icon_bg_color = 2131100690;
    public static final int notification_material_background_media_default_color = 2131100691;
    public static final int play_landscape_item_selector = 2131100709;
    public static final int play_portrait_item_selector = 2131100710;
    public static final int primary_dark_material_dark = 2131100712;
    public static final int primary_dark_material_light = 2131100713;
    public static final int primary_material_dark = 2131100714;
    public static final int primary_material_light = 2131100715;
    public static final int primary_text_default_material_dark = 2131100716;
    public static final int primary_text_default_material_light = 2131100717;
    public static final int primary_text_disabled_material_dark = 2131100718;
    public static final int primary_text_disabled_material_light = 2131100719;
    public static final int program_item_trance_white1 = 2131100720;
    public static final int program_item_trance_white2 = 2131100721;
    public static final int red_e42112_selecor = 2131100724;
    public static final int result_point_color = 2131100725;
    public static final int result_view = 2131100726;
    public static final int ripple_material_dark = 2131100727;
    public static final int ripple_material_light = 2131100728;
    public static final int secondary_text_default_material_dark = 2131100731;
    public static final int secondary_text_default_material_light = 2131100732;
    public static final int secondary_text_disabled_material_dark = 2131100733;
    public static final int secondary_text_disabled_material_light = 2131100734;
    public static final int selections_child_row_color = 2131100736;
    public static final int selections_child_row_color_playlibs_line = 2131100737;
    public static final int selections_item_lite_color_playlibs = 2131100738;
    public static final int selections_item_pressOff_color_playlibs = 2131100739;
    public static final int selections_item_pressOn_color_playlibs = 2131100740;
    public static final int sl_home_top_pop_item_bg = 2131100742;
    public static final int switch_thumb_disabled_material_dark = 2131100745;
    public static final int switch_thumb_disabled_material_light = 2131100746;
    public static final int switch_thumb_material_dark = 2131100747;
    public static final int switch_thumb_material_light = 2131100748;
    public static final int switch_thumb_normal_material_dark = 2131100749;
    public static final int switch_thumb_normal_material_light = 2131100750;
    public static final int text_blue_color = 2131100756;
    public static final int tm = 2131100760;
    public static final int tooltip_background_dark = 2131100761;
    public static final int tooltip_background_light = 2131100762;
    /**
     * transparent (2131100764), letv_color_00000000 (2131100098) and ttdownloader_transparent
     * (2131100780) each have their own id. Code that compares ids to decide how a view is painted
     * treats them as different, even where the colors they resolve to agree. Comparing resolved
     * colors requires looking each one up first.
     */
    public static final int transparent = 2131100764;
    public static final int tt_appdownloader_notification_material_background_color = 2131100773;
    public static final int tt_appdownloader_notification_title_color = 2131100774;
    /**
     * The suffixes s1, s13, s18, s4 and s8 follow character order again: "1" comes before "4" and
     * "8", and "1" comes before its own longer forms "13" and "18". Their ids run from 2131100775
     * to 2131100779 in that order, so the numbers in the names and the values do not line up.
     */
    public static final int tt_appdownloader_s1 = 2131100775;
    public static final int tt_appdownloader_s13 = 2131100776;
    public static final int tt_appdownloader_s18 = 2131100777;
    public static final int tt_appdownloader_s4 = 2131100778;
    public static final int tt_appdownloader_s8 = 2131100779;
    public static final int ttdownloader_transparent = 2131100780;
    public static final int upgrade_color_0f93de = 2131100799;
    public static final int upgrade_msg_color = 2131100800;
    public static final int upgrade_white = 2131100801;
    /**
     * viewfinder_frame is 2131100802 and viewfinder_mask on the next line is 2131100804. The
     * number 2131100803 between them belongs to no field of this class.
     */
    public static final int viewfinder_frame = 2131100802;
    public static final int viewfinder_mask = 2131100804;
    public static final int vip_select_selector = 2131100806;
    public static final int vote_blue_text_selector = 2131100807;
    public static final int vote_red_text_selector = 2131100808;
    public static final int vpi__dark_theme = 2131100817;
    public static final int vpi_letv_landscape_episode_text_color = 2131100818;
    public static final int vpi_letv_portrait_episode_text_color = 2131100819;
    /**
     * white (2131100822) is a separate constant from letv_color_ffffff, letv_color_FFFFFF,
     * mini_text_white and upgrade_white, whatever they resolve to. Passing one where another was
     * expected compiles without error, because all are plain ints. Only the resource lookup at run
     * time shows which color was picked.
     */
    public static final int white = 2131100822;
    public static final int white_red_text_selecter = 2131100824;
    public static final int wo_flow_text_color = 2131100825;
    public static final int wo_flow_text_order_color = 2131100826;
    public static final int wo_flow_text_order_fail_color = 2131100827;
    /**
     * Last and highest constant, 2131100828. With B_black at 2131099648, it bounds a span of 1181
     * numbers, of which the 731 fields in this class use 731. The rest have no name here. A range
     * check between these two ends therefore does not prove that an id is one of these constants.
     */
    public static final int wo_flow_text_while_color = 2131100828;

    /**
     * Private, so no other class can create an instance. Every member is static, so an instance
     * would hold no state. The empty body does no work and exists only so that the default public
     * constructor is not generated.
     */
    private R$color() {
    }
}
