package com.letv.core.bean;

import java.util.ArrayList;

/**
 * A page of an album's videos in play order.
 */
public class VideoListBean extends ArrayList<VideoBean> implements LetvBaseBean {
    public int currPage;
    public int videoPosition;

    /**
     * The position in list of the video whose closure id (or, for a plain video, vid) is
     * videoId; -1 when none is.
     */
    public int getCurrentVideoIndex(VideoListBean list, String videoId) {
        if (list == null || videoId == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            VideoBean video = list.get(i);
            if (video != null && (videoId.equals(video.closureVid) || videoId.equals(String.valueOf(video.vid)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list as the episode card of the album page: one page holding all its videos.
     */
    public AlbumCardList.VideoListCardBean convertToListCard(VideoListBean list) {
        AlbumCardList.VideoListCardBean card = new AlbumCardList.VideoListCardBean();
        if (list == null) {
            return card;
        }
        card.addAll(list);
        card.videoList.addAll(list);
        card.videoListMap.put("0", new ArrayList<VideoBean>(list));
        card.currPage = 0;
        card.pageSize = 1;
        card.totalNum = list.size();
        card.episodeNum = list.size();
        return card;
    }
}
