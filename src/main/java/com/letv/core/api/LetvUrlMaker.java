package com.letv.core.api;

import android.content.Context;

import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 各接口地址的拼装：公共参数 mod/ctl/act 加各接口参数，再加 pcode 和 version。
 */
public class LetvUrlMaker {

    /** 测试环境：用户选了测试接口，且是测试包 */
    public static boolean isTest() {
        return PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest();
    }

    private static String getStaticHead() {
        return isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD : UrlConstdata.OFFICIAL_URL.STATIC_APP_BASE_HEAD;
    }

    private static String getDynamicUrl() {
        return isTest() ? UrlConstdata.TEST_URL.DYNAMIC_TEST_BASE_URL : UrlConstdata.OFFICIAL_URL.DYNAMIC_APP_BASE_URL;
    }

    /** mod/ctl/act 之后依次为 key、value 成对的参数 */
    private static List<BasicNameValuePair> params(String mod, String ctl, String act, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MOD_KEY, mod));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.CTL_KEY, ctl));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.ACT_KEY, act));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return params;
    }

    /** 静态接口：路径形式，以 .mindex.html 结尾 */
    private static String staticUrl(String head, String mod, String ctl, String act, String... keyValues) {
        return ParameterBuilder.getPathUrl(params(mod, ctl, act, keyValues), head, UrlConstdata.getStaticEnd());
    }

    /** 动态接口：dynamic.php 的查询参数 */
    private static String dynamicUrl(String url, String mod, String ctl, String act, String... keyValues) {
        return ParameterBuilder.getQueryUrl(params(mod, ctl, act, keyValues), url);
    }

    /** 首页数据 */
    public static String getHomeBeanUrl(Context context) {
        return staticUrl(getStaticHead(), "mob", "home65", "index");
    }

    /** 首页底部推荐 */
    public static String getHomeBottomRecommendUrl(Context context) {
        return dynamicUrl(isTest() ? UrlConstdata.TEST_URL.DYNAMIC_TEST_BASE_URL : UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL,
                UrlConstdata.HOME_RECOMMEND_PARAMETERS.MOD_VALUE, UrlConstdata.HOME_RECOMMEND_PARAMETERS.CTL_VALUE, UrlConstdata.HOME_RECOMMEND_PARAMETERS.ACT_VALUE,
                UrlConstdata.HOME_RECOMMEND_PARAMETERS.UID_KEY, PreferencesManager.getInstance().getUserId(),
                UrlConstdata.HOME_RECOMMEND_PARAMETERS.DEVICEID_KEY, LetvUtils.generateDeviceId(context));
    }

    /** 所有页面的悬浮球 */
    public static String getFloatBallUrl() {
        return dynamicUrl(getDynamicUrl(), "mob", "floatball", "index");
    }

    /** 提示语与开关（按 id 的 title、message，TipUtils 读取） */
    public static String getDialogMsgUrl() {
        return dynamicUrl(getDynamicUrl(), UrlConstdata.DIALOG_PARAMETERS.MOD_VALUE, UrlConstdata.DIALOG_PARAMETERS.CTL_VALUE,
                UrlConstdata.DIALOG_PARAMETERS.ACT_VALUE);
    }

    /** 播放页卡片配置，version 为本地已有的版本 */
    public static String getPageCard(String version, String type) {
        return dynamicUrl(getDynamicUrl(), "mob", "pagecard", "index", "pcversion", version, "type", type);
    }

    /** 播放合并接口（广告与播放地址合并） */
    public static String getCombinesUrl() {
        return (isTest() ? UrlConstdata.TEST_URL.COMBINE_APP_URL_TEST : UrlConstdata.OFFICIAL_URL.COMBINE_APP_URL_NORMAL) + "combines";
    }

    private static String liveUrl() {
        return isTest() ? UrlConstdata.TEST_URL.LIVE_DYNAMIC_APP_URL : UrlConstdata.OFFICIAL_URL.DYNAMIC_APP_LIVE_URL;
    }

    private static String userUrl() {
        return UrlConstdata.getDynamicUrl();
    }

    private static String apiUrl(String path) {
        return (isTest() ? UrlConstdata.TEST_URL.COMBINE_APP_URL_TEST : UrlConstdata.OFFICIAL_URL.COMBINE_APP_URL_NORMAL) + path;
    }

    private static String apiUrl(String path, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, apiUrl(path));
    }

    /** 频道列表 */
    public static String getChannelListUrl() {
        return staticUrl(getStaticHead(), UrlConstdata.CHANNELS_PARAMETERS.MOD_VALUE, UrlConstdata.CHANNELS_PARAMETERS.CTL_VALUE, UrlConstdata.CHANNELS_PARAMETERS.ACT_VALUE);
    }

    /** 用户等级 */
    public static String getCustomerLevelUrl(Context context) {
        return dynamicUrl(userUrl(), "mob", "customerlevel", "index", "uid", PreferencesManager.getInstance().getUserId(), "devid", LetvUtils.generateDeviceId(context));
    }

    public static String getBarragePostUrl(String vid, String pid, String bid) {
        return dynamicUrl(getDynamicUrl(), "mob", "barrage", "post", "vid", vid, "pid", pid, "bid", bid);
    }

    public static String getVoteUrl(String voteId) {
        return dynamicUrl(getDynamicUrl(), "mob", "vote", "index", "id", voteId);
    }

    public static String getFavoriteUrl() {
        return dynamicUrl(userUrl(), "mob", "favorite", "popup", "uid", PreferencesManager.getInstance().getUserId());
    }

    public static String getPosterUrl() {
        return staticUrl(getStaticHead(), "mob", "poster", "index");
    }

    public static String getPaySuccessedOperationActivityUrl(String type) {
        return dynamicUrl(getDynamicUrl(), "mob", "operationactivity", "index", "type", type);
    }

    public static String getReceiveVipActivityUrl() {
        return dynamicUrl(userUrl(), "mob", "receivevip", "activity");
    }

    public static String getReceiveVipByPcodeUrl(String pcode) {
        return dynamicUrl(userUrl(), "mob", "receivevip", "pcode", "uid", PreferencesManager.getInstance().getUserId(), "vippcode", pcode);
    }

    public static String getProtocolUpdateInformUrl() {
        return dynamicUrl(getDynamicUrl(), "mob", "protocolupdate", "index");
    }

    public static String getUserInfoRequestUrl() {
        return dynamicUrl(userUrl(), "mob", "user", "info", "sso_tk", PreferencesManager.getInstance().getSso_tk());
    }

    public static String getPluginUpdateInfoUrl() {
        return dynamicUrl(getDynamicUrl(), "mob", "plugin", "list");
    }

    public static String getFeedBackReasonTypeUrl() {
        return staticUrl(getStaticHead(), "mob", "feedbackreason", "index");
    }

    public static String getSmiliesUrl(int type) {
        return staticUrl(getStaticHead(), "mob", "smilies", "index", "type", String.valueOf(type));
    }

    public static String getWidgetCardUrl(String type) {
        return staticUrl(getStaticHead(), "mob", "widgetcard", "index", "type", type);
    }

    public static String getThirdBlockDataUrl(Context context, String blockId, String fromPage, String fromId) {
        return dynamicUrl(getDynamicUrl(), "mob", "thirdblock", "index", UrlConstdata.THIRDBLOCK.BLOCKID, blockId,
                "frompage", fromPage, "fromid", fromId, "devid", LetvUtils.generateDeviceId(context));
    }

    public static String getUseTicketUrl(String uid, String videoName, String videoId, String type) {
        return dynamicUrl(UrlConstdata.OFFICIAL_URL.PAY_DYNAMIC_APP_URL, UrlConstdata.USE_TICKET.MOD_VALUE, UrlConstdata.USE_TICKET.CTL_VALUE, UrlConstdata.USE_TICKET.ACT_VALUE,
                "userid", uid, "name", videoName, "vid", videoId, "type", type);
    }

    public static String getPlayCardsUrl(String cid, String pid, String vid, String zid, String uid) {
        return dynamicUrl(UrlConstdata.OFFICIAL_URL.MEDIA_ASSET_DYNAMIC_APP_URL, "mob", "playcards", "index",
                "cid", cid, "pid", pid, "vid", vid, "zid", zid, "uid", uid);
    }

    public static String getLeadingCheckDownloadVideoUrl(String vids) {
        return dynamicUrl(getDynamicUrl(), "mob", "checkdownload", "index", "vids", vids);
    }

    public static String getMelraTiaUrl(String id) {
        return UrlConstdata.THIRDBLOCK.THIRD_AD_NOMAL_URL + "ad?subid=" + id;
    }

    /* 首页推荐瀑布流 */

    public static String getRecWaterFallDatas(int page) {
        return dynamicUrl(UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL, "mob", "waterfall", "index", "page", String.valueOf(page),
                "uid", PreferencesManager.getInstance().getUserId());
    }

    public static String getRecWaterFallFeedBacks() {
        return dynamicUrl(UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL, "mob", "waterfall", "feedbacks");
    }

    public static String sendWaterFallFeedBack(long aid, int feedBackType, String title) {
        return dynamicUrl(UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL, "mob", "waterfall", "feedback",
                "aid", String.valueOf(aid), "type", String.valueOf(feedBackType), "title", title);
    }

    public static String getRecWaterFallExposeUrl(boolean isClick, String recommendationId) {
        return dynamicUrl(UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL, "mob", "waterfall", isClick ? "click" : "expose",
                "rid", recommendationId);
    }

    /* 热点、短视频 */

    public static String getLetvFeed(long vid, String channel, int page) {
        return apiUrl("feed/list", "vid", String.valueOf(vid), "channel", channel, "page", String.valueOf(page));
    }

    public static String getLetvFeedChannel() {
        return apiUrl("feed/channel");
    }

    public static String getFeedChannelPoster() {
        return apiUrl("feed/poster");
    }

    public static String getRecVidInfo(long vid) {
        return apiUrl("feed/video", "vid", String.valueOf(vid));
    }

    public static String getScollUpDownShortVideos(long vid) {
        return apiUrl("feed/scroll", "vid", String.valueOf(vid));
    }

    public static String getMcnAlbum(long albumId, long vid, int page) {
        return apiUrl("feed/mcnalbum", "pid", String.valueOf(albumId), "vid", String.valueOf(vid), "page", String.valueOf(page));
    }

    public static String getUpperFans(int page, String userId) {
        return apiUrl("follow/fanslist", "page", String.valueOf(page), "uid", userId);
    }

    public static String getUpperFollows(int page, String userId) {
        return apiUrl("follow/followlist", "page", String.valueOf(page), "uid", userId);
    }

    public static String getUPGCFollowUrl(int page) {
        return apiUrl("upgc/followlist", "page", String.valueOf(page), "uid", PreferencesManager.getInstance().getUserId());
    }

    public static String getUpgcFeedBack(String authorId, String vid, int reason) {
        return apiUrl("upgc/feedback", "authorid", authorId, "vid", vid, "reason", String.valueOf(reason));
    }

    public static String getYouKuChannels() {
        return apiUrl("youku/channel");
    }

    public static String getYouKuFeed(String typeId, String page, String pageSize) {
        return apiUrl("youku/feed", "typeid", typeId, "page", page, "pagesize", pageSize);
    }

    public static String getYouKuReport(String event, String typeId, String trackInfo) {
        return apiUrl("youku/report", "event", event, "typeid", typeId, "trackinfo", trackInfo);
    }

    /* 头条 */

    public static String getHeadAdExposureReportUrl(Context context, String hman, String alp, String alpn, String source, String tk, String extra,
                                                    long groupId, String adId, String logExtra, String networkType) {
        return apiUrl("headad/expose", "hman", hman, "alp", alp, "alpn", alpn, "source", source, "tk", tk, "extra", extra,
                "groupid", String.valueOf(groupId), "adid", adId, "logextra", logExtra, "nt", networkType);
    }

    public static String getHeadAdClickReportUrl(Context context, String hman, String alp, String alpn, String source, String tk, String extra,
                                                 long groupId, String adId, String logExtra, String networkType, long exposeTime) {
        return apiUrl("headad/click", "hman", hman, "alp", alp, "alpn", alpn, "source", source, "tk", tk, "extra", extra,
                "groupid", String.valueOf(groupId), "adid", adId, "logextra", logExtra, "nt", networkType, "time", String.valueOf(exposeTime));
    }

    public static String getHeadDislike(String sign, String timestamp, String uid, String partner, String token) {
        return UrlConstdata.OFFICIAL_URL.HEADDISLIKE + "?signature=" + sign + "&timestamp=" + timestamp + "&uuid=" + uid
                + "&partner=" + partner + "&access_token=" + token;
    }

    /** 不感兴趣的上报内容（POST 的 body） */
    public static String getHeadDislikeReportParams(String label, long groupId, String adId, boolean cancel) {
        return "{\"actions\":[{\"action\":\"" + (cancel ? "undislike" : "dislike") + "\",\"type\":\"" + label
                + "\",\"id\":" + groupId + ",\"ad_id\":\"" + adId + "\"}]}";
    }

    /* 直播、轮播 */

    /** 首页直播块：直播节目、频道与运营条目（LiveSportsListParser） */
    public static String getHomeLiveBlockUrl() {
        return dynamicUrl(liveUrl(), UrlConstdata.HOME_LIVELIST_PARAMETERS.MOD_VALUE, UrlConstdata.HOME_LIVELIST_PARAMETERS.CTL_HOME_LIVE_BLOCK,
                UrlConstdata.HOME_LIVELIST_PARAMETERS.ACT_VALUE);
    }

    public static String getLivePageDataUrl() {
        return dynamicUrl(liveUrl(), "mob", "livepage", "index");
    }

    public static String getLivePlayUrl(String liveId, String channelId) {
        return dynamicUrl(liveUrl(), "mob", "liveplay", "index", "liveid", liveId, "channelid", channelId);
    }

    public static String getChannelPlayUrl(String channelId) {
        return dynamicUrl(liveUrl(), "mob", "channelplay", "index", "channelid", channelId);
    }

    public static String getMiGuLiveUrl(String channelId, String rate) {
        return dynamicUrl(liveUrl(), "mob", "migulive", "index", "channelid", channelId, "rate", rate);
    }

    public static String getLiveWatchNumUrl(String liveId) {
        return dynamicUrl(liveUrl(), "mob", "livewatchnum", "index", "liveid", liveId);
    }

    public static String getLiveBookUrl(String name) {
        return dynamicUrl(liveUrl(), "mob", "livebook", "index", "name", name);
    }

    public static String getLiveVideoDataUrl(String type, String beginDate, String endDate, String status, String hasPay, String order, String belongArea) {
        return dynamicUrl(liveUrl(), "mob", "livevideo", "index", "type", type, "begindate", beginDate, "enddate", endDate,
                "status", status, "haspay", hasPay, "order", order, "belongarea", belongArea);
    }

    public static String getLiveVideoDataUrl(int type, String beginDate, String endDate, String status, String hasPay, String order, String belongArea) {
        return getLiveVideoDataUrl(String.valueOf(type), beginDate, endDate, status, hasPay, order, belongArea);
    }

    public static String getLunboNavigationUrl() {
        return apiUrl("live/livecatalog");
    }

    public static String getLunboListBeanUrl(int type) {
        return dynamicUrl(liveUrl(), "mob", "lunbolist", "index", "type", String.valueOf(type));
    }

    public static String getWeishilListBeanUrl() {
        return dynamicUrl(liveUrl(), "mob", "weishilist", "index");
    }

    public static String getHKLunboListBeanUrl(String type) {
        return dynamicUrl(liveUrl(), "mob", "hklunbolist", "index", "type", type);
    }

    public static String getLunboListUrl(int day, String channelIds) {
        return dynamicUrl(liveUrl(), "mob", "lunboprograms", "index", "day", String.valueOf(day), "channelids", channelIds);
    }

    /** 按频道类型取当前节目 */
    public static String getLunboListUrl(String channelType, String channelIds) {
        return dynamicUrl(liveUrl(), "mob", "lunboprograms", "index", "type", channelType, "channelids", channelIds);
    }
}
