/*
 * Card entry that extends VideoMetaData with fields for change direction, trend, a rich-display
 * flag, an app id, a query and a platform list. Each field is exposed by a plain getter and
 * setter.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class MainCardInfoItemBean extends VideoMetaData {


    private static final long serialVersionUID = 2070243044906480961L;
    /**
     * change_direction and trend are ints that default to 0 when never set; this class gives their
     * values no meaning.
     */
    private int change_direction;
    private boolean is_rich_representation;

    private String le_mobile_app_id;
    /**
     * Stored and returned as the same list reference, and null until set.
     */
    private List<IdAndNameBean> play_platform;
    private String query;
    private int trend;

    public int getChange_direction() {
        return change_direction;
    }

    public void setChange_direction(int change_direction) {
        this.change_direction = change_direction;
    }

    /**
     * The boolean accessor keeps the field's own name, is_rich_representation(), instead of adding
     * a get or is prefix to it.
     */
    public boolean is_rich_representation() {
        return is_rich_representation;
    }

    public void setIs_rich_representation(boolean is_rich_representation) {
        this.is_rich_representation = is_rich_representation;
    }


    public String getLe_mobile_app_id() {
        return le_mobile_app_id;
    }

    public void setLe_mobile_app_id(String le_mobile_app_id) {
        this.le_mobile_app_id = le_mobile_app_id;
    }

    public List<IdAndNameBean> getPlay_platform() {
        return play_platform;
    }

    public void setPlay_platform(List<IdAndNameBean> play_platform) {
        this.play_platform = play_platform;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }
}
