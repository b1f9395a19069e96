package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * A special (topic) of the search result: a video entry with the name of its page.
 */
public class Subject extends VideoMetaData {

    private String pub_name;

    public String getPub_name() {
        return pub_name;
    }

    public void setPub_name(String pub_name) {
        this.pub_name = pub_name;
    }
}
