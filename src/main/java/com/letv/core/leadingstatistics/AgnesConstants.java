/*
 * Groups string codes as compile-time constants, most shaped as leui plus two digits; Java inlines
 * such values, so classes using them need recompiling after any change.
 */
package com.letv.core.leadingstatistics;

public class AgnesConstants {
    public static final String M = "mletv/m_";

    /**
     * The leui numbers are listed out of order and skip values, so check the whole list for a
     * clash before adding a new code.
     */
    public static final String CONTENT_DESKTOP_STAR = "leui02";
    public static final String CONTENT_DESKTOP_ZIXUN = "leui03";
    public static final String SUPER_SEARCH = "supersearch"; // 超级搜索
    public static final String LESO = "leso";
    public static final String MUSIC_STAR = "leui01";
    public static final String PUSH_LEADING = "leui13";
    public static final String PUSH_THIRD_PREFIX = "android_push";
    public static final String SPORTS_STAR = "leui04";
    public static final String CALENDAR = "leui05";
    public static final String NOTIFICATION_REMIND = "leui08"; // 通知提示栏
    public static final String ONLINE_BIZHI = "leui09"; // 壁纸
    public static final String SPEAK_ASSIST = "leui10"; // 对话小乐
    public static final String LESEE = "leui11"; // 乐视看
    public static final String SUPER_LIVE = "leui12"; // 超级直播
    public static final String FOLLOW = "leui15";
    public static final String CLOCK = "leui16"; // 悬浮窗-闹钟
    public static final String VIP = "leui17"; //VIP特权
    public static final String MOVIE_TICKET = "leui18";//电影票
    public static final String SUISHENKAN_APP = "leui19";//随身看App
}
