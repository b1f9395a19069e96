/*
 * Gives a fixed integer to each view id name of an Android app, as a flat table of public static
 * final int fields with no methods and no run-time logic. Each initializer is a compile-time
 * constant, so code that names a field gets the number copied into its own class and can use it
 * anywhere a constant is needed, such as a switch case label or an id lookup argument. The 453
 * values run without gaps from 0x7f0901bd to 0x7f090381. They rise in the same order as the names,
 * which are sorted by ASCII character code. No call order applies, since reading a field needs no
 * setup.
 */
package com.letv.android.client;

/**
 * Declared final so the table cannot be extended. Callers read the static fields directly and
 * never need an instance to get a value.
 */
public final class R$id {
    /**
     * Lowest value in the table. 0x7f0901bd is 2,131,296,701 in decimal, which is the form it
     * takes when printed through Integer.toString or string concatenation. Each later field is
     * exactly one more, so btn_next on the next line is 2,131,296,702.
     */
    public static final int btn_layout=0x7f0901bd;
    /**
     * Android packs a resource id as a package byte, a type byte and a 16-bit entry index. Every
     * field here has 0x7f09 in its upper 16 bits, so (id >>> 16) == 0x7f09 holds for all of them,
     * and only (id & 0xffff) varies. For btn_next that low part is 0x1be, or 446.
     */
    public static final int btn_next=0x7f0901be;
    /**
     * With the top bit of 0x7f clear, every value here is a positive int. None can equal -1, which
     * the Android View class uses as View.NO_ID for a view that has no id.
     */
    public static final int btn_one=0x7f0901bf;
    public static final int btn_parent_view=0x7f0901c0;
    public static final int btn_pick=0x7f0901c1;
    public static final int btn_receive=0x7f0901c2;
    public static final int btn_reconnect=0x7f0901c3;
    public static final int btn_retry=0x7f0901c4;
    public static final int btn_return=0x7f0901c5;
    public static final int btn_save=0x7f0901c6;
    public static final int btn_scan=0x7f0901c7;
    public static final int btn_see_movie=0x7f0901c8;
    public static final int btn_select_stream=0x7f0901c9;
    public static final int btn_send=0x7f0901ca;
    public static final int btn_set_permission=0x7f0901cb;
    public static final int btn_share_cancel=0x7f0901cc;
    public static final int btn_share_cancel_layout=0x7f0901cd;
    public static final int btn_text=0x7f0901ce;
    public static final int btn_two=0x7f0901cf;
    /**
     * Shows the sort rule. "btns" comes after "btn_two" because names are compared character by
     * character, and at the fourth character '_' (0x5F) is lower than 's' (0x73).
     */
    public static final int btns=0x7f0901d0;
    public static final int bubble_view=0x7f0901d1;
    public static final int button=0x7f0901d2;
    /**
     * Digits sort before uppercase letters, and uppercase letters sort before '_'. That is why
     * button2, buttonLayout and buttonPanel come before button_item_showaccount in the listing,
     * even though they look unrelated.
     */
    public static final int button2=0x7f0901d3;
    public static final int buttonLayout=0x7f0901d4;
    public static final int buttonPanel=0x7f0901d5;
    public static final int button_item_showaccount=0x7f0901d6;
    /**
     * Java names are case-sensitive, so buttonLayout (0x7f0901d4) and button_layout (0x7f0901d7)
     * are separate fields with separate values. Mixing them up compiles without error but refers
     * to a different id.
     */
    public static final int button_layout=0x7f0901d7;
    public static final int button_loading_layout=0x7f0901d8;
    public static final int button_middle_line=0x7f0901d9;
    public static final int button_top_line=0x7f0901da;
    public static final int buttons=0x7f0901db;
    public static final int call=0x7f0901dc;
    public static final int call_layout=0x7f0901dd;
    public static final int cancel=0x7f0901de;
    public static final int cancelBtn=0x7f0901df;
    public static final int cancel_account_bt=0x7f0901e0;
    public static final int cancel_action=0x7f0901e1;
    public static final int cancel_btn=0x7f0901e2;
    public static final int cancel_failure_top=0x7f0901e3;
    public static final int cancel_success_top=0x7f0901e4;
    public static final int cancel_tv=0x7f0901e5;
    public static final int cancel_user_top=0x7f0901e6;
    public static final int canceluser_verify_top=0x7f0901e7;
    /**
     * Names are kept exactly as spelled. cancle and cancel (0x7f0901de) are two distinct constants
     * with different values, and one cannot stand in for the other.
     */
    public static final int cancle=0x7f0901e8;
    public static final int cancle_tv=0x7f0901e9;
    public static final int cannot_play=0x7f0901ea;
    public static final int cannot_play_btn=0x7f0901eb;
    public static final int cannot_play_text=0x7f0901ec;
    public static final int capture_container=0x7f0901ed;
    public static final int capture_crop_view=0x7f0901ee;
    public static final int capture_mask_bottom=0x7f0901ef;
    public static final int capture_mask_left=0x7f0901f0;
    public static final int capture_mask_right=0x7f0901f1;
    public static final int capture_mask_top=0x7f0901f2;
    public static final int capture_preview=0x7f0901f3;
    public static final int capture_scan_line=0x7f0901f4;
    public static final int card_item_img=0x7f0901f5;
    public static final int card_manager=0x7f0901f6;
    public static final int cashier_agree_protocol_layout=0x7f0901f7;
    public static final int cashier_autoRenew_tv=0x7f0901f8;
    public static final int cashier_film_head_title=0x7f0901f9;
    public static final int cashier_head_login_btn=0x7f0901fa;
    public static final int cashier_head_user_discount_tip=0x7f0901fb;
    public static final int cashier_horselamp_layout=0x7f0901fc;
    public static final int cashier_horselamp_layout_tv=0x7f0901fd;
    public static final int cashier_more_film=0x7f0901fe;
    public static final int cashier_openvip_layout=0x7f0901ff;
    /**
     * The low 16 bits carry past a byte boundary here. cashier_openvip_layout is 0x7f0901ff, and
     * adding one gives 0x7f090200, so the run stays gapless across the carry.
     */
    public static final int cashier_order_discount=0x7f090200;
    public static final int cashier_order_pay_subtitle=0x7f090201;
    public static final int cashier_pay_layout=0x7f090202;
    public static final int cashier_protocol_check_bt=0x7f090203;
    public static final int cashier_vip_film_header=0x7f090204;
    public static final int cashier_vip_films_recyclerview=0x7f090205;
    public static final int category=0x7f090206;
    public static final int cb_debuct=0x7f090207;
    public static final int cb_expand=0x7f090208;
    public static final int cb_item=0x7f090209;
    public static final int cb_prompt=0x7f09020a;
    public static final int cb_prompt_wrapper=0x7f09020b;
    public static final int cb_protocol=0x7f09020c;
    public static final int ce_code=0x7f09020d;
    public static final int cell1=0x7f09020e;
    public static final int cell2=0x7f09020f;
    public static final int cell3=0x7f090210;
    public static final int cell_index=0x7f090211;
    public static final int cell_rl=0x7f090212;
    public static final int cell_title=0x7f090213;
    public static final int center=0x7f090214;
    public static final int centerCrop=0x7f090215;
    public static final int centerInside=0x7f090216;
    public static final int center_horizontal=0x7f090217;
    public static final int center_text=0x7f090218;
    public static final int center_text_layout=0x7f090219;
    public static final int center_vertical=0x7f09021a;
    public static final int central_ok=0x7f09021b;
    /**
     * Because javac copies constant values into every class that reads them, changing a number
     * here without recompiling the classes that use it leaves those classes holding the old value.
     */
    public static final int central_ok_button=0x7f09021c;
    public static final int central_ok_button_color=0x7f09021d;
    public static final int central_ok_light=0x7f09021e;
    public static final int centrol_control=0x7f09021f;
    public static final int ch=0x7f090220;
    public static final int change_account=0x7f090221;
    public static final int change_click=0x7f090222;
    public static final int change_id=0x7f090223;
    public static final int change_stream_name=0x7f090224;
    public static final int change_stream_tip_cancel=0x7f090225;
    public static final int change_stream_tip_dot=0x7f090226;
    public static final int change_stream_tip_stream=0x7f090227;
    public static final int change_stream_tip_text=0x7f090228;
    public static final int change_text=0x7f090229;
    public static final int channelHisLayout=0x7f09022a;
    public static final int channelListFloatView=0x7f09022b;
    public static final int channelListLayout=0x7f09022c;
    public static final int channelSaveLayout=0x7f09022d;
    public static final int channelTitleText=0x7f09022e;
    public static final int channel_card_countdown=0x7f09022f;
    public static final int channel_card_normal=0x7f090230;
    public static final int channel_card_video=0x7f090231;
    public static final int channel_cartoon_bottom_banner=0x7f090232;
    public static final int channel_cartoon_bottom_banner_bg=0x7f090233;
    public static final int channel_cartoon_bottombar_close=0x7f090234;
    public static final int channel_cartoon_tag_bg=0x7f090235;
    public static final int channel_detai_vertical_null_line=0x7f090236;
    public static final int channel_detail__item_simple_tag=0x7f090237;
    public static final int channel_detail_dobly_and_filters_list=0x7f090238;
    public static final int channel_detail_dobly_tag=0x7f090239;
    public static final int channel_detail_home_tabs_gridview=0x7f09023a;
    public static final int channel_detail_indicator=0x7f09023b;
    public static final int channel_detail_indicator_layout=0x7f09023c;
    public static final int channel_detail_item_content=0x7f09023d;
    public static final int channel_detail_item_fragment_dobly_tag=0x7f09023e;
    public static final int channel_detail_item_fragment_list=0x7f09023f;
    public static final int channel_detail_item_left_item=0x7f090240;
    public static final int channel_detail_item_navigation=0x7f090241;
    public static final int channel_detail_item_right_item=0x7f090242;
    public static final int channel_detail_item_simple_image=0x7f090243;
    public static final int channel_detail_item_simple_subtitle=0x7f090244;
    public static final int channel_detail_item_simple_title=0x7f090245;
    public static final int channel_detail_item_simple_title_layout=0x7f090246;
    public static final int channel_detail_item_simple_view=0x7f090247;
    public static final int channel_detail_item_tag=0x7f090248;
    public static final int channel_detail_viewpager=0x7f090249;
    public static final int channel_detail_vip_icon=0x7f09024a;
    public static final int channel_detail_vip_image=0x7f09024b;
    public static final int channel_detail_vip_text=0x7f09024c;
    public static final int channel_detail_vip_tip=0x7f09024d;
    /**
     * All fields are final primitives, so there is no mutable shared state. Every thread reads the
     * same value with no synchronization.
     */
    public static final int channel_detail_vip_tips_button=0x7f09024e;
    public static final int channel_filter_conditions=0x7f09024f;
    public static final int channel_icon=0x7f090250;
    public static final int channel_layout=0x7f090251;
    public static final int channel_list=0x7f090252;
    public static final int channel_live_hall_list=0x7f090253;
    public static final int channel_live_hall_txt=0x7f090254;
    public static final int channel_loading=0x7f090255;
    public static final int channel_loading_layout=0x7f090256;
    public static final int channel_more_title=0x7f090257;
    public static final int channel_program_guides=0x7f090258;
    public static final int channel_program_guides_layout=0x7f090259;
    public static final int channel_tabs=0x7f09025a;
    public static final int channel_teach_1=0x7f09025b;
    public static final int channel_teach_2=0x7f09025c;
    public static final int channel_teach_arrow=0x7f09025d;
    public static final int channel_teach_drag=0x7f09025e;
    public static final int channel_tip=0x7f09025f;
    public static final int channel_top_gallery_item_ad_stub=0x7f090260;
    public static final int channel_top_gallery_item_iv_container=0x7f090261;
    public static final int channel_top_gallery_item_picture=0x7f090262;
    public static final int channel_top_gallery_item_subtitle=0x7f090263;
    public static final int channel_top_gallery_item_title=0x7f090264;
    public static final int channel_top_gallery_item_video_container=0x7f090265;
    public static final int channel_trailer=0x7f090266;
    /**
     * A switch may not have two case labels with equal values. Since every value in this table is
     * distinct, any mix of these constants forms legal case labels.
     */
    public static final int channel_trailer_actor=0x7f090267;
    public static final int channel_trailer_director=0x7f090268;
    public static final int channel_trailer_movie_type=0x7f090269;
    public static final int channel_trailer_subtitle=0x7f09026a;
    public static final int channel_wall_custom=0x7f09026b;
    public static final int channel_wall_icon=0x7f09026c;
    public static final int channel_wall_icon_image=0x7f09026d;
    public static final int channel_wall_shadow=0x7f09026e;
    public static final int channels_item_edit_tip=0x7f09026f;
    public static final int channels_item_shadow=0x7f090270;
    public static final int channels_item_title=0x7f090271;
    public static final int channels_list_block_name=0x7f090272;
    public static final int channels_list_block_space=0x7f090273;
    public static final int channels_list_block_tip=0x7f090274;
    public static final int characters_veil=0x7f090275;
    public static final int chat_bg=0x7f090276;
    public static final int chat_et=0x7f090277;
    public static final int chat_line=0x7f090278;
    public static final int check_button_linea=0x7f090279;
    public static final int check_icon=0x7f09027a;
    public static final int check_iv=0x7f09027b;
    public static final int check_new_version_view=0x7f09027c;
    public static final int checkbox=0x7f09027d;
    public static final int checkbox_cyber_agree=0x7f09027e;
    public static final int checkbox_touch=0x7f09027f;
    /**
     * The values have no gaps, so a hand-inserted constant cannot keep both the name order and the
     * value order without renumbering every field below it. Reusing a taken number would instead
     * break the uniqueness that switch labels rely on.
     */
    public static final int child1=0x7f090280;
    public static final int child2=0x7f090281;
    public static final int child3=0x7f090282;
    public static final int child4=0x7f090283;
    /**
     * To find a field from a logged decimal id, subtract 2,131,296,701 and count that many fields
     * down from btn_layout. For 2,131,296,900 the difference is 199, which lands here: 0x1bd + 199
     * = 0x284, giving choose_layout = 0x7f090284.
     */
    public static final int choose_layout=0x7f090284;
    public static final int choose_qrcde_from_gallery=0x7f090285;
    public static final int chronometer=0x7f090286;
    public static final int city_view=0x7f090287;
    public static final int clamp=0x7f090288;
    public static final int click_delete_layout=0x7f090289;
    public static final int click_next_text=0x7f09028a;
    public static final int click_service_agreement=0x7f09028b;
    public static final int click_to_movecard=0x7f09028c;
    public static final int click_to_top=0x7f09028d;
    public static final int clientId_zhinenghulian=0x7f09028e;
    public static final int clip_horizontal=0x7f09028f;
    public static final int clip_vertical=0x7f090290;
    public static final int clock=0x7f090291;
    public static final int close=0x7f090292;
    public static final int close_btn=0x7f090293;
    public static final int close_cancel_account_content_textview=0x7f090294;
    public static final int close_cancel_account_warning_textview=0x7f090295;
    public static final int close_cancel_button=0x7f090296;
    public static final int close_cancel_top=0x7f090297;
    public static final int close_flashlight=0x7f090298;
    public static final int close_iv=0x7f090299;
    public static final int close_pop=0x7f09029a;
    public static final int close_view=0x7f09029b;
    public static final int closed_btn=0x7f09029c;
    public static final int closure_error_top_frame=0x7f09029d;
    public static final int closure_player_view=0x7f09029e;
    public static final int cn_layout=0x7f09029f;
    public static final int collapseActionView=0x7f0902a0;
    public static final int collection_icon=0x7f0902a1;
    public static final int collection_img=0x7f0902a2;
    public static final int collection_iv=0x7f0902a3;
    public static final int collection_layout=0x7f0902a4;
    public static final int collection_title=0x7f0902a5;
    public static final int collection_title_in_activity=0x7f0902a6;
    public static final int collection_title_info=0x7f0902a7;
    public static final int color_background=0x7f0902a8;
    public static final int color_font_divide_line=0x7f0902a9;
    public static final int color_font_item_text_view=0x7f0902aa;
    public static final int color_font_item_text_view_target=0x7f0902ab;
    public static final int color_font_list_view=0x7f0902ac;
    public static final int color_title=0x7f0902ad;
    public static final int columnWidth=0x7f0902ae;
    /**
     * The position formula holds mid-table. The value equals 0x7f0901bd plus the number of fields
     * above it. com_facebook_body_frame has 242 fields above it, and 0x1bd + 242 = 0x2af, matching
     * 0x7f0902af.
     */
    public static final int com_facebook_body_frame=0x7f0902af;
    public static final int com_facebook_button_xout=0x7f0902b0;
    public static final int com_facebook_fragment_container=0x7f0902b1;
    public static final int com_facebook_login_activity_progress_bar=0x7f0902b2;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0902b3;
    public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0902b4;
    public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0902b5;
    /**
     * "comment_bottom_btn" sorts after the com_facebook_ group because, at the fourth character,
     * '_' (0x5F) is lower than 'm' (0x6D). So every com_ name precedes every comm name.
     */
    public static final int comment_bottom_btn=0x7f0902b6;
    public static final int comment_detail_listview=0x7f0902b7;
    public static final int comment_detail_loading_layout=0x7f0902b8;
    public static final int comment_detail_star_view=0x7f0902b9;
    public static final int comment_detail_top_bar=0x7f0902ba;
    public static final int comment_edit_text_tip=0x7f0902bb;
    public static final int comment_edit_text_view=0x7f0902bc;
    public static final int comment_fragment_contain=0x7f0902bd;
    public static final int comment_head_icon_layout=0x7f0902be;
    public static final int comment_image_select_text_tip=0x7f0902bf;
    public static final int comment_null_text_view=0x7f0902c0;
    public static final int comment_num=0x7f0902c1;
    public static final int comment_number_text=0x7f0902c2;
    public static final int comment_photo_edit=0x7f0902c3;
    public static final int comment_praise_bottom_btn=0x7f0902c4;
    public static final int comment_star_view=0x7f0902c5;
    public static final int comment_text1=0x7f0902c6;
    public static final int comment_text2=0x7f0902c7;
    public static final int comment_title=0x7f0902c8;
    public static final int comment_user_edit=0x7f0902c9;
    public static final int comment_user_edit_layout=0x7f0902ca;
    public static final int comment_user_edit_text=0x7f0902cb;
    public static final int comment_user_info=0x7f0902cc;
    public static final int comment_user_layout=0x7f0902cd;
    public static final int comment_user_like=0x7f0902ce;
    public static final int comment_user_like_layout=0x7f0902cf;
    public static final int comment_user_like_text=0x7f0902d0;
    public static final int comment_user_name=0x7f0902d1;
    public static final int comment_user_relaedate=0x7f0902d2;
    public static final int comment_user_statue=0x7f0902d3;
    public static final int comment_user_support=0x7f0902d4;
    public static final int comment_user_vip=0x7f0902d5;
    public static final int comment_vote_layout=0x7f0902d6;
    public static final int comment_vote_layout_icon=0x7f0902d7;
    public static final int comment_vote_layout_title=0x7f0902d8;
    /**
     * commentary comes after all comment_ names because '_' (0x5F) is lower than 'a' (0x61).
     * commentlist follows because 'a' is lower than 'l'.
     */
    public static final int commentary=0x7f0902d9;
    public static final int commentlist=0x7f0902da;
    public static final int common_button_delete=0x7f0902db;
    public static final int common_button_select=0x7f0902dc;
    public static final int common_dialog_btn_center=0x7f0902dd;
    public static final int common_dialog_btn_layout=0x7f0902de;
    public static final int common_dialog_btn_left=0x7f0902df;
    public static final int common_dialog_btn_right=0x7f0902e0;
    public static final int common_dialog_content=0x7f0902e1;
    public static final int common_dialog_image=0x7f0902e2;
    public static final int common_dialog_line=0x7f0902e3;
    public static final int common_dialog_line_vertical=0x7f0902e4;
    public static final int common_dialog_title=0x7f0902e5;
    public static final int common_nav_left=0x7f0902e6;
    public static final int common_nav_left_text=0x7f0902e7;
    public static final int common_nav_linear=0x7f0902e8;
    public static final int common_nav_right=0x7f0902e9;
    public static final int common_nav_right_text=0x7f0902ea;
    public static final int common_nav_title=0x7f0902eb;
    public static final int common_select_left=0x7f0902ec;
    public static final int complaint_success=0x7f0902ed;
    public static final int complaint_success_button=0x7f0902ee;
    public static final int complaint_success_title=0x7f0902ef;
    public static final int confirm=0x7f0902f0;
    public static final int confirm_tv=0x7f0902f1;
    public static final int connect_devices_listView=0x7f0902f2;
    public static final int connect_empty_iv=0x7f0902f3;
    public static final int connect_empty_view=0x7f0902f4;
    public static final int connect_with=0x7f0902f5;
    public static final int connection_controller_nav=0x7f0902f6;
    public static final int consume_bottom_line=0x7f0902f7;
    public static final int consume_buy_time=0x7f0902f8;
    public static final int consume_error_text=0x7f0902f9;
    public static final int consume_error_text_sub=0x7f0902fa;
    public static final int consume_expire=0x7f0902fb;
    public static final int consume_name=0x7f0902fc;
    public static final int consume_order_id=0x7f0902fd;
    public static final int consume_order_status=0x7f0902fe;
    public static final int consume_price=0x7f0902ff;
    public static final int consume_record_list=0x7f090300;
    public static final int contact_customer_service_bt=0x7f090301;
    public static final int contain_layout=0x7f090302;
    public static final int container=0x7f090303;
    public static final int content=0x7f090304;
    public static final int content2=0x7f090305;
    /**
     * contentPanel and contentView come after content2 and before content_layout. '2' (0x32) is
     * lower than 'P' (0x50) and 'V' (0x56), and both of those are lower than '_' (0x5F).
     */
    public static final int contentPanel=0x7f090306;
    public static final int contentView=0x7f090307;
    public static final int content_layout=0x7f090308;
    public static final int content_list_view=0x7f090309;
    public static final int content_view=0x7f09030a;
    public static final int content_viewpage=0x7f09030b;
    public static final int content_without_stream=0x7f09030c;
    public static final int continent_textView=0x7f09030d;
    /**
     * The double underscore puts this name before continue_pay_btn. At the fourteenth character,
     * '_' (0x5F) is compared with 'b' (0x62).
     */
    public static final int continue_pay__continue_button=0x7f09030e;
    public static final int continue_pay_btn=0x7f09030f;
    public static final int continue_pay_middle_textview=0x7f090310;
    public static final int continue_pay_refuse_button=0x7f090311;
    public static final int continue_pay_top_textview=0x7f090312;
    public static final int continue_service_agreement=0x7f090313;
    public static final int continue_service_protocol_textview=0x7f090314;
    public static final int continue_textview=0x7f090315;
    public static final int continue_textview1=0x7f090316;
    public static final int controller_book=0x7f090317;
    public static final int controller_btn_lt=0x7f090318;
    public static final int controller_chat=0x7f090319;
    public static final int controller_full=0x7f09031a;
    public static final int controller_play=0x7f09031b;
    public static final int controller_save=0x7f09031c;
    public static final int controller_share=0x7f09031d;
    public static final int coordinator=0x7f09031e;
    public static final int corrected_key=0x7f09031f;
    public static final int count=0x7f090320;
    public static final int countdown_container=0x7f090321;
    public static final int countdown_layout=0x7f090322;
    public static final int countdown_text=0x7f090323;
    public static final int countdown_textview=0x7f090324;
    public static final int countdown_time_textview=0x7f090325;
    public static final int country_code_textView=0x7f090326;
    public static final int country_imageView=0x7f090327;
    public static final int country_name_textView=0x7f090328;
    public static final int cover=0x7f090329;
    public static final int cover_layout=0x7f09032a;
    public static final int cubein=0x7f09032b;
    public static final int cubeout=0x7f09032c;
    public static final int cur_playing_tag=0x7f09032d;
    public static final int current_size=0x7f09032e;
    public static final int current_ticket_number=0x7f09032f;
    public static final int custom=0x7f090330;
    public static final int customPanel=0x7f090331;
    public static final int custom_bottom_root=0x7f090332;
    public static final int custom_image=0x7f090333;
    /**
     * Its value follows the same rule as the rest: 375 fields above it gives 0x1bd + 375 = 0x334.
     */
    public static final int d=0x7f090334;
    public static final int danmaku_content_rl=0x7f090335;
    public static final int danmaku_down=0x7f090336;
    public static final int danmaku_edit_layout=0x7f090337;
    public static final int danmaku_input_text_tip=0x7f090338;
    public static final int danmaku_layout=0x7f090339;
    public static final int danmaku_maxline_pb=0x7f09033a;
    public static final int danmaku_maxline_value=0x7f09033b;
    public static final int danmaku_mid=0x7f09033c;
    public static final int danmaku_office=0x7f09033d;
    public static final int danmaku_ransparent_pb=0x7f09033e;
    public static final int danmaku_ransparent_value=0x7f09033f;
    public static final int danmaku_screen_density_pb=0x7f090340;
    public static final int danmaku_screen_density_value=0x7f090341;
    public static final int danmaku_setting_linear_layout_container=0x7f090342;
    public static final int danmaku_setting_linearlayout=0x7f090343;
    public static final int danmaku_up=0x7f090344;
    public static final int danmaku_view=0x7f090345;
    public static final int danmu_layout=0x7f090346;
    public static final int daoliu_img=0x7f090347;
    public static final int dark=0x7f090348;
    public static final int dark_back_btn=0x7f090349;
    public static final int dark_collect=0x7f09034a;
    public static final int dark_collect_container=0x7f09034b;
    public static final int dark_comment_container=0x7f09034c;
    public static final int dark_cover=0x7f09034d;
    public static final int dark_duration=0x7f09034e;
    public static final int dark_feed_full_container=0x7f09034f;
    public static final int dark_play_icon=0x7f090350;
    public static final int dark_pull_list=0x7f090351;
    public static final int dark_share_container=0x7f090352;
    public static final int dark_thumb_up_container=0x7f090353;
    public static final int dark_thumb_up_icon=0x7f090354;
    public static final int dark_thumb_up_text=0x7f090355;
    public static final int dark_title=0x7f090356;
    public static final int dark_top_shade=0x7f090357;
    public static final int dark_upper_follow=0x7f090358;
    public static final int dark_upper_header=0x7f090359;
    public static final int dark_upper_name=0x7f09035a;
    public static final int dark_video_layout=0x7f09035b;
    /**
     * dash_line, dashboard_bottom and dashed come in that order because '_' (0x5F) is lower than
     * 'b' (0x62), and 'b' is lower than 'e' (0x65) at the fifth character.
     */
    public static final int dash_line=0x7f09035c;
    public static final int dashboard_bottom=0x7f09035d;
    public static final int dashed=0x7f09035e;
    public static final int data=0x7f09035f;
    public static final int date=0x7f090360;
    public static final int date_and_time=0x7f090361;
    public static final int date_nav=0x7f090362;
    public static final int date_picker_date=0x7f090363;
    public static final int date_picker_time=0x7f090364;
    public static final int day=0x7f090365;
    public static final int day_view=0x7f090366;
    public static final int decode=0x7f090367;
    public static final int decode_failed=0x7f090368;
    public static final int decode_succeeded=0x7f090369;
    public static final int decor_content_parent=0x7f09036a;
    public static final int default_activity_button=0x7f09036b;
    public static final int delete=0x7f09036c;
    public static final int delete_history_item=0x7f09036d;
    public static final int delete_searchhistory_icon=0x7f09036e;
    public static final int delete_str_icon=0x7f09036f;
    public static final int delete_str_icon_img=0x7f090370;
    public static final int delete_tv=0x7f090371;
    public static final int desc=0x7f090372;
    public static final int desc2=0x7f090373;
    /**
     * Comparison stops at the first differing character, whatever the lengths. desc2View precedes
     * desc3 because '2' is lower than '3', and desc3 precedes descView because '3' is lower than
     * 'V'.
     */
    public static final int desc2View=0x7f090374;
    public static final int desc3=0x7f090375;
    public static final int descView=0x7f090376;
    public static final int desc_and_status_layout=0x7f090377;
    public static final int describe=0x7f090378;
    /**
     * Names from several prefixes (design_, com_facebook_, abc-style panel names such as
     * contentPanel) share one numbering sequence. The value depends only on position in the sorted
     * list, not on which prefix a name carries.
     */
    public static final int design_bottom_sheet=0x7f090379;
    public static final int design_menu_item_action_area=0x7f09037a;
    public static final int design_menu_item_action_area_stub=0x7f09037b;
    public static final int design_menu_item_text=0x7f09037c;
    public static final int design_navigation_view=0x7f09037d;
    public static final int detailContent=0x7f09037e;
    public static final int detail_half_video_framelayout=0x7f09037f;
    public static final int detail_indicator=0x7f090380;
    /**
     * Highest value in the table. 0x7f090381 is 2,131,297,153 in decimal. 0x381 - 0x1bd is 452,
     * and counting both ends gives the 453 fields declared here, which confirms the run has no
     * gaps or repeats.
     */
    public static final int detail_root=0x7f090381;
}
