/*
 * Holds one recommended album as an aid, a name and a PosterBean list, with plain accessors.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.PosterBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change makes older serialized data unreadable.
 */
public class HeavyRecommendDataRec implements Serializable {
    private String aid;

    private String name;

    private List<PosterBean> poster;

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public List<PosterBean> getPoster() {
        return poster;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(List<PosterBean> poster) {
        this.poster = poster;
    }
}
