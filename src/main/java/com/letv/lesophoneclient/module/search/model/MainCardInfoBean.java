/*
 * Mutable card record holding MainCardInfoItemBean entries in data_list, alongside string fields
 * for ids, names, position, section, template and experiment values. Each field has one getter and
 * one setter that pass the value straight through. The list reference is stored and returned
 * without copying, so editing a returned list edits the card. Nothing is initialized, so every
 * field, including data_list, is null until set.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.List;

import bean.BaseBean;

//卡片信息，data_list 为卡片内的条目
public class MainCardInfoBean implements BaseBean {
    private String
            area;
    /**
     * May be null as well as empty, so check both before indexing into it.
     */
    private List<MainCardInfoItemBean> data_list;

    private String
            bucket;
    private String card_id; // 卡片ID
    private String card_name; // 卡片名字
    /**
     * child_position and position are strings, so numeric use needs parsing; as text, "10" orders
     * before "2".
     */
    private String child_position;
    private String child_section;
    private String event_id;

    /**
     * Independent of bucket; setting one leaves the other unchanged.
     */
    private String experiment_bucket;
    private String
            module;
    private String position;
    private String reid;
    private String section_name;
    private String
            template_id;
    private String trigger;

    public String getArea() {
        return area;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getChild_position() {
        return child_position;
    }

    public String getChild_section() {
        return child_section;
    }

    /**
     * Returns the same list instance given to setData_list, or null if it was never set.
     */
    public List<MainCardInfoItemBean> getData_list() {
        return data_list;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getExperiment_bucket() {
        return experiment_bucket;
    }

    public String getModule() {
        return module;
    }

    public String getPosition() {
        return position;
    }

    public String getReid() {
        return reid;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setChild_position(String child_position) {
        this.child_position = child_position;
    }

    public void setChild_section(String child_section) {
        this.child_section = child_section;
    }

    /**
     * Stores the caller's list directly, so later additions to it appear through getData_list.
     */
    public void setData_list(List<MainCardInfoItemBean> data_list) {
        this.data_list = data_list;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setExperiment_bucket(String experiment_bucket) {
        this.experiment_bucket = experiment_bucket;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }
}
