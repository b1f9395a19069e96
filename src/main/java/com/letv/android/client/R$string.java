/*
 * Maps string resource names to the int ids that the Android resource system uses to find each
 * localized string, so that a lookup such as Resources.getString(int) can be given a named
 * constant instead of a bare number. The class has only static final int fields and a private
 * constructor, so it holds no state, has no methods and needs no call order. Each id packs a
 * package byte (0x7f), a type byte (0x10) and a 16-bit entry index; the first field, 2131755008,
 * is 0x7f100000, entry 0. Field names run in byte order and the ids rise along that order, written
 * in decimal in the first run and in hex in the second.
 */
package com.letv.android.client;

/**
 * Declared final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated and acts purely as a holder for constants read as R$string.name. Each field is
 * public static final int with a literal initializer, which makes it a compile-time constant in
 * Java. The compiler copies that number into every class that reads it, and the value can also
 * serve as a switch case label. Because of the copying, changing a number here has no effect on
 * callers that are already compiled until they are rebuilt.
 */
public final class R$string
{
	/**
	 * Entry 0 of the run. Subtracting the base 2131755008 (0x7f100000) from any decimal id below
	 * gives its entry index; Ensure at 2131755012, for example, is entry 4. A number here is only
	 * useful while it matches the packaged resource table: an id edited by hand makes
	 * Resources.getString(int) return some other string or throw Resources.NotFoundException.
	 */
	public final static int ACCOUNT_FREEZ = 2131755008;
	/**
	 * Java identifiers are case-sensitive, so this mixed-case name must be written exactly as
	 * shown. The byte-order sort puts it after ACCOUNT_FREEZ because 'A' (0x41) comes before 'C'
	 * (0x43), which gives it entry 1.
	 */
	public final static int Cancel = 2131755009;
	public final static int ConnectZfbFild = 2131755010;
	public final static int DATA_FORMAT_ERROR = 2131755011;
	public final static int Ensure = 2131755012;
	/**
	 * Weekday ids are scattered because they follow name order, not calendar order: Friday is
	 * entry 5, Monday 13, Saturday 25, Sunday 26, Thursday 27, Tuesday 34 and Wednesday 53. Code
	 * that needs a day-of-week string has to map each day to its own constant, since adding an
	 * offset to Monday's id does not reach Tuesday.
	 */
	public final static int Friday = 2131755013;
	public final static int Hide_all = 2131755014;
	/**
	 * The Introduction_ names hold entries 7 through 11. A name that is a prefix of another sorts
	 * first, so Introduction_play gets entry 9 and Introduction_play_banfan gets entry 10.
	 */
	public final static int Introduction_area = 2131755015;
	public final static int Introduction_description = 2131755016;
	public final static int Introduction_play = 2131755017;
	public final static int Introduction_play_banfan = 2131755018;
	public final static int Introduction_self_made = 2131755019;
	public final static int Letv_tv = 2131755020;
	public final static int Monday = 2131755021;
	public final static int NET_ERROR = 2131755022;
	/**
	 * Sorts after NET_ERROR because '_' (0x5F) is greater than 'E' (0x45). This is plain byte
	 * order, not dictionary order, and it is why underscores can put names in places that look out
	 * of sequence.
	 */
	public final static int N_A = 2131755023;
	public final static int OAD_release = 2131755024;
	public final static int ORDER_PAY_FAILE = 2131755025;
	public final static int PAY_CANCEL = 2131755026;
	public final static int PAY_ERROR = 2131755027;
	public final static int PAY_SEERVER_UPGRADE = 2131755028;
	/**
	 * Follows the all-caps PAY_ names because 'A' (0x41) is less than 'a' (0x61); mixed-case and
	 * all-caps spellings of similar words land in separate places and get separate ids.
	 */
	public final static int Pay_cancel_web = 2131755029;
	public final static int REBUNBIND = 2131755030;
	public final static int SMS_register = 2131755031;
	public final static int SYSTEMEXCEPTION = 2131755032;
	/**
	 * Comes after SYSTEMEXCEPTION because 'Y' (0x59) sorts before 'a' (0x61), which is why
	 * Saturday is entry 25 rather than sitting next to Sunday's predecessor in the calendar.
	 */
	public final static int Saturday = 2131755033;
	public final static int Sunday = 2131755034;
	public final static int Thursday = 2131755035;
	/**
	 * Six adjacent ids, entries 28 to 33, ordered alphabetically by suffix: audio, metadata,
	 * subtitle, timedtext, unknown, video. Any numeric track-kind code a caller holds has to be
	 * mapped to these one by one, because their order follows only the names.
	 */
	public final static int TrackType_audio = 2131755036;
	public final static int TrackType_metadata = 2131755037;
	public final static int TrackType_subtitle = 2131755038;
	public final static int TrackType_timedtext = 2131755039;
	public final static int TrackType_unknown = 2131755040;
	public final static int TrackType_video = 2131755041;
	public final static int Tuesday = 2131755042;
	public final static int UNBIND_FAILE = 2131755043;
	public final static int USER_UNBIND = 2131755044;
	/**
	 * The VideoView_ar_ names hold entries 37 to 42. Digits (0x31 for 1, 0x34 for 4) sort before
	 * letters, so 16_9 and 4_3 come first and the aspect_ names follow. Pick a mode's string by
	 * its constant, not by counting forward from the first id.
	 */
	public final static int VideoView_ar_16_9_fit_parent = 2131755045;
	public final static int VideoView_ar_4_3_fit_parent = 2131755046;
	public final static int VideoView_ar_aspect_fill_parent = 2131755047;
	public final static int VideoView_ar_aspect_fit_parent = 2131755048;
	public final static int VideoView_ar_aspect_wrap_content = 2131755049;
	public final static int VideoView_ar_match_parent = 2131755050;
	/**
	 * Entries 43 to 45. error_button precedes the two error_text_ names because 'b' sorts before
	 * 't', and invalid_progressive_playback precedes unknown by its first letter.
	 */
	public final static int VideoView_error_button = 2131755051;
	public final static int VideoView_error_text_invalid_progressive_playback = 2131755052;
	public final static int VideoView_error_text_unknown = 2131755053;
	/**
	 * Entries 46 to 49. IjkExoMediaPlayer sorts before IjkMediaPlayer because 'E' (0x45) is less
	 * than 'M' (0x4D), and the lowercase none comes last after the capitalised names.
	 */
	public final static int VideoView_player_AndroidMediaPlayer = 2131755054;
	public final static int VideoView_player_IjkExoMediaPlayer = 2131755055;
	public final static int VideoView_player_IjkMediaPlayer = 2131755056;
	public final static int VideoView_player_none = 2131755057;
	/**
	 * Entries 50 to 52: none, surface_view, texture_view. Wednesday follows at entry 53, so this
	 * render trio closes the run of names that begin with a capital letter.
	 */
	public final static int VideoView_render_none = 2131755058;
	public final static int VideoView_render_surface_view = 2131755059;
	public final static int VideoView_render_texture_view = 2131755060;
	public final static int Wednesday = 2131755061;
	/**
	 * A leading underscore (0x5F) sorts after every uppercase letter and before every lowercase
	 * one, so this field falls between Wednesday (entry 53) and a_cache, and takes entry 54.
	 */
	public final static int _pim_pay = 2131755062;
	public final static int a_cache = 2131755063;
	/**
	 * An id (entry 56, value 2131755064), not the quantity its name mentions. Arithmetic on it or
	 * comparisons between such constants say nothing about the text they point to.
	 */
	public final static int a_hundred_million = 2131755064;
	/**
	 * The abc_ names form one block of 39 ids, entries 57 to 95, with no other name inside it.
	 * Keep any reference spelled exactly as shown, because a near-match such as a different plural
	 * is a separate identifier or does not exist.
	 */
	public final static int abc_action_bar_home_description = 2131755065;
	public final static int abc_action_bar_up_description = 2131755066;
	public final static int abc_action_menu_overflow_description = 2131755067;
	public final static int abc_action_mode_done = 2131755068;
	public final static int abc_activity_chooser_view_see_all = 2131755069;
	public final static int abc_activitychooserview_choose_application = 2131755070;
	public final static int abc_capital_off = 2131755071;
	public final static int abc_capital_on = 2131755072;
	/**
	 * Twelve font-family ids, entries 65 to 76. Numbered variants sort by their digit, so body_1
	 * is 65 and body_2 is 66, and display_1 to display_4 take 69 to 72 in order.
	 */
	public final static int abc_font_family_body_1_material = 2131755073;
	public final static int abc_font_family_body_2_material = 2131755074;
	public final static int abc_font_family_button_material = 2131755075;
	public final static int abc_font_family_caption_material = 2131755076;
	public final static int abc_font_family_display_1_material = 2131755077;
	public final static int abc_font_family_display_2_material = 2131755078;
	public final static int abc_font_family_display_3_material = 2131755079;
	public final static int abc_font_family_display_4_material = 2131755080;
	public final static int abc_font_family_headline_material = 2131755081;
	public final static int abc_font_family_menu_material = 2131755082;
	public final static int abc_font_family_subhead_material = 2131755083;
	public final static int abc_font_family_title_material = 2131755084;
	/**
	 * Nine shortcut-label ids from alt to sym, entries 77 to 85, ordered by key name;
	 * abc_prepend_shortcut_label follows at 86 because "prepend" sorts after "menu".
	 */
	public final static int abc_menu_alt_shortcut_label = 2131755085;
	public final static int abc_menu_ctrl_shortcut_label = 2131755086;
	public final static int abc_menu_delete_shortcut_label = 2131755087;
	public final static int abc_menu_enter_shortcut_label = 2131755088;
	public final static int abc_menu_function_shortcut_label = 2131755089;
	public final static int abc_menu_meta_shortcut_label = 2131755090;
	public final static int abc_menu_shift_shortcut_label = 2131755091;
	public final static int abc_menu_space_shortcut_label = 2131755092;
	public final static int abc_menu_sym_shortcut_label = 2131755093;
	public final static int abc_prepend_shortcut_label = 2131755094;
	/**
	 * Entry 87. It comes before the abc_searchview_ names because, after the shared "abc_search",
	 * '_' (0x5F) is less than 'v' (0x76).
	 */
	public final static int abc_search_hint = 2131755095;
	public final static int abc_searchview_description_clear = 2131755096;
	public final static int abc_searchview_description_query = 2131755097;
	public final static int abc_searchview_description_search = 2131755098;
	public final static int abc_searchview_description_submit = 2131755099;
	public final static int abc_searchview_description_voice = 2131755100;
	public final static int abc_shareactionprovider_share_with = 2131755101;
	public final static int abc_shareactionprovider_share_with_application = 2131755102;
	public final static int abc_toolbar_collapse_description = 2131755103;
	/**
	 * Entry 96, one before the _content field at 97. The capital 'Y' sorts before lowercase 'c',
	 * so the button text comes before the dialog body even though it is written last in the name.
	 */
	public final static int account_freeze_prompt_dialog_Yesbutton = 2131755104;
	public final static int account_freeze_prompt_dialog_content = 2131755105;
	public final static int account_freeze_prompt_dialog_title = 2131755106;
	public final static int account_label = 2131755107;
	public final static int account_name = 2131755108;
	public final static int account_remaining_balance = 2131755109;
	public final static int account_safe_bind_item_hint = 2131755110;
	public final static int account_safe_cancel_item_title = 2131755111;
	/**
	 * Number words sort as text, so four, one, three and two take entries 104, 105, 106 and 107 in
	 * that order. A loop that adds 0..3 to the first id would visit them as four, one, three, two,
	 * not one to four.
	 */
	public final static int account_safe_item_title_four = 2131755112;
	public final static int account_safe_item_title_one = 2131755113;
	public final static int account_safe_item_title_three = 2131755114;
	public final static int account_safe_item_title_two = 2131755115;
	public final static int account_safe_title = 2131755116;
	public final static int account_token_failure_dialog_Yesbutton = 2131755117;
	public final static int account_token_failure_dialog_content = 2131755118;
	public final static int account_token_failure_dialog_title = 2131755119;
	public final static int account_type = 2131755120;
	public final static int accumulated_clean = 2131755121;
	public final static int action_settings = 2131755122;
	public final static int activities = 2131755123;
	public final static int ad_apk_download_failed = 2131755124;
	public final static int ad_card_title = 2131755125;
	public final static int ad_recommend_apk_download_info = 2131755126;
	public final static int ad_recommend_apk_downloading_info = 2131755127;
	public final static int add_download_failed = 2131755128;
	public final static int add_pic_error_tip = 2131755129;
	public final static int add_pic_error_tips = 2131755130;
	public final static int addlikeChannel = 2131755131;
	/**
	 * 41 adjacent ids, entries 124 to 164, whose names end in long hex-like tokens compared as
	 * text. The tokens have to be copied exactly; a single changed character names a different
	 * field or none at all.
	 */
	public final static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755132;
	public final static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755133;
	public final static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755134;
	public final static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755135;
	public final static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131755136;
	public final static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755137;
	public final static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755138;
	public final static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755139;
	public final static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755140;
	public final static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755141;
	public final static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755142;
	public final static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755143;
	public final static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755144;
	public final static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755145;
	public final static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755146;
	public final static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755147;
	public final static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755148;
	public final static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755149;
	public final static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755150;
	public final static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755151;
	public final static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755152;
	public final static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755153;
	public final static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755154;
	public final static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755155;
	public final static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755156;
	public final static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755157;
	public final static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755158;
	public final static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755159;
	public final static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755160;
	public final static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755161;
	public final static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755162;
	public final static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131755163;
	public final static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755164;
	public final static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755165;
	public final static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755166;
	public final static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755167;
	public final static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755168;
	public final static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131755169;
	public final static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755170;
	public final static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755171;
	public final static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131755172;
	/**
	 * 39 adjacent ids, entries 165 to 203. When a token appears under both the agc_ and the
	 * agc_plugin_ prefix it gets two unrelated ids; the first name of each run, which share a
	 * token, are entries 124 and 165.
	 */
	public final static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755173;
	public final static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755174;
	public final static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755175;
	public final static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755176;
	public final static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131755177;
	public final static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755178;
	public final static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755179;
	public final static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755180;
	public final static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755181;
	public final static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755182;
	public final static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755183;
	public final static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755184;
	public final static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755185;
	public final static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755186;
	public final static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755187;
	public final static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755188;
	public final static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755189;
	public final static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755190;
	public final static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755191;
	public final static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755192;
	public final static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755193;
	public final static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755194;
	public final static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755195;
	public final static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755196;
	public final static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755197;
	public final static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755198;
	public final static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755199;
	public final static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755200;
	public final static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755201;
	public final static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755202;
	public final static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755203;
	public final static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755204;
	public final static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755205;
	public final static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755206;
	public final static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755207;
	public final static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755208;
	public final static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131755209;
	public final static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755210;
	public final static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755211;
	/**
	 * Entry 204. It follows the agc_plugin_ block because 'c' in "agc" is less than 'r' in "agr",
	 * and the agree_ variants come after it because the shorter prefix sorts first.
	 */
	public final static int agree = 2131755212;
	public final static int agree_letv_protol = 2131755213;
	public final static int agree_service_protocol = 2131755214;
	public final static int agree_service_protocol_tip = 2131755215;
	/**
	 * Entry 208. Every album_ name shown follows it directly, since the bare prefix sorts ahead of
	 * its extensions.
	 */
	public final static int album = 2131755216;
	public final static int album_complaint_success = 2131755217;
	public final static int album_detail_att_num_prompt = 2131755218;
	public final static int album_detail_no_people_att_prompt = 2131755219;
	public final static int album_half_intro = 2131755220;
	public final static int album_listenmode = 2131755221;
	public final static int album_listenmode_btn = 2131755222;
	public final static int album_listenmode_tips = 2131755223;
	public final static int album_listenmode_title = 2131755224;
	public final static int album_listenmode_try_disable = 2131755225;
	public final static int album_music_jump_error_prompt = 2131755226;
	public final static int album_net_change_active = 2131755227;
	public final static int album_net_change_continue = 2131755228;
	public final static int album_net_change_free = 2131755229;
	public final static int album_net_change_order = 2131755230;
	public final static int album_origin = 2131755231;
	public final static int album_play_now = 2131755232;
	/**
	 * Five privacy ids, entries 225 to 229: everyone, friends, networks, owner, password. A
	 * numeric privacy level would need its own per-constant mapping, because alphabetical order
	 * alone fixes these ids.
	 */
	public final static int album_privacy_everyone = 2131755233;
	public final static int album_privacy_friends = 2131755234;
	public final static int album_privacy_networks = 2131755235;
	public final static int album_privacy_owner = 2131755236;
	public final static int album_privacy_password = 2131755237;
	public final static int album_upgc_fans = 2131755238;
	public final static int album_upgc_videos = 2131755239;
	public final static int alert_info = 2131755240;
	public final static int alipay = 2131755241;
	public final static int alipay_auto_pay_already_open_service_content = 2131755242;
	public final static int alipay_check_result = 2131755243;
	public final static int alipay_error = 2131755244;
	public final static int alipay_fail = 2131755245;
	public final static int alipay_pay_fail = 2131755246;
	public final static int alipay_pay_success = 2131755247;
	public final static int alipay_wait_confirm = 2131755248;
	/**
	 * Entry 241. It sorts before the already_ names because the third letters compare as 'l' less
	 * than 'r'.
	 */
	public final static int all_comment = 2131755249;
	public final static int already_add_to_download_list = 2131755250;
	public final static int already_open_title = 2131755251;
	public final static int already_over = 2131755252;
	/**
	 * Entry 245, which is 0x7f1000f5 in hex, the highest id written in decimal. The fields below
	 * switch to hex, but the type is still int and the entry index keeps rising.
	 */
	public final static int already_received_videos = 2131755253;

