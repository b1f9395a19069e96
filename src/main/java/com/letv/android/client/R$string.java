package com.letv.android.client;

/**
 * Holds one int id per string resource, keyed by resource name. Every field is a static final int
 * initialised with a literal, so it is a compile-time constant. The Java compiler copies such
 * values into each class that reads them. A class compiled against an older copy of this file
 * keeps the old numbers until it is rebuilt as well.
 */
public final class R$string
{
	/**
	 * Ids follow the standard Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
	 * entry index. 2131755008 is 0x7F100000, so this first entry has index 0. For any field, the
	 * index is its value minus 2131755008. For example, Cancel is 2131755009, which gives index 1.
	 */
	public final static int ACCOUNT_FREEZ = 2131755008;
	public final static int Cancel = 2131755009;
	public final static int ConnectZfbFild = 2131755010;
	public final static int DATA_FORMAT_ERROR = 2131755011;
	public final static int Ensure = 2131755012;
	/**
	 * The weekday ids run in name order, not calendar order. Friday is 2131755013, Monday
	 * 2131755021, Saturday 2131755033 and Sunday 2131755034. Adding a day offset to one of them
	 * does not give another day, so each day has to be looked up by its own field.
	 */
	public final static int Friday = 2131755013;
	public final static int Hide_all = 2131755014;
	public final static int Introduction_area = 2131755015;
	public final static int Introduction_description = 2131755016;
	public final static int Introduction_play = 2131755017;
	public final static int Introduction_play_banfan = 2131755018;
	public final static int Introduction_self_made = 2131755019;
	public final static int Letv_tv = 2131755020;
	public final static int Monday = 2131755021;
	public final static int NET_ERROR = 2131755022;
	public final static int N_A = 2131755023;
	public final static int OAD_release = 2131755024;
	public final static int ORDER_PAY_FAILE = 2131755025;
	public final static int PAY_CANCEL = 2131755026;
	public final static int PAY_ERROR = 2131755027;
	public final static int PAY_SEERVER_UPGRADE = 2131755028;
	public final static int Pay_cancel_web = 2131755029;
	public final static int REBUNBIND = 2131755030;
	public final static int SMS_register = 2131755031;
	public final static int SYSTEMEXCEPTION = 2131755032;
	public final static int Saturday = 2131755033;
	public final static int Sunday = 2131755034;
	public final static int Thursday = 2131755035;
	/**
	 * The TrackType_ entries sit in name order (audio, metadata, subtitle, timedtext, unknown,
	 * video). Their spacing of 1 says nothing about any ordering of track kinds outside this
	 * class. A mapping from track kind to string has to name each field rather than add an offset
	 * to TrackType_audio.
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
	 * The VideoView_ar_, VideoView_player_ and VideoView_render_ groups are contiguous only
	 * because their names share a prefix. Inserting a new name with the same prefix moves every
	 * later id in the class by one.
	 */
	public final static int VideoView_ar_16_9_fit_parent = 2131755045;
	public final static int VideoView_ar_4_3_fit_parent = 2131755046;
	public final static int VideoView_ar_aspect_fill_parent = 2131755047;
	public final static int VideoView_ar_aspect_fit_parent = 2131755048;
	public final static int VideoView_ar_aspect_wrap_content = 2131755049;
	public final static int VideoView_ar_match_parent = 2131755050;
	public final static int VideoView_error_button = 2131755051;
	public final static int VideoView_error_text_invalid_progressive_playback = 2131755052;
	public final static int VideoView_error_text_unknown = 2131755053;
	public final static int VideoView_player_AndroidMediaPlayer = 2131755054;
	public final static int VideoView_player_IjkExoMediaPlayer = 2131755055;
	public final static int VideoView_player_IjkMediaPlayer = 2131755056;
	public final static int VideoView_player_none = 2131755057;
	public final static int VideoView_render_none = 2131755058;
	public final static int VideoView_render_surface_view = 2131755059;
	public final static int VideoView_render_texture_view = 2131755060;
	public final static int Wednesday = 2131755061;
	/**
	 * Names are sorted by character code, so uppercase names come first and underscore-led names
	 * follow them. '_' (0x5F) sorts after 'W' (0x57) and before 'a' (0x61), which is why _pim_pay
	 * comes straight after Wednesday and before a_cache. Ids are then handed out in that sorted
	 * order with no gaps.
	 */
	public final static int _pim_pay = 2131755062;
	public final static int a_cache = 2131755063;
	public final static int a_hundred_million = 2131755064;
	public final static int abc_action_bar_home_description = 2131755065;
	public final static int abc_action_bar_up_description = 2131755066;
	public final static int abc_action_menu_overflow_description = 2131755067;
	public final static int abc_action_mode_done = 2131755068;
	public final static int abc_activity_chooser_view_see_all = 2131755069;
	public final static int abc_activitychooserview_choose_application = 2131755070;
	public final static int abc_capital_off = 2131755071;
	public final static int abc_capital_on = 2131755072;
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
	public final static int abc_search_hint = 2131755095;
	public final static int abc_searchview_description_clear = 2131755096;
	public final static int abc_searchview_description_query = 2131755097;
	public final static int abc_searchview_description_search = 2131755098;
	public final static int abc_searchview_description_submit = 2131755099;
	public final static int abc_searchview_description_voice = 2131755100;
	public final static int abc_shareactionprovider_share_with = 2131755101;
	public final static int abc_shareactionprovider_share_with_application = 2131755102;
	public final static int abc_toolbar_collapse_description = 2131755103;
	public final static int account_freeze_prompt_dialog_Yesbutton = 2131755104;
	public final static int account_freeze_prompt_dialog_content = 2131755105;
	public final static int account_freeze_prompt_dialog_title = 2131755106;
	public final static int account_label = 2131755107;
	public final static int account_name = 2131755108;
	public final static int account_remaining_balance = 2131755109;
	public final static int account_safe_bind_item_hint = 2131755110;
	public final static int account_safe_cancel_item_title = 2131755111;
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
	 * Names are used exactly as they appear, including the long hex suffixes. The order of this
	 * block follows those suffixes as text. Its 41 entries span 2131755132 to 2131755172.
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
	 * This block has 39 entries, 2131755173 to 2131755211. Its suffixes do not match the agc_
	 * block one to one. 20C39C427C0D… and DA2F073E06F7… appear only here, while B9EAB77AB7FD…,
	 * D96112F0F656… and F56D9E20C471… appear only in the agc_ block. So an agc_ name does not
	 * guarantee that a matching agc_plugin_ name exists.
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
	 * After the agc_plugin_ block, numbering goes on without a gap: agree is 2131755212, one above
	 * the last agc_plugin_ value.
	 */
	public final static int agree = 2131755212;
	public final static int agree_letv_protol = 2131755213;
	public final static int agree_service_protocol = 2131755214;
	public final static int agree_service_protocol_tip = 2131755215;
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
	public final static int all_comment = 2131755249;
	public final static int already_add_to_download_list = 2131755250;
	public final static int already_open_title = 2131755251;
	public final static int already_over = 2131755252;
	/**
	 * This is the last entry and has index 2131755253 − 2131755008 = 245, so the class declares
	 * 246 ids. Every value between the first and the last is used exactly once, and no two fields
	 * share an id.
	 */
	public final static int already_received_videos = 2131755253;
}
