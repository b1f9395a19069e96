package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * An episode of the outer detail: VideoMetaData (episode among it) and its dead link.
 */
public class OuterDetailDataVideoList extends VideoMetaData {
    private String dead_link;

    public String getDead_link() {
        return dead_link;
    }

    public void setDead_link(String dead_link) {
        this.dead_link = dead_link;
    }

}
