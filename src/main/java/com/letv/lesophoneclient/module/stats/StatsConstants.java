/*
 * Holds the string codes used for usage statistics: eight-digit codes for pages, modules and
 * events on search-related screens, then snake_case names and short flag values. The class has no
 * methods and no state, and every member is a public static final String set from a literal. That
 * makes each member a compile-time constant that the compiler copies into calling classes, so a
 * changed value reaches other modules only when they are recompiled. Several constants share one
 * value, such as some exposure and click pairs, so a sent code does not always identify a single
 * constant.
 */
package com.letv.lesophoneclient.module.stats;

/**
 * 数据统计常量。
 * 统计使用的页面，模块，事件的code对应。
 *
 */
public class StatsConstants {
    /**
     * 界面
     */
    //搜索主界面
    public static final String WIDGET_MAIN_PAGE = "01000000";
    //搜索历史
    public static final String WIDGET_MAIN_SEARCH_HISTORY = "01010000";
    //搜索推荐
    public static final String WIDGET_MAIN_HOT_SEARCH = "01020000";
    //推荐卡片
    public static final String WIDGET_MAIN_RECOMMEND_CARD = "01030100";
    //推荐卡片item
    public static final String WIDGET_MAIN_RECOMMEND_CARD_ITEM = "01030101";
    //广告位
    public static final String WIDGET_AD_MAIN = "01040000";
    //乐视VIP banner
    public static final String WIDGET_SEARCH_LETV_VIP_BANNER = "01050000";
    //小乐助手
    public static final String WIDGET_MAIN_LZX = "01050100";
    //搜索结果页
    public static final String WIDGET_SEARCH_RESULT = "07000000";
    //搜索无结果页
    public static final String WIDGET_NORESULT_PV = "08000000";
    //搜索无结果推荐视频海报
    public static final String WIDGET_NORESULT_POSTER = "08020100";

    /**
     * 联想词泛页面
     */
    public static final String WIDGET_SUGGEST_PV = "09000000";


    /**
     * 包名或者pageid
     */
    public static final String ALBUM_ = "album_";
    /**
     * Ends with an underscore, like ALBUM_, so appending text to it gives a prefixed value. Unlike
     * the eight-digit codes below, neither prefix is a complete code by itself.
     */
    public static final String ADS_ = "ads_";

    /**
     * 模块
     */
    //搜索页签
    public static final String WIDGET_RESULT_PAGE_TAG = "07010000";
    //搜索结果页单片
    public static final String WIDGET_RESULT_ALBUM = "07030100";
    //搜索结果播放按钮
    public static final String WIDGET_RESULT_PLAY = "07020200";
    //搜索结果下载按钮
    public static final String WIDGET_RESULT_ALBUM_DOWNLOAD = "07020300";
    //搜索结果剧集
    public static final String WIDGET_RESULT_EPISODES = "07020400";
    //搜索结果综艺
    public static final String WIDGET_RESULT_VARIETY = "07020600";
    //搜索结果pv
    public static final String WIDGET_RESULT_PV = "07000000";
    //video分类过滤按钮
    public static final String VIDEO_FILTER_BUTTON = "07030000";
    //video分类过滤第一行
    public static final String VIDEO_FILTER_FIRST_LINE_BASE = "07030101";
    //video分类过滤第二行
    public static final String VIDEO_FILTER_SECOND_LINE_BASE = "07030201";
    //video分类过滤第三行
    public static final String VIDEO_FILTER_THIRD_LINE_BASE = "07030301";
    //视频播放
    public static final String WIDGET_VIDEO_PLAY = "03010000";
    //卡片抬头的展开箭头
    public static final String WIDGET_EXPAND_ARROW = "03030000";
    //演员姓名的可点击
    public static final String WIDGET_STAR_NAME = "03020000";
    //外部正片视频详情页
    public static final String WIDGET_OUTER_DETAIL_PAGE_SHOW = "03000000";
    //外部正片视频详情页广告
    public static final String WIDGET_AD_OUTER_DETAIL = "03100000";

    //卡片介绍点击更多
    public static final String WIDGET_RESULT_EPISODES_MORE = "07020500";
    //综艺更多点击
    public static final String WIDGET_RESULT_VARIETY_MORE = "07020700";

