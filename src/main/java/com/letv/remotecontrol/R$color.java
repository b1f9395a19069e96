/*
 * Maps color resource names to the integer identifiers that the Android resource system assigns,
 * gathered as compile-time constants in one final holder class. Callers pass a field, never a
 * color value, to the framework's resource lookup, which resolves the identifier to the actual
 * color for the current configuration. Each value follows the Android resource identifier layout:
 * a package byte, a type byte and a 16-bit entry index. Every value here begins 0x7F06, so only
 * the entry index differs from field to field. The class keeps no state and has no methods beyond
 * a private constructor.
 */
package com.letv.remotecontrol;

/**
 * Declared final with only static constants, so it acts purely as a namespace. The fields are int
 * compile-time constants, which Java copies into every class that reads them. Changing a value
 * here therefore has no effect on callers that were already compiled until they are rebuilt too.
 */
public final class R$color {
    /**
     * Lowest value in the class: 2131099648 is 0x7F060000, entry index 0 under the 0x7F06 prefix.
     * Every other entry is counted from this base, so subtracting 2131099648 from any field gives
     * its index.
     */
    public static final int B_black = 2131099648;
    /**
     * 2131099653 minus the 2131099648 base leaves 5, so this is entry index 5. No field here holds
     * indices 1 through 4, so the indices in this class are not contiguous, and code must never
     * compute one identifier from another by adding offsets.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
    public static final int abc_background_cache_hint_selector_material_light = 2131099654;
    public static final int abc_btn_colored_borderless_text_material = 2131099655;
    public static final int abc_btn_colored_text_material = 2131099656;
    public static final int abc_color_highlight_material = 2131099657;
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
    /**
     * 2131099677 is base plus 29, entry 0x1D. The dark and light pairs around it sit on
     * consecutive indices, yet each must still be referenced by its own field rather than by
     * stepping from its partner.
     */
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int background_floating_material_dark = 2131099681;
    public static final int background_floating_material_light = 2131099682;
    public static final int background_material_dark = 2131099683;
    public static final int background_material_light = 2131099684;
    /**
     * blue is entry 52 (0x34), while btn_color_click, declared right after it, is entry 60, and
     * the bright_foreground fields below it run from 53 to 58. Declaration order does not follow
     * value order, and because lookups go by value alone, reordering these declarations changes
     * nothing at runtime.
     */
    public static final int blue = 2131099700;
    public static final int btn_color_click = 2131099708;
    public static final int bright_foreground_disabled_material_dark = 2131099701;
    public static final int bright_foreground_disabled_material_light = 2131099702;
    public static final int bright_foreground_inverse_material_dark = 2131099703;
    public static final int bright_foreground_inverse_material_light = 2131099704;
    public static final int bright_foreground_material_dark = 2131099705;
    public static final int bright_foreground_material_light = 2131099706;
    public static final int button_material_dark = 2131099713;
    public static final int button_material_light = 2131099714;
    public static final int cardview_dark_background = 2131099726;
    public static final int cardview_light_background = 2131099727;
    public static final int cardview_shadow_end_color = 2131099728;
    public static final int cardview_shadow_start_color = 2131099729;
    /**
     * 2131099867 is base plus 219, entry 0xDB. The com_facebook fields occupy consecutive indices
     * 219 through 231.
     */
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
    public static final int common_btn_color = 2131099884;
    public static final int common_text_color = 2131099908;
    public static final int common_ui_color = 2131099911;
    public static final int common_ui_divider = 2131099912;
    public static final int common_ui_play = 2131099913;
    public static final int dim_foreground_disabled_material_dark = 2131099941;
    public static final int dim_foreground_disabled_material_light = 2131099942;
    public static final int dim_foreground_material_dark = 2131099943;
    public static final int dim_foreground_material_light = 2131099944;
    public static final int drawerBGColor = 2131099949;
    public static final int emui_color_gray_1 = 2131099951;
    public static final int emui_color_gray_10 = 2131099952;
    public static final int emui_color_gray_7 = 2131099953;
    public static final int error_color_material_dark = 2131099955;
    public static final int error_color_material_light = 2131099956;
    public static final int foreground_material_dark = 2131099960;
    public static final int foreground_material_light = 2131099961;
    public static final int gray_num_color = 2131099964;
    public static final int green = 2131099965;
    public static final int handle_bg = 2131099968;
    public static final int highlighted_text_material_dark = 2131099969;
    public static final int highlighted_text_material_light = 2131099970;
    public static final int left_menu_text_color_select = 2131100038;
    /**
     * 2131100098 is base plus 450, entry 0x1C2. The letv_color fields are not contiguous: their
     * indices range from 450 up to 934 with gaps, so the field name is the only stable handle on
     * each one.
     */
    public static final int letv_color_00000000 = 2131100098;
    public static final int letv_color_005ac2ff = 2131100099;
    public static final int letv_color_0A000000 = 2131100111;
    public static final int letv_color_0f000000 = 2131100116;
    public static final int letv_color_10A6F7 = 2131100117;
    public static final int letv_color_444444 = 2131100171;
    public static final int letv_color_4D525252 = 2131100174;
    public static final int letv_color_4D5ac2ff = 2131100175;
    public static final int letv_color_4Dffffff = 2131100176;
    public static final int letv_color_58000000 = 2131100189;
    public static final int letv_color_5895ed = 2131100190;
    public static final int letv_color_63ffffff = 2131100198;
    public static final int letv_color_6600a0e9 = 2131100202;
    public static final int letv_color_66067ac7 = 2131100203;
    public static final int letv_color_6D5ac2ff = 2131100215;
    public static final int letv_color_6a778a = 2131100216;
    public static final int letv_color_88000000 = 2131100240;
    public static final int letv_color_888888 = 2131100241;
    public static final int letv_color_99000000 = 2131100250;
    public static final int letv_color_9900a0e9 = 2131100251;
    public static final int letv_color_9946474a = 2131100252;
    public static final int letv_color_9Affffff = 2131100257;
    public static final int letv_color_E42112 = 2131100265;
    public static final int letv_color_b4000000 = 2131100321;
    public static final int letv_color_cd000000 = 2131100345;
    public static final int letv_color_d8212121 = 2131100354;
    public static final int letv_color_dfdfdf = 2131100360;
    public static final int letv_color_f2807D = 2131100388;
    public static final int letv_color_f2f2f2 = 2131100389;
    public static final int letv_color_f51f1f1f = 2131100394;
    public static final int letv_color_f5f5f5 = 2131100395;
    public static final int letv_color_ff000000 = 2131100404;
    public static final int letv_color_ff00a0e9 = 2131100405;
    public static final int letv_color_ff262626 = 2131100413;
    public static final int letv_color_ff444444 = 2131100423;
    public static final int letv_color_ff518ef1 = 2131100430;
    public static final int letv_color_ff555555 = 2131100432;
    public static final int letv_color_ff5895ed = 2131100434;
    public static final int letv_color_ff5dccff = 2131100439;
    public static final int letv_color_ff7E7E7E = 2131100451;
    public static final int letv_color_ff9b9b9b = 2131100465;
    public static final int letv_color_ff9d9f9f = 2131100468;
    public static final int letv_color_ffa1a1a1 = 2131100470;
    public static final int letv_color_ffb9b9b9 = 2131100484;
    public static final int letv_color_ffdddddd = 2131100508;
    public static final int letv_color_ffdea5 = 2131100510;
    public static final int letv_color_ffdfdfdf = 2131100511;
    public static final int letv_color_ffef4443 = 2131100542;
    public static final int letv_color_fff5f6f7 = 2131100558;
    public static final int letv_color_fffc0d1b = 2131100570;
    public static final int letv_color_ffffff = 2131100581;
    public static final int letv_color_ffffffff = 2131100582;
    public static final int leui_common_divider = 2131100589;
    public static final int longbutton_stroke = 2131100632;
    /**
     * 2131100637 is base plus 989, entry 0x3DD. The material_blue_grey and material_grey fields
     * run on consecutive indices 989 through 1000.
     */
    public static final int material_blue_grey_800 = 2131100637;
    public static final int material_blue_grey_900 = 2131100638;
    public static final int material_blue_grey_950 = 2131100639;
    public static final int material_deep_teal_200 = 2131100640;
    public static final int material_deep_teal_500 = 2131100641;
    public static final int material_grey_100 = 2131100642;
    public static final int material_grey_300 = 2131100643;
    public static final int material_grey_50 = 2131100644;
    public static final int material_grey_600 = 2131100645;
    public static final int material_grey_800 = 2131100646;
    public static final int material_grey_850 = 2131100647;
    public static final int material_grey_900 = 2131100648;
    public static final int mini_color_gray = 2131100655;
    public static final int mini_text_white = 2131100656;
    public static final int notification_action_color_filter = 2131100683;
    public static final int notification_icon_bg_color = 2131100690;
    public static final int notification_material_background_media_default_color = 2131100691;
    public static final int primary_dark_material_dark = 2131100712;
    public static final int primary_dark_material_light = 2131100713;
    public static final int primary_material_dark = 2131100714;
    public static final int primary_material_light = 2131100715;
    public static final int primary_text_default_material_dark = 2131100716;
    public static final int primary_text_default_material_light = 2131100717;
    public static final int primary_text_disabled_material_dark = 2131100718;
    public static final int primary_text_disabled_material_light = 2131100719;
    public static final int ripple_material_dark = 2131100727;
    public static final int ripple_material_light = 2131100728;
    public static final int secondary_text_default_material_dark = 2131100731;
    public static final int secondary_text_default_material_light = 2131100732;
    public static final int secondary_text_disabled_material_dark = 2131100733;
    public static final int secondary_text_disabled_material_light = 2131100734;
    public static final int small_text_color = 2131100743;
    public static final int switch_thumb_disabled_material_dark = 2131100745;
    public static final int switch_thumb_disabled_material_light = 2131100746;
    public static final int switch_thumb_material_dark = 2131100747;
    public static final int switch_thumb_material_light = 2131100748;
    public static final int switch_thumb_normal_material_dark = 2131100749;
    public static final int switch_thumb_normal_material_light = 2131100750;
    /**
     * tm is entry 1112 (0x458). Like every field here, it is an identifier to resolve, so the int
     * itself must not be used as a color.
     */
    public static final int tm = 2131100760;
    public static final int tooltip_background_dark = 2131100761;
    public static final int tooltip_background_light = 2131100762;
    public static final int touch_tip_color = 2131100763;
    /**
     * transparent is entry 1116, and resolving it must still go through the resource lookup. Read
     * directly as a color, the int 2131100764 would be the nonzero ARGB word 0x7F06045C, not
     * anything transparent.
     */
    public static final int transparent = 2131100764;
    /**
     * white is entry 1174 (0x496), and white30 follows at 1175. The two names differ only by a
     * suffix, so a typo between them still compiles and silently picks the other color.
     */
    public static final int white = 2131100822;
    public static final int white30 = 2131100823;
    public static final int wo_flow_text_color = 2131100825;
    public static final int wo_flow_text_order_color = 2131100826;
    public static final int wo_flow_text_order_fail_color = 2131100827;
    /**
     * Highest value in the class: 2131100828 is base plus 1180, entry 0x49C. This is far below the
     * 65535 limit of the 16-bit entry field, so every value here keeps the 0x7F06 prefix.
     */
    public static final int wo_flow_text_while_color = 2131100828;

    /**
     * Private and empty, so the class cannot be instantiated from outside. All access goes through
     * the static fields, and an instance would carry no state anyway.
     */
    private R$color() {}
}
