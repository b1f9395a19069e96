package com.letv.letvframework.servingBase;

import java.util.List;

/**
 * An album: its own data and the videos it holds.
 */
public class AlbumBean extends VideoMetaData {

    private List<VideoMetaData> video_list;

    public List<VideoMetaData> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoMetaData> video_list) {
        this.video_list = video_list;
    }
}
