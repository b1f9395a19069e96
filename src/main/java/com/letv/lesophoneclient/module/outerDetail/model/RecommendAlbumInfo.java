package com.letv.lesophoneclient.module.outerDetail.model;

import java.io.Serializable;

/**
 * The album a recommended video belongs to.
 */
public class RecommendAlbumInfo implements Serializable {

    private String id;
    private String name;
    private String area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }
}
