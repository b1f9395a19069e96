package com.letv.lesophoneclient.module.outerDetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sites that carry an outer album, each with its videos.
 */
public class VideoSourceBean implements Serializable {

    private List<VideoSourceDataWebsite> website;

    public List<VideoSourceDataWebsite> getWebsite() {
        return website;
    }
}