    /**
     * 0x7f100bc1 is 2131758017 in decimal, entry 3009. Hex and decimal literals give the same int,
     * so ids from both runs can be compared directly: this entry, 3009, is above 245.
     */
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f100bc1;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f100bc2;
    public static final int tt_appdownloader_notification_pausing = 0x7f100bc3;
    public static final int tt_appdownloader_notification_prepare = 0x7f100bc4;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f100bc5;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f100bc6;
    public static final int tt_appdownloader_notification_request_message = 0x7f100bc7;
    public static final int tt_appdownloader_notification_request_title = 0x7f100bc8;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f100bc9;
    /**
     * Entry 3018 (0xbca). It comes after the notification_ names because, after the shared
     * "tt_appdownloader_", 'r' sorts after 'n'.
     */
    public static final int tt_appdownloader_resume_in_wifi = 0x7f100bca;
    public static final int tt_appdownloader_tip = 0x7f100bcb;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f100bcc;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f100bcd;
    /**
     * Entries 3022 and 3023, after wifi_recommended_ at 3020 and 3021, because "req" sorts after
     * "rec" ('q' after 'c'). Within each pair, body (3020, 3022) precedes title (3021, 3023).
     */
    public static final int tt_appdownloader_wifi_required_body = 0x7f100bce;
    public static final int tt_appdownloader_wifi_required_title = 0x7f100bcf;
    /**
     * Entry 3024 (0xbd0). This two-letter name is an id like any other; its neighbours extend the
     * same letters and follow it because a prefix sorts first.
     */
    public static final int tv = 0x7f100bd0;
    /**
     * Entry 3025. 'S' (0x53) sorts before '_' (0x5F), so tvShow_ names come before tv_device,
     * which starts at 3028.
     */
    public static final int tvShow_compere = 0x7f100bd1;
    public static final int tvShow_description = 0x7f100bd2;
    public static final int tvShow_play = 0x7f100bd3;
    public static final int tv_device = 0x7f100bd4;
    public static final int tv_lepay_ru_order_number = 0x7f100bd5;
    public static final int tv_lepay_title = 0x7f100bd6;
    public static final int tv_release = 0x7f100bd7;
    /**
     * The tv_ru_ group takes entries 3032 to 3041. Its tip_ names share one prefix but are
     * independent ids, ordered by the word after "tip_".
     */
    public static final int tv_ru_btn_ok = 0x7f100bd8;
    public static final int tv_ru_network_error = 0x7f100bd9;
    public static final int tv_ru_payment_success = 0x7f100bda;
    public static final int tv_ru_price_total = 0x7f100bdb;
    public static final int tv_ru_tip_choose_paytype = 0x7f100bdc;
    public static final int tv_ru_tip_payment_success = 0x7f100bdd;
    public static final int tv_ru_tip_payment_unsuccess = 0x7f100bde;
    public static final int tv_ru_tip_phone_error = 0x7f100bdf;
    public static final int tv_ru_tip_retry = 0x7f100be0;
    public static final int tv_ru_tip_try_again = 0x7f100be1;
    public static final int tv_vip_desc = 0x7f100be2;
    public static final int tv_yandex_card_tip = 0x7f100be3;
    public static final int tv_yandex_wallet_tip = 0x7f100be4;
    /**
     * Twelve tvod_ ids, entries 3045 to 3056. tvod_abort_price (3045) sits just before
     * tvod_abort_price_desc (3046) because it is a prefix of the longer name.
     */
    public static final int tvod_abort_price = 0x7f100be5;
    public static final int tvod_abort_price_desc = 0x7f100be6;
    public static final int tvod_buy = 0x7f100be7;
    public static final int tvod_buy_now = 0x7f100be8;
    public static final int tvod_dialog_title = 0x7f100be9;
    public static final int tvod_normal_price_title = 0x7f100bea;
    public static final int tvod_open_vip = 0x7f100beb;
    public static final int tvod_open_vip_buy = 0x7f100bec;
    public static final int tvod_open_vip_price_title = 0x7f100bed;
    public static final int tvod_valid_date = 0x7f100bee;
    public static final int tvod_vip_price_title = 0x7f100bef;
    public static final int tvod_vip_privilage_desc = 0x7f100bf0;
    /**
     * Entry 3057. Its lowercase 's' makes it a different identifier from the tvShow_ names, and it
     * sorts after tvod_ ('o' before 's'), so it lies 32 entries from tvShow_compere at 3025.
     */
    public static final int tvshow_channel_list_currcount = 0x7f100bf1;
    /**
     * Entry 3058 (0x7f100bf2). The constant names a string resource; its int value is an id and
     * cannot stand in for the count its name reads as.
     */
    public static final int two = 0x7f100bf2;
    /**
     * Entry 3059. unforward is at 3066 (0xbfa) because the unbind_ names (3060 to 3065) sort
     * between "unba" and "unfo", so the two are not a pair of adjacent ids.
     */
    public static final int unbackward = 0x7f100bf3;
    public static final int unbind_succeed = 0x7f100bf4;
    public static final int unbind_thirdinfo_leftbt = 0x7f100bf5;
    public static final int unbind_thirdinfo_rightbt = 0x7f100bf6;
    public static final int unbind_thirdinfo_subtitle = 0x7f100bf7;
    public static final int unbind_thirdinfo_success = 0x7f100bf8;
    public static final int unbind_thirdinfo_title = 0x7f100bf9;
    public static final int unforward = 0x7f100bfa;
    public static final int unicom = 0x7f100bfb;
    public static final int unidentified_qrcode = 0x7f100bfc;
    public static final int unincom_free_flow = 0x7f100bfd;
    public static final int unknown_apk = 0x7f100bfe;
    public static final int unknown_error_fail = 0x7f100bff;
    /**
     * Entry 3072 (0x7f100c00). The index carries over from 0x0bff (3071) in the usual way;
     * crossing into a new hex digit means nothing special for lookups.
     */
    public static final int unlogin = 0x7f100c00;
    public static final int unlogin_subtitle_sentence = 0x7f100c01;
    /**
     * Entry 3074. update_ names follow it up to update_time_last_day at 3084. updating at 3085
     * comes next because '_' sorts before 'i'.
     */
    public static final int update = 0x7f100c02;
    public static final int update_asynctask_downloading = 0x7f100c03;
    public static final int update_err_net = 0x7f100c04;
    public static final int update_err_net_break = 0x7f100c05;
    public static final int update_finish = 0x7f100c06;
    public static final int update_finish_install = 0x7f100c07;
    public static final int update_finish_read = 0x7f100c08;
    public static final int update_head_image_failure = 0x7f100c09;
    public static final int update_nospace = 0x7f100c0a;
    public static final int update_retry = 0x7f100c0b;
    public static final int update_time_last_day = 0x7f100c0c;
    public static final int updating = 0x7f100c0d;
    /**
     * Seventeen upgc_ ids, entries 3086 to 3102. upgc_fan_count precedes upgc_fans_num because '_'
     * (0x5F) is less than 's' (0x73).
     */
    public static final int upgc_close_show_more = 0x7f100c0e;
    public static final int upgc_fan_count = 0x7f100c0f;
    public static final int upgc_fans_num = 0x7f100c10;
    public static final int upgc_follow_empty_tip1 = 0x7f100c11;
    public static final int upgc_follow_empty_tip2 = 0x7f100c12;
    public static final int upgc_follow_login_toast = 0x7f100c13;
    public static final int upgc_follow_title = 0x7f100c14;
    public static final int upgc_hot_video = 0x7f100c15;
    public static final int upgc_item_upload_time = 0x7f100c16;
    public static final int upgc_like = 0x7f100c17;
    public static final int upgc_share_titile = 0x7f100c18;
    public static final int upgc_title = 0x7f100c19;
    public static final int upgc_today_video = 0x7f100c1a;
    public static final int upgc_unlogin_tip = 0x7f100c1b;
    public static final int upgc_upload_time = 0x7f100c1c;
    public static final int upgc_video_count = 0x7f100c1d;
    public static final int upgc_video_num = 0x7f100c1e;
    /**
     * Twenty upgrade_ ids, entries 3103 to 3122. Some suffixes repeat from the update_ run, such
     * as asynctask_downloading at 3075 versus 3119 here, but the different prefix makes them
     * separate ids.
     */
    public static final int upgrade_already_update = 0x7f100c1f;
    public static final int upgrade_cancal = 0x7f100c20;
    public static final int upgrade_dialog_default_msg = 0x7f100c21;
    public static final int upgrade_dialog_default_ok = 0x7f100c22;
    public static final int upgrade_dialog_default_title = 0x7f100c23;
    public static final int upgrade_dialog_loading_fail = 0x7f100c24;
    public static final int upgrade_downloaded_finishing_slience = 0x7f100c25;
    public static final int upgrade_downloaded_tip = 0x7f100c26;
    public static final int upgrade_exit = 0x7f100c27;
    public static final int upgrade_failed_please_retry = 0x7f100c28;
    public static final int upgrade_net_null = 0x7f100c29;
    public static final int upgrade_new_version_upgrade = 0x7f100c2a;
    public static final int upgrade_now = 0x7f100c2b;
    public static final int upgrade_silent_host_downloaded_tip = 0x7f100c2c;
    public static final int upgrade_silent_releated_downloaded_tip = 0x7f100c2d;
    public static final int upgrade_toast_sdcard_lower = 0x7f100c2e;
    public static final int upgrade_update_asynctask_downloading = 0x7f100c2f;
    public static final int upgrade_update_finish = 0x7f100c30;
    public static final int upgrade_update_finish_install = 0x7f100c31;
    public static final int upgrade_updatedownload_asynctask = 0x7f100c32;
    /**
     * Eleven upper_ ids, entries 3123 to 3133. Follow and unfollow outcomes are separate
     * constants, so each success or failure message needs its own reference.
     */
    public static final int upper_album = 0x7f100c33;
    public static final int upper_first_follow_success = 0x7f100c34;
    public static final int upper_follow = 0x7f100c35;
    public static final int upper_follow_failed = 0x7f100c36;
    public static final int upper_follow_success = 0x7f100c37;
    public static final int upper_followed = 0x7f100c38;
    public static final int upper_i_konw = 0x7f100c39;
    public static final int upper_no_videos_tips = 0x7f100c3a;
    public static final int upper_unfollow_failed = 0x7f100c3b;
    public static final int upper_unfollow_success = 0x7f100c3c;
    public static final int upper_video = 0x7f100c3d;
    public static final int use_headset_to_enjoy = 0x7f100c3e;
    public static final int use_right_now = 0x7f100c3f;
    public static final int use_right_now_btn = 0x7f100c40;
    /**
     * Five use_ticket ids, entries 3137 to 3141, starting with the bare name. user_contact at 3142
     * follows them because '_' (0x5F) sorts before 'r' (0x72).
     */
    public static final int use_ticket = 0x7f100c41;
    public static final int use_ticket_confirm_title = 0x7f100c42;
    public static final int use_ticket_left = 0x7f100c43;
    public static final int use_ticket_num = 0x7f100c44;
    public static final int use_ticket_valid_date = 0x7f100c45;
    public static final int user_contact = 0x7f100c46;
    public static final int user_privacy_protocol_confirm_left_button = 0x7f100c47;
    public static final int user_privacy_protocol_left_confirm_content = 0x7f100c48;
    /**
     * Entry 3145. v_ sorts before vdec because '_' is less than 'd', just as a_cache (entry 55)
     * precedes the longer a-names in the decimal run.
     */
    public static final int v_cache = 0x7f100c49;
    public static final int vdec = 0x7f100c4a;
    public static final int verficationcode_dialog_title = 0x7f100c4b;
    public static final int verficationcode_error = 0x7f100c4c;
    public static final int verificationcode_dialog_hint_text = 0x7f100c4d;
    public static final int verificationcode_dialog_title = 0x7f100c4e;
    public static final int verify_phone_failure = 0x7f100c4f;
    public static final int verify_phone_success = 0x7f100c50;
    public static final int verify_pwd_failure = 0x7f100c51;
    public static final int verify_pwd_tip = 0x7f100c52;
    public static final int vfcode_hint_text = 0x7f100c53;
    /**
     * Entry 3156. The capital 'A' (0x41) puts videoAttr_ before every video_ name, which starts at
     * video_count, 3157.
     */
    public static final int videoAttr_album = 0x7f100c54;
    public static final int video_count = 0x7f100c55;
    public static final int video_fragment = 0x7f100c56;
    public static final int video_hot = 0x7f100c57;
    public static final int video_is_not_play = 0x7f100c58;
    public static final int video_shot_share = 0x7f100c59;
    public static final int video_source = 0x7f100c5a;
    public static final int video_transfer = 0x7f100c5b;
    public static final int video_transfer_no_video = 0x7f100c5c;
    public static final int video_transfer_totoal = 0x7f100c5d;
    public static final int video_transfered = 0x7f100c5e;
    public static final int video_zhenpian = 0x7f100c5f;
    /**
     * Thirteen videoshot_ ids, entries 3168 to 3180. They follow video_zhenpian (3167) because,
     * after "video", '_' sorts before 's'.
     */
    public static final int videoshot_action_delete = 0x7f100c60;
    public static final int videoshot_action_doing = 0x7f100c61;
    public static final int videoshot_action_doing_wait = 0x7f100c62;
    public static final int videoshot_action_failed = 0x7f100c63;
    public static final int videoshot_action_save_successful = 0x7f100c64;
    public static final int videoshot_action_successful = 0x7f100c65;
    public static final int videoshot_advise_delete = 0x7f100c66;
    public static final int videoshot_bar_text = 0x7f100c67;
    public static final int videoshot_continue_edit = 0x7f100c68;
    public static final int videoshot_delete_last_notice = 0x7f100c69;
    public static final int videoshot_edit_orig_text = 0x7f100c6a;
    public static final int videoshot_giveup_notice = 0x7f100c6b;
    public static final int videoshot_pic_edit = 0x7f100c6c;
    /**
     * Six ids, entries 3181 to 3186: header, header1, header2, leftbt, rightbt, title. header is a
     * prefix of header1 and so comes first.
     */
    public static final int view_1080p_tip_header = 0x7f100c6d;
    public static final int view_1080p_tip_header1 = 0x7f100c6e;
    public static final int view_1080p_tip_header2 = 0x7f100c6f;
    public static final int view_1080p_tip_leftbt = 0x7f100c70;
    public static final int view_1080p_tip_rightbt = 0x7f100c71;
    public static final int view_1080p_tip_title = 0x7f100c72;
    public static final int view_all = 0x7f100c73;
    public static final int view_all_downloads = 0x7f100c74;
    /**
     * 56 vip_ ids, entries 3189 to 3244, unbroken by other names. Related names such as the _bt
     * and _prompt pairs are independent constants, each referenced on its own.
     */
    public static final int vip_dialog_user_discount_price = 0x7f100c75;
    public static final int vip_discount_ticket_max_amount = 0x7f100c76;
    public static final int vip_disocunt_ticket_remind_dialog_amount_limit = 0x7f100c77;
    public static final int vip_disocunt_ticket_remind_dialog_bt = 0x7f100c78;
    public static final int vip_disocunt_ticket_remind_dialog_valid_endTime = 0x7f100c79;
    public static final int vip_expired_title = 0x7f100c7a;
    public static final int vip_fisrt_watch = 0x7f100c7b;
    public static final int vip_give_out_fail = 0x7f100c7c;
    public static final int vip_has_film_right = 0x7f100c7d;
    public static final int vip_hongkong_agree_membership = 0x7f100c7e;
    public static final int vip_hongkong_package_normal_price = 0x7f100c7f;
    public static final int vip_hongkong_package_price = 0x7f100c80;
    public static final int vip_hongkong_package_tip = 0x7f100c81;
    public static final int vip_hongkong_package_title = 0x7f100c82;
    public static final int vip_hx_can_toplay_time = 0x7f100c83;
    public static final int vip_hx_pay_success_tip = 0x7f100c84;
    public static final int vip_hx_pay_success_toplay = 0x7f100c85;
    public static final int vip_login_right_now = 0x7f100c86;
    public static final int vip_logout_dialog_title = 0x7f100c87;
    public static final int vip_logout_leftbt = 0x7f100c88;
    public static final int vip_mobile_package = 0x7f100c89;
    public static final int vip_movie_free = 0x7f100c8a;
    public static final int vip_movie_need_login = 0x7f100c8b;
    /**
     * Entry 3212, directly followed by vip_open2 at 3213; the shorter name is a prefix of the
     * longer and sorts first.
     */
    public static final int vip_open = 0x7f100c8c;
    public static final int vip_open2 = 0x7f100c8d;
    public static final int vip_package_type = 0x7f100c8e;
    public static final int vip_privilage = 0x7f100c8f;
    public static final int vip_privilage_normal = 0x7f100c90;
    public static final int vip_privilage_super = 0x7f100c91;
    public static final int vip_product_description = 0x7f100c92;
    public static final int vip_product_event = 0x7f100c93;
    public static final int vip_product_name = 0x7f100c94;
    public static final int vip_product_time = 0x7f100c95;
    public static final int vip_receive_macinecardvip_bt = 0x7f100c96;
    public static final int vip_receive_macinecardvip_prompt = 0x7f100c97;
    public static final int vip_switching = 0x7f100c98;
    public static final int vip_tag = 0x7f100c99;
    public static final int vip_ticket_desc = 0x7f100c9a;
    public static final int vip_ticket_from = 0x7f100c9b;
    public static final int vip_ticket_name = 0x7f100c9c;
    public static final int vip_tips_default_text = 0x7f100c9d;
    public static final int vip_trail_end_tvod_data_error = 0x7f100c9e;
    public static final int vip_trail_is_member = 0x7f100c9f;
    public static final int vip_trail_is_vip = 0x7f100ca0;
    public static final int vip_trail_opn_vip = 0x7f100ca1;
    public static final int vip_trail_ticket_use_failed = 0x7f100ca2;
    public static final int vip_trail_tvod_pay_fail = 0x7f100ca3;
    public static final int vip_trail_tvod_pay_success = 0x7f100ca4;
    /**
     * Entry 3237. vip_tv_package_tab is 3238 for the same prefix reason, and the vip_video_ names
     * that follow continue to 3243.
     */
    public static final int vip_tv_package = 0x7f100ca5;
    public static final int vip_tv_package_tab = 0x7f100ca6;
    public static final int vip_video_cache_tip = 0x7f100ca7;
    public static final int vip_video_cache_tip2 = 0x7f100ca8;
    public static final int vip_video_cancel = 0x7f100ca9;
    public static final int vip_video_cancel2 = 0x7f100caa;
    public static final int vip_video_download_error_tip = 0x7f100cab;
    public static final int vip_yunying_default = 0x7f100cac;
    /**
     * Entry 3245. It comes straight after the vip_ block because "vo" sorts after "vi".
     */
    public static final int vod_play_by_page = 0x7f100cad;
    public static final int vote_failed = 0x7f100cae;
    public static final int vote_success = 0x7f100caf;
    public static final int vote_support_num = 0x7f100cb0;
    public static final int vote_tips_agree_left = 0x7f100cb1;
    public static final int vote_tips_agree_right = 0x7f100cb2;
    public static final int vr_guide_tip = 0x7f100cb3;
    public static final int waiting_receive = 0x7f100cb4;
    public static final int waiting_send = 0x7f100cb5;
    /**
     * The watch_ names take entries 3254 to 3260. watched_time at 3261 sorts after all of them
     * because '_' (0x5F) is less than 'e' (0x65).
     */
    public static final int watch_finished = 0x7f100cb6;
    public static final int watch_focus = 0x7f100cb7;
    public static final int watch_local_video = 0x7f100cb8;
    public static final int watch_point_introduce = 0x7f100cb9;
    public static final int watch_relate_video = 0x7f100cba;
    public static final int watch_video = 0x7f100cbb;
    public static final int watch_within_a_minute = 0x7f100cbc;
    public static final int watched_time = 0x7f100cbd;
    /**
     * Entry 3262. 'V' (0x56) sorts before 'u', so this comes ahead of weburl_data_error (3263) and
     * webview_close (3264). webViewTitle and webview_close share letters but differ in case, so
     * they are distinct identifiers.
     */
    public static final int webViewTitle = 0x7f100cbe;
    public static final int weburl_data_error = 0x7f100cbf;
    public static final int webview_close = 0x7f100cc0;
    public static final int week_xinqi = 0x7f100cc1;
    public static final int week_zhou = 0x7f100cc2;
    public static final int weibosdk_demo_toast_auth_canceled = 0x7f100cc3;
    public static final int weibosdk_demo_toast_auth_failed = 0x7f100cc4;
    public static final int weibosdk_demo_toast_auth_success = 0x7f100cc5;
    public static final int weibosdk_demo_token_has_existed = 0x7f100cc6;
    public static final int weibosdk_demo_token_to_string_format_1 = 0x7f100cc7;
    public static final int weixin = 0x7f100cc8;
    public static final int weixin_not_new = 0x7f100cc9;
    public static final int weixin_pay = 0x7f100cca;
    /**
     * Entry 3275. The window_permission_ trio that follows holds 3278 to 3280 in the order apply,
     * float_window, go_settings.
     */
    public static final int widget_layout_loadingnow = 0x7f100ccb;
    public static final int wifi_for_ios = 0x7f100ccc;
    public static final int will_play = 0x7f100ccd;
    public static final int window_permission_apply = 0x7f100cce;
    public static final int window_permission_float_window = 0x7f100ccf;
    public static final int window_permission_go_settings = 0x7f100cd0;
    /**
     * 47 wo_flow ids, entries 3282 to 3328, with the bare name first. Its doubled "flow_flow"
     * names are spelled that way in every reference, since a single "flow_" does not match.
     */
    public static final int wo_flow = 0x7f100cd2;
    public static final int wo_flow_flow_dialog_buy = 0x7f100cd3;
    public static final int wo_flow_flow_dialog_know = 0x7f100cd4;
    public static final int wo_flow_flow_dialog_not_alert = 0x7f100cd5;
    /**
     * Entries 3286 to 3291 run one, the four other_ names, then two, because "on" sorts before
     * "ot" and "ot" before "tw".
     */
    public static final int wo_flow_flow_dialog_one = 0x7f100cd6;
    public static final int wo_flow_flow_dialog_other_close = 0x7f100cd7;
    public static final int wo_flow_flow_dialog_other_text = 0x7f100cd8;
    public static final int wo_flow_flow_dialog_other_unorder = 0x7f100cd9;
    public static final int wo_flow_flow_dialog_other_unorder_red = 0x7f100cda;
    public static final int wo_flow_flow_dialog_two = 0x7f100cdb;
    public static final int wo_flow_flow_no_net_toast = 0x7f100cdc;
    public static final int wo_flow_flow_not_change_id_by_unorder = 0x7f100cdd;
    public static final int wo_flow_flow_not_re_order = 0x7f100cde;
    public static final int wo_flow_flow_not_support_province_toast = 0x7f100cdf;
    public static final int wo_flow_flow_not_support_this = 0x7f100ce0;
    /**
     * Entries 3297 to 3300 run end_one, end_two, success_one, success_two. The init_sdk_fail_ trio
     * at 3301 to 3303 is ordered one, three, two, because 'h' sorts before 'w'.
     */
    public static final int wo_flow_flow_play_dialog_end_one = 0x7f100ce1;
    public static final int wo_flow_flow_play_dialog_end_two = 0x7f100ce2;
    public static final int wo_flow_flow_play_dialog_success_one = 0x7f100ce3;
    public static final int wo_flow_flow_play_dialog_success_two = 0x7f100ce4;
    public static final int wo_flow_flow_play_init_sdk_fail_one = 0x7f100ce5;
    public static final int wo_flow_flow_play_init_sdk_fail_three = 0x7f100ce6;
    public static final int wo_flow_flow_play_init_sdk_fail_two = 0x7f100ce7;
    public static final int wo_flow_flow_sms_get_number_fail = 0x7f100ce8;
    public static final int wo_flow_flow_toast = 0x7f100ce9;
    public static final int wo_flow_flow_wo_webview_continue_play = 0x7f100cea;
    public static final int wo_flow_flow_wo_webview_return = 0x7f100ceb;
    public static final int wo_flow_flow_wo_webview_traffice_package_invalid = 0x7f100cec;
    /**
     * Entry 3309. It follows every wo_flow_flow_ name because 'f' sorts before 'n' at the first
     * differing letter.
     */
    public static final int wo_flow_not_same_button = 0x7f100ced;
    public static final int wo_flow_not_unorder = 0x7f100cee;
    public static final int wo_flow_ok_button = 0x7f100cef;
    public static final int wo_flow_order_fail = 0x7f100cf0;
    public static final int wo_flow_order_film_button = 0x7f100cf1;
    public static final int wo_flow_order_film_text = 0x7f100cf2;
    public static final int wo_flow_order_info_button = 0x7f100cf3;
    /**
     * Entries 3316 to 3320 hold five, four, one, three, two in that order. The preceding
     * wo_flow_order_info_button (3315) sorts first because 'b' is less than 'f'.
     */
    public static final int wo_flow_order_info_five = 0x7f100cf4;
    public static final int wo_flow_order_info_four = 0x7f100cf5;
    public static final int wo_flow_order_info_one = 0x7f100cf6;
    public static final int wo_flow_order_info_three = 0x7f100cf7;
    public static final int wo_flow_order_info_two = 0x7f100cf8;
    public static final int wo_flow_order_not_same_text = 0x7f100cf9;
    public static final int wo_flow_order_success = 0x7f100cfa;
    public static final int wo_flow_order_success_other = 0x7f100cfb;
    public static final int wo_flow_text = 0x7f100cfc;
    public static final int wo_flow_un_order_fail = 0x7f100cfd;
    public static final int wo_flow_un_order_info_button = 0x7f100cfe;
    public static final int wo_flow_un_order_info_one = 0x7f100cff;
    public static final int wo_flow_un_order_success = 0x7f100d00;
    /**
     * Entry 3329. "won" sorts after "wo_" because 'n' (0x6E) is greater than '_' (0x5F), so this
     * lands just past the end of the wo_flow block.
     */
    public static final int wonderful_things = 0x7f100d01;
    public static final int word_chang = 0x7f100d02;
    public static final int word_ge = 0x7f100d03;
    public static final int worldcup = 0x7f100d04;
    public static final int wxpay_error = 0x7f100d05;
    public static final int wxpay_fail = 0x7f100d06;
    public static final int wxpay_start = 0x7f100d07;
    /**
     * Six xlistview_ ids, entries 3336 to 3341. The footer names come before the header names, and
     * header_last_time is last because 'l' follows 'h' in "hint".
     */
    public static final int xlistview_footer_hint_normal = 0x7f100d08;
    public static final int xlistview_footer_hint_ready = 0x7f100d09;
    public static final int xlistview_header_hint_loading = 0x7f100d0a;
    public static final int xlistview_header_hint_normal = 0x7f100d0b;
    public static final int xlistview_header_hint_ready = 0x7f100d0c;
    public static final int xlistview_header_last_time = 0x7f100d0d;
    /**
     * Entry 3342, with year_movie_release_time at 3343. Like a_hundred_million, the int is an id,
     * not a calendar value.
     */
    public static final int year = 0x7f100d0e;
    public static final int year_movie_release_time = 0x7f100d0f;
    /**
     * Entry 3344. youfind (3345) and the young_mode_ block follow because '_', 'f' and 'n' sort in
     * that order after "you".
     */
    public static final int you_can = 0x7f100d10;
    public static final int youfind = 0x7f100d11;
    /**
     * 36 young_mode_ ids, entries 3346 to 3381. Prompts for setting, entering, confirming and
     * changing the password are separate constants, ordered by name rather than by the order a
     * user meets them.
     */
    public static final int young_mode_call_customer_service = 0x7f100d12;
    public static final int young_mode_close_toast = 0x7f100d13;
    public static final int young_mode_contact_customer_service = 0x7f100d14;
    public static final int young_mode_contact_customer_service_content = 0x7f100d15;
    public static final int young_mode_dialog_info = 0x7f100d16;
    public static final int young_mode_ensure_password = 0x7f100d17;
    public static final int young_mode_forget_password = 0x7f100d18;
    public static final int young_mode_input_password = 0x7f100d19;
    public static final int young_mode_modify_password = 0x7f100d1a;
    public static final int young_mode_modify_password_toast = 0x7f100d1b;
    public static final int young_mode_opening = 0x7f100d1c;
    public static final int young_mode_opening_timing_out = 0x7f100d1d;
    /**
     * Entry 3348 plus 12 is 3358 for opening_toast; it comes after opening_timing_out (3357)
     * because "to" sorts after "ti".
     */
    public static final int young_mode_opening_toast = 0x7f100d1e;
    public static final int young_mode_password_isdifferent = 0x7f100d1f;
    public static final int young_mode_password_iserror = 0x7f100d20;
    public static final int young_mode_please_again_input_password = 0x7f100d21;
    public static final int young_mode_please_input_old_password = 0x7f100d22;
    public static final int young_mode_please_input_password = 0x7f100d23;
    public static final int young_mode_please_set_password = 0x7f100d24;
    public static final int young_mode_rest_time_remind = 0x7f100d25;
    public static final int young_mode_set_password = 0x7f100d26;
    public static final int young_mode_switch_bottom_tips = 0x7f100d27;
    public static final int young_mode_switch_close = 0x7f100d28;
    public static final int young_mode_switch_close_title = 0x7f100d29;
    public static final int young_mode_switch_content = 0x7f100d2a;
    /**
     * The forbidden_time and time_lock trios each run content, sontitle, title: 3371 to 3373 and
     * 3376 to 3378. The open entries, 3374 and 3375, sit between them.
     */
    public static final int young_mode_switch_forbidden_time_content = 0x7f100d2b;
    public static final int young_mode_switch_forbidden_time_sontitle = 0x7f100d2c;
    public static final int young_mode_switch_forbidden_time_title = 0x7f100d2d;
    public static final int young_mode_switch_open = 0x7f100d2e;
    public static final int young_mode_switch_open_title = 0x7f100d2f;
    public static final int young_mode_switch_time_lock_content = 0x7f100d30;
    public static final int young_mode_switch_time_lock_sontitle = 0x7f100d31;
    public static final int young_mode_switch_time_lock_title = 0x7f100d32;
    public static final int young_mode_switch_top_title = 0x7f100d33;
    public static final int young_mode_toast = 0x7f100d34;
    public static final int young_mode_verify_password = 0x7f100d35;
    /**
     * Three yz_ ids, entries 3382 to 3384, ordered error, fail, ts by their first differing
     * letter.
     */
    public static final int yz_error = 0x7f100d36;
    public static final int yz_fail = 0x7f100d37;
    public static final int yz_ts = 0x7f100d38;
    /**
     * Entry 3385 (0x7f100d39), so the constant is not 0. Like every field here it is an id, and a
     * zero test on it is never true.
     */
    public static final int zero = 0x7f100d39;
    public static final int zhengpian = 0x7f100d3a;
    /**
     * Entry 3387, decimal 2131758395, the largest id in the class. zy_ sorts after zhengpian
     * because 'y' is greater than 'h'.
     */
    public static final int zy_reader = 0x7f100d3b;

    /**
     * This empty private constructor is the only constructor, so code outside the class cannot
     * call new on it, and no member inside creates an instance.
     */
    private R$string() {
    }
}