    //直播item点击
    public static final String LIVE_ITEM_CLICK = "07020800";
    //直播item滑动
    public static final String LIVE_ITEM_SCROLL = "07020900";
    //直播查看更多
    public static final String LIVE_VIEW_MORE = "07021000";

    //向右划更多
    public static final String WIDGET_RESULT_ALBUM_ROLL = "07030200";
    //重磅推荐视频上报
    public static final String WIDGET_HEAVY_RECOMMEND = "03110000";
    //重磅推荐视频简介弹出窗口上报
    public static final String WIDGET_RECOMMEND_MORE = "03090200";
    //重磅推荐视频简介弹出窗口item点击
    public static final String WIDGET_RECOMMEND_ITEM = "03090100";
    //重磅推荐视频简介弹出窗口关闭
    public static final String WIDGET_RECOMMEND_POPUP_CLOSE = "03090202";
    //重磅推荐视频简介弹出窗口点击
    public static final String WIDGET_RECOMMEND_POPUP_ITEM = "03090201";
    //综艺视频简介弹出窗口上报
    public static final String WIDGET_VARIETY_MORE = "03080200";
    //综艺视频简介弹出窗口item点击
    public static final String WIDGET_VARIETY_ITEM = "03080100";
    //综艺视频简介弹出窗口关闭
    public static final String WIDGET_VARIETY_POPUP_CLOSE = "03080202";
    //综艺视频简介弹出窗口点击
    public static final String WIDGET_VARIETY_POPUP_PAGE = "03080201";
    //剧集弹出窗口上报
    public static final String WIDGET_EPISODE_MORE = "03070200";
    //剧集item点击
    public static final String WIDGET_EPISODE_ITEM = "03070100";
    //剧集弹出窗口关闭
    public static final String WIDGET_EPISODE_POPUP_CLOSE = "03070202";
    //剧集弹出窗口点击
    public static final String WIDGET_EPISODE_POPUP_PAGE = "03070201";
    //电视VIP宣传条
    public static final String WIDGET_VIP_BANNER_FROM_PARAMS = "search_vp01_1_010";

    //云搜宣传位中相关搜索的聚合语词卡片
    public static final String WIDGET_RELATED_SEARCH_EXPOSE = "07060000";
    /**
     * Has the same value as WIDGET_RELATED_SEARCH_EXPOSE (07060000). A receiver that sees only the
     * code cannot tell a click from an exposure; the two names differ only at the call site.
     */
    public static final String WIDGET_RELATED_SEARCH_CLICK = "07060000";

    //宣传位小卡片海报
    public static final String WIDGET_AD_SEARCH_RESULT = "07070000";

    //明星资料页
    public static final String WIDGET_STAR_DETAIL_PAGE = "13000000";
    //左侧单个卡片更多(明星资料页)
    public static final String WIDGET_STAR_DETAIL_TAB = "13010000";
    //点击明星封面
    public static final String WIDGET_STAR_DETAIL_COVER = "13010100";

    //左侧单个卡片更多(明星资料页)
    public static final String WIDGET_RESULT_SATR_TAB = "07040302";
    /**
     * Differs from WIDGET_RESULT_SATR_TAB only in the last two digits (01 against 02). Both start
     * with 0704, the same leading digits as AGGREGATE_EXPOSE (07040000).
     */
    public static final String WIDGET_RESULT_SATR_DETAIL = "07040301";

    //演出单片卡片点击对外引流的按钮视频详情页完成离开
    public static final String WIDGET_RESULT_RECOMMEND_CLICK = "07090100";
    //演出单片卡片点击对外引流的按钮视频详情页完成show
    public static final String WIDGET_RESULT_RECOMMEND_SHOWN = "07090000";

    //搜索头条eventcode
    public static final String WIDGET_HEAD_LINE = "07080000";

    /**
     * 乐博主
     */
    //点击乐博主
    public static final String WIDGET_LEBZ_CLICK = "15000000";
    //点击关闭
    public static final String WIDGET_LEBZ_CLOSE = "15010000";
    //曝光
    public static final String WIDGET_LEBZ_ESPOSE = "15000000";

