/*
 * Maps color resource names to the integer IDs under which the app's compiled resource table
 * stores them, so Java code can name a color and have the platform resolve it at runtime. Every
 * field is a public static final int with a literal value, which makes it a compile-time constant
 * that callers inline and can use as a switch case label. Every value shares the upper half
 * 0x7f05, and down the list the names rise in ASCII order with the IDs rising alongside them. The
 * class holds no mutable state and has no methods. Callers pass a field to a Resources or
 * ContextCompat lookup to obtain the actual color or color state list.
 */
package com.letv.android.client.dlna;

/**
 * The class is final, has only static constants and a private constructor, so it is never
 * instantiated or subclassed. Code uses it purely as a namespace, reading a field such as
 * R$color.white and handing that number to a resource lookup.
 */
public final class R$color
{

    /**
     * The low 16 bits of 0x7f050000 give entry index 0, the smallest here. This name comes before
     * every lowercase one because ASCII puts uppercase 'B' (0x42) ahead of lowercase 'a' (0x61).
     * The IDs below rise in the same order as the names.
     */
    public static final int B_black = 0x7f050000;
    /**
     * The entry index jumps from 0x0000 straight to 0x0005, so IDs in this class are not packed
     * one after another. A constant's value cannot be worked out from its position in the list.
     * Read it from the field itself.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050005;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050006;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050007;
    public static final int abc_btn_colored_text_material = 0x7f050008;
    /**
     * A color resource ID may name either a single color or a color state list. Resources.getColor
     * returns one ARGB int, which for a state list is its default color.
     * Resources.getColorStateList returns the full list with its per-state colors. The retrieval
     * call therefore decides which form the caller gets, whichever field is passed.
     */
    public static final int abc_color_highlight_material = 0x7f050009;
    public static final int abc_hint_foreground_material_dark = 0x7f05000a;
    public static final int abc_hint_foreground_material_light = 0x7f05000b;
    public static final int abc_input_method_navigation_guard = 0x7f05000c;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000d;
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000e;
    public static final int abc_primary_text_material_dark = 0x7f05000f;
    public static final int abc_primary_text_material_light = 0x7f050010;
    public static final int abc_search_url_text = 0x7f050011;
    public static final int abc_search_url_text_normal = 0x7f050012;
    public static final int abc_search_url_text_pressed = 0x7f050013;
    public static final int abc_search_url_text_selected = 0x7f050014;
    public static final int abc_secondary_text_material_dark = 0x7f050015;
    public static final int abc_secondary_text_material_light = 0x7f050016;
    /**
     * ContextCompat.getColor(Context, int) takes any of these IDs and returns the resolved ARGB
     * int across API levels, using the context's theme where the platform supports it. The field
     * value is only the key for that lookup and carries no color of its own.
     */
    public static final int abc_tint_btn_checkable = 0x7f050017;
    public static final int abc_tint_default = 0x7f050018;
    public static final int abc_tint_edittext = 0x7f050019;
    public static final int abc_tint_seek_thumb = 0x7f05001a;
    public static final int abc_tint_spinner = 0x7f05001b;
    public static final int abc_tint_switch_track = 0x7f05001c;
    public static final int accent_material_dark = 0x7f05001d;
    public static final int accent_material_light = 0x7f05001e;
    public static final int androidx_core_ripple_material_light = 0x7f05001f;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050020;
    public static final int background_floating_material_dark = 0x7f050021;
    public static final int background_floating_material_light = 0x7f050022;
    public static final int background_material_dark = 0x7f050023;
    public static final int background_material_light = 0x7f050024;
    /**
     * If a value here does not match an entry in the packaged resource table, Resources lookups
     * throw Resources.NotFoundException rather than returning a fallback color. These numbers must
     * therefore stay in step with the compiled resources shipped in the same package.
     */
    public static final int barrage_text_color_selector = 0x7f050025;
    public static final int bg_item_divider = 0x7f05002d;
    public static final int blue = 0x7f050034;
    public static final int bright_foreground_disabled_material_dark = 0x7f050035;
    public static final int bright_foreground_disabled_material_light = 0x7f050036;
    public static final int bright_foreground_inverse_material_dark = 0x7f050037;
    public static final int bright_foreground_inverse_material_light = 0x7f050038;
    public static final int bright_foreground_material_dark = 0x7f050039;
    public static final int bright_foreground_material_light = 0x7f05003a;
    public static final int btn_text_cccccc_to_888888_selector = 0x7f05003d;
    public static final int btn_text_color_gray_selector = 0x7f05003e;
    public static final int btn_text_color_selector = 0x7f05003f;
    public static final int btn_text_red_selector = 0x7f050040;
    public static final int button_material_dark = 0x7f050041;
    public static final int button_material_light = 0x7f050042;
    /**
     * This name sits between button_material_light (0x7f050042) and cardview_dark_background
     * (0x7f05004e) because ASCII orders 'B' before 'a'. The name "cB..." therefore sorts ahead of
     * "ca...", and its ID 0x7f05004a falls between those two neighbours.
     */
    public static final int cB3B3B3 = 0x7f05004a;
    public static final int cardview_dark_background = 0x7f05004e;
    public static final int cardview_light_background = 0x7f05004f;
    public static final int cardview_shadow_end_color = 0x7f050050;
    public static final int cardview_shadow_start_color = 0x7f050051;
    public static final int channel_listview_drivider = 0x7f050058;
    /**
     * Three related names: colorAccent, colorPrimary and colorPrimaryDark take IDs 0x59, 0x5a and
     * 0x5b in their low bits. colorPrimary precedes colorPrimaryDark because a name that is a
     * prefix of another sorts first.
     */
    public static final int colorAccent = 0x7f050059;
    public static final int colorPrimary = 0x7f05005a;
    public static final int colorPrimaryDark = 0x7f05005b;
    /**
     * color_ced2cfc follows colorPrimaryDark because 'P' (0x50) sorts before '_' (0x5f). Its entry
     * index leaps from 0x5b (91) to 0xb8 (184), so the 92 values from 92 to 183 belong to no field
     * in this class.
     */
    public static final int color_ced2cfc = 0x7f0500b8;
    public static final int color_landscape_list_normal_backgroud = 0x7f0500d2;
    public static final int color_landscape_list_select_backgroud = 0x7f0500d3;
    /**
     * Each field is static final and initialised with a literal, so Java treats it as a constant
     * expression. Classes compiled against it store the number itself, not a reference to this
     * field. Changing a value here without recompiling those classes leaves them still using the
     * old ID.
     */
    public static final int com_facebook_blue = 0x7f0500db;
    public static final int com_facebook_button_background_color = 0x7f0500dc;
    public static final int com_facebook_button_background_color_disabled = 0x7f0500dd;
    public static final int com_facebook_button_background_color_pressed = 0x7f0500de;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0500df;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0500e0;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0500e1;
    public static final int com_facebook_button_send_background_color = 0x7f0500e2;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0500e3;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0500e4;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0500e5;
    public static final int com_facebook_likeview_text_color = 0x7f0500e6;
    public static final int com_facebook_share_button_text_color = 0x7f0500e7;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch over a
     * resource ID. The IDs here strictly increase down the list, so no two fields share a value. A
     * switch built only from these fields cannot fail to compile over a duplicate label.
     */
    public static final int default_circle_indicator_fill_color = 0x7f05010e;
    public static final int default_circle_indicator_page_color = 0x7f05010f;
    public static final int default_circle_indicator_stroke_color = 0x7f050110;
    public static final int delete_btn_text_selecor = 0x7f050117;
    /**
     * Worked example of the ID layout: the low 16 bits here are 0x0118, which is 280. Adding the
     * shared upper half 0x7f05 << 16, that is 0x7f050000, gives the full field value 0x7f050118.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f050118;
    public static final int design_default_color_primary = 0x7f050119;
    public static final int design_default_color_primary_dark = 0x7f05011a;
    public static final int design_error = 0x7f05011b;
    public static final int design_fab_shadow_end_color = 0x7f05011c;
    public static final int design_fab_shadow_mid_color = 0x7f05011d;
    public static final int design_fab_shadow_start_color = 0x7f05011e;
    public static final int design_fab_stroke_end_inner_color = 0x7f05011f;
    public static final int design_fab_stroke_end_outer_color = 0x7f050120;
    public static final int design_fab_stroke_top_inner_color = 0x7f050121;
    public static final int design_fab_stroke_top_outer_color = 0x7f050122;
    public static final int design_snackbar_background_color = 0x7f050123;
    public static final int design_tint_password_toggle = 0x7f050124;
    public static final int dim_foreground_disabled_material_dark = 0x7f050125;
    public static final int dim_foreground_disabled_material_light = 0x7f050126;
    public static final int dim_foreground_material_dark = 0x7f050127;
    public static final int dim_foreground_material_light = 0x7f050128;
    /**
     * These three names show that ordering is by character, not by number. "emui_color_gray_10"
     * sorts between "_1" and "_7" because it shares "_1" and is longer, while '1' is below '7'.
     * IDs 0x12f, 0x130 and 0x131 follow that same order.
     */
    public static final int emui_color_gray_1 = 0x7f05012f;
    public static final int emui_color_gray_10 = 0x7f050130;
    public static final int emui_color_gray_7 = 0x7f050131;
    public static final int episode_textcolor = 0x7f050132;
    public static final int error_color_material_dark = 0x7f050133;
    public static final int error_color_material_light = 0x7f050134;
    public static final int eui_stateBar_color = 0x7f050135;
    public static final int foreground_material_dark = 0x7f050138;
    public static final int foreground_material_light = 0x7f050139;
    public static final int half_channel_adapter_item_select_color = 0x7f05013e;
    public static final int half_channel_adapter_title_color = 0x7f05013f;
    public static final int highlighted_text_material_dark = 0x7f050141;
    public static final int highlighted_text_material_light = 0x7f050142;
    public static final int holo_blue = 0x7f050144;
    public static final int home_change_text_selector = 0x7f050145;
    public static final int home_record_normal = 0x7f050149;
    public static final int hot_play_linear_bg = 0x7f05014b;
    public static final int hot_play_linear_line = 0x7f05014c;
    public static final int le_color_default_blue = 0x7f050170;
    public static final int le_color_default_checkbox_arrow = 0x7f050171;
    public static final int le_color_default_checkbox_track = 0x7f050172;
    public static final int le_color_default_checkbox_track_border = 0x7f050173;
    public static final int le_color_default_checkbox_track_on = 0x7f050174;
    public static final int le_licence_dialog_cb_text_color = 0x7f050175;
    public static final int le_licence_dialog_content_text_color = 0x7f050176;
    public static final int le_licence_dialog_divider_color = 0x7f050177;
    public static final int le_licence_dialog_text_blue_color = 0x7f050178;
    /**
     * The field values are resource IDs, not colors. Passing one where an ARGB int is expected,
     * such as TextView.setTextColor(int), treats the ID bits as a color. For example,
     * letv_color_000000's 0x7f0501c1 would be read as alpha 0x7f, red 0x05, green 0x01, blue 0xc1.
     * Resolve the ID through getColor first.
     */
    public static final int letv_base_bg = 0x7f0501c0;
    public static final int letv_color_000000 = 0x7f0501c1;
    public static final int letv_color_00000000 = 0x7f0501c2;
    public static final int letv_color_005ac2ff = 0x7f0501c3;
    public static final int letv_color_00B501 = 0x7f0501c5;
    public static final int letv_color_00a0e9 = 0x7f0501c6;
    public static final int letv_color_00f0f0f0 = 0x7f0501c8;
    public static final int letv_color_00f6f6f6 = 0x7f0501c9;
    public static final int letv_color_00ff00 = 0x7f0501ca;
    public static final int letv_color_00ffffff = 0x7f0501cb;
    public static final int letv_color_05000000 = 0x7f0501cc;
    public static final int letv_color_052A5B = 0x7f0501cd;
    public static final int letv_color_06000000 = 0x7f0501ce;
    /**
     * letv_color_0A000000 (0x7f0501cf) and letv_color_0a000000 (0x7f0501d0) differ only in letter
     * case. Java names are case-sensitive, so these are two separate constants with different IDs.
     * Changing the case in a reference switches which resource entry is read.
     */
    public static final int letv_color_0A000000 = 0x7f0501cf;
    public static final int letv_color_0a000000 = 0x7f0501d0;
    public static final int letv_color_0b0b0b = 0x7f0501d1;
    public static final int letv_color_0c000000 = 0x7f0501d2;
    public static final int letv_color_0d000000 = 0x7f0501d3;
    public static final int letv_color_0f000000 = 0x7f0501d4;
    public static final int letv_color_10A6F7 = 0x7f0501d5;
    public static final int letv_color_11000000 = 0x7f0501d7;
    public static final int letv_color_111417 = 0x7f0501d8;
    public static final int letv_color_12000000 = 0x7f0501d9;
    public static final int letv_color_14000000 = 0x7f0501da;
    public static final int letv_color_14d8d8d8 = 0x7f0501db;
    public static final int letv_color_14ffffff = 0x7f0501dc;
    public static final int letv_color_15000000 = 0x7f0501dd;
    public static final int letv_color_181C21 = 0x7f0501de;
    public static final int letv_color_19000000 = 0x7f0501df;
    public static final int letv_color_195895ed = 0x7f0501e0;
    public static final int letv_color_19e42112 = 0x7f0501e1;
    public static final int letv_color_19ef534e = 0x7f0501e2;
    public static final int letv_color_19ffffff = 0x7f0501e3;
    /**
     * letv_color_1Af6f6f6 (0x7f0501e4) precedes 1E2329 and 1F222A, and all three precede
     * letv_color_1a000000 (0x7f0501e7). Uppercase letters sort below lowercase ones, so case
     * rather than hex value decides the order of these fields.
     */
    public static final int letv_color_1Af6f6f6 = 0x7f0501e4;
    public static final int letv_color_1E2329 = 0x7f0501e5;
    public static final int letv_color_1F222A = 0x7f0501e6;
    public static final int letv_color_1a000000 = 0x7f0501e7;
    public static final int letv_color_1a0b0b0b = 0x7f0501e8;
    public static final int letv_color_1affffff = 0x7f0501e9;
    public static final int letv_color_1e999999 = 0x7f0501ea;
    public static final int letv_color_1f000000 = 0x7f0501eb;
    public static final int letv_color_1fffffff = 0x7f0501ec;
    public static final int letv_color_20ef1d1d = 0x7f0501ed;
    public static final int letv_color_22979797 = 0x7f0501ee;
    public static final int letv_color_232321 = 0x7f0501ef;
    public static final int letv_color_2497E9 = 0x7f0501f0;
    public static final int letv_color_252730 = 0x7f0501f1;
    public static final int letv_color_26ffffff = 0x7f0501f2;
    public static final int letv_color_2C3242 = 0x7f0501f3;
    public static final int letv_color_2d74d8 = 0x7f0501f4;
    public static final int letv_color_2e2e2e = 0x7f0501f5;
    public static final int letv_color_323232 = 0x7f0501f6;
    public static final int letv_color_33000000 = 0x7f0501f7;
    public static final int letv_color_330b0b0b = 0x7f0501f8;
    public static final int letv_color_333333 = 0x7f0501f9;
    public static final int letv_color_335895ed = 0x7f0501fa;
    public static final int letv_color_33DFDFDF = 0x7f0501fb;
    public static final int letv_color_33E6E6E6 = 0x7f0501fc;
    public static final int letv_color_33c7c7c7 = 0x7f0501fd;
    public static final int letv_color_33c8c8c8 = 0x7f0501fe;
    public static final int letv_color_33d8d8d8 = 0x7f0501ff;
    public static final int letv_color_33e42112 = 0x7f050200;
    public static final int letv_color_33ededed = 0x7f050201;
    public static final int letv_color_33ffffff = 0x7f050202;
    public static final int letv_color_34ffffff = 0x7f050203;
    public static final int letv_color_3a4047 = 0x7f050204;
    public static final int letv_color_3fa1a1a1 = 0x7f050205;
    public static final int letv_color_40000000 = 0x7f050206;
    public static final int letv_color_405c5c5c = 0x7f050207;
    public static final int letv_color_40ef1d1d = 0x7f050208;
    public static final int letv_color_40f5f6f7 = 0x7f050209;
    public static final int letv_color_40ffffff = 0x7f05020a;
    public static final int letv_color_444444 = 0x7f05020b;
    public static final int letv_color_4686ff = 0x7f05020c;
    /**
     * The run from letv_color_4D000000 (0x20d) to 4FFFB2CB (0x212) comes before
     * letv_color_4bffffff (0x213). Uppercase 'D' and 'F' sort ahead of lowercase 'b', which is why
     * the IDs climb through the uppercase names first.
     */
    public static final int letv_color_4D000000 = 0x7f05020d;
    public static final int letv_color_4D525252 = 0x7f05020e;
    public static final int letv_color_4D5ac2ff = 0x7f05020f;
    public static final int letv_color_4Dffffff = 0x7f050210;
    public static final int letv_color_4F4E51C1 = 0x7f050211;
    public static final int letv_color_4FFFB2CB = 0x7f050212;
    public static final int letv_color_4bffffff = 0x7f050213;
    public static final int letv_color_4c000000 = 0x7f050214;
    public static final int letv_color_4c8ce7 = 0x7f050215;
    public static final int letv_color_4cffffff = 0x7f050216;
    public static final int letv_color_4de42112 = 0x7f050217;
    public static final int letv_color_51ffffff = 0x7f050218;
    public static final int letv_color_52888888 = 0x7f050219;
    public static final int letv_color_52e42112 = 0x7f05021a;
    public static final int letv_color_55000000 = 0x7f05021b;
    public static final int letv_color_555555 = 0x7f05021c;
    public static final int letv_color_58000000 = 0x7f05021d;
    public static final int letv_color_5895ed = 0x7f05021e;
    public static final int letv_color_5a5a5a = 0x7f05021f;
    public static final int letv_color_5adfdfdf = 0x7f050220;
    public static final int letv_color_5b000000 = 0x7f050221;
    public static final int letv_color_5bae10 = 0x7f050222;
    public static final int letv_color_5d5d5d = 0x7f050223;
    public static final int letv_color_60000000 = 0x7f050224;
    public static final int letv_color_63000000 = 0x7f050225;
    public static final int letv_color_63ffffff = 0x7f050226;
    public static final int letv_color_640202 = 0x7f050227;
    public static final int letv_color_66000000 = 0x7f050228;
    public static final int letv_color_66000333 = 0x7f050229;
    public static final int letv_color_6600a0e9 = 0x7f05022a;
    public static final int letv_color_66067ac7 = 0x7f05022b;
    public static final int letv_color_66333333 = 0x7f05022c;
    public static final int letv_color_66444444 = 0x7f05022d;
    public static final int letv_color_664a90e2 = 0x7f05022e;
    public static final int letv_color_666666 = 0x7f05022f;
    public static final int letv_color_66677C = 0x7f050230;
    public static final int letv_color_66878787 = 0x7f050231;
    public static final int letv_color_66E42112 = 0x7f050232;
    public static final int letv_color_66FB7822 = 0x7f050233;
    public static final int letv_color_66ffffff = 0x7f050234;
    public static final int letv_color_67471D = 0x7f050235;
    public static final int letv_color_67b716 = 0x7f050236;
    public static final int letv_color_6D5ac2ff = 0x7f050237;
    public static final int letv_color_6a778a = 0x7f050238;
    public static final int letv_color_705895ed = 0x7f050239;
    public static final int letv_color_70e42112 = 0x7f05023a;
    public static final int letv_color_73888888 = 0x7f05023b;
    public static final int letv_color_75CBF1 = 0x7f05023c;
    public static final int letv_color_7a0000 = 0x7f05023d;
    public static final int letv_color_7d5895ed = 0x7f05023e;
    public static final int letv_color_7d7d7d = 0x7f05023f;
    public static final int letv_color_7def534e = 0x7f050240;
    public static final int letv_color_7f000000 = 0x7f050241;
    public static final int letv_color_7fE42112 = 0x7f050242;
    public static final int letv_color_7fdfdfdf = 0x7f050243;
    public static final int letv_color_7fececec = 0x7f050244;
    public static final int letv_color_7fffffff = 0x7f050245;
    public static final int letv_color_80000000 = 0x7f050246;
    public static final int letv_color_80067ac7 = 0x7f050247;
    public static final int letv_color_800EFF90 = 0x7f050248;
    public static final int letv_color_8023ECFF = 0x7f050249;
    public static final int letv_color_806a7798a = 0x7f05024a;
    public static final int letv_color_80FF6B00 = 0x7f05024b;
    public static final int letv_color_80FF9EE4 = 0x7f05024c;
    public static final int letv_color_80ffffff = 0x7f05024d;
    public static final int letv_color_848484 = 0x7f05024e;
    public static final int letv_color_868686 = 0x7f05024f;
    public static final int letv_color_88000000 = 0x7f050250;
    public static final int letv_color_888888 = 0x7f050251;
    public static final int letv_color_8893a2 = 0x7f050252;
    public static final int letv_color_8ad127 = 0x7f050253;
    public static final int letv_color_8e1424 = 0x7f050254;
    public static final int letv_color_8f000000 = 0x7f050255;
    public static final int letv_color_8ffffff0 = 0x7f050256;
    public static final int letv_color_955415 = 0x7f050258;
    public static final int letv_color_979797 = 0x7f050259;
    public static final int letv_color_99000000 = 0x7f05025a;
    public static final int letv_color_9900a0e9 = 0x7f05025b;
    public static final int letv_color_9946474a = 0x7f05025c;
    public static final int letv_color_995B00 = 0x7f05025d;
    public static final int letv_color_999999 = 0x7f05025e;
    public static final int letv_color_99E42112 = 0x7f05025f;
    public static final int letv_color_99ffffff = 0x7f050260;
    public static final int letv_color_9Affffff = 0x7f050261;
    public static final int letv_color_B3000000 = 0x7f050262;
    public static final int letv_color_BF000000 = 0x7f050263;
    public static final int letv_color_C2C2C2 = 0x7f050264;
    public static final int letv_color_C9C9C9 = 0x7f050265;
    public static final int letv_color_CC141414 = 0x7f050266;
    public static final int letv_color_DDDDDD = 0x7f050267;
    public static final int letv_color_E1E1E1 = 0x7f050268;
    /**
     * letv_color_E42112 (0x7f050269), letv_color_FFE42112 (0x7f050285) and letv_color_ffe42112
     * (0x7f050366) are three distinct constants with three distinct IDs. Referring to one in place
     * of another reads a different resource entry, whatever each entry holds.
     */
    public static final int letv_color_E42112 = 0x7f050269;
    public static final int letv_color_E6E6E6 = 0x7f05026a;
    public static final int letv_color_F3C685 = 0x7f05026c;
    public static final int letv_color_F5A6S3 = 0x7f05026d;
    public static final int letv_color_F5F6F7 = 0x7f05026e;
    public static final int letv_color_FDF4E7 = 0x7f05026f;
    public static final int letv_color_FF0EFF90 = 0x7f050270;
    public static final int letv_color_FF181C21 = 0x7f050271;
    public static final int letv_color_FF23ECFF = 0x7f050272;
    public static final int letv_color_FF2F2F2F = 0x7f050273;
    public static final int letv_color_FF363D7F = 0x7f050274;
    public static final int letv_color_FF505C6B = 0x7f050275;
    public static final int letv_color_FF62380A = 0x7f050277;
    public static final int letv_color_FF67471D = 0x7f050278;
    public static final int letv_color_FF6A6A6A = 0x7f050279;
    public static final int letv_color_FF707171 = 0x7f05027a;
    public static final int letv_color_FF7A7A7A = 0x7f05027b;
    public static final int letv_color_FF979797 = 0x7f05027c;
    public static final int letv_color_FF9EA2B2 = 0x7f05027d;
    public static final int letv_color_FFA1A1A1 = 0x7f05027e;
    public static final int letv_color_FFA8A9A9 = 0x7f05027f;
    public static final int letv_color_FFBBD5EA = 0x7f050280;
    public static final int letv_color_FFBEBEBE = 0x7f050281;
    public static final int letv_color_FFE0E0E0 = 0x7f050283;
    public static final int letv_color_FFE4163B = 0x7f050284;
    public static final int letv_color_FFE42112 = 0x7f050285;
    public static final int letv_color_FFE5487B = 0x7f050286;
    public static final int letv_color_FFEE554D = 0x7f050287;
    public static final int letv_color_FFEF574F = 0x7f050288;
    public static final int letv_color_FFF54436 = 0x7f050289;
    public static final int letv_color_FFF6D6A1 = 0x7f05028a;
    public static final int letv_color_FFF6F6F6 = 0x7f05028b;
    public static final int letv_color_FFF7F8FA = 0x7f05028c;
    public static final int letv_color_FFFB7822 = 0x7f05028d;
    public static final int letv_color_FFFF6B00 = 0x7f05028e;
    public static final int letv_color_FFFF9EE4 = 0x7f05028f;
    public static final int letv_color_FFFFD686 = 0x7f050290;
    /**
     * letv_color_FFFFFF (0x291), letv_color_ffffff (0x3a5), letv_color_ffffffff (0x3a6) and white
     * (0x496) all have different IDs. Comparing two IDs says nothing about whether the colors they
     * resolve to are equal. Compare the ints returned by getColor instead.
     */
    public static final int letv_color_FFFFFF = 0x7f050291;
    public static final int letv_color_a1a1a1 = 0x7f050293;
    public static final int letv_color_a2c21d = 0x7f050294;
    public static final int letv_color_a6000000 = 0x7f050295;
    public static final int letv_color_ababab = 0x7f050297;
    public static final int letv_color_ad000000 = 0x7f050298;
    public static final int letv_color_af000000 = 0x7f050299;
    public static final int letv_color_b0000000 = 0x7f05029a;
    public static final int letv_color_b2000000 = 0x7f05029b;
    public static final int letv_color_b2979797 = 0x7f05029c;
    public static final int letv_color_b3000000 = 0x7f05029d;
    public static final int letv_color_b3888888 = 0x7f05029e;
    public static final int letv_color_b3999999 = 0x7f05029f;
    public static final int letv_color_b3ffffff = 0x7f0502a0;
    public static final int letv_color_b4000000 = 0x7f0502a1;
    public static final int letv_color_b61a0e = 0x7f0502a2;
    public static final int letv_color_b9b9b9 = 0x7f0502a4;
    public static final int letv_color_bababa = 0x7f0502a5;
    public static final int letv_color_be3235 = 0x7f0502a6;
    public static final int letv_color_bfddddde = 0x7f0502a7;
    public static final int letv_color_bff8f9fa = 0x7f0502a8;
    /**
     * letv_color_blackmode follows letv_color_bff8f9fa because at the position where they differ,
     * 'l' (0x6c) is above 'f' (0x66). Its ID 0x7f0502a9 continues the rising sequence.
     */
    public static final int letv_color_blackmode = 0x7f0502a9;
    public static final int letv_color_c5433b = 0x7f0502aa;
    public static final int letv_color_c7c7c7 = 0x7f0502ab;
    public static final int letv_color_c8c8c8 = 0x7f0502ac;
    public static final int letv_color_c90000 = 0x7f0502ad;
    public static final int letv_color_cc000000 = 0x7f0502ae;
    public static final int letv_color_cc1a1919 = 0x7f0502af;
    public static final int letv_color_cc3c3c3c = 0x7f0502b0;
    public static final int letv_color_cc494949 = 0x7f0502b1;
    public static final int letv_color_cc5895ed = 0x7f0502b2;
    public static final int letv_color_cc7a7a7a = 0x7f0502b3;
    public static final int letv_color_ccb7b7b7 = 0x7f0502b4;
    public static final int letv_color_cccc954b = 0x7f0502b5;
    public static final int letv_color_cccccc = 0x7f0502b6;
    public static final int letv_color_cce42112 = 0x7f0502b7;
    public static final int letv_color_ccffffff = 0x7f0502b8;
    public static final int letv_color_cd000000 = 0x7f0502b9;
    public static final int letv_color_cd161616 = 0x7f0502ba;
    public static final int letv_color_cecece = 0x7f0502bc;
    /**
     * letv_color_channel_text_aaaaaa lands between letv_color_cecece and letv_color_d3d3d3. The
     * ordering compares "ch" with "ce", and 'h' is above 'e'. The ID 0x7f0502bd keeps the values
     * rising.
     */
    public static final int letv_color_channel_text_aaaaaa = 0x7f0502bd;
    public static final int letv_color_d3d3d3 = 0x7f0502be;
    public static final int letv_color_d4d4d4 = 0x7f0502bf;
    public static final int letv_color_d80c19 = 0x7f0502c1;
    public static final int letv_color_d8212121 = 0x7f0502c2;
    public static final int letv_color_d8d8d8 = 0x7f0502c3;
    public static final int letv_color_d9d9d9 = 0x7f0502c4;
    public static final int letv_color_dab176 = 0x7f0502c5;
    public static final int letv_color_dbd9d9d9 = 0x7f0502c6;
    public static final int letv_color_dfb758 = 0x7f0502c7;
    public static final int letv_color_dfdfdf = 0x7f0502c8;
    public static final int letv_color_e0000000 = 0x7f0502c9;
    public static final int letv_color_e04d49 = 0x7f0502ca;
    public static final int letv_color_e0eff0f3 = 0x7f0502cc;
    public static final int letv_color_e0ffffff = 0x7f0502cd;
    public static final int letv_color_e3edfa = 0x7f0502ce;
    public static final int letv_color_e3eef7 = 0x7f0502cf;
    public static final int letv_color_e6f4f4f4 = 0x7f0502d0;
    public static final int letv_color_e8e8e8 = 0x7f0502d1;
    public static final int letv_color_eaecef = 0x7f0502d2;
    public static final int letv_color_ec8e1f = 0x7f0502d3;
    public static final int letv_color_ededed = 0x7f0502d4;
    public static final int letv_color_ee7a24 = 0x7f0502d5;
    public static final int letv_color_eeecd3 = 0x7f0502d6;
    public static final int letv_color_eeeeee = 0x7f0502d7;
    public static final int letv_color_ef000000 = 0x7f0502d8;
    public static final int letv_color_ef1d1d = 0x7f0502d9;
    public static final int letv_color_ef4443 = 0x7f0502da;
    public static final int letv_color_ef4444 = 0x7f0502db;
    public static final int letv_color_ef524f = 0x7f0502dc;
    public static final int letv_color_ef534e = 0x7f0502dd;
    public static final int letv_color_efdfc9 = 0x7f0502de;
    public static final int letv_color_f0171717 = 0x7f0502df;
    public static final int letv_color_f04b2b = 0x7f0502e0;
    public static final int letv_color_f0eff0f3 = 0x7f0502e1;
    public static final int letv_color_f0f5f6f7 = 0x7f0502e2;
    public static final int letv_color_f1f1f1 = 0x7f0502e3;
    public static final int letv_color_f2807D = 0x7f0502e4;
    public static final int letv_color_f2f2f2 = 0x7f0502e5;
    public static final int letv_color_f3f3f3 = 0x7f0502e6;
    public static final int letv_color_f3f6f6f6 = 0x7f0502e7;
    public static final int letv_color_f4665b = 0x7f0502e8;
    public static final int letv_color_f4f4f4 = 0x7f0502e9;
    public static final int letv_color_f51f1f1f = 0x7f0502ea;
    public static final int letv_color_f5f5f5 = 0x7f0502eb;
    public static final int letv_color_f8f8f8 = 0x7f0502ed;
    public static final int letv_color_f9f9f9 = 0x7f0502ee;
    public static final int letv_color_fafafa = 0x7f0502ef;
    public static final int letv_color_faffffff = 0x7f0502f0;
    public static final int letv_color_fb7822 = 0x7f0502f1;
    public static final int letv_color_fcce4d = 0x7f0502f2;
    public static final int letv_color_ff0000 = 0x7f0502f3;
    public static final int letv_color_ff000000 = 0x7f0502f4;
    public static final int letv_color_ff00a0e9 = 0x7f0502f5;
    public static final int letv_color_ff067ac7 = 0x7f0502f6;
    public static final int letv_color_ff07c708 = 0x7f0502f7;
    public static final int letv_color_ff08c809 = 0x7f0502f8;
    public static final int letv_color_ff0a0d12 = 0x7f0502f9;
    public static final int letv_color_ff0b0b0b = 0x7f0502fa;
    public static final int letv_color_ff0f93de = 0x7f0502fb;
    public static final int letv_color_ff242424 = 0x7f0502fc;
    public static final int letv_color_ff262626 = 0x7f0502fd;
    public static final int letv_color_ff333333 = 0x7f0502fe;
    public static final int letv_color_ff353535 = 0x7f0502ff;
    public static final int letv_color_ff37a0e9 = 0x7f050300;
    public static final int letv_color_ff393939 = 0x7f050301;
    public static final int letv_color_ff3995d2 = 0x7f050302;
    public static final int letv_color_ff39fffd = 0x7f050303;
    public static final int letv_color_ff3b2200 = 0x7f050304;
    public static final int letv_color_ff3b2b07 = 0x7f050305;
    public static final int letv_color_ff3e3e = 0x7f050306;
    public static final int letv_color_ff444444 = 0x7f050307;
    public static final int letv_color_ff46474a = 0x7f050308;
    public static final int letv_color_ff484848 = 0x7f050309;
    public static final int letv_color_ff4a90e2 = 0x7f05030a;
    public static final int letv_color_ff4a9cd2 = 0x7f05030b;
    public static final int letv_color_ff4c8ce7 = 0x7f05030c;
    public static final int letv_color_ff4f4f4f = 0x7f05030d;
    public static final int letv_color_ff518ef1 = 0x7f05030e;
    public static final int letv_color_ff535353 = 0x7f05030f;
    public static final int letv_color_ff555555 = 0x7f050310;
    public static final int letv_color_ff563a = 0x7f050311;
    public static final int letv_color_ff5895ed = 0x7f050312;
    public static final int letv_color_ff5a3500 = 0x7f050313;
    public static final int letv_color_ff5b5858 = 0x7f050314;
    public static final int letv_color_ff5c5c5c = 0x7f050315;
    public static final int letv_color_ff5d5d5d = 0x7f050316;
    public static final int letv_color_ff5dccff = 0x7f050317;
    public static final int letv_color_ff5fbbf8 = 0x7f050318;
    public static final int letv_color_ff606269 = 0x7f050319;
    public static final int letv_color_ff613900 = 0x7f05031a;
    public static final int letv_color_ff616161 = 0x7f05031b;
    public static final int letv_color_ff623e00 = 0x7f05031c;
    public static final int letv_color_ff666666 = 0x7f05031d;
    public static final int letv_color_ff67b716 = 0x7f05031e;
    public static final int letv_color_ff6a7798a = 0x7f05031f;
    public static final int letv_color_ff6e6e6e = 0x7f050320;
    public static final int letv_color_ff737373 = 0x7f050321;
    public static final int letv_color_ff78100e = 0x7f050322;
    public static final int letv_color_ff7E7E7E = 0x7f050323;
    public static final int letv_color_ff7d7d7d = 0x7f050324;
    public static final int letv_color_ff7f7f7f = 0x7f050325;
    public static final int letv_color_ff84cc27 = 0x7f050326;
    public static final int letv_color_ff888888 = 0x7f050327;
    public static final int letv_color_ff8950b5 = 0x7f050328;
    public static final int letv_color_ff898989 = 0x7f050329;
    /**
     * Names of different lengths interleave because comparison stops at the first differing
     * character. letv_color_ff8a00 (0x32a) falls after ff898989 (0x329), since '9' is below 'a'.
     * It falls before ff8ca3b8 (0x32b), since 'a' is below 'c'.
     */
    public static final int letv_color_ff8a00 = 0x7f05032a;
    public static final int letv_color_ff8ca3b8 = 0x7f05032b;
    public static final int letv_color_ff9000 = 0x7f05032c;
    public static final int letv_color_ff9420 = 0x7f05032d;
    public static final int letv_color_ff969696 = 0x7f05032e;
    public static final int letv_color_ff9999 = 0x7f05032f;
    public static final int letv_color_ff999999 = 0x7f050330;
    public static final int letv_color_ff9b9b9b = 0x7f050331;
    public static final int letv_color_ff9c9c9c = 0x7f050332;
    public static final int letv_color_ff9d9d9d = 0x7f050333;
    public static final int letv_color_ff9d9f9f = 0x7f050334;
    public static final int letv_color_ffa100 = 0x7f050335;
    public static final int letv_color_ffa1a1a1 = 0x7f050336;
    public static final int letv_color_ffa1d2f3 = 0x7f050337;
    public static final int letv_color_ffa3a3a3 = 0x7f050338;
    public static final int letv_color_ffa6a6a6 = 0x7f050339;
    public static final int letv_color_ffa8a8a8 = 0x7f05033a;
    public static final int letv_color_ffaec9 = 0x7f05033b;
    public static final int letv_color_ffb3b3b3 = 0x7f05033c;
    public static final int letv_color_ffb53c31 = 0x7f05033d;
    public static final int letv_color_ffb54e4e = 0x7f05033e;
    public static final int letv_color_ffb5b3 = 0x7f05033f;
    public static final int letv_color_ffb61a0e = 0x7f050340;
    public static final int letv_color_ffb61aoe = 0x7f050341;
    public static final int letv_color_ffb6b6b6 = 0x7f050342;
    public static final int letv_color_ffb7b7b7 = 0x7f050343;
    public static final int letv_color_ffb9b9b9 = 0x7f050344;
    public static final int letv_color_ffbac3cf = 0x7f050345;
    public static final int letv_color_ffbbbbbb = 0x7f050346;
    public static final int letv_color_ffc0c0c0 = 0x7f050347;
    public static final int letv_color_ffc1ebff = 0x7f050348;
    public static final int letv_color_ffc3c3c3 = 0x7f050349;
    public static final int letv_color_ffc8a06c = 0x7f05034a;
    public static final int letv_color_ffcc954b = 0x7f05034b;
    public static final int letv_color_ffcccccc = 0x7f05034c;
    public static final int letv_color_ffcecece = 0x7f05034d;
    public static final int letv_color_ffd3dcea = 0x7f05034e;
    public static final int letv_color_ffd44140 = 0x7f05034f;
    public static final int letv_color_ffd5d5d5 = 0x7f050350;
    public static final int letv_color_ffd5d6d7 = 0x7f050351;
    public static final int letv_color_ffd64a46 = 0x7f050352;
    public static final int letv_color_ffd7d7d7 = 0x7f050353;
    public static final int letv_color_ffd800 = 0x7f050354;
    public static final int letv_color_ffd80c18 = 0x7f050355;
    public static final int letv_color_ffd80e19 = 0x7f050356;
    public static final int letv_color_ffd8d8d8 = 0x7f050357;
    public static final int letv_color_ffdab176 = 0x7f050358;
    public static final int letv_color_ffdadada = 0x7f050359;
    public static final int letv_color_ffdadadb = 0x7f05035a;
    public static final int letv_color_ffdbdbdb = 0x7f05035b;
    public static final int letv_color_ffdddddd = 0x7f05035c;
    public static final int letv_color_ffdea5 = 0x7f05035e;
    public static final int letv_color_ffdfdfdf = 0x7f05035f;
    public static final int letv_color_ffe14b4b = 0x7f050360;
    public static final int letv_color_ffe1e1e1 = 0x7f050361;
    public static final int letv_color_ffe1e2e3 = 0x7f050362;
    public static final int letv_color_ffe2b26d = 0x7f050363;
    public static final int letv_color_ffe2e3e4 = 0x7f050364;
    public static final int letv_color_ffe3e3e3 = 0x7f050365;
    public static final int letv_color_ffe42112 = 0x7f050366;
    public static final int letv_color_ffe42317 = 0x7f050367;
    public static final int letv_color_ffe4e4e4 = 0x7f050368;
    public static final int letv_color_ffe52617 = 0x7f050369;
    public static final int letv_color_ffe5d091 = 0x7f05036c;
    public static final int letv_color_ffe5e6ea = 0x7f05036d;
    public static final int letv_color_ffe60012 = 0x7f05036e;
    public static final int letv_color_ffe6e6e6 = 0x7f05036f;
    public static final int letv_color_ffe7e7e7 = 0x7f050371;
    public static final int letv_color_ffe9e5de = 0x7f050372;
    public static final int letv_color_ffe9e9e9 = 0x7f050373;
    public static final int letv_color_ffebeced = 0x7f050374;
    public static final int letv_color_ffec5250 = 0x7f050375;
    public static final int letv_color_ffec7171 = 0x7f050376;
    public static final int letv_color_ffec8e1f = 0x7f050377;
    public static final int letv_color_ffececec = 0x7f050378;
    public static final int letv_color_ffedd2aa = 0x7f050379;
    public static final int letv_color_ffedeced = 0x7f05037a;
    public static final int letv_color_ffee8f00 = 0x7f05037b;
    public static final int letv_color_ffeeecd3 = 0x7f05037c;
    /**
     * This name sorts after letv_color_ffeeecd3 (0x37c) because the sixth character after the
     * prefix is 'e' here and 'c' there. The suffix plays no part in that comparison, and the ID
     * becomes 0x7f05037d.
     */
    public static final int letv_color_ffeeeeee_playerlibs = 0x7f05037d;
    public static final int letv_color_ffef4443 = 0x7f05037e;
    public static final int letv_color_ffef4444 = 0x7f05037f;
    public static final int letv_color_ffef534e = 0x7f050380;
    public static final int letv_color_ffeff0f3 = 0x7f050381;
    public static final int letv_color_fff07300 = 0x7f050382;
    public static final int letv_color_fff1ba = 0x7f050383;
    public static final int letv_color_fff1f1f1 = 0x7f050384;
    public static final int letv_color_fff2de = 0x7f050385;
    public static final int letv_color_fff2f2f2 = 0x7f050386;
    public static final int letv_color_fff2f3f3 = 0x7f050387;
    public static final int letv_color_fff34235 = 0x7f050388;
    public static final int letv_color_fff38305 = 0x7f050389;
    public static final int letv_color_fff4f4f4 = 0x7f05038a;
    public static final int letv_color_fff58c8c = 0x7f05038c;
    public static final int letv_color_fff5f5f5 = 0x7f05038d;
    public static final int letv_color_fff5f6f7 = 0x7f05038e;
    public static final int letv_color_fff6f6f6 = 0x7f05038f;
    public static final int letv_color_fff7f7f7 = 0x7f050390;
    public static final int letv_color_fff8b1af = 0x7f050391;
    public static final int letv_color_fff8e69b = 0x7f050392;
    public static final int letv_color_fff8f9fa = 0x7f050393;
    public static final int letv_color_fff9a038 = 0x7f050394;
    public static final int letv_color_fffaf7ee = 0x7f050395;
    public static final int letv_color_fffafafa = 0x7f050396;
    public static final int letv_color_fffbccca = 0x7f050397;
    public static final int letv_color_fffbd4d3 = 0x7f050398;
    public static final int letv_color_fffbfdff = 0x7f050399;
    public static final int letv_color_fffc0d1b = 0x7f05039a;
    public static final int letv_color_fffcf9f5 = 0x7f05039b;
    public static final int letv_color_fffcfcfc = 0x7f05039c;
    public static final int letv_color_fffdfdfd = 0x7f05039d;
    public static final int letv_color_ffff0000 = 0x7f05039e;
    public static final int letv_color_ffff8f44 = 0x7f05039f;
    public static final int letv_color_ffffdd6f = 0x7f0503a0;
    public static final int letv_color_ffffe4e4 = 0x7f0503a1;
    public static final int letv_color_ffffeea5 = 0x7f0503a2;
    public static final int letv_color_fffff7f7 = 0x7f0503a3;
    public static final int letv_color_fffffafa = 0x7f0503a4;
    public static final int letv_color_ffffff = 0x7f0503a5;
    public static final int letv_color_ffffffff = 0x7f0503a6;
    /**
     * letv_color_noncopyright (0x3a7) precedes letv_color_noncopyright_transparent (0x3a8) because
     * a name that is a prefix of a longer one sorts first. Both follow the hex-style names because
     * 'n' is above 'f'.
     */
    public static final int letv_color_noncopyright = 0x7f0503a7;
    public static final int letv_color_noncopyright_transparent = 0x7f0503a8;
    public static final int letv_downloadpage_downloading = 0x7f0503a9;
    public static final int letv_ff494949 = 0x7f0503aa;
    public static final int letv_main_red = 0x7f0503ab;
    /**
     * letvcolor_87888a comes after letv_main_red because '_' (0x5f) sorts below 'c' (0x63) at the
     * fifth character. It therefore gets the next ID, 0x7f0503ac, rather than sitting among the
     * other "letv_color_" names.
     */
    public static final int letvcolor_87888a = 0x7f0503ac;
    public static final int line_divider_bg = 0x7f0503b1;
    public static final int live_book_left_text_selector = 0x7f0503b6;
    public static final int live_book_right_text_selector = 0x7f0503b7;
    public static final int live_booked_right_text_selector = 0x7f0503b8;
    public static final int live_buy_right_text_selector = 0x7f0503b9;
    public static final int live_channel_list_selector = 0x7f0503ba;
    public static final int live_collect_item_text = 0x7f0503bb;
    public static final int live_full_channel_list_name_selector = 0x7f0503bc;
    public static final int live_full_channel_list_title_selector = 0x7f0503bd;
    public static final int live_pay_blue = 0x7f0503be;
    public static final int live_pay_text_normal = 0x7f0503bf;
    public static final int main_blue = 0x7f0503d9;
    public static final int main_bottom_navigation_text_selector = 0x7f0503da;
    public static final int main_bottom_vip_text_selector = 0x7f0503db;
    public static final int main_gray = 0x7f0503dc;
    public static final int material_blue_grey_800 = 0x7f0503dd;
    public static final int material_blue_grey_900 = 0x7f0503de;
    public static final int material_blue_grey_950 = 0x7f0503df;
    public static final int material_deep_teal_200 = 0x7f0503e0;
    public static final int material_deep_teal_500 = 0x7f0503e1;
    /**
     * material_grey_100 (0x3e2), material_grey_300 (0x3e3) and material_grey_50 (0x3e4) are
     * ordered as strings. "50" sorts after "300" because '5' is above '3', so the numeric part of
     * a name does not predict its ID.
     */
    public static final int material_grey_100 = 0x7f0503e2;
    public static final int material_grey_300 = 0x7f0503e3;
    public static final int material_grey_50 = 0x7f0503e4;
    public static final int material_grey_600 = 0x7f0503e5;
    public static final int material_grey_800 = 0x7f0503e6;
    public static final int material_grey_850 = 0x7f0503e7;
    public static final int material_grey_900 = 0x7f0503e8;
    public static final int mini_color_gray = 0x7f0503ef;
    public static final int mini_text_white = 0x7f0503f0;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0503f1;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0503f2;
    public static final int mtrl_btn_bg_color_disabled = 0x7f0503f3;
    public static final int mtrl_btn_bg_color_selector = 0x7f0503f4;
    public static final int mtrl_btn_ripple_color = 0x7f0503f5;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0503f6;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0503f7;
    public static final int mtrl_btn_text_color_disabled = 0x7f0503f8;
    public static final int mtrl_btn_text_color_selector = 0x7f0503f9;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0503fa;
    public static final int mtrl_chip_background_color = 0x7f0503fb;
    public static final int mtrl_chip_close_icon_tint = 0x7f0503fc;
    public static final int mtrl_chip_ripple_color = 0x7f0503fd;
    public static final int mtrl_chip_text_color = 0x7f0503fe;
    public static final int mtrl_fab_ripple_color = 0x7f0503ff;
    public static final int mtrl_scrim_color = 0x7f050400;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f050401;
    public static final int mtrl_tabs_icon_color_selector = 0x7f050402;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050403;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050404;
    public static final int mtrl_tabs_ripple_color = 0x7f050405;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050406;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050407;
    public static final int mtrl_textinput_disabled_color = 0x7f050408;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050409;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05040a;
    public static final int notification_action_color_filter = 0x7f05040b;
    public static final int notification_download_divider = 0x7f05040c;
    public static final int notification_download_error = 0x7f05040d;
    public static final int notification_download_progress = 0x7f05040e;
    public static final int notification_download_progress_bg = 0x7f05040f;
    public static final int notification_download_speed = 0x7f050410;
    public static final int notification_download_title = 0x7f050411;
    public static final int notification_icon_bg_color = 0x7f050412;
    public static final int notification_material_background_media_default_color = 0x7f050413;
    public static final int play_landscape_item_selector = 0x7f050425;
    public static final int play_portrait_item_selector = 0x7f050426;
    public static final int primary_dark_material_dark = 0x7f050428;
    public static final int primary_dark_material_light = 0x7f050429;
    public static final int primary_material_dark = 0x7f05042a;
    public static final int primary_material_light = 0x7f05042b;
    public static final int primary_text_default_material_dark = 0x7f05042c;
    public static final int primary_text_default_material_light = 0x7f05042d;
    public static final int primary_text_disabled_material_dark = 0x7f05042e;
    public static final int primary_text_disabled_material_light = 0x7f05042f;
    public static final int program_item_trance_white1 = 0x7f050430;
    public static final int program_item_trance_white2 = 0x7f050431;
    public static final int red_e42112_selecor = 0x7f050434;
    public static final int ripple_material_dark = 0x7f050437;
    public static final int ripple_material_light = 0x7f050438;
    public static final int secondary_text_default_material_dark = 0x7f05043b;
    public static final int secondary_text_default_material_light = 0x7f05043c;
    public static final int secondary_text_disabled_material_dark = 0x7f05043d;
    public static final int secondary_text_disabled_material_light = 0x7f05043e;
    public static final int selections_child_row_color = 0x7f050440;
    public static final int selections_child_row_color_playlibs_line = 0x7f050441;
    public static final int selections_item_lite_color_playlibs = 0x7f050442;
    /**
     * selections_item_pressOff_color_playlibs (0x443) precedes pressOn (0x444) because 'f' (0x66)
     * is below 'n' (0x6e). The ordering is by ASCII code, not by any pairing of the two names.
     */
    public static final int selections_item_pressOff_color_playlibs = 0x7f050443;
    public static final int selections_item_pressOn_color_playlibs = 0x7f050444;
    public static final int sl_home_top_pop_item_bg = 0x7f050446;
    public static final int switch_thumb_disabled_material_dark = 0x7f050449;
    public static final int switch_thumb_disabled_material_light = 0x7f05044a;
    public static final int switch_thumb_material_dark = 0x7f05044b;
    public static final int switch_thumb_material_light = 0x7f05044c;
    public static final int switch_thumb_normal_material_dark = 0x7f05044d;
    public static final int switch_thumb_normal_material_light = 0x7f05044e;
    public static final int text_blue_color = 0x7f050454;
    public static final int tm = 0x7f050458;
    public static final int tooltip_background_dark = 0x7f050459;
    public static final int tooltip_background_light = 0x7f05045a;
    /**
     * After transparent at 0x45c (1116), the next field is at 0x47f (1151). The 34 indices from
     * 1117 to 1150 are assigned to no field in this class.
     */
    public static final int transparent = 0x7f05045c;
    public static final int upgrade_color_0f93de = 0x7f05047f;
    public static final int upgrade_msg_color = 0x7f050480;
    public static final int upgrade_white = 0x7f050481;
    public static final int vip_select_selector = 0x7f050486;
    public static final int vote_blue_text_selector = 0x7f050487;
    public static final int vote_red_text_selector = 0x7f050488;
    /**
     * vpi__dark_theme (0x491) precedes vpi_letv_landscape_episode_text_color (0x492) because the
     * doubled '_' (0x5f) sorts below 'l' (0x6c) at the fourth character.
     */
    public static final int vpi__dark_theme = 0x7f050491;
    public static final int vpi_letv_landscape_episode_text_color = 0x7f050492;
    public static final int vpi_letv_portrait_episode_text_color = 0x7f050493;
    /**
     * The entry index here is 0x0496, which is 1174. white_red_text_selecter then takes 0x0498,
     * skipping 0x0497, which is one more spot where the IDs are not consecutive.
     */
    public static final int white = 0x7f050496;
    public static final int white_red_text_selecter = 0x7f050498;
    /**
     * The four wo_flow_text names order as "color", "order_color", "order_fail_color",
     * "while_color". This follows their first differing characters 'c' < 'o' < 'w', and then 'c' <
     * 'f' between the two "order" names.
     */
    public static final int wo_flow_text_color = 0x7f050499;
    public static final int wo_flow_text_order_color = 0x7f05049a;
    public static final int wo_flow_text_order_fail_color = 0x7f05049b;
    /**
     * This is the highest ID in the class, entry index 0x049c (1180). Resource IDs are assigned
     * when resources are compiled and can shift when entries are added or removed. A number from
     * this class that is stored outside the running app, such as in saved preferences, matches
     * only the build it came from.
     */
    public static final int wo_flow_text_while_color = 0x7f05049c;

    /**
     * The private constructor blocks instantiation, since the class exists only to hold constants.
     * Together with the final modifier, it leaves static field access as the only way to use the
     * class.
     */
    private R$color()
    {
    }
}
