/*
 * Base class of LiveGame, LivePlay and LiveProgram, supplying the id, name, state and begin
 * timestamp they share, each with a plain getter and setter.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.IdAndNameBean;

import bean.BaseBean;

public class LiveInnerBean implements BaseBean {

    /**
     * Held as a String and never parsed here.
     */
    private String begin_time_stamp;
    private String id;
    /**
     * Starts as an empty string rather than null, so getLetv_original_id returns non-null until a
     * caller passes null to the setter.
     */
    private String letv_original_id = "";
    private String name;
    private IdAndNameBean state;

    public LiveInnerBean() {

    }


    public String getBegin_time_stamp() {
        return begin_time_stamp;
    }

    public String getId() {
        return id;
    }

    public String getLetv_original_id() {
        return letv_original_id;
    }

    public String getName() {
        return name;
    }

    public IdAndNameBean getState() {
        return state;
    }

    public void setBegin_time_stamp(String begin_time_stamp) {
        this.begin_time_stamp = begin_time_stamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(IdAndNameBean state) {
        this.state = state;
    }
}
