package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.IdAndNameBean;

import java.io.Serializable;

/**
 * The video a recommendation points at.
 */
public class VideoRecommendDataRecVideoInfo implements Serializable {

    private String id;
    private String name;
    private IdAndNameBean video_type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public IdAndNameBean getVideo_type() {
        return video_type;
    }
}
