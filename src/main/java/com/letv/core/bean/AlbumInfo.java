package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.parser.AlbumInfoParser;

import org.json.JSONObject;

public class AlbumInfo implements LetvBaseBean {
    public long pid;
    public long Plist_play_count;
    public int cid;
    public String relationId;
    public long vid;
    public boolean noCopyright;
    public String externalUrl;
    public int isEnd;
    public String platformVideoInfo;
    public String nowEpisodes;
    public String nameCn;
    public String subTitle;
    public String pic320_200;
    public String episode;
    public String starring;
    public int type;
    public boolean isDolby;
    public String cover;
    public String closurePid;
    public String title;
    public String source;
    public String vipChannelPic_300_400;
    public String icon_16_9;
    public String icon_400_300;
    public String icon_200_150;
    public String leftSubscipt;
    public String leftSubsciptColor;
    public String extendSubscript;
    public String subsciptColor;
    public String leftCorner;
    public String rightCorner;
    public boolean isBlackGlodStype;
    public String pic_300_400;
    public String pic400_300;
    public String subCategory;
    public String directory;
    public String pic;
    public int varietyShow;
    public String pic300_300;
    public long duration;
    public String albumType;
    public String style;
    public String score;
    public String totalNum;

    public int pay;
    public int isPanoramicView;

    /**
     * Int codes compared against an album's channel (cid), and the page ids of the vip channel.
     */
    public static class Channel {
        public static final int TYPE_MOVIE = 1; // 电影
        public static final int TYPE_VIP = 1000; // vip专属
        public static final int TYPE_TV = 2; // 电视剧
        public static final int TYPE_JOY = 3; // 娱乐
        public static final int TYPE_SPORT = 4; // 体育
        public static final int TYPE_CARTOON = 5; // 动漫
        public static final int TYPE_DOLBY = 1001; // 杜比
        public static final int TYPE_TVSHOW = 11; // 电视综艺
        public static final int TYPE_CAR = 14; // 汽车
        public static final int TYPE_LETV_MAKE = 19;
        public static final int TYPE_FASHION = 20; // 时尚
        public static final int TYPE_ECONOMY = 22; // 财经
        public static final int TYPE_TOUR = 23; // 旅游
        public static final int TYPE_MUSIC = 9; // 音乐
        public static final int TYPE_OPEN_CLASS = 17; // 公开课
        public static final int TYPE_DOCUMENT_FILM = 16; // 纪录片

        public static final String VIP_PAGEID = String.valueOf(TYPE_VIP);
        public static final String VIP_PAGEID_TEST = VIP_PAGEID + "_test";
        public static final String VIP_PAGEID_HONGKONG = VIP_PAGEID + "_hk";
    }

    /**
     * Parses one album of the api's JSON with the code's AlbumInfoParser; null when the object is
     * null or can't be parsed.
     */
    public static AlbumInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            AlbumInfo album = new AlbumInfoParser().parse(obj);
            album.pay = obj.optInt("pay");
            album.isPanoramicView = obj.optInt("isPanoramicView");
            return album;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Channels whose album lists carry filters. */
    public static boolean isFilterChannel(int cid) {
        return cid == Channel.TYPE_MOVIE || cid == Channel.TYPE_TV || cid == Channel.TYPE_CARTOON
                || cid == Channel.TYPE_TVSHOW || cid == Channel.TYPE_DOCUMENT_FILM || cid == Channel.TYPE_VIP;
    }

    public static boolean isMovieOrTvOrCartoon(int cid) {
        return cid == Channel.TYPE_MOVIE || cid == Channel.TYPE_TV || cid == Channel.TYPE_CARTOON;
    }

    public int isVarietyShow() {
        return varietyShow;
    }

    public boolean needPay() {
        return pay == 1;
    }

    public boolean isPanorama() {
        return isPanoramicView == 1;
    }

    /** The landscape cover. */
    public String getUrl() {
        return TextUtils.isEmpty(pic320_200) ? pic400_300 : pic320_200;
    }

    /**
     * The album as the video that opens it (its first episode is found by the play page).
     */
    public VideoBean convertToVideoBean() {
        VideoBean video = new VideoBean();
        video.pid = pid;
        video.vid = vid;
        video.cid = cid;
        video.nameCn = nameCn;
        video.pidname = nameCn;
        video.title = title;
        video.subTitle = subTitle;
        video.episode = episode;
        video.nowEpisodes = nowEpisodes;
        video.isEnd = isEnd;
        video.starring = starring;
        video.duration = duration;
        video.pay = pay;
        video.pic320_200 = pic320_200;
        video.pic300_300 = pic300_300;
        video.pic300_400 = pic_300_400;
        video.subCategory = subCategory;
        video.externalUrl = externalUrl;
        video.isAlbum = "1";
        return video;
    }
}
