/*
 * Holds the integer resource IDs of the color resources this package refers to, one public static
 * final int field per resource. Every value here has the form 0x7f06EEEE: the top byte 0x7f is the
 * app package ID in Android's resource numbering, the next byte 0x06 is the type ID shared by
 * every field in this class, and the low 16 bits are the entry index. Most fields are compile-time
 * constants that javac copies into any code that reads them. Nine are blank finals assigned in the
 * static block, so reads of those go to this class at run time, after it has been initialized. The
 * class keeps no other state and cannot be instantiated.
 */
package com.letv.android.client.letvsetting;

/**
 * Final with only static members, so nothing can subclass it or add instance state. '$' is a legal
 * Java identifier character, so R$color is an ordinary top-level class name that callers must
 * spell exactly, dollar sign included. The fields are ints that identify resources, not ARGB color
 * values. A caller needs the actual color from Android's resource lookup, for example Resources or
 * ContextCompat, passing one of these IDs. If an ID is handed straight to an API that expects a
 * color int, the ID's bits would be drawn as a color.
 */
public final class R$color {
  /**
   * Lowest ID in the class, 0x7f060000: package 0x7f, type 0x06, entry 0x0000 (index 0). It comes
   * first because the fields are listed in character-code order of their names, and uppercase 'B'
   * (0x42) sorts before lowercase 'a' (0x61). Along this listing the IDs rise with that order.
   * Because the value is a compile-time constant, any caller compiled against it holds 0x7f060000
   * itself, not a reference to this field.
   */
  public static final int B_black = 0x7f060000;
  /**
   * The numbering jumps from 0x7f060000 on the line above to 0x7f060005 here, so the IDs are not
   * consecutive. No field's ID can be found by adding an offset to a neighbour; always read the
   * named field. Here the entry index is 0x0005, which is 5.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060005;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060006;
  public static final int abc_btn_colored_borderless_text_material = 0x7f060007;
  public static final int abc_btn_colored_text_material = 0x7f060008;
  public static final int abc_color_highlight_material = 0x7f060009;
  public static final int abc_hint_foreground_material_dark = 0x7f06000a;
  public static final int abc_hint_foreground_material_light = 0x7f06000b;
  public static final int abc_input_method_navigation_guard = 0x7f06000c;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;
  public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;
  public static final int abc_primary_text_material_dark = 0x7f06000f;
  public static final int abc_primary_text_material_light = 0x7f060010;
  public static final int abc_search_url_text = 0x7f060011;
  public static final int abc_search_url_text_normal = 0x7f060012;
  public static final int abc_search_url_text_pressed = 0x7f060013;
  public static final int abc_search_url_text_selected = 0x7f060014;
  public static final int abc_secondary_text_material_dark = 0x7f060015;
  public static final int abc_secondary_text_material_light = 0x7f060016;
  /**
   * These abc_tint_ fields run 0x7f060017 to 0x7f06001c in steps of one, consecutive only because
   * their names sort next to each other. Code must still reach each one by name, never by
   * arithmetic on a sibling's value.
   */
  public static final int abc_tint_btn_checkable = 0x7f060017;
  public static final int abc_tint_default = 0x7f060018;
  public static final int abc_tint_edittext = 0x7f060019;
  public static final int abc_tint_seek_thumb = 0x7f06001a;
  public static final int abc_tint_spinner = 0x7f06001b;
  public static final int abc_tint_switch_track = 0x7f06001c;
  public static final int accent_material_dark = 0x7f06001d;
  public static final int accent_material_light = 0x7f06001e;
  /**
   * The androidx_ names sort after accent_ and before background_ by plain character order ('n'
   * after 'c', 'a' before 'b'). That is why they sit between those groups with IDs 0x7f06001f and
   * 0x7f060020.
   */
  public static final int androidx_core_ripple_material_light = 0x7f06001f;
  public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;
  public static final int background_floating_material_dark = 0x7f060021;
  public static final int background_floating_material_light = 0x7f060022;
  public static final int background_material_dark = 0x7f060023;
  public static final int background_material_light = 0x7f060024;
  /**
   * Entry 0x0025 (37). The next field jumps to entry 0x002d (45), another break in the numbering
   * that code must not fill in by counting.
   */
  public static final int barrage_text_color_selector = 0x7f060025;
  public static final int bg_item_divider = 0x7f06002d;
  public static final int blue = 0x7f060034;
  public static final int bright_foreground_disabled_material_dark = 0x7f060035;
  public static final int bright_foreground_disabled_material_light = 0x7f060036;
  public static final int bright_foreground_inverse_material_dark = 0x7f060037;
  public static final int bright_foreground_inverse_material_light = 0x7f060038;
  public static final int bright_foreground_material_dark = 0x7f060039;
  public static final int bright_foreground_material_light = 0x7f06003a;
  public static final int btn_text_cccccc_to_888888_selector = 0x7f06003d;
  public static final int btn_text_color_gray_selector = 0x7f06003e;
  public static final int btn_text_color_selector = 0x7f06003f;
  public static final int btn_text_red_selector = 0x7f060040;
  public static final int button_material_dark = 0x7f060041;
  public static final int button_material_light = 0x7f060042;
  /**
   * cB3B3B3 sorts after button_material_light because 'c' (0x63) is greater than 'b' (0x62). Its
   * mixed-case name is used exactly as written. Java field names are case-sensitive, so a lookup
   * by any other spelling does not resolve to this field.
   */
  public static final int cB3B3B3 = 0x7f06004a;
  public static final int cardview_dark_background = 0x7f06004e;
  public static final int cardview_light_background = 0x7f06004f;
  public static final int cardview_shadow_end_color = 0x7f060050;
  public static final int cardview_shadow_start_color = 0x7f060051;
  /**
   * Entry 0x0058 (88). The name is used exactly as written, since any caller must match this
   * spelling character for character.
   */
  public static final int channel_listview_drivider = 0x7f060058;
  public static final int colorAccent = 0x7f060059;
  public static final int colorPrimary = 0x7f06005a;
  public static final int colorPrimaryDark = 0x7f06005b;
  /**
   * Entry 0x00b8 (184), a jump of 0x5b entries past colorPrimaryDark at 0x005b. IDs in this class
   * cannot be predicted from position in the listing.
   */
  public static final int color_ced2cfc = 0x7f0600b8;
  public static final int color_landscape_list_normal_backgroud = 0x7f0600d2;
  public static final int color_landscape_list_select_backgroud = 0x7f0600d3;
  /**
   * The com_facebook_ fields form one name-sorted run, 0x7f0600db through 0x7f0600e7 (entries 219
   * to 231), one ID per named color resource.
   */
  public static final int com_facebook_blue = 0x7f0600db;
  public static final int com_facebook_button_background_color = 0x7f0600dc;
  public static final int com_facebook_button_background_color_disabled = 0x7f0600dd;
  public static final int com_facebook_button_background_color_pressed = 0x7f0600de;
  public static final int com_facebook_button_like_background_color_selected = 0x7f0600df;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0600e0;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0600e1;
  public static final int com_facebook_button_send_background_color = 0x7f0600e2;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0600e3;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0600e4;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0600e5;
  public static final int com_facebook_likeview_text_color = 0x7f0600e6;
  public static final int com_facebook_share_button_text_color = 0x7f0600e7;
  /**
   * The three default_circle_indicator_ fields are consecutive entries 0x010e, 0x010f and 0x0110
   * (270, 271, 272), each a separate resource ID.
   */
  public static final int default_circle_indicator_fill_color = 0x7f06010e;
  public static final int default_circle_indicator_page_color = 0x7f06010f;
  public static final int default_circle_indicator_stroke_color = 0x7f060110;
  /**
   * The name spelling "selecor" is kept as is. Renaming this field would break every caller that
   * refers to it, and, as a compile-time constant, callers compiled earlier already hold the value
   * 0x7f060117.
   */
  public static final int delete_btn_text_selecor = 0x7f060117;
  public static final int design_bottom_navigation_shadow_color = 0x7f060118;
  public static final int design_default_color_primary = 0x7f060119;
  public static final int design_default_color_primary_dark = 0x7f06011a;
  public static final int design_error = 0x7f06011b;
  public static final int design_fab_shadow_end_color = 0x7f06011c;
  public static final int design_fab_shadow_mid_color = 0x7f06011d;
  public static final int design_fab_shadow_start_color = 0x7f06011e;
  public static final int design_fab_stroke_end_inner_color = 0x7f06011f;
  public static final int design_fab_stroke_end_outer_color = 0x7f060120;
  public static final int design_fab_stroke_top_inner_color = 0x7f060121;
  public static final int design_fab_stroke_top_outer_color = 0x7f060122;
  public static final int design_snackbar_background_color = 0x7f060123;
  public static final int design_tint_password_toggle = 0x7f060124;
  public static final int dim_foreground_disabled_material_dark = 0x7f060125;
  public static final int dim_foreground_disabled_material_light = 0x7f060126;
  public static final int dim_foreground_material_dark = 0x7f060127;
  public static final int dim_foreground_material_light = 0x7f060128;
  /**
   * The emui_color_gray_ fields follow string order, not numeric order: "gray_1" < "gray_10" <
   * "gray_7" because '1' sorts before '7'. So gray_10 holds 0x7f060130 and gray_7 holds
   * 0x7f060131, even though 7 is the smaller number.
   */
  public static final int emui_color_gray_1 = 0x7f06012f;
  public static final int emui_color_gray_10 = 0x7f060130;
  public static final int emui_color_gray_7 = 0x7f060131;
  public static final int episode_textcolor = 0x7f060132;
  public static final int error_color_material_dark = 0x7f060133;
  public static final int error_color_material_light = 0x7f060134;
  public static final int eui_stateBar_color = 0x7f060135;
  public static final int foreground_material_dark = 0x7f060138;
  public static final int foreground_material_light = 0x7f060139;
  public static final int half_channel_adapter_item_select_color = 0x7f06013e;
  public static final int half_channel_adapter_title_color = 0x7f06013f;
  public static final int highlighted_text_material_dark = 0x7f060141;
  public static final int highlighted_text_material_light = 0x7f060142;
  public static final int holo_blue = 0x7f060144;
  public static final int home_change_text_selector = 0x7f060145;
  public static final int home_record_normal = 0x7f060149;
  public static final int hot_play_linear_bg = 0x7f06014b;
  public static final int hot_play_linear_line = 0x7f06014c;
  /**
   * The le_color_default_ and le_licence_dialog_ fields take entries 0x0170 to 0x0178 (368 to
   * 376), sorted by name like the rest of the class.
   */
  public static final int le_color_default_blue = 0x7f060170;
  public static final int le_color_default_checkbox_arrow = 0x7f060171;
  public static final int le_color_default_checkbox_track = 0x7f060172;
  public static final int le_color_default_checkbox_track_border = 0x7f060173;
  public static final int le_color_default_checkbox_track_on = 0x7f060174;
  public static final int le_licence_dialog_cb_text_color = 0x7f060175;
  public static final int le_licence_dialog_content_text_color = 0x7f060176;
  public static final int le_licence_dialog_divider_color = 0x7f060177;
  public static final int le_licence_dialog_text_blue_color = 0x7f060178;
  /**
   * The letv_ run starts here at entry 0x01c0 (448) and takes up most of the listing. Each
   * letv_color_ suffix is only an identifier. The resource's real color lives in the app's
   * resources and is read at run time through the ID, not through the name.
   */
  public static final int letv_base_bg = 0x7f0601c0;
  public static final int letv_color_000000 = 0x7f0601c1;
  public static final int letv_color_00000000 = 0x7f0601c2;
  public static final int letv_color_005ac2ff = 0x7f0601c3;
  public static final int letv_color_00B501 = 0x7f0601c5;
  public static final int letv_color_00a0e9 = 0x7f0601c6;
  public static final int letv_color_00f0f0f0 = 0x7f0601c8;
  public static final int letv_color_00f6f6f6 = 0x7f0601c9;
  public static final int letv_color_00ff00 = 0x7f0601ca;
  public static final int letv_color_00ffffff = 0x7f0601cb;
  public static final int letv_color_05000000 = 0x7f0601cc;
  public static final int letv_color_052A5B = 0x7f0601cd;
  public static final int letv_color_06000000 = 0x7f0601ce;
  /**
   * letv_color_0A000000 and letv_color_0a000000 on the next line are two distinct fields, because
   * Java names are case-sensitive. They have different IDs, 0x7f0601cf and 0x7f0601d0. The
   * uppercase 'A' (0x41) sorts before lowercase 'a' (0x61), so this one comes first. Swapping one
   * name for the other in calling code changes which resource is looked up.
   */
  public static final int letv_color_0A000000 = 0x7f0601cf;
  public static final int letv_color_0a000000 = 0x7f0601d0;
  public static final int letv_color_0b0b0b = 0x7f0601d1;
  public static final int letv_color_0c000000 = 0x7f0601d2;
  public static final int letv_color_0d000000 = 0x7f0601d3;
  public static final int letv_color_0f000000 = 0x7f0601d4;
  public static final int letv_color_10A6F7 = 0x7f0601d5;
  public static final int letv_color_11000000 = 0x7f0601d7;
  public static final int letv_color_111417 = 0x7f0601d8;
  public static final int letv_color_12000000 = 0x7f0601d9;
  public static final int letv_color_14000000 = 0x7f0601da;
  public static final int letv_color_14d8d8d8 = 0x7f0601db;
  public static final int letv_color_14ffffff = 0x7f0601dc;
  public static final int letv_color_15000000 = 0x7f0601dd;
  public static final int letv_color_181C21 = 0x7f0601de;
  public static final int letv_color_19000000 = 0x7f0601df;
  public static final int letv_color_195895ed = 0x7f0601e0;
  public static final int letv_color_19e42112 = 0x7f0601e1;
  public static final int letv_color_19ef534e = 0x7f0601e2;
  public static final int letv_color_19ffffff = 0x7f0601e3;
  /**
   * Mixed-case names such as 1Af6f6f6 follow the same rule. "1A" sorts after "19" and before "1E"
   * and "1a", giving entry 0x01e4 (484) between 0x01e3 and 0x01e5.
   */
  public static final int letv_color_1Af6f6f6 = 0x7f0601e4;
  public static final int letv_color_1E2329 = 0x7f0601e5;
  public static final int letv_color_1F222A = 0x7f0601e6;
  public static final int letv_color_1a000000 = 0x7f0601e7;
  public static final int letv_color_1a0b0b0b = 0x7f0601e8;
  public static final int letv_color_1affffff = 0x7f0601e9;
  public static final int letv_color_1e999999 = 0x7f0601ea;
  public static final int letv_color_1f000000 = 0x7f0601eb;
  public static final int letv_color_1fffffff = 0x7f0601ec;
  public static final int letv_color_20ef1d1d = 0x7f0601ed;
  public static final int letv_color_22979797 = 0x7f0601ee;
  public static final int letv_color_232321 = 0x7f0601ef;
  public static final int letv_color_2497E9 = 0x7f0601f0;
  public static final int letv_color_252730 = 0x7f0601f1;
  public static final int letv_color_26ffffff = 0x7f0601f2;
  public static final int letv_color_2C3242 = 0x7f0601f3;
  public static final int letv_color_2d74d8 = 0x7f0601f4;
  public static final int letv_color_2e2e2e = 0x7f0601f5;
  public static final int letv_color_323232 = 0x7f0601f6;
  /**
   * A blank final: it has no initializer here, so the static block must assign it exactly once, or
   * compilation fails. Its value is 0x7f0601f7, which falls between 0x7f0601f6 on the line above
   * and 0x7f0601f8 on the line below. Because it is not a compile-time constant, it cannot be a
   * case label in a switch, and each read goes through this class.
   */
  public static final int letv_color_33000000;
  public static final int letv_color_330b0b0b = 0x7f0601f8;
  public static final int letv_color_333333 = 0x7f0601f9;
  public static final int letv_color_335895ed = 0x7f0601fa;
  public static final int letv_color_33DFDFDF = 0x7f0601fb;
  public static final int letv_color_33E6E6E6 = 0x7f0601fc;
  public static final int letv_color_33c7c7c7 = 0x7f0601fd;
  public static final int letv_color_33c8c8c8 = 0x7f0601fe;
  public static final int letv_color_33d8d8d8 = 0x7f0601ff;
  public static final int letv_color_33e42112 = 0x7f060200;
  public static final int letv_color_33ededed = 0x7f060201;
  public static final int letv_color_33ffffff = 0x7f060202;
  public static final int letv_color_34ffffff = 0x7f060203;
  public static final int letv_color_3a4047 = 0x7f060204;
  public static final int letv_color_3fa1a1a1 = 0x7f060205;
  public static final int letv_color_40000000 = 0x7f060206;
  public static final int letv_color_405c5c5c = 0x7f060207;
  public static final int letv_color_40ef1d1d = 0x7f060208;
  public static final int letv_color_40f5f6f7 = 0x7f060209;
  public static final int letv_color_40ffffff = 0x7f06020a;
  public static final int letv_color_444444 = 0x7f06020b;
  public static final int letv_color_4686ff = 0x7f06020c;
  /**
   * letv_color_4D000000 and letv_color_4c000000 at 0x7f060214 are separate fields, split apart by
   * case ordering: every "4D…", "4F…" name sorts before every "4b…", "4c…" name because uppercase
   * letters have lower character codes.
   */
  public static final int letv_color_4D000000 = 0x7f06020d;
  public static final int letv_color_4D525252 = 0x7f06020e;
  public static final int letv_color_4D5ac2ff = 0x7f06020f;
  public static final int letv_color_4Dffffff = 0x7f060210;
  public static final int letv_color_4F4E51C1 = 0x7f060211;
  public static final int letv_color_4FFFB2CB = 0x7f060212;
  public static final int letv_color_4bffffff = 0x7f060213;
  public static final int letv_color_4c000000 = 0x7f060214;
  public static final int letv_color_4c8ce7 = 0x7f060215;
  public static final int letv_color_4cffffff = 0x7f060216;
  public static final int letv_color_4de42112 = 0x7f060217;
  public static final int letv_color_51ffffff = 0x7f060218;
  public static final int letv_color_52888888 = 0x7f060219;
  public static final int letv_color_52e42112 = 0x7f06021a;
  public static final int letv_color_55000000 = 0x7f06021b;
  public static final int letv_color_555555 = 0x7f06021c;
  public static final int letv_color_58000000 = 0x7f06021d;
  public static final int letv_color_5895ed = 0x7f06021e;
  public static final int letv_color_5a5a5a = 0x7f06021f;
  public static final int letv_color_5adfdfdf = 0x7f060220;
  public static final int letv_color_5b000000 = 0x7f060221;
  public static final int letv_color_5bae10 = 0x7f060222;
  public static final int letv_color_5d5d5d = 0x7f060223;
  public static final int letv_color_60000000 = 0x7f060224;
  public static final int letv_color_63000000 = 0x7f060225;
  public static final int letv_color_63ffffff = 0x7f060226;
  public static final int letv_color_640202 = 0x7f060227;
  public static final int letv_color_66000000 = 0x7f060228;
  public static final int letv_color_66000333 = 0x7f060229;
  public static final int letv_color_6600a0e9 = 0x7f06022a;
  public static final int letv_color_66067ac7 = 0x7f06022b;
  public static final int letv_color_66333333 = 0x7f06022c;
  public static final int letv_color_66444444 = 0x7f06022d;
  public static final int letv_color_664a90e2 = 0x7f06022e;
  public static final int letv_color_666666 = 0x7f06022f;
  public static final int letv_color_66677C = 0x7f060230;
  public static final int letv_color_66878787 = 0x7f060231;
  public static final int letv_color_66E42112 = 0x7f060232;
  public static final int letv_color_66FB7822 = 0x7f060233;
  public static final int letv_color_66ffffff = 0x7f060234;
  public static final int letv_color_67471D = 0x7f060235;
  public static final int letv_color_67b716 = 0x7f060236;
  public static final int letv_color_6D5ac2ff = 0x7f060237;
  public static final int letv_color_6a778a = 0x7f060238;
  public static final int letv_color_705895ed = 0x7f060239;
  public static final int letv_color_70e42112 = 0x7f06023a;
  public static final int letv_color_73888888 = 0x7f06023b;
  public static final int letv_color_75CBF1 = 0x7f06023c;
  public static final int letv_color_7a0000 = 0x7f06023d;
  public static final int letv_color_7d5895ed = 0x7f06023e;
  public static final int letv_color_7d7d7d = 0x7f06023f;
  public static final int letv_color_7def534e = 0x7f060240;
  public static final int letv_color_7f000000 = 0x7f060241;
  public static final int letv_color_7fE42112 = 0x7f060242;
  public static final int letv_color_7fdfdfdf = 0x7f060243;
  public static final int letv_color_7fececec = 0x7f060244;
  public static final int letv_color_7fffffff = 0x7f060245;
  public static final int letv_color_80000000 = 0x7f060246;
  public static final int letv_color_80067ac7 = 0x7f060247;
  public static final int letv_color_800EFF90 = 0x7f060248;
  public static final int letv_color_8023ECFF = 0x7f060249;
  /**
   * The suffix here has nine characters after the prefix, unlike the eight- or six-character
   * suffixes around it. The field is still just a name for entry 0x024a (586), and code uses it as
   * written.
   */
  public static final int letv_color_806a7798a = 0x7f06024a;
  public static final int letv_color_80FF6B00 = 0x7f06024b;
  public static final int letv_color_80FF9EE4 = 0x7f06024c;
  public static final int letv_color_80ffffff = 0x7f06024d;
  public static final int letv_color_848484 = 0x7f06024e;
  public static final int letv_color_868686 = 0x7f06024f;
  public static final int letv_color_88000000 = 0x7f060250;
  public static final int letv_color_888888 = 0x7f060251;
  public static final int letv_color_8893a2 = 0x7f060252;
  public static final int letv_color_8ad127 = 0x7f060253;
  public static final int letv_color_8e1424 = 0x7f060254;
  public static final int letv_color_8f000000 = 0x7f060255;
  public static final int letv_color_8ffffff0 = 0x7f060256;
  public static final int letv_color_955415 = 0x7f060258;
  /**
   * Another blank final, set to 0x7f060259 in the static block. The listing jumps from 0x7f060258
   * above to 0x7f06025a below, and that number is the one this field takes. Reads therefore
   * trigger initialization of R$color if it has not yet run.
   */
  public static final int letv_color_979797;
  public static final int letv_color_99000000 = 0x7f06025a;
  public static final int letv_color_9900a0e9 = 0x7f06025b;
  public static final int letv_color_9946474a = 0x7f06025c;
  public static final int letv_color_995B00 = 0x7f06025d;
  public static final int letv_color_999999 = 0x7f06025e;
  public static final int letv_color_99E42112 = 0x7f06025f;
  public static final int letv_color_99ffffff = 0x7f060260;
  public static final int letv_color_9Affffff = 0x7f060261;
  public static final int letv_color_B3000000 = 0x7f060262;
  public static final int letv_color_BF000000 = 0x7f060263;
  public static final int letv_color_C2C2C2 = 0x7f060264;
  public static final int letv_color_C9C9C9 = 0x7f060265;
  public static final int letv_color_CC141414 = 0x7f060266;
  public static final int letv_color_DDDDDD = 0x7f060267;
  public static final int letv_color_E1E1E1 = 0x7f060268;
  /**
   * Three distinct fields end in "E42112": this one (0x7f060269), letv_color_FFE42112 (assigned
   * 0x7f060285 in the static block) and letv_color_ffe42112 (0x7f060366). They name three separate
   * resources, so choosing between them in calling code selects different entries.
   */
  public static final int letv_color_E42112 = 0x7f060269;
  public static final int letv_color_E6E6E6 = 0x7f06026a;
  public static final int letv_color_F3C685 = 0x7f06026c;
  /**
   * The suffix contains the letter 'S', and the name is used exactly as written. As the entry for
   * 0x026d (621), it is just an identifier like any other field.
   */
  public static final int letv_color_F5A6S3 = 0x7f06026d;
  public static final int letv_color_F5F6F7 = 0x7f06026e;
  public static final int letv_color_FDF4E7 = 0x7f06026f;
  public static final int letv_color_FF0EFF90 = 0x7f060270;
  public static final int letv_color_FF181C21 = 0x7f060271;
  public static final int letv_color_FF23ECFF = 0x7f060272;
  public static final int letv_color_FF2F2F2F = 0x7f060273;
  public static final int letv_color_FF363D7F = 0x7f060274;
  public static final int letv_color_FF505C6B = 0x7f060275;
  public static final int letv_color_FF62380A = 0x7f060277;
  public static final int letv_color_FF67471D = 0x7f060278;
  public static final int letv_color_FF6A6A6A = 0x7f060279;
  public static final int letv_color_FF707171 = 0x7f06027a;
  public static final int letv_color_FF7A7A7A = 0x7f06027b;
  public static final int letv_color_FF979797 = 0x7f06027c;
  public static final int letv_color_FF9EA2B2 = 0x7f06027d;
  public static final int letv_color_FFA1A1A1 = 0x7f06027e;
  public static final int letv_color_FFA8A9A9 = 0x7f06027f;
  public static final int letv_color_FFBBD5EA = 0x7f060280;
  public static final int letv_color_FFBEBEBE = 0x7f060281;
  public static final int letv_color_FFE0E0E0 = 0x7f060283;
  public static final int letv_color_FFE4163B = 0x7f060284;
  /**
   * A blank final, assigned 0x7f060285 in the static block. It fills the step between 0x7f060284
   * above and 0x7f060286 below, and it is read from this class at run time rather than inlined
   * into callers.
   */
  public static final int letv_color_FFE42112;
  public static final int letv_color_FFE5487B = 0x7f060286;
  public static final int letv_color_FFEE554D = 0x7f060287;
  public static final int letv_color_FFEF574F = 0x7f060288;
  public static final int letv_color_FFF54436 = 0x7f060289;
  public static final int letv_color_FFF6D6A1 = 0x7f06028a;
  public static final int letv_color_FFF6F6F6 = 0x7f06028b;
  public static final int letv_color_FFF7F8FA = 0x7f06028c;
  public static final int letv_color_FFFB7822 = 0x7f06028d;
  public static final int letv_color_FFFF6B00 = 0x7f06028e;
  public static final int letv_color_FFFF9EE4 = 0x7f06028f;
  public static final int letv_color_FFFFD686 = 0x7f060290;
  /**
   * letv_color_FFFFFF here (0x7f060291), letv_color_ffffff (0x7f0603a5) and letv_color_ffffffff
   * (0x7f0603a6) are three different fields with three different IDs. Worked out, 0x0291 is entry
   * 657, and the other two are entries 933 and 934.
   */
  public static final int letv_color_FFFFFF = 0x7f060291;
  /**
   * The entry index here is 0x0293, while the field above held 0x0291. The listing moves from
   * uppercase suffixes to lowercase ones here, since 'F' (0x46) sorts before 'a' (0x61).
   */
  public static final int letv_color_a1a1a1 = 0x7f060293;
  public static final int letv_color_a2c21d = 0x7f060294;
  public static final int letv_color_a6000000 = 0x7f060295;
  public static final int letv_color_ababab = 0x7f060297;
  public static final int letv_color_ad000000 = 0x7f060298;
  public static final int letv_color_af000000 = 0x7f060299;
  public static final int letv_color_b0000000 = 0x7f06029a;
  public static final int letv_color_b2000000 = 0x7f06029b;
  public static final int letv_color_b2979797 = 0x7f06029c;
  public static final int letv_color_b3000000 = 0x7f06029d;
  public static final int letv_color_b3888888 = 0x7f06029e;
  public static final int letv_color_b3999999 = 0x7f06029f;
  public static final int letv_color_b3ffffff = 0x7f0602a0;
  public static final int letv_color_b4000000 = 0x7f0602a1;
  public static final int letv_color_b61a0e = 0x7f0602a2;
  public static final int letv_color_b9b9b9 = 0x7f0602a4;
  public static final int letv_color_bababa = 0x7f0602a5;
  public static final int letv_color_be3235 = 0x7f0602a6;
  public static final int letv_color_bfddddde = 0x7f0602a7;
  public static final int letv_color_bff8f9fa = 0x7f0602a8;
  /**
   * The suffix blackmode sorts among the hex-looking suffixes by plain character order. "bff8…" <
   * "blackmode" < "c5433b" because 'f' < 'l' and 'b' < 'c'.
   */
  public static final int letv_color_blackmode = 0x7f0602a9;
  public static final int letv_color_c5433b = 0x7f0602aa;
  public static final int letv_color_c7c7c7 = 0x7f0602ab;
  public static final int letv_color_c8c8c8 = 0x7f0602ac;
  public static final int letv_color_c90000 = 0x7f0602ad;
  public static final int letv_color_cc000000 = 0x7f0602ae;
  public static final int letv_color_cc1a1919 = 0x7f0602af;
  public static final int letv_color_cc3c3c3c = 0x7f0602b0;
  public static final int letv_color_cc494949 = 0x7f0602b1;
  public static final int letv_color_cc5895ed = 0x7f0602b2;
  public static final int letv_color_cc7a7a7a = 0x7f0602b3;
  public static final int letv_color_ccb7b7b7 = 0x7f0602b4;
  public static final int letv_color_cccc954b = 0x7f0602b5;
  /**
   * A blank final, assigned 0x7f0602b6 in the static block, between 0x7f0602b5 above and
   * 0x7f0602b7 below. Like the other eight such fields, it cannot be used where Java requires a
   * constant expression.
   */
  public static final int letv_color_cccccc;
  public static final int letv_color_cce42112 = 0x7f0602b7;
  public static final int letv_color_ccffffff = 0x7f0602b8;
  public static final int letv_color_cd000000 = 0x7f0602b9;
  public static final int letv_color_cd161616 = 0x7f0602ba;
  public static final int letv_color_cecece = 0x7f0602bc;
  /**
   * The suffix channel_text_aaaaaa sorts after cecece because "ch" > "ce" ('h' 0x68 > 'e' 0x65).
   * Its ID 0x7f0602bd is the next entry, 701.
   */
  public static final int letv_color_channel_text_aaaaaa = 0x7f0602bd;
  public static final int letv_color_d3d3d3 = 0x7f0602be;
  public static final int letv_color_d4d4d4 = 0x7f0602bf;
  public static final int letv_color_d80c19 = 0x7f0602c1;
  public static final int letv_color_d8212121 = 0x7f0602c2;
  public static final int letv_color_d8d8d8 = 0x7f0602c3;
  public static final int letv_color_d9d9d9 = 0x7f0602c4;
  public static final int letv_color_dab176 = 0x7f0602c5;
  public static final int letv_color_dbd9d9d9 = 0x7f0602c6;
  public static final int letv_color_dfb758 = 0x7f0602c7;
  public static final int letv_color_dfdfdf = 0x7f0602c8;
  public static final int letv_color_e0000000 = 0x7f0602c9;
  public static final int letv_color_e04d49 = 0x7f0602ca;
  public static final int letv_color_e0eff0f3 = 0x7f0602cc;
  public static final int letv_color_e0ffffff = 0x7f0602cd;
  public static final int letv_color_e3edfa = 0x7f0602ce;
  public static final int letv_color_e3eef7 = 0x7f0602cf;
  public static final int letv_color_e6f4f4f4 = 0x7f0602d0;
  public static final int letv_color_e8e8e8 = 0x7f0602d1;
  public static final int letv_color_eaecef = 0x7f0602d2;
  public static final int letv_color_ec8e1f = 0x7f0602d3;
  public static final int letv_color_ededed = 0x7f0602d4;
  public static final int letv_color_ee7a24 = 0x7f0602d5;
  public static final int letv_color_eeecd3 = 0x7f0602d6;
  public static final int letv_color_eeeeee = 0x7f0602d7;
  public static final int letv_color_ef000000 = 0x7f0602d8;
  public static final int letv_color_ef1d1d = 0x7f0602d9;
  public static final int letv_color_ef4443 = 0x7f0602da;
  public static final int letv_color_ef4444 = 0x7f0602db;
  public static final int letv_color_ef524f = 0x7f0602dc;
  public static final int letv_color_ef534e = 0x7f0602dd;
  public static final int letv_color_efdfc9 = 0x7f0602de;
  public static final int letv_color_f0171717 = 0x7f0602df;
  public static final int letv_color_f04b2b = 0x7f0602e0;
  public static final int letv_color_f0eff0f3 = 0x7f0602e1;
  public static final int letv_color_f0f5f6f7 = 0x7f0602e2;
  public static final int letv_color_f1f1f1 = 0x7f0602e3;
  public static final int letv_color_f2807D = 0x7f0602e4;
  public static final int letv_color_f2f2f2 = 0x7f0602e5;
  public static final int letv_color_f3f3f3 = 0x7f0602e6;
  public static final int letv_color_f3f6f6f6 = 0x7f0602e7;
  public static final int letv_color_f4665b = 0x7f0602e8;
  public static final int letv_color_f4f4f4 = 0x7f0602e9;
  public static final int letv_color_f51f1f1f = 0x7f0602ea;
  public static final int letv_color_f5f5f5 = 0x7f0602eb;
  public static final int letv_color_f8f8f8 = 0x7f0602ed;
  public static final int letv_color_f9f9f9 = 0x7f0602ee;
  public static final int letv_color_fafafa = 0x7f0602ef;
  public static final int letv_color_faffffff = 0x7f0602f0;
  public static final int letv_color_fb7822 = 0x7f0602f1;
  public static final int letv_color_fcce4d = 0x7f0602f2;
  public static final int letv_color_ff0000 = 0x7f0602f3;
  public static final int letv_color_ff000000 = 0x7f0602f4;
  public static final int letv_color_ff00a0e9 = 0x7f0602f5;
  public static final int letv_color_ff067ac7 = 0x7f0602f6;
  public static final int letv_color_ff07c708 = 0x7f0602f7;
  public static final int letv_color_ff08c809 = 0x7f0602f8;
  public static final int letv_color_ff0a0d12 = 0x7f0602f9;
  /**
   * A blank final, given 0x7f0602fa in the static block. The listing skips from 0x7f0602f9 above
   * to 0x7f0602fb below, and that number is the value it takes.
   */
  public static final int letv_color_ff0b0b0b;
  public static final int letv_color_ff0f93de = 0x7f0602fb;
  public static final int letv_color_ff242424 = 0x7f0602fc;
  public static final int letv_color_ff262626 = 0x7f0602fd;
  public static final int letv_color_ff333333 = 0x7f0602fe;
  public static final int letv_color_ff353535 = 0x7f0602ff;
  public static final int letv_color_ff37a0e9 = 0x7f060300;
  public static final int letv_color_ff393939 = 0x7f060301;
  public static final int letv_color_ff3995d2 = 0x7f060302;
  public static final int letv_color_ff39fffd = 0x7f060303;
  public static final int letv_color_ff3b2200 = 0x7f060304;
  public static final int letv_color_ff3b2b07 = 0x7f060305;
  public static final int letv_color_ff3e3e = 0x7f060306;
  public static final int letv_color_ff444444 = 0x7f060307;
  public static final int letv_color_ff46474a = 0x7f060308;
  public static final int letv_color_ff484848 = 0x7f060309;
  public static final int letv_color_ff4a90e2 = 0x7f06030a;
  public static final int letv_color_ff4a9cd2 = 0x7f06030b;
  public static final int letv_color_ff4c8ce7 = 0x7f06030c;
  public static final int letv_color_ff4f4f4f = 0x7f06030d;
  public static final int letv_color_ff518ef1 = 0x7f06030e;
  public static final int letv_color_ff535353 = 0x7f06030f;
  public static final int letv_color_ff555555 = 0x7f060310;
  public static final int letv_color_ff563a = 0x7f060311;
  /**
   * A blank final, set to 0x7f060312 in the static block, between 0x7f060311 and 0x7f060313. Reads
   * go through the class's field at run time instead of a copied literal.
   */
  public static final int letv_color_ff5895ed;
  public static final int letv_color_ff5a3500 = 0x7f060313;
  public static final int letv_color_ff5b5858 = 0x7f060314;
  public static final int letv_color_ff5c5c5c = 0x7f060315;
  public static final int letv_color_ff5d5d5d = 0x7f060316;
  public static final int letv_color_ff5dccff = 0x7f060317;
  public static final int letv_color_ff5fbbf8 = 0x7f060318;
  public static final int letv_color_ff606269 = 0x7f060319;
  public static final int letv_color_ff613900 = 0x7f06031a;
  public static final int letv_color_ff616161 = 0x7f06031b;
  public static final int letv_color_ff623e00 = 0x7f06031c;
  /**
   * A blank final, assigned 0x7f06031d in the static block, filling the slot between 0x7f06031c
   * above and 0x7f06031e below.
   */
  public static final int letv_color_ff666666;
  public static final int letv_color_ff67b716 = 0x7f06031e;
  /**
   * Also nine characters after the prefix, like letv_color_806a7798a. It is the name of entry
   * 0x031f (799) and is used as written.
   */
  public static final int letv_color_ff6a7798a = 0x7f06031f;
  public static final int letv_color_ff6e6e6e = 0x7f060320;
  public static final int letv_color_ff737373 = 0x7f060321;
  public static final int letv_color_ff78100e = 0x7f060322;
  public static final int letv_color_ff7E7E7E = 0x7f060323;
  public static final int letv_color_ff7d7d7d = 0x7f060324;
  public static final int letv_color_ff7f7f7f = 0x7f060325;
  public static final int letv_color_ff84cc27 = 0x7f060326;
  public static final int letv_color_ff888888 = 0x7f060327;
  public static final int letv_color_ff8950b5 = 0x7f060328;
  public static final int letv_color_ff898989 = 0x7f060329;
  public static final int letv_color_ff8a00 = 0x7f06032a;
  public static final int letv_color_ff8ca3b8 = 0x7f06032b;
  public static final int letv_color_ff9000 = 0x7f06032c;
  public static final int letv_color_ff9420 = 0x7f06032d;
  public static final int letv_color_ff969696 = 0x7f06032e;
  public static final int letv_color_ff9999 = 0x7f06032f;
  public static final int letv_color_ff999999 = 0x7f060330;
  public static final int letv_color_ff9b9b9b = 0x7f060331;
  public static final int letv_color_ff9c9c9c = 0x7f060332;
  public static final int letv_color_ff9d9d9d = 0x7f060333;
  public static final int letv_color_ff9d9f9f = 0x7f060334;
  public static final int letv_color_ffa100 = 0x7f060335;
  public static final int letv_color_ffa1a1a1 = 0x7f060336;
  public static final int letv_color_ffa1d2f3 = 0x7f060337;
  public static final int letv_color_ffa3a3a3 = 0x7f060338;
  public static final int letv_color_ffa6a6a6 = 0x7f060339;
  public static final int letv_color_ffa8a8a8 = 0x7f06033a;
  public static final int letv_color_ffaec9 = 0x7f06033b;
  public static final int letv_color_ffb3b3b3 = 0x7f06033c;
  public static final int letv_color_ffb53c31 = 0x7f06033d;
  public static final int letv_color_ffb54e4e = 0x7f06033e;
  public static final int letv_color_ffb5b3 = 0x7f06033f;
  public static final int letv_color_ffb61a0e = 0x7f060340;
  /**
   * This name differs from letv_color_ffb61a0e on the line above by one character, 'o' against
   * '0'. They are separate fields with IDs 0x7f060341 and 0x7f060340, so callers must pick the
   * spelling of the resource they mean.
   */
  public static final int letv_color_ffb61aoe = 0x7f060341;
  public static final int letv_color_ffb6b6b6 = 0x7f060342;
  public static final int letv_color_ffb7b7b7 = 0x7f060343;
  public static final int letv_color_ffb9b9b9 = 0x7f060344;
  public static final int letv_color_ffbac3cf = 0x7f060345;
  public static final int letv_color_ffbbbbbb = 0x7f060346;
  public static final int letv_color_ffc0c0c0 = 0x7f060347;
  public static final int letv_color_ffc1ebff = 0x7f060348;
  /**
   * A blank final, set to 0x7f060349 in the static block, between 0x7f060348 and 0x7f06034a. It is
   * resolved at run time, not at compile time.
   */
  public static final int letv_color_ffc3c3c3;
  public static final int letv_color_ffc8a06c = 0x7f06034a;
  public static final int letv_color_ffcc954b = 0x7f06034b;
  public static final int letv_color_ffcccccc = 0x7f06034c;
  public static final int letv_color_ffcecece = 0x7f06034d;
  public static final int letv_color_ffd3dcea = 0x7f06034e;
  public static final int letv_color_ffd44140 = 0x7f06034f;
  public static final int letv_color_ffd5d5d5 = 0x7f060350;
  public static final int letv_color_ffd5d6d7 = 0x7f060351;
  public static final int letv_color_ffd64a46 = 0x7f060352;
  public static final int letv_color_ffd7d7d7 = 0x7f060353;
  public static final int letv_color_ffd800 = 0x7f060354;
  public static final int letv_color_ffd80c18 = 0x7f060355;
  public static final int letv_color_ffd80e19 = 0x7f060356;
  public static final int letv_color_ffd8d8d8 = 0x7f060357;
  public static final int letv_color_ffdab176 = 0x7f060358;
  public static final int letv_color_ffdadada = 0x7f060359;
  public static final int letv_color_ffdadadb = 0x7f06035a;
  public static final int letv_color_ffdbdbdb = 0x7f06035b;
  public static final int letv_color_ffdddddd = 0x7f06035c;
  public static final int letv_color_ffdea5 = 0x7f06035e;
  public static final int letv_color_ffdfdfdf = 0x7f06035f;
  public static final int letv_color_ffe14b4b = 0x7f060360;
  public static final int letv_color_ffe1e1e1 = 0x7f060361;
  public static final int letv_color_ffe1e2e3 = 0x7f060362;
  public static final int letv_color_ffe2b26d = 0x7f060363;
  public static final int letv_color_ffe2e3e4 = 0x7f060364;
  public static final int letv_color_ffe3e3e3 = 0x7f060365;
  /**
   * Distinct from letv_color_E42112 and letv_color_FFE42112. Only this one has entry 0x0366 (870).
   */
  public static final int letv_color_ffe42112 = 0x7f060366;
  public static final int letv_color_ffe42317 = 0x7f060367;
  public static final int letv_color_ffe4e4e4 = 0x7f060368;
  public static final int letv_color_ffe52617 = 0x7f060369;
  public static final int letv_color_ffe5d091 = 0x7f06036c;
  public static final int letv_color_ffe5e6ea = 0x7f06036d;
  public static final int letv_color_ffe60012 = 0x7f06036e;
  public static final int letv_color_ffe6e6e6 = 0x7f06036f;
  public static final int letv_color_ffe7e7e7 = 0x7f060371;
  public static final int letv_color_ffe9e5de = 0x7f060372;
  /**
   * A blank final, assigned 0x7f060373 in the static block, which lies between 0x7f060371 above
   * and 0x7f060374 below.
   */
  public static final int letv_color_ffe9e9e9;
  public static final int letv_color_ffebeced = 0x7f060374;
  public static final int letv_color_ffec5250 = 0x7f060375;
  public static final int letv_color_ffec7171 = 0x7f060376;
  public static final int letv_color_ffec8e1f = 0x7f060377;
  public static final int letv_color_ffececec = 0x7f060378;
  public static final int letv_color_ffedd2aa = 0x7f060379;
  public static final int letv_color_ffedeced = 0x7f06037a;
  public static final int letv_color_ffee8f00 = 0x7f06037b;
  public static final int letv_color_ffeeecd3 = 0x7f06037c;
  /**
   * The only letv_color_ field with a word after its hex-style suffix. It still sorts by plain
   * characters, so "ffeeeeee_playerlibs" comes after "ffeeecd3" ('e' > 'c' at the seventh
   * character).
   */
  public static final int letv_color_ffeeeeee_playerlibs = 0x7f06037d;
  public static final int letv_color_ffef4443 = 0x7f06037e;
  public static final int letv_color_ffef4444 = 0x7f06037f;
  public static final int letv_color_ffef534e = 0x7f060380;
  public static final int letv_color_ffeff0f3 = 0x7f060381;
  public static final int letv_color_fff07300 = 0x7f060382;
  public static final int letv_color_fff1ba = 0x7f060383;
  public static final int letv_color_fff1f1f1 = 0x7f060384;
  public static final int letv_color_fff2de = 0x7f060385;
  public static final int letv_color_fff2f2f2 = 0x7f060386;
  public static final int letv_color_fff2f3f3 = 0x7f060387;
  public static final int letv_color_fff34235 = 0x7f060388;
  public static final int letv_color_fff38305 = 0x7f060389;
  public static final int letv_color_fff4f4f4 = 0x7f06038a;
  public static final int letv_color_fff58c8c = 0x7f06038c;
  public static final int letv_color_fff5f5f5 = 0x7f06038d;
  public static final int letv_color_fff5f6f7 = 0x7f06038e;
  public static final int letv_color_fff6f6f6 = 0x7f06038f;
  public static final int letv_color_fff7f7f7 = 0x7f060390;
  public static final int letv_color_fff8b1af = 0x7f060391;
  public static final int letv_color_fff8e69b = 0x7f060392;
  public static final int letv_color_fff8f9fa = 0x7f060393;
  public static final int letv_color_fff9a038 = 0x7f060394;
  public static final int letv_color_fffaf7ee = 0x7f060395;
  public static final int letv_color_fffafafa = 0x7f060396;
  public static final int letv_color_fffbccca = 0x7f060397;
  public static final int letv_color_fffbd4d3 = 0x7f060398;
  public static final int letv_color_fffbfdff = 0x7f060399;
  public static final int letv_color_fffc0d1b = 0x7f06039a;
  public static final int letv_color_fffcf9f5 = 0x7f06039b;
  public static final int letv_color_fffcfcfc = 0x7f06039c;
  public static final int letv_color_fffdfdfd = 0x7f06039d;
  public static final int letv_color_ffff0000 = 0x7f06039e;
  public static final int letv_color_ffff8f44 = 0x7f06039f;
  public static final int letv_color_ffffdd6f = 0x7f0603a0;
  public static final int letv_color_ffffe4e4 = 0x7f0603a1;
  public static final int letv_color_ffffeea5 = 0x7f0603a2;
  public static final int letv_color_fffff7f7 = 0x7f0603a3;
  public static final int letv_color_fffffafa = 0x7f0603a4;
  public static final int letv_color_ffffff = 0x7f0603a5;
  public static final int letv_color_ffffffff = 0x7f0603a6;
  /**
   * Entries 0x03a7 (935) and 0x03a8 (936). Because "noncopyright" is a prefix of
   * "noncopyright_transparent", the shorter name sorts first.
   */
  public static final int letv_color_noncopyright = 0x7f0603a7;
  public static final int letv_color_noncopyright_transparent = 0x7f0603a8;
  public static final int letv_downloadpage_downloading = 0x7f0603a9;
  /**
   * Field names without the letv_color_ prefix, such as letv_ff494949 and letv_main_red, sort
   * after it because '_' (0x5f) after "letv" precedes the letters that follow it in those names
   * only as far as plain character order dictates. Here that puts them at entries 0x03aa and
   * 0x03ab.
   */
  public static final int letv_ff494949 = 0x7f0603aa;
  public static final int letv_main_red = 0x7f0603ab;
  public static final int letvcolor_87888a = 0x7f0603ac;
  public static final int line_divider_bg = 0x7f0603b1;
  public static final int live_book_left_text_selector = 0x7f0603b6;
  public static final int live_book_right_text_selector = 0x7f0603b7;
  public static final int live_booked_right_text_selector = 0x7f0603b8;
  public static final int live_buy_right_text_selector = 0x7f0603b9;
  public static final int live_channel_list_selector = 0x7f0603ba;
  public static final int live_collect_item_text = 0x7f0603bb;
  public static final int live_full_channel_list_name_selector = 0x7f0603bc;
  public static final int live_full_channel_list_title_selector = 0x7f0603bd;
  public static final int live_pay_blue = 0x7f0603be;
  public static final int live_pay_text_normal = 0x7f0603bf;
  /**
   * Entry 0x03d9 (985), a jump of 0x1a past live_pay_text_normal at 0x03bf. This is another sign
   * that IDs cannot be counted from the listing.
   */
  public static final int main_blue = 0x7f0603d9;
  public static final int main_bottom_navigation_text_selector = 0x7f0603da;
  public static final int main_bottom_vip_text_selector = 0x7f0603db;
  public static final int main_gray = 0x7f0603dc;
  public static final int material_blue_grey_800 = 0x7f0603dd;
  public static final int material_blue_grey_900 = 0x7f0603de;
  public static final int material_blue_grey_950 = 0x7f0603df;
  public static final int material_deep_teal_200 = 0x7f0603e0;
  public static final int material_deep_teal_500 = 0x7f0603e1;
  /**
   * The material_grey_ fields follow string order, not numeric order: "100" < "300" < "50" < "600"
   * < "800" < "850" < "900". So material_grey_50 takes 0x7f0603e4, after material_grey_300 at
   * 0x7f0603e3.
   */
  public static final int material_grey_100 = 0x7f0603e2;
  public static final int material_grey_300 = 0x7f0603e3;
  public static final int material_grey_50 = 0x7f0603e4;
  public static final int material_grey_600 = 0x7f0603e5;
  public static final int material_grey_800 = 0x7f0603e6;
  public static final int material_grey_850 = 0x7f0603e7;
  public static final int material_grey_900 = 0x7f0603e8;
  public static final int mini_color_gray = 0x7f0603ef;
  public static final int mini_text_white = 0x7f0603f0;
  /**
   * The mtrl_ fields run without a break from 0x7f0603f1 to 0x7f06040a (entries 1009 to 1034),
   * each sorted by its full name.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0603f1;
  public static final int mtrl_bottom_nav_item_tint = 0x7f0603f2;
  public static final int mtrl_btn_bg_color_disabled = 0x7f0603f3;
  public static final int mtrl_btn_bg_color_selector = 0x7f0603f4;
  public static final int mtrl_btn_ripple_color = 0x7f0603f5;
  public static final int mtrl_btn_stroke_color_selector = 0x7f0603f6;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0603f7;
  public static final int mtrl_btn_text_color_disabled = 0x7f0603f8;
  public static final int mtrl_btn_text_color_selector = 0x7f0603f9;
  public static final int mtrl_btn_transparent_bg_color = 0x7f0603fa;
  public static final int mtrl_chip_background_color = 0x7f0603fb;
  public static final int mtrl_chip_close_icon_tint = 0x7f0603fc;
  public static final int mtrl_chip_ripple_color = 0x7f0603fd;
  public static final int mtrl_chip_text_color = 0x7f0603fe;
  public static final int mtrl_fab_ripple_color = 0x7f0603ff;
  public static final int mtrl_scrim_color = 0x7f060400;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f060401;
  public static final int mtrl_tabs_icon_color_selector = 0x7f060402;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060403;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060404;
  public static final int mtrl_tabs_ripple_color = 0x7f060405;
  public static final int mtrl_text_btn_text_color_selector = 0x7f060406;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060407;
  public static final int mtrl_textinput_disabled_color = 0x7f060408;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060409;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06040a;
  /**
   * The notification_ fields occupy entries 0x040b to 0x0413 (1035 to 1043). The next field jumps
   * to 0x0425.
   */
  public static final int notification_action_color_filter = 0x7f06040b;
  public static final int notification_download_divider = 0x7f06040c;
  public static final int notification_download_error = 0x7f06040d;
  public static final int notification_download_progress = 0x7f06040e;
  public static final int notification_download_progress_bg = 0x7f06040f;
  public static final int notification_download_speed = 0x7f060410;
  public static final int notification_download_title = 0x7f060411;
  public static final int notification_icon_bg_color = 0x7f060412;
  public static final int notification_material_background_media_default_color = 0x7f060413;
  public static final int play_landscape_item_selector = 0x7f060425;
  public static final int play_portrait_item_selector = 0x7f060426;
  public static final int primary_dark_material_dark = 0x7f060428;
  public static final int primary_dark_material_light = 0x7f060429;
  public static final int primary_material_dark = 0x7f06042a;
  public static final int primary_material_light = 0x7f06042b;
  public static final int primary_text_default_material_dark = 0x7f06042c;
  public static final int primary_text_default_material_light = 0x7f06042d;
  public static final int primary_text_disabled_material_dark = 0x7f06042e;
  public static final int primary_text_disabled_material_light = 0x7f06042f;
  public static final int program_item_trance_white1 = 0x7f060430;
  public static final int program_item_trance_white2 = 0x7f060431;
  public static final int red_e42112_selecor = 0x7f060434;
  public static final int ripple_material_dark = 0x7f060437;
  public static final int ripple_material_light = 0x7f060438;
  public static final int secondary_text_default_material_dark = 0x7f06043b;
  public static final int secondary_text_default_material_light = 0x7f06043c;
  public static final int secondary_text_disabled_material_dark = 0x7f06043d;
  public static final int secondary_text_disabled_material_light = 0x7f06043e;
  /**
   * Sorting is by character code, so "pressOff" and "pressOn" come after "lite": 'p' > 'l'.
   * Between those two, 'f' (0x66) sorts before 'n' (0x6e), giving 0x7f060443 and 0x7f060444.
   */
  public static final int selections_child_row_color = 0x7f060440;
  public static final int selections_child_row_color_playlibs_line = 0x7f060441;
  public static final int selections_item_lite_color_playlibs = 0x7f060442;
  public static final int selections_item_pressOff_color_playlibs = 0x7f060443;
  public static final int selections_item_pressOn_color_playlibs = 0x7f060444;
  public static final int sl_home_top_pop_item_bg = 0x7f060446;
  public static final int switch_thumb_disabled_material_dark = 0x7f060449;
  public static final int switch_thumb_disabled_material_light = 0x7f06044a;
  public static final int switch_thumb_material_dark = 0x7f06044b;
  public static final int switch_thumb_material_light = 0x7f06044c;
  public static final int switch_thumb_normal_material_dark = 0x7f06044d;
  public static final int switch_thumb_normal_material_light = 0x7f06044e;
  public static final int text_blue_color = 0x7f060454;
  /**
   * Entry 0x0458 (1112).
   */
  public static final int tm = 0x7f060458;
  public static final int tooltip_background_dark = 0x7f060459;
  public static final int tooltip_background_light = 0x7f06045a;
  public static final int transparent = 0x7f06045c;
  /**
   * Entries 0x047f to 0x0481 (1151 to 1153), consecutive because their upgrade_ names sort
   * together.
   */
  public static final int upgrade_color_0f93de = 0x7f06047f;
  public static final int upgrade_msg_color = 0x7f060480;
  public static final int upgrade_white = 0x7f060481;
  public static final int vip_select_selector = 0x7f060486;
  public static final int vote_blue_text_selector = 0x7f060487;
  public static final int vote_red_text_selector = 0x7f060488;
  /**
   * "vpi__dark_theme" has a double underscore. '_' (0x5f) sorts before 'l' (0x6c), so it comes
   * ahead of the vpi_letv_ fields at 0x7f060491.
   */
  public static final int vpi__dark_theme = 0x7f060491;
  public static final int vpi_letv_landscape_episode_text_color = 0x7f060492;
  public static final int vpi_letv_portrait_episode_text_color = 0x7f060493;
  public static final int white = 0x7f060496;
  public static final int white_red_text_selecter = 0x7f060498;
  public static final int wo_flow_text_color = 0x7f060499;
  public static final int wo_flow_text_order_color = 0x7f06049a;
  public static final int wo_flow_text_order_fail_color = 0x7f06049b;
  /**
   * Highest ID in the class: 0x7f06049c, which is entry 0x049c = 4×256 + 9×16 + 12 = 1180. Every
   * value here stays below Integer.MAX_VALUE (0x7fffffff), so all IDs are positive ints and can be
   * compared with ==.
   */
  public static final int wo_flow_text_while_color = 0x7f06049c;

