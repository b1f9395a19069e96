/*
 * Maps jump targets to integer action types as interface constants, which are implicitly public
 * static final and inlined into callers. The codes 0 to 15 run without gaps, one per target, so a
 * new target should take 16 to keep that block contiguous.
 */
package com.letv.core.constant;

public interface MLetvJumpProcessVersion1
{
    // 跳转的模块
    public static final int LT_MSITE_ACTION_TYPE_PLAY = 0; //播放播放页面
    public static final int LT_MSITE_ACTION_TYPE_PAY = 1; //支付
    public static final int LT_MSITE_ACTION_TYPE_SHARE = 2; //分享
    public static final int LT_MSITE_ACTION_TYPE_LIVE = 3; //观看直播
    public static final int LT_MSITE_ACTION_TYPE_WEBVIEW = 4; //打开webview
    public static final int LT_MSITE_ACTION_TYPE_SUBJECT = 5; //进入专辑
    public static final int LT_MSITE_ACTION_TYPE_CHANNEL = 6; //进入频道
    public static final int LT_MSITE_ACTION_TYPE_USERCENTER = 7; //进入个人中心
    public static final int LT_MSITE_ACTION_TYPE_HOT = 8; //跳转到热点
    public static final int LT_MSITE_ACTION_TYPE_BRATENIX = 9; //半屏观播
    public static final int LT_MSITE_ACTION_TYPE_LOCALPLAY = 10; //离线缓存视频播放
    public static final int LT_MSITE_ACTION_TYPE_CONSUMERECORD = 11; //跳转至消费记录
    public static final int LT_MSITE_ACTION_TYPE_HOME = 12; //跳转至首页
    public static final int LT_MSITE_ACTION_TYPE_PLAY_RECORD = 13; //跳转播放记录
    public static final int LT_MSITE_ACTION_TYPE_FAVORITE = 14; //跳转收藏
    public static final int LT_MSITE_ACTION_TYPE_DOWNLOAD_PAGE = 15; //跳转缓存
    
    /**
     * 1001 sits far outside the 0 to 15 block, so a check for a valid action by that range alone
     * would not accept it.
     */
    public static final int LT_MSITE_ACTION_TYPE_DOWNLOAD_COMPLETE_TAB = 1001; //跳转下载完成页面
}
