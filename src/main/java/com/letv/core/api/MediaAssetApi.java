package com.letv.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.api.UrlConstdata.MZ_ALBUM_OR_VIDEOS_PARAMETERS;
import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.api.UrlConstdata.VIDEOS_LIST_PARAMETERS;
import com.letv.core.bean.BarrageBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 媒资接口（频道、专辑、视频列表）的地址。静态接口拼成路径（/mod/mob/ctl/.../act/...mindex.html），
 * 动态接口拼成 dynamic.php 的参数。
 */
public class MediaAssetApi {

    private static volatile MediaAssetApi instance;

    private MediaAssetApi() {
    }

    public static MediaAssetApi getInstance() {
        if (instance == null) {
            synchronized (MediaAssetApi.class) {
                if (instance == null) {
                    instance = new MediaAssetApi();
                }
            }
        }
        return instance;
    }

    private static String getStaticHead() {
        return LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD : UrlConstdata.OFFICIAL_URL.MEDIA_ASSET_STATIC_APP_HEAD;
    }

    private static String getDynamicUrl() {
        return LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.DYNAMIC_TEST_BASE_URL : UrlConstdata.OFFICIAL_URL.MEDIA_ASSET_DYNAMIC_APP_URL;
    }

    private static List<BasicNameValuePair> start(String mod, String ctl, String act) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MOD_KEY, mod));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.CTL_KEY, ctl));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.ACT_KEY, act));
        return params;
    }

    private static void end(List<BasicNameValuePair> params) {
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
    }

    /**
     * 频道筛选后的专辑（isAlbum）或视频列表，分页；filter 为筛选条件的路径（如 "/or/x/sc/0/ar/0/yr/0"）。
     */
    public String getChannelListAfterSiftUrl(int from, boolean isAlbum, String src, String cid, String pt, String ph, String pageNum, String pageSize, String filter, String markId, boolean isVip) {
        List<BasicNameValuePair> params = start(MZ_ALBUM_OR_VIDEOS_PARAMETERS.MOD_VALUE,
                isAlbum ? MZ_ALBUM_OR_VIDEOS_PARAMETERS.CTL_ALBUM_VALUE : MZ_ALBUM_OR_VIDEOS_PARAMETERS.CTL_VIDEO_VALUE, MZ_ALBUM_OR_VIDEOS_PARAMETERS.ACT_VALUE);
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.FROM_KEY, String.valueOf(from)));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.CID_KEY, cid));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.SRC_KEY, src));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.PT_KEY, pt));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.PH_KEY, ph));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.PN_KEY, pageNum));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.PS_KEY, pageSize));
        params.add(new BasicNameValuePair(MZ_ALBUM_OR_VIDEOS_PARAMETERS.CV_KEY, isVip ? "1" : "0"));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MARKID_KEY, markId));
        end(params);
        return ParameterBuilder.getPathUrl(params, getStaticHead(), (TextUtils.isEmpty(filter) ? "" : filter) + UrlConstdata.getStaticEnd());
    }

    /**
     * 频道首页（按 pageid 取的频道页）。
     */
    public String getChannelDetailListUrl(int cid, int num, String history, String pageId, String uid, boolean isVip, String location, String area, String country, String districtId) {
        List<BasicNameValuePair> params = start(UrlConstdata.CHANNEL_HOME_PARAMETERS.MOD_VALUE, UrlConstdata.CHANNEL_HOME_PARAMETERS.CTL_VALUE, UrlConstdata.CHANNEL_HOME_PARAMETERS.ACT_VALUE);
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.CID_KEY, String.valueOf(cid)));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.NUM, String.valueOf(num)));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.HISTORY_KEY, history));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.PAGE_ID, pageId));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.UID_KEY, uid));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.ISVIP, isVip ? "1" : "0"));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.LOCATION, location));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.AREA, area));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.COUNTRY, country));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.DISTRICT_ID, districtId));
        end(params);
        return ParameterBuilder.getQueryUrl(params, getDynamicUrl());
    }

    /**
     * 专辑的视频列表：id 为专辑 id，b 为页码，s 为每页条数，o 为排序，m 为是否取全部。
     */
    public String getVideoList(String id, String vid, String b, String s, String o, String m, String markId) {
        List<BasicNameValuePair> params = start(VIDEOS_LIST_PARAMETERS.MOD_VALUE, VIDEOS_LIST_PARAMETERS.CTL_VALUE, VIDEOS_LIST_PARAMETERS.ACT_VALUE);
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.LUAMOD_KEY, VIDEOS_LIST_PARAMETERS.LUAMOD_VALUE));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.ID_KEY, id));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.VID_KEY, vid));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.B_KEY, b));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.S_KEY, s));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.O_KEY, o));
        params.add(new BasicNameValuePair(VIDEOS_LIST_PARAMETERS.M_KEY, m));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MARKID_KEY, markId));
        end(params);
        return ParameterBuilder.getQueryUrl(params, getDynamicUrl());
    }

    /** 剧集列表，按页。 */
    public String getEpisodeVListUrl(String pid, String page, String pageSize) {
        return getVideoList(pid, "", page, pageSize, "1", "1", null);
    }

    /** 按期的列表（综艺），按页。 */
    public String getPeriodsVListUrl(String pid, String page, String markId) {
        return getVideoList(pid, "", page, "", "1", "1", markId);
    }

    private static String dynamic(String ctl, String act, String... keyValues) {
        List<BasicNameValuePair> params = start("mob", ctl, act);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        end(params);
        return ParameterBuilder.getQueryUrl(params, getDynamicUrl());
    }

    private static String api(String path, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        end(params);
        return ParameterBuilder.getQueryUrl(params, (LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.COMBINE_APP_URL_TEST : UrlConstdata.OFFICIAL_URL.COMBINE_APP_URL_NORMAL) + path);
    }

    /** 播放页的视频列表（卡片） */
    public String getVListUrl(String cid, String zid, String page, String vid, String pid, String pageSize, String year, String month, String playId, boolean isNew) {
        return dynamic("vlist", "index", UrlConstdata.COMBINE_PARAMETERS.CID_KEY, cid, UrlConstdata.COMBINE_PARAMETERS.ZID_KEY, zid,
                UrlConstdata.COMBINE_PARAMETERS.PAGENUM_KEY, page, UrlConstdata.COMBINE_PARAMETERS.VID_KEY, vid, UrlConstdata.COMBINE_PARAMETERS.PID_KEY, pid,
                UrlConstdata.COMBINE_PARAMETERS.PAGESIZE_KEY, pageSize, UrlConstdata.COMBINE_PARAMETERS.YEAR_KEY, year, UrlConstdata.COMBINE_PARAMETERS.MONTH_KEY, month,
                UrlConstdata.COMBINE_PARAMETERS.PLAY_ID, playId, "isnew", isNew ? "1" : "0");
    }

    /** 播放地址（合并接口） */
    public String getVideoPlayUrl(String cid, String pid, String zid, String vid, String uid, String videoFormat, String from, String tm, String uuid, String extra, boolean isDownload, PlayConstant.VideoType videoType) {
        return getVideoPlayUrl(cid, pid, zid, vid, uid, videoFormat, from, tm, uuid, extra, isDownload, videoType, 0, false, false);
    }

    public String getVideoPlayUrl(String cid, String pid, String zid, String vid, String uid, String videoFormat, String from, String tm, String uuid, String extra,
                                  boolean isDownload, PlayConstant.VideoType videoType, int levelType, boolean isPreview, boolean isProjection) {
        return dynamic("videoPlayUrl", "index", UrlConstdata.COMBINE_PARAMETERS.CID_KEY, cid, UrlConstdata.COMBINE_PARAMETERS.PID_KEY, pid,
                UrlConstdata.COMBINE_PARAMETERS.ZID_KEY, zid, UrlConstdata.COMBINE_PARAMETERS.VID_KEY, vid, "uid", uid, "vf", videoFormat, "from", from,
                "tm", tm, "uuid", uuid, "extra", extra, "isdownload", isDownload ? "1" : "0", "videotype", String.valueOf(videoType),
                "leveltype", String.valueOf(levelType), "preview", isPreview ? "1" : "0", "projection", isProjection ? "1" : "0");
    }

    public String getPAlbumVideoPlayCount(String ids, String type) {
        return dynamic("playcount", "index", "ids", ids, "type", type);
    }

    public String getTopicDeatil(String zid, String markId) {
        return dynamic("topic", "detail", "zid", zid, PUBLIC_PARAMETERS.MARKID_KEY, markId);
    }

    public String getChangeDetailListUrl(String oid, String pageId) {
        return dynamic("changedetail", "index", "oid", oid, "pageid", pageId);
    }

    public String getGarreNiaVideoUrl(String pageId, int page) {
        return dynamic("garrenia", "index", "pageid", pageId, "page", String.valueOf(page));
    }

    public String requestShortVideoListUrl(String curPid, String curVid, String curCid, String pid, String vid, String cid, String lastAdId) {
        return dynamic("shortvideo", "list", "curpid", curPid, "curvid", curVid, "curcid", curCid, "pid", pid, "vid", vid, "cid", cid, "lastadid", lastAdId);
    }

    public String getIntroduceDataUrl(String type, String cid, String zid, String vid, String pid) {
        return dynamic("introduce", "index", "type", type, "cid", cid, "zid", zid, "vid", vid, "pid", pid);
    }

    public String getVipBannerInfoUrl(String type, String cid, String zid, String vid, String pid) {
        return dynamic("vipbanner", "index", "type", type, "cid", cid, "zid", zid, "vid", vid, "pid", pid);
    }

    public String getHalfStarListDataUrl(String cid, String zid, String pid, String vid) {
        return dynamic("starlist", "index", "cid", cid, "zid", zid, "pid", pid, "vid", vid);
    }

    public String getHalfUPGCListDataUrl(String id) {
        return dynamic("upgclist", "index", "id", id);
    }

    public String getWaterMarkUrl(int cid, long vid) {
        return dynamic("watermark", "index", "cid", String.valueOf(cid), "vid", String.valueOf(vid));
    }

    public String getLiveWaterMarkUrl(String liveId) {
        return dynamic("watermark", "live", "liveid", liveId);
    }

    public String getSspid() {
        return LetvConfig.getPcode();
    }

    public String getSlotid(Context context) {
        return LetvUtils.generateDeviceId(context);
    }

    /* 评论、投票 */

    public String getLikeCommentUrl(boolean isLike) {
        return api(isLike ? "comment/like" : "comment/unlike");
    }

    public Map<String, String> getLikeCommentUrlParams(int type, String id, boolean isLike, boolean isComment) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("id", id);
        params.put("like", isLike ? "1" : "0");
        params.put("iscomment", isComment ? "1" : "0");
        params.put("sso_tk", PreferencesManager.getInstance().getSso_tk());
        return params;
    }

    public String replyCommentUrl() {
        return api("comment/reply");
    }

    public Map<String, String> replyCommentUrlParams(String pid, String vid, String cid, String commentId, String replyId, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        params.put("vid", vid);
        params.put("cid", cid);
        params.put("commentid", commentId);
        params.put("replyid", replyId);
        params.put("content", content);
        params.put("sso_tk", PreferencesManager.getInstance().getSso_tk());
        return params;
    }

    public String addCommentUrl() {
        return api("comment/add");
    }

    public Map<String, String> addCommentUrlParams(String pid, String vid, String cid, String content, int vote) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        params.put("vid", vid);
        params.put("cid", cid);
        params.put("content", content);
        params.put("vote", String.valueOf(vote));
        params.put("sso_tk", PreferencesManager.getInstance().getSso_tk());
        return params;
    }

    public String getCommentListUrl(String pid, String vid, int page) {
        return api("comment/list", "pid", pid, "vid", vid, "page", String.valueOf(page));
    }

    public String requestCommmentDetailUrl(String commentId, int page) {
        return api("comment/detail", "commentid", commentId, "page", String.valueOf(page));
    }

    public String requestReplyListUrl(String commentId, int page) {
        return api("comment/replylist", "commentid", commentId, "page", String.valueOf(page));
    }

    public String getCommentVoteListUrl(String id) {
        return api("vote/list", "id", id);
    }

    public String getPatchVoteUrl(String voteOptionId, String voteValue) {
        return api("vote/patch", "optionid", voteOptionId, "value", voteValue);
    }

    /* 弹幕 */

    public String createPublishBarrageParams(String vid, String pid, String cid, String color, BarrageBean bean) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, String> entry : BarrageApi.createPublishBarrageParams(vid, pid, cid, color, bean).entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return ParameterBuilder.getQueryUrl(params, BarrageApi.PUBLISH_BARRAGE_URL);
    }

    public String getBarrageListByTime(String cid, String vid, String pid, String amount, String duration) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.BARRAGE.CID, cid));
        params.add(new BasicNameValuePair(UrlConstdata.BARRAGE.VID, vid));
        params.add(new BasicNameValuePair(UrlConstdata.BARRAGE.PID, pid));
        params.add(new BasicNameValuePair(UrlConstdata.BARRAGE.AMOUNT, amount));
        params.add(new BasicNameValuePair("duration", duration));
        return ParameterBuilder.getQueryUrl(params, BarrageApi.GET_BARRAGE_TIME_URL);
    }

    /* 消息 */

    public String getMySystemMessage(int page) {
        return api("listmessage/", "page", String.valueOf(page), "uid", PreferencesManager.getInstance().getUserId(),
                "sso_tk", PreferencesManager.getInstance().getSso_tk());
    }

    /* 关注 */

    public String getMyFollow(int page) {
        return api("follow/followlist", "page", String.valueOf(page), "uid", PreferencesManager.getInstance().getUserId());
    }

    public String getMyFollowUppers(int page) {
        return api("follow/followuppers", "page", String.valueOf(page), "uid", PreferencesManager.getInstance().getUserId());
    }

    public String getUpperInfoUrl(String upperId, int page) {
        return api("follow/upperinfo", "upperid", upperId, "page", String.valueOf(page));
    }

    public String getUserFansUrl(String userId) {
        return api("follow/fanscount", "uid", userId);
    }

    public String getUserFollowStatusUrl(String userId, String type) {
        return api("follow/status", "uid", userId, "type", type, "sso_tk", PreferencesManager.getInstance().getSso_tk());
    }

    public String getUserFollowUrl(String userId, String type) {
        return api("follow/add", "uid", userId, "type", type, "sso_tk", PreferencesManager.getInstance().getSso_tk());
    }

    /** 明星页：明星信息及其作品（StarParser） */
    public String getStarInfoUrl(String leId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.STAR_RANK.ID, leId));
        end(params);
        return ParameterBuilder.getQueryUrl(params, LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STAR_INFO_TEST_URL : UrlConstdata.OFFICIAL_URL.STAR_INFO_URL);
    }

    public String getUserUnFollowUrl(String userId, String type) {
        return api("follow/del", "uid", userId, "type", type, "sso_tk", PreferencesManager.getInstance().getSso_tk());
    }
}
