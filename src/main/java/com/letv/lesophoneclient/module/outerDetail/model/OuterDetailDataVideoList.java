package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * Overrides the episode accessors of VideoMetaData with its own field, so the parent's episode
 * value is not used through these methods.
 */
public class OuterDetailDataVideoList extends VideoMetaData {
    private String dead_link;

    private String episode;

    public String getDead_link() {
        return dead_link;
    }

    @Override
    public String getEpisode() {
        return episode;
    }

    public void setDead_link(String dead_link) {
        this.dead_link = dead_link;
    }

    @Override
    public void setEpisode(String episode) {
        this.episode = episode;
    }

}
