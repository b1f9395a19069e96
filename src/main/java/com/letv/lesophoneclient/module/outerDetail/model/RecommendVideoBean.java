/*
 * Holds a detail page's recommendation result: the experiment string, the tracking string, the
 * related event id and the list of VideoRecommendDataRec entries. It has only plain accessors, and
 * the list is stored and returned as given.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情-推荐实体
 */
public class RecommendVideoBean implements DataProtocol,Serializable{
    /**
     * 实验号
     */
    private String experiment_str;

    /**
     * 埋点相关字符串
     */
    private String trigger_str;

    /**
     * 关联event_id
     */
    private String event_id;

    /**
     * 推荐视频列表
     */
    private List<VideoRecommendDataRec> rec;

    public String getEvent_id() {
        return event_id;
    }

    public String getExperiment_str() {
        return experiment_str;
    }

    /**
     * Null when never set, so callers must handle null apart from an empty list.
     */
    public List<VideoRecommendDataRec> getRec() {
        return rec;
    }

    public String getTrigger_str() {
        return trigger_str;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setExperiment_str(String experiment_str) {
        this.experiment_str = experiment_str;
    }

    public void setRec(List<VideoRecommendDataRec> rec) {
        this.rec = rec;
    }

    public void setTrigger_str(String trigger_str) {
        this.trigger_str = trigger_str;
    }

}
