/*
 * Groups a list of RelatedData entries with the metadata that came with them, and every metadata
 * field is a String. Getters return the stored values as they are and setters replace them. The
 * bean never parses any field, and it does not check the fields against each other.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.List;

import bean.BaseBean;

public class RelatedSearch implements BaseBean {
    /**
     * This count is a String, not an int, and it is independent of rs_data_list: nothing keeps it
     * equal to the list's size, so callers should not assume the two agree.
     */
    private String rs_data_count;
    private List<RelatedData> rs_data_list;
    private String rs_event_id;
    private String rs_experiment_bucket;
    private String rs_response_time;
    private String rs_server_current_time;
    private String rs_trigger;

    public String getRs_data_count() {
        return this.rs_data_count;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean's data.
     */
    public List<RelatedData> getRs_data_list() {
        return this.rs_data_list;
    }

    public String getRs_event_id() {
        return this.rs_event_id;
    }

    public String getRs_experiment_bucket() {
        return this.rs_experiment_bucket;
    }

    public String getRs_response_time() {
        return this.rs_response_time;
    }

    public String getRs_server_current_time() {
        return this.rs_server_current_time;
    }

    public String getRs_trigger() {
        return this.rs_trigger;
    }

    public void setRs_data_count(String rs_data_count) {
        this.rs_data_count = rs_data_count;
    }

    public void setRs_data_list(List<RelatedData> rs_data_list) {
        this.rs_data_list = rs_data_list;
    }

    public void setRs_event_id(String rs_event_id) {
        this.rs_event_id = rs_event_id;
    }

    public void setRs_experiment_bucket(String rs_experiment_bucket) {
        this.rs_experiment_bucket = rs_experiment_bucket;
    }

    public void setRs_response_time(String rs_response_time) {
        this.rs_response_time = rs_response_time;
    }

    public void setRs_server_current_time(String rs_server_current_time) {
        this.rs_server_current_time = rs_server_current_time;
    }

    public void setRs_trigger(String rs_trigger) {
        this.rs_trigger = rs_trigger;
    }
}