  // Assigned at class initialization rather than as compile-time constants.
  static {
    // Runs once, when R$color is initialized. Each of the nine blank finals gets its only value
    // here, and the compiler rejects a second assignment or a missing one. Until this block
    // finishes, for example during a circular initialization, reading these fields yields the
    // default 0.
    letv_color_33000000 = 0x7f0601f7;
    // 0x7f060259 is entry 0x0259 = 2×256 + 5×16 + 9 = 601, the step between letv_color_955415
    // (600) and letv_color_99000000 (602).
    letv_color_979797 = 0x7f060259;
    // 0x7f060285 is entry 645, between letv_color_FFE4163B (644) and letv_color_FFE5487B (646).
    letv_color_FFE42112 = 0x7f060285;
    // 0x7f0602b6 is entry 694, between letv_color_cccc954b (693) and letv_color_cce42112 (695).
    letv_color_cccccc = 0x7f0602b6;
    // 0x7f0602fa is entry 762, between letv_color_ff0a0d12 (761) and letv_color_ff0f93de (763).
    letv_color_ff0b0b0b = 0x7f0602fa;
    // 0x7f060312 is entry 786, between letv_color_ff563a (785) and letv_color_ff5a3500 (787).
    letv_color_ff5895ed = 0x7f060312;
    // 0x7f06031d is entry 797, between letv_color_ff623e00 (796) and letv_color_ff67b716 (798).
    letv_color_ff666666 = 0x7f06031d;
    // 0x7f060349 is entry 841, between letv_color_ffc1ebff (840) and letv_color_ffc8a06c (842).
    letv_color_ffc3c3c3 = 0x7f060349;
    // 0x7f060373 is entry 883, between letv_color_ffe9e5de (882) and letv_color_ffebeced (884).
    letv_color_ffe9e9e9 = 0x7f060373;
  }

  /**
   * Private and empty, so no code outside this class can create an instance. Every member is
   * static and read through the class name.
   */
  private R$color() {
  }
}
