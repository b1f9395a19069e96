package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

/**
 * A headline of the search result: title, picture, link and video length in seconds.
 */
public class SearchHeadLine implements BaseBean {

    private String title;
    private String image_url;
    private String url;
    private String video_duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }
}
