/*
 * Collects the playback addresses for one video as a queue of labelled URLs and records which
 * quality levels exist. addStreamList appends one level's main and backup URLs in order, each
 * stored as label, separator, URL; poll and getDispatchUrl take entries back out in that same
 * order. checkAddressExisted sets the has flags from an array indexed by level.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.constant.PlayConstant;
import com.letv.core.utils.BaseTypeUtils;

import java.util.LinkedList;
import java.util.Queue;

public class DDUrlsResultBean implements LetvBaseBean {

    /**
     * Separator between the log label and the URL in each queued entry; poll splits each entry on
     * it.
     */
    public static final String LOG_SPLITE = "#@#";

    private static final long serialVersionUID = 1L;

    public long filesize;

    public String storepath;
    /** 流列表 */
    public Queue<String> streamQueue;

    public String streamLevel = "13";

    /** 用户token */
    public String token;

    /** drm */
    public String drmToken;

    public String vtype;

    public PlayConstant.VideoType videoType;

    public String adMainUrl; // 片头mainUrl

    public String adDuration; // 片头时长

    public int playLevel; // 播放等级

    public boolean hasHigh; // 鉴定清晰度是否有高清流

    public boolean hasLow; // 鉴定清晰度是否有流畅流

    public boolean hasStandard; // 鉴定清晰度是否有标清流

    public boolean hasSuperHigh;// 鉴定清晰度是否有超清流

    public boolean has720p; // 鉴定清晰度是否有720p流

    public boolean has1080p; // 鉴定清晰度是否有1080p流

    public boolean has2k; // 鉴定清晰度是否有2k流

    public boolean has4k; // 鉴定清晰度是否有4k流

    /**
     * A null address adds nothing, and the queue is created on first use. Empty URLs are skipped,
     * so level 3 with only mainUrl and backUrl1 set adds "高清 mainUrl#@#" plus its URL, then "高清
     * back1#@#" plus its URL.
     */
    public void addStreamList(VideoFileBean.VideoSchedulingAddress address, int level) {
        if (null == address) {
            return;
        }
        if (null == streamQueue) {
            streamQueue = new LinkedList<String>();
        }
        String levelName = getLevelName(level);
        if (!TextUtils.isEmpty(address.mainUrl)) {
            streamQueue.offer(levelName + " mainUrl" + LOG_SPLITE + address.mainUrl);
        }
        if (!TextUtils.isEmpty(address.backUrl0)) {
            streamQueue.offer(levelName + " back0" + LOG_SPLITE + address.backUrl0);
        }
        if (!TextUtils.isEmpty(address.backUrl1)) {
            streamQueue.offer(levelName + " back1" + LOG_SPLITE + address.backUrl1);
        }
        if (!TextUtils.isEmpty(address.backUrl2)) {
            streamQueue.offer(levelName + " back2" + LOG_SPLITE + address.backUrl2);
        }
    }

    /**
     * Maps levels 0 to 7 to a display label; any other level gives an empty label, so its entries
     * begin with " mainUrl" or " back0".
     */
    private String getLevelName(int level) {
        String levelName = "";
        switch (level) {
            case 0:
                levelName = "急速";
                break;
            case 1:
                levelName = "流畅";
                break;
            case 2:
                levelName = "标清";
                break;
            case 3:
                levelName = "高清";
                break;
            case 4:
                levelName = "720p";
                break;
            case 5:
                levelName = "1080p";
                break;
            case 6:
                levelName = "2K";
                break;
            case 7:
                levelName = "4K";
                break;
            default:
                break;
        }
        return levelName;
    }

    /**
     * Slot i of the array is checked for level i, from 0 to 7; an empty slot clears the matching
     * flag, so each call replaces all eight flags.
     */
    public void checkAddressExisted(VideoFileBean.VideoSchedulingAddress[] address) {
        has4k = BaseTypeUtils.getElementFromArray(address, 7) != null;
        has2k = BaseTypeUtils.getElementFromArray(address, 6) != null;
        has1080p = BaseTypeUtils.getElementFromArray(address, 5) != null;
        has720p = BaseTypeUtils.getElementFromArray(address, 4) != null;
        hasSuperHigh = BaseTypeUtils.getElementFromArray(address, 3) != null;
        hasHigh = BaseTypeUtils.getElementFromArray(address, 2) != null;
        hasStandard = BaseTypeUtils.getElementFromArray(address, 1) != null;
        hasLow = BaseTypeUtils.getElementFromArray(address, 0) != null;
    }

    /**
     * Returns only the URL half of the next entry, or null when the queue is empty or the entry is
     * malformed; the entry is removed in both cases.
     */
    public String getDispatchUrl() {
        String[] temp = poll();
        if (null != temp) {
            return temp[1];
        }
        return null;
    }

    /**
     * Removes the head entry and returns it as label and URL; an entry that does not split into
     * exactly two parts, e.g. a URL that itself contains "#@#", is dropped and null is returned.
     */
    public String[] poll() {
        if (BaseTypeUtils.isQueueEmpty(streamQueue)) {
            return null;
        }
        String url = streamQueue.poll();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String[] temp = url.split(LOG_SPLITE);
        if (null != temp && 2 == temp.length) {
            return temp;
        }
        return null;
    }
}
