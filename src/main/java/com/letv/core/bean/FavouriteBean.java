/*
 * Represents one favourites item. getInstance builds it from an album or a lone video, and equals
 * together with a constant hashCode decides which items count as the same. Two getters turn
 * channel-specific fields into display text through string resources of the application instance,
 * and channelId decides which fields they use.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PlayRecordHandler;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * 我的收藏对象
 */
public class FavouriteBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public String pic;
    public long id;
    public String singer;
    public int type;
    public String nameCn;
    public String subTitle;
    public float episode;
    public float nowEpisodes;
    public int isEnd;
    public long pid;
    public long vid;
    public int channelId;
    public int favoriteType;
    public long favoriteId;
    public String curEpisode;
    public JSONArray stars;
    public String upNickname;
    public long timeStamp;

    /**
     * Sets only these nine fields; pid, vid, stars, curEpisode, singer and the rest keep their
     * defaults.
     */
    public FavouriteBean(String pic, long id, int type, String nameCn, String subTitle, float episode, float nowEpisodes, int isEnd, int channelId) {
        super();
        this.pic = pic;
        this.id = id;
        this.type = type;
        this.nameCn = nameCn;
        this.subTitle = subTitle;
        this.episode = episode;
        this.nowEpisodes = nowEpisodes;
        this.isEnd = isEnd;
        this.channelId = channelId;
    }

    @Override
    public int hashCode() {
        // Returns 1 for every bean, so equal beans always share a hash even though equals skips
        // null text fields; all beans fall into one hash bucket.
        return 1;
    }

    /**
     * With an album, id starts as pid when video.type is 1 and as vid otherwise. A negative id
     * with a pid of 0 or less gives type 3 and the vid; otherwise type is 1 and a negative id is
     * replaced by pid. Example: type 2, vid -1, pid 50 gives type 1 and id 50. With only a
     * VideoBean, the result always has type 3, id vb.vid, nowEpisodes 0 and isEnd 1. Two null
     * arguments return null.
     */
    public static FavouriteBean getInstance(AlbumInfo video, VideoBean vb) {
        long id = 0;
        int type = 0;
        if (video != null) {
            if (video.type == 1) {
                id = video.pid;
            } else {
                id = video.vid;
            }
            if (id < 0 && video.pid <= 0) {
                type = 3;
                id = video.vid;
            } else {
                type = 1;
                if (id < 0) {
                    id = video.pid;
                }
            }
            return new FavouriteBean(video.pic400_300, id, type, video.nameCn, video.subTitle, PlayRecordHandler.floatFormat(video.episode), PlayRecordHandler
                    .floatFormat(video.nowEpisodes), video.isEnd, video.cid);
        } else if (vb != null) {
            if (vb.type == 1) {
                id = vb.vid;
            } else {
                id = vb.vid;
            }
            if (id < 0 && vb.vid > 0) {
                type = 1;
                id = vb.vid;
            } else {
                type = 3;
                id = vb.vid;
            }
            return new FavouriteBean(vb.pic120_90, id, type, vb.nameCn, vb.subTitle, PlayRecordHandler.floatFormat(vb.getEpisode()), 0, 1, vb.cid);
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FavouriteBean)) {
            return false;
        }

        FavouriteBean video = (FavouriteBean) obj;
        // Text fields are compared only when both are non-null, so a null pic, nameCn or subTitle
        // matches any value; the numeric fields, including the float episode counts, must match
        // exactly with ==.
        if (video.pic != null && pic != null && !video.pic.equals(pic))
            return false;
        if (video.nameCn != null && nameCn != null && !video.nameCn.equals(nameCn))
            return false;
        if (video.subTitle != null && subTitle != null && !video.subTitle.equals(subTitle))
            return false;
        return video.id == id && video.type == type && video.episode == episode && video.nowEpisodes == nowEpisodes && video.isEnd == isEnd && video.channelId == channelId;
    }

    /**
     * 属于哪个频道,不同的频道获取到的状态字段内容不同所以需要根据频道进行区分
     */
    public String getAboutEpisode() {
        String temp = "";
        // Channels 2 and 5 pick the total-count text when isEnd is 1 and the current-episode text
        // otherwise. Channel 11 uses its own episode text. Channel 1 and all other channels give
        // an empty string, and so does an empty curEpisode.
        switch (channelId) {
        case 1:
            if (!TextUtils.isEmpty(this.curEpisode)) {
            }
            break;
        case 2:
        case 5:
            if (!TextUtils.isEmpty(this.curEpisode)) {
                int resourceId = 0;
                if (this.isEnd == 1) {
                    resourceId = R.string.my_collect_c_total_count;
                } else {
                    resourceId = R.string.my_collect_c_cur_episode;
                }
                temp = BaseApplication.getInstance().getString(resourceId, curEpisode);
            }
            break;
        case 11:
            if (!TextUtils.isEmpty(this.curEpisode)) {
                temp = BaseApplication.getInstance().getString(R.string.my_collect_c_cur_episode_qi, curEpisode);
            }
            break;
        default:
            break;
        }
        return temp;
    }

    public String getActorAndSingerInfo() {
        String temp = "";
        // Channels 1 and 2 join the non-blank entries of stars with commas, channel 9 returns
        // singer, and other channels return an empty string. A JSONException while reading stars
        // is logged and yields an empty string rather than a partial list.
        switch (channelId) {
        case 1:
        case 2:
            if (this.stars != null) {
                int len = this.stars.length();
                List<String> starsTemp = new ArrayList<String>();
                try {
                    for (int i = 0; i < len; i++) {
                        String star = this.stars.getString(i);
                        if (!StringUtils.isBlank(star)) {
                            starsTemp.add(star);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
                temp = TextUtils.join(",", starsTemp);
            }
            break;
        case 9:
            if (!TextUtils.isEmpty(this.singer)) {
                temp = this.singer;
            }
            break;
        default:
            break;
        }
        return temp;

    }

    public FavouriteBean() {
        super();
    }

}
