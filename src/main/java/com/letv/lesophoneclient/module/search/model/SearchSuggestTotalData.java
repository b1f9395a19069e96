/*
 * Groups one response of search suggestions: data_list holds the SearchSuggestData entries,
 * linzhuxin_list holds a second list of SuggestLinZhuXinBean, and five strings carry experiment
 * and event values alongside them. Every accessor only reads or replaces a field, and the lists
 * are handed out as the stored ArrayList references.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.ArrayList;

import bean.BaseBean;

public class SearchSuggestTotalData implements BaseBean {

	private static final long serialVersionUID = 1L;
	private ArrayList<SearchSuggestData> data_list;

    private ArrayList<SuggestLinZhuXinBean> linzhuxin_list;
    
	private String experiment_bucket;
	
    private String experiment_id;
    
    private String event_id;
    
    private String trigger;
    
    /**
     * A String, not a boolean; no parsing happens here, so callers compare the text themselves.
     */
    private String is_trigger;

	public ArrayList<SearchSuggestData> getData_list() {
		return data_list;
	}
	
	
	public String getEvent_id() {
		return event_id;
	}


	public String getExperiment_bucket() {
		return experiment_bucket;
	}


	public String getExperiment_id() {
		return experiment_id;
	}


	public String getIs_trigger() {
		return is_trigger;
	}


	public ArrayList<SuggestLinZhuXinBean> getLinzhuxin_list() {
		return linzhuxin_list;
	}


	public String getTrigger() {
		return trigger;
	}


	/**
	 * Stores the list reference as given; passing null makes getData_list return null.
	 */
	public void setData_list(ArrayList<SearchSuggestData> data_list) {
		this.data_list = data_list;
	}
	
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}


	public void setExperiment_bucket(String experiment_bucket) {
		this.experiment_bucket = experiment_bucket;
	}


	public void setExperiment_id(String experiment_id) {
		this.experiment_id = experiment_id;
	}


	public void setIs_trigger(String is_trigger) {
		this.is_trigger = is_trigger;
	}


	public void setLinzhuxin_list(ArrayList<SuggestLinZhuXinBean> linzhuxin_list) {
		this.linzhuxin_list = linzhuxin_list;
	}


	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}
	
	
	
}
