package com.letv.core.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One item of a home, channel or operation block (a video, an album, a live stream or a link).
 */
public class HomeMetaData implements LetvBaseBean {
    public long pid;
    public long vid;
    public String pic400_250;
    public String pic169;
    public String nameCn;
    public String subTitle;
    public String url;
    public int at;
    public String remark;
    public String mobilePic;
    public String webViewUrl;
    public String score;
    public String id;
    public int cid;
    public String pic400_225;
    public String extendSubscript;
    public String subsciptColor;
    public int pay;
    public String is_rec;
    public String zid;
    public String starring;
    public int type;
    public String director;
    public String sub_category;
    public int isEnd;
    public String nowEpisodes;
    public int playCount;
    public int subContentStyle;
    public String leftSubscipt;
    public String leftSubsciptColor;
    public String duration;
    public String leftCorner;
    public String rightCorner;
    public String from;
    public String posid;
    public int index;
    public String icon;
    public String cmsid;
    public String episode;
    public String tag;
    public String pic1;
    public String streamCode;
    public String webUrl;
    public String streamUrl;
    public String tm;
    public String singer;
    public String skipPlatForm;
    public String skipTypeId;
    public boolean isVideo;
    public int focusVideoVid;
    public String pageid;
    public String pic400_300;
    public String subLabel;
    public String shorDesc;
    public String mFragId;
    public int isfavorite;
    public String rec_model;
    public String rec_score;
    public String rec_source;
    public String source;
    public int tid;
    public String pic34;
    public String title3;
    public String title3BgColor;
    public String title3TextColor;
    public boolean mHasShowed;
    public String leId;
    public String pic300_300;
    public String bookId;
    /** The jump types (at) that this client opens. */
    public ArrayList<Integer> gotoList = new ArrayList<>();

    {
        for (int i = 1; i <= 50; i++) {
            gotoList.add(i);
        }
    }
    public int at3;
    public String id3;
    public int isPanoramicView;
    public String pic320_200;
    public String videoTypeKey;
    /** 弹出间隔天数 (poster) */
    public int interval;

    public static HomeMetaData parse(JSONObject obj) {
        return parse(obj, true);
    }

