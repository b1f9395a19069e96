package com.letv.core.bean;

import com.letv.base.R;
import com.letv.core.BaseApplication;

import org.json.JSONObject;

/**
 * The album page's introduction card: the fields common to every kind (movie, teleplay, ...), and
 * the choice of kind from the album's channel.
 */
public class BaseIntroductionBean implements LetvBaseBean {
    /** The kinds of introduction, one per subclass, in the values that IntroCardController picks its holder by. */
    public interface IntroductionType {
        int UNKNOWN = 0;
        int MOVIE = 1000;
        int TELEPLAY = 2000;
        int JOY = 3000;
        int SPORTS = 4000;
        int SPORTS_NO_COLUMN = 4001;
        int CARTOON = 5000;
        int MUSIC = 9000;
        int TV_SHOW = 11000;
        int TV_SHOW_NO_OFFICIAL = 11001;
        int CAR = 14000;
        int DOCUMENT_FILM = 16000;
        int TOPIC = 12;
    }

    public String cardStyle;
    public String cardTitle;
    public int cardRows;
    public long playCount;
    public int upClicked;
    public int cid;
    public int varietyShow;
    public int videoType;
    public int isHomemade;
    public String playStatus;
    public String nowEpisodes;
    public String sourceName;
    public String sourceIconUrl;
    public String name;
    public String description;
    public String danMuCount;
    public String playCountBanFan;
    public String area;

    public BaseIntroductionBean() {
    }

    public BaseIntroductionBean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        cid = obj.optInt("cid");
        varietyShow = obj.optInt("varietyShow");
        videoType = obj.optInt("videoType");
        isHomemade = obj.optInt("isHomemade");
        name = obj.optString("nameCn");
        description = obj.optString("description");
        playCount = obj.optLong("playCount");
        playStatus = obj.optString("playStatus");
        nowEpisodes = obj.optString("nowEpisodes");
        danMuCount = obj.optString("danmuCount");
        playCountBanFan = obj.optString("playCountBanFan");
        area = obj.optString("area");
    }

    /**
     * The kind of introduction for an album of channel cid: columns (varietyShow 1) of the sports
     * and tv-show channels have their own kinds, and a home-made series is a teleplay.
     */
    public static int toIntroductionType(int cid, int varietyShow, int videoType, int isHomemade) {
        if (isHomemade == 1) {
            return IntroductionType.TELEPLAY;
        }
        switch (cid) {
            case AlbumInfo.Channel.TYPE_MOVIE:
                return IntroductionType.MOVIE;
            case AlbumInfo.Channel.TYPE_TV:
                return IntroductionType.TELEPLAY;
            case AlbumInfo.Channel.TYPE_JOY:
                return IntroductionType.JOY;
            case AlbumInfo.Channel.TYPE_SPORT:
                return varietyShow == 1 ? IntroductionType.SPORTS : IntroductionType.SPORTS_NO_COLUMN;
            case AlbumInfo.Channel.TYPE_CARTOON:
                return IntroductionType.CARTOON;
            case AlbumInfo.Channel.TYPE_MUSIC:
                return IntroductionType.MUSIC;
            case AlbumInfo.Channel.TYPE_TVSHOW:
                return varietyShow == 1 ? IntroductionType.TV_SHOW : IntroductionType.TV_SHOW_NO_OFFICIAL;
            case AlbumInfo.Channel.TYPE_CAR:
                return IntroductionType.CAR;
            case AlbumInfo.Channel.TYPE_DOCUMENT_FILM:
                return IntroductionType.DOCUMENT_FILM;
            default:
                return IntroductionType.UNKNOWN;
        }
    }

    /** A label of the introduction, from the app's strings. */
    protected String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /** The play count as shown; empty when there is none. */
    public String getPlayCount() {
        return playCount > 0 ? String.valueOf(playCount) : "";
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** 地区, with its label; empty when there is none. */
    public String getArea() {
        return area == null || area.length() == 0 ? "" : getString(R.string.Introduction_area) + area;
    }

    public String getDanMuCount() {
        return danMuCount;
    }

    public String getPlayCountBanFan() {
        return playCountBanFan;
    }
}
