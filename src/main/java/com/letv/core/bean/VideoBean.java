package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.parser.VideoParser;

import org.json.JSONObject;

import java.util.ArrayList;

public class VideoBean implements LetvBaseBean {
    public long pid;
    public long vid;
    public String episode;
    public String subTitle;
    public String nameCn;
    public String pidname;
    public long duration;
    public String videoTypeKey;
    public long playCount;
    public String reid;
    public int cid;
    public String zid;
    public String title;
    public String poster960_540;
    public String poster1080_608;
    public String isAlbum;
    public boolean noCopyright;
    public String externalUrl;
    public String adPosId;
    public String area;
    public String bucket;
    public boolean isRec;
    public String pic320_200;
    public String nowEpisodes;
    public int isEnd;
    public String starring;
    public String pic200_150;
    public String pic120_90;
    public String mid;
    public int pay;
    public String subCategory;
    public int type;
    public String cornerMark;
    public int upgc;
    public String payType;
    public String isCoupon;
    public String closureVid;
    public float mCurSpeed;
    public int mCurRestMode;
    public String singer;
    public long etime;
    public long btime;
    public String albumTitle;
    public String albumPic;
    public String playMark;
    public String leftSubscipt;
    public String leftSubsciptColor;
    public String porder;
    public String guest;
    public String closurePid;
    public String jumptype;
    public String jumpLink;
    public String videoType;
    public String releaseDate;
    public String upName;
    public int page;
    public int openby;
    public int albumPay;
    public int play;
    public int jump;
    public String controlAreas;
    public int disableType;
    public int download;
    public String brList;
    public int at;
    public String style;
    public String createMonth;
    public String createYear;
    public ArrayList<WatchingFocusItem> watchingFocusList;
    public String pic300_300;
    public int isHx;
    public String hxPlayUrl;
    public String pic400_225;
    public int isDanmaku;
    public int allowVote;
    public String voteType;
    public int isComm;
    public String votePoptext;
    public String drmFlag;
    public boolean noVipPreview;
    public String pic300_400;
    public String picHT;
    public String picST;
    public String loadingPic;
    /** Whether only vip users may download this video. */
    public boolean isVipDownload;
    /** The batch download page's state of this video: 1 chosen, 2 being downloaded. */
    public int batchDownloadState;

    /**
     * Parses one video of the api's JSON with the code's VideoParser; null when the object is
     * null or can't be parsed.
     */
    public static VideoBean parse(JSONObject obj) {
        try {
            return new VideoParser().parse(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 是否需要付费 */
    public boolean needPay() {
        return pay == 1;
    }

    /** 是否可以播放 */
    public boolean canPlay() {
        return play == 1;
    }

    /** 是否可以下载 */
    public boolean canDownload() {
        return download == 1;
    }

    /** 不能播放时是否需要跳转到外部 */
    public boolean needJump() {
        return jump == 1;
    }

    /** 正片 */
    public boolean isFeature() {
        return "180001".equals(videoTypeKey);
    }

    /** 预告 */
    public boolean isPreview() {
        return "180002".equals(videoTypeKey);
    }

    /**
     * The landscape cover: the largest size that is set.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(pic320_200)) {
            return pic320_200;
        }
        if (!TextUtils.isEmpty(pic200_150)) {
            return pic200_150;
        }
        return pic120_90;
    }

    public String getUrl300_400() {
        return TextUtils.isEmpty(pic300_400) ? getUrl() : pic300_400;
    }

    /**
     * Keeps the poster shown while the video loads: the larger poster when it is set.
     */
    public void saveLoadingPic() {
        loadingPic = TextUtils.isEmpty(poster1080_608) ? poster960_540 : poster1080_608;
    }

    public String getEpisode() {
        return episode;
    }

    public static class WatchingFocusItem implements LetvBaseBean {
        public String desc;
        public String timeDot;
        public int id;
        public String picUrl;
    }
}