    /**
     * 搜索入口
     */
    //搜索历史-删除按钮
    public static final String WIDGET_MAIN_HISTORY_DELETE_BUTTON = "01010100";
    //搜索历史-清空按钮
    public static final String WIDGET_MAIN_HISTORY_CLEAR_BUTTON = "01010101";
    //搜索历史-删除完成按钮
    public static final String  WIDGET_MAIN_HISTORY_DONE_BUTTON = "01010102";
    //搜索历史-item
    public static final String WIDGET_MAIN_HISTORY_ITEM = "01010200";
    //搜索历史-更多
    public static final String WIDGET_MAIN_HISTORY_MORE_BUTTON = "01010300";
    //搜索热词-item 点击
    public static final String WIDGET_MAIN_HOT_SEARCH_ITEM = "01020100";
    //删除单条历史记录 01010103
    public static final String WIDGET_MAIN_HISTORY_DELETE_ITEM_BUTTON = "01010103";
    //搜索框keyboard中的搜索按钮
    public static final String WIDGET_SEARCHBOX_KEYBOARD_CONFIRM = "02030000";
    //搜索框-取消搜索按钮
    public static final String WIDGET_SEARCHBOX_CANCEL = "02040000";
    //搜索框-清空按钮
    public static final String WIDGET_SEARCHBOX_DELETE = "02020000";
    //搜索框-文字内容
    public static final String WIDGET_SEARCHBOX_CONTENT = "02050000";
    //搜索框-确认按钮 02060000
    public static final String WIDGET_SEARCHBOX_CONFIRM = "02060000";
    //搜索框 02010000
    public static final String WIDGET_SEARCHBOX = "02010000";

    //点击搜索tab的item
    public static final String WIDGET_RESULT = "07020100";

    //详情泛页面
    public static final String WIDGET_SUGGEST = "09020100";
    //详情泛页面中的“更多”按钮
    public static final String WIDGET_SUGGEST_MORE = "09010300";
    //详情泛页面中的“集数”按钮
    public static final String WIDGET_SUGGEST_EPISODES = "09010200";
    //详情泛页面中的“播放”或“去观看”按钮
    public static final String WIDGET_SUGGEST_PLAY = "09020200";
    /**
     * Shares the leading 09 with WIDGET_SUGGEST_PV. The 0901 codes from here through
     * WIDGET_SUGGEST_RICE_POSTER, with WIDGET_SUGGEST_EPISODES (0200) and WIDGET_SUGGEST_MORE
     * (0300), use each step from 0100 to 0700 once. A new code in this group needs 09010800 or
     * later to stay unique.
     */
    public static final String WIDGET_SUGGEST_RICE_PV = "09010000";
    public static final String WIDGET_SUGGEST_RICE_PLAY = "09010100";
    /**
     * FIRST and SECOND take 0400 and 0500 and skip 0200 and 0300, because WIDGET_SUGGEST_EPISODES
     * and WIDGET_SUGGEST_MORE already hold those.
     */
    public static final String WIDGET_SUGGEST_RICE_FIRST = "09010400";
    public static final String WIDGET_SUGGEST_RICE_SECOND = "09010500";
    public static final String WIDGET_SUGGEST_RICE_TITLE = "09010600";
    /**
     * Highest slot used in the 0901 series, at 0700.
     */
    public static final String WIDGET_SUGGEST_RICE_POSTER = "09010700";

    /**
     * 赛事卡
     */
    //赛事卡点击全部
    public static final String WIDGET_AGGREGATE_MORE = "07040200";
    //赛事卡点击海报
    public static final String WIDGET_AGGREGATE_COVER = "07040100";

    /**
     * 搜索结果聚合页面
     *
     */
    //回退 07050400
    public static final String WIDGET_RESULT_AGGREGATE_BACK = "07050400";
    //Vip充值
    public static final String WIDGET_RESULT_AGGREGATE_VIP = "07050300";
    //聚合tab切换
    public static final String WIDGET_RESULT_AGGREGATE_TAB = "07050200";
    //聚合卡片item
    public static final String WIDGET_RESULT_AGGREGATE_COVER = "07050100";
    //聚合页面搜索按钮
    public static final String WIDGET_RESULT_AGGREGATE_SEARCH = "07050500";


    //综合、在线视频、云搜点击状态
    public static final String WIDGET_RESULT_GRID_ALBUM = "10010000";
    /**
     * Code 10000000 for the grid page, while WIDGET_RESULT_GRID_ALBUM uses 10010000. Only these
     * two constants start with 10.
     */
    public static final String WIDGET_RESULT_GRID_ALBUM_PV = "10000000";
    /**
     * The only code starting with 14, so it matches no other constant in this class.
     */
    public static final String WIDGET_RESULT_NO_NET = "14000000";

