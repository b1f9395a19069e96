/*
 * A list of RelateSetBean rows, each tagged with one of the type constants, mixing related,
 * recommended, album and self-video rows. Its helpers scan the rows in list order and pick rows by
 * type, and the last one turns a VideoBean into a RecommendBean.
 */
package com.letv.core.bean;

import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

public class VideoRelatedListBean extends ArrayList<RelateSetBean> implements LetvBaseBean {

    private static final long serialVersionUID = 3695482698809595366L;
    /**
     * 相关视频类型
     */
    public static final int RELATE_CONTENT_TYPE = 1;
    /**
     * 相关列表title类型
     */
    public static final int RELATE_TITLE_TYPE = 2;
    /**
     * 推荐视频title
     */
    public static final int RECT_TITLE_TYPE = 3;
    /**
     * 推荐视频类型
     */
    public static final int RECT_CONTENT_TYPE = 4;
    /**
     * 专辑信息类型
     */
    public static final int CMS_CONTENT_TYPE = 5;
    /**
     * 自己的视频信息类型
     */
    public static final int SELF_VIDEO_TYPE = 6;
    /**
     * 预缓存视频总数
     */
    public static final int VIDEO_RELATED_COUNT = 7;

    public RecAlbumBean recAlbumInfo;

    private static final String TAG = VideoRelatedListBean.class.getSimpleName();

    /**
     * Returns the index of the first RECT_CONTENT_TYPE row whose rect.vid equals vid; no match, or
     * an empty list, gives 0, the same as a match at row 0. Example: rows [title, vid 5, vid 9]
     * with vid 9 give 2.
     */
    public int getListViewSelectionByVid(long vid) {
        int index = 0;
        int count = 0;
        for (RelateSetBean bean : this) {
            if (bean.type == RECT_CONTENT_TYPE && bean.rect.vid == vid) {
                count = index;
                break;
            }
            index++;
        }
        return count;
    }

    /**
     * The result is empty, not null, when no row is RECT_CONTENT_TYPE.
     */
    public RecommendInfoListBean getRecommendPlayerLibsList() {
        RecommendInfoListBean list = new RecommendInfoListBean();
        for (RelateSetBean bean : this) {
            if (bean.type == RECT_CONTENT_TYPE) {
                list.add(bean.rect);
            }
        }
        LogInfo.log(TAG, "getRecommendPlayerLibsList size : " + list.size());
        return list;
    }

    public VideoBean getSelfVideo() {
        VideoBean videoInfoBean = null;
        for (RelateSetBean bean : this) {
            if (bean.type == SELF_VIDEO_TYPE) {
                videoInfoBean = bean.tabVideoInfoBean;
                return videoInfoBean;
            }
        }
        return videoInfoBean;
    }

    public void removeRectTitle() {
        for (RelateSetBean bean : this) {
            if (bean.type == RECT_TITLE_TYPE) {
                LogInfo.log(TAG, "removeRectTitle RECT_TITLE_TYPE");
                // The break right after remove matters: going on with the for-each loop after
                // changing the list could throw ConcurrentModificationException.
                this.remove(bean);
                break;
            }
        }
    }

    public RecommendBean videoPlayerLibsToRecommendPlayerLibs(VideoBean bean) {
        if (bean == null) {
            return null;
        }
        RecommendBean info = new RecommendBean();
        // vid and pid are narrowed to int, so values beyond int range wrap.
        info.vid = (int) bean.vid;
        info.title = bean.nameCn;
        info.pid = (int) bean.pid;
        info.cid = bean.cid;
        info.pay = bean.play;
        info.duration = bean.duration;
        info.type = bean.type;
        info.pic320_200 = bean.pic320_200;
        info.videoType = bean.videoType;
        return info;
    }

}
