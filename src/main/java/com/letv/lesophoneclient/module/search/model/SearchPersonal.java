/*
 * Groups a title and a clusterId with a list of SearchShowVideoInfo items. The list is stored and
 * returned as the same reference, so callers that change it change this bean, and every field
 * stays null until set.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.List;

import bean.BaseBean;

public class SearchPersonal implements BaseBean {
    private String clusterId;
    private List<SearchShowVideoInfo> showVideoInfo;
    private String title;

    public String getClusterId() {
        return this.clusterId;
    }

    public List<SearchShowVideoInfo> getShowVideoInfo() {
        return this.showVideoInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setShowVideoInfo(List<SearchShowVideoInfo> showVideoInfo) {
        this.showVideoInfo = showVideoInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