    //聚合页面曝光
    public static final String AGGREGATE_EXPOSE = "07040000";
    //聚合页面item点击
    public static final String AGGREGATE_POSTER_CLICK = "07040100";
    //聚合页面全部点击
    public static final String AGGREGATE_VIEW_ALL = "07040200";

    /**
     * 人物（明星）组件
     */
    public static final String WIDGET_RESULT_CARD_STAR = "07100000";
    /**
     * Follows WIDGET_RESULT_CARD_STAR (07100000) with 0711. WIDGET_ALBUM_COLECTION_PAGE_CLICK
     * below uses 07100100, which has the same 0710 start as the star card.
     */
    public static final String WIDGET_RESULT_CARD_FILMING = "07110000";

    /**
     * The click and the exposure share 07021100, and the two COLECTION_PAGE constants share
     * 07100100. The name tells the reader which event a call site means, but the code sent is
     * identical.
     */
    public static final String WIDGET_ALBUM_COLLECTION_RANK_CLICK = "07021100";
    public static final String WIDGET_ALBUM_COLLECTION_RANK_ESPOSE = "07021100";
    /**
     * Spelled COLECTION here and COLLECTION just above, so search for both spellings when tracing
     * uses.
     */
    public static final String WIDGET_ALBUM_COLECTION_PAGE_CLICK = "07100100";
    public static final String WIDGET_ALBUM_COLECTION_PAGE_ESPOSE = "07100100";


    /*******************************************************************************
     * 统计参数KEY
     ******************************************************************************/
    public static final String IS_DEFAULT_QUERY = "1";
    /**
     * Flags are the strings "1" and "0", not booleans or ints, so callers compare them with equals
     * and send them as text.
     */
    public static final String IS_NOT_DEFAULT_QUERY = "0";
    /**
     * Lowercase words rather than codes. String.equals is case-sensitive, so "Success" would not
     * match.
     */
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAIL = "fail";
    /**
     * Nine action codes, 0 through 8, each equal to its own digit as a one-character string. For
     * example, Integer.parseInt(ACTION_CODE_3) gives 3.
     */
    public static final String ACTION_CODE_0 = "0";
    public static final String ACTION_CODE_1 = "1";
    public static final String ACTION_CODE_2 = "2";
    public static final String ACTION_CODE_3 = "3";
    public static final String ACTION_CODE_4 = "4";
    public static final String ACTION_CODE_5 = "5";
    public static final String ACTION_CODE_6 = "6";
    public static final String ACTION_CODE_7 = "7";
    /**
     * Highest action code defined; there is no constant for 9 or above.
     */
    public static final String ACTION_CODE_8 = "8";

    //行动
    public static final String ACTION_SEARCH_RESULT_BUTTON = "02030000";

    //模块统计
    public static final String WIDGET_MAIN = "02000000";
    /**
     * All four ACTION_MAIN values repeat search-box codes. HOT equals
     * WIDGET_SEARCHBOX_KEYBOARD_CONFIRM and ACTION_SEARCH_RESULT_BUTTON (02030000), LIKE equals
     * WIDGET_SEARCHBOX, MOVIE equals WIDGET_SEARCHBOX_CANCEL and SERIAL equals
     * WIDGET_SEARCHBOX_CONTENT.
     */
    public static final String ACTION_MAIN_HOT = "02030000";
    public static final String ACTION_MAIN_LIKE = "02010000";
    public static final String ACTION_MAIN_MOVIE = "02040000";
    public static final String ACTION_MAIN_SERIAL = "02050000";

    /**
     * From here on the values are lowercase snake_case names instead of numeric codes. Each is its
     * constant's name in lowercase, except for EPISODE_BUTTON and SUGGESR_LIST.
     */
    public static final String SEARCH_RST_PAGE = "search_rst_page";
    public static final String HOME_PAGE = "home_page";
    public static final String RELATION_QUERY = "relation_query";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String HOT_SEARCH = "hot_search";
    /**
     * Stays distinct from RELATION_QUERY (relation_query) even though both names start with
     * RELATION.
     */
    public static final String RELATION_SEARCH = "relation_search";