    /**
     * Reads one item; the JSON keys are the field names, picture sizes as "pic400*225". Both
     * forms of the callers read the whole item. A null object gives null.
     */
    public static HomeMetaData parse(JSONObject obj, boolean isHomeData) {
        if (obj == null) {
            return null;
        }
        HomeMetaData data = new HomeMetaData();
        data.pid = obj.optLong("pid");
        data.vid = obj.optLong("vid");
        data.pic400_250 = obj.optString("pic400*250");
        data.pic169 = obj.optString("pic169");
        data.nameCn = obj.optString("nameCn");
        data.subTitle = obj.optString("subTitle");
        data.url = obj.optString("url");
        data.at = obj.optInt("at");
        data.remark = obj.optString("remark");
        data.mobilePic = obj.optString("mobilePic");
        data.webViewUrl = obj.optString("webViewUrl");
        data.score = obj.optString("score");
        data.id = obj.optString("id");
        data.cid = obj.optInt("cid");
        data.pic400_225 = obj.optString("pic400*225");
        data.extendSubscript = obj.optString("extendSubscript");
        data.subsciptColor = obj.optString("subsciptColor");
        data.pay = obj.optInt("pay");
        data.is_rec = obj.optString("is_rec");
        data.zid = obj.optString("zid");
        data.starring = obj.optString("starring");
        data.type = obj.optInt("type");
        data.director = obj.optString("director");
        data.sub_category = obj.optString("sub_category");
        data.isEnd = obj.optInt("isEnd");
        data.nowEpisodes = obj.optString("nowEpisodes");
        data.playCount = obj.optInt("playCount");
        data.subContentStyle = obj.optInt("subContentStyle");
        data.leftSubscipt = obj.optString("leftSubscipt");
        data.leftSubsciptColor = obj.optString("leftSubsciptColor");
        data.duration = obj.optString("duration");
        data.leftCorner = obj.optString("leftCorner");
        data.rightCorner = obj.optString("rightCorner");
        data.from = obj.optString("from");
        data.posid = obj.optString("posid");
        data.icon = obj.optString("icon");
        data.cmsid = obj.optString("cmsid");
        data.episode = obj.optString("episode");
        data.tag = obj.optString("tag");
        data.pic1 = obj.optString("pic1");
        data.streamCode = obj.optString("streamCode");
        data.webUrl = obj.optString("webUrl");
        data.streamUrl = obj.optString("streamUrl");
        data.tm = obj.optString("tm");
        data.singer = obj.optString("singer");
        data.skipPlatForm = obj.optString("skipPlatForm");
        data.skipTypeId = obj.optString("skipTypeId");
        data.focusVideoVid = obj.optInt("focusVideoVid");
        data.pageid = obj.optString("pageid");
        data.pic400_300 = obj.optString("pic400*300");
        data.subLabel = obj.optString("subLabel");
        data.shorDesc = obj.optString("shorDesc");
        data.isfavorite = obj.optInt("isfavorite");
        data.rec_model = obj.optString("rec_model");
        data.rec_score = obj.optString("rec_score");
        data.rec_source = obj.optString("rec_source");
        data.source = obj.optString("source");
        data.tid = obj.optInt("tid");
        data.pic34 = obj.optString("pic34");
        data.title3 = obj.optString("title3");
        data.title3BgColor = obj.optString("title3BgColor");
        data.title3TextColor = obj.optString("title3TextColor");
        data.leId = obj.optString("leId");
        data.pic300_300 = obj.optString("pic300*300");
        data.bookId = obj.optString("bookId");
        data.at3 = obj.optInt("at3");
        data.id3 = obj.optString("id3");
        data.isPanoramicView = obj.optInt("isPanoramicView");
        data.pic320_200 = obj.optString("pic320*200");
        data.videoTypeKey = obj.optString("videoTypeKey");
        data.interval = obj.optInt("interval");
        if (data.vid == 0 && data.pid == 0 && !TextUtils.isEmpty(data.id)) {
            try {
                data.pid = Long.parseLong(data.id);
            } catch (NumberFormatException e) {
                // id is not numeric: a live or link item
            }
        }
        return data;
    }

    /**
     * The block's "more" target: redirectType, redirectCid, redirectUrl of the block's JSON.
     */
    public static RedirectData parserRedirectData(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        RedirectData data = new RedirectData();
        data.redirectType = obj.optInt("redirectType");
        data.redirectCid = obj.optString("redirectCid");
        data.redirectUrl = obj.optString("redirectUrl");
        return data;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isPanorama() {
        return isPanoramicView == 1;
    }

    public boolean isRec() {
        return "1".equals(is_rec) || "true".equals(is_rec);
    }

    /**
     * The picture of the given size name ("pic169", "pic400_300", ...); empty when unknown.
     */
    public String getPic(String name) {
        try {
            Object value = HomeMetaData.class.getField(name).get(this);
            return value instanceof String ? (String) value : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The video that this item plays, for the album page's cards.
     */
    public VideoBean convertToVideoBean() {
        VideoBean video = new VideoBean();
        video.vid = vid;
        video.pid = pid;
        video.cid = cid;
        video.zid = zid;
        video.nameCn = nameCn;
        video.title = nameCn;
        video.subTitle = subTitle;
        video.pay = pay;
        video.type = type;
        video.episode = episode;
        video.nowEpisodes = nowEpisodes;
        video.starring = starring;
        video.duration = parseLong(duration);
        video.pic320_200 = TextUtils.isEmpty(pic320_200) ? pic400_250 : pic320_200;
        video.pic400_225 = pic400_225;
        video.pic300_300 = pic300_300;
        video.videoTypeKey = videoTypeKey;
        video.leftSubscipt = leftSubscipt;
        video.leftSubsciptColor = leftSubsciptColor;
        video.isRec = isRec();
        return video;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