    public static final String ACTOR_NAME = "actor_name";
    public static final String GENERALIZE = "generalize";
    public static final String LEFT_RIGHT_PROGRAM = "left_right_program";
    public static final String BIG_CARD_VIDEO = "big_card_video";
    public static final String BIG_CARD_STARRING = "big_card_starring";
    public static final String GUESS_LIKES = "guess_likes";
    /**
     * Left and right swipes get separate names, both for the album strip here and for the live
     * strip just below.
     */
    public static final String MORE_ALBUMS_SLIDE_LEFT = "more_albums_slide_left";
    public static final String MORE_ALBUMS_SLIDE_RIGHT = "more_albums_slide_right";
    public static final String LIVE_SLIDE_LEFT = "live_slide_left";
    public static final String LIVE_SLIDE_RIGHT = "live_slide_right";
    public static final String EPISODES_TAB_GROUP = "episodes_tab_group";
    /**
     * The value is episodes_button, with an s, which is the same stem as EPISODES_BUTTON_LAST and
     * its siblings, although the constant name has no s.
     */
    public static final String EPISODE_BUTTON = "episodes_button";
    public static final String EPISODES_TAB_CLOSE = "episodes_tab_close";
    public static final String TELEPLAY_LIST = "teleplay_list";
    public static final String FILM_LIST = "film_list";
    public static final String VARIETY_LIST = "variety_list";
    public static final String ANIMATION_LIST = "animation_list";
    public static final String RECOMMEND_TAB = "recommend_tab";
    /**
     * Pairs with RECOMMEND_TAB in the same way that EPISODES_TAB_CLOSE pairs with
     * EPISODES_TAB_GROUP: the opening and the closing get separate names.
     */
    public static final String RECOMMEND_TAB_CLOSE = "recommend_tab_close";
    public static final String DETAIL_TAB = "detail_tab";
    public static final String REPORT_MISSING_BUTTON = "report_missing_button";
    public static final String TITLE = "title";
    public static final String SORT_TYPE = "sort_type";
    public static final String CHILD_CATEGORY = "child_category";
    public static final String CHILD_GID = "child_gid";
    public static final String CLEAR_BUTTON = "clear_button";
    public static final String WEBSITE_BUTTON = "website_button";
    public static final String DOWNLOAD_BUTTON = "download_button";
    public static final String LIVING_BUTTON = "living_button";
    /**
     * The string is suggest_list. The constant name does not match it letter for letter, so search
     * for the value as well as the name.
     */
    public static final String SUGGESR_LIST = "suggest_list";
    public static final String PLAY_BUTTON = "play_button";
    public static final String DETAIL_BUTTON = "detail_button";
    public static final String EPISODES_TAB = "episodes_tab";
    /**
     * Four episode button positions (last, second last, first and other) all share the
     * episodes_button stem with EPISODE_BUTTON.
     */
    public static final String EPISODES_BUTTON_LAST = "episodes_button_last";
    public static final String EPISODES_BUTTON_SECOND_LAST = "episodes_button_second_last";
    public static final String EPISODES_BUTTON_FIRST = "episodes_button_first";
    public static final String EPISODES_BUTTON_OTHER = "episodes_button_other";
    public static final String BACK_BUTTON = "back_button";
    public static final String SEARCH_BUTTON = "search_button";
    public static final String MORE_BUTTON = "more_button";
    /**
     * Three sort names beside SORT_TYPE, each with its own distinct sort_ string.
     */
    public static final String SORT_DURATION_RANGE = "sort_duration_range";
    public static final String SORT_RELEASETIME = "sort_releasetime";
    public static final String SORT_RANKING = "sort_ranking";
    public static final String MAY_INTEREST_COVER = "may_interest_cover";
    public static final String REPLAY_BUTTON = "replay_button";
    public static final String DETAIL_PAGE = "detail_page";

    /**
     * Shorter names (text, tab_text, stay_time and so on) that differ from every value above, so
     * none of them collides with an existing name.
     */
    public static final String TEXT = "text";
    public static final String TAB_TEXT = "tab_text";
    public static final String STAY_TIME = "stay_time";
    public static final String REPORT_TEXT = "report_text";
    public static final String LIVE_TEXT = "live_text";
    public static final String COVER = "cover";
    public static final String SEARCH_BOX = "search_box";
    /**
     * Ends in a word rather than an underscore, so it is a complete name, unlike the ads_ prefix
     * near the top.
     */
    public static final String ADS_LIST = "ads_list";

}
