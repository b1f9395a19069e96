package com.letv.core.bean;

/**
 * The content of a system message: what it shows (title, text, image) and where it leads (a
 * video by pid/vid, a page by gotoType, or a url).
 */
public class MySystemMessageSubDataBean implements LetvBaseBean {
    public String title;
    public String content;
    public String image_url;
    public String url;
    public String gotoType;
    public long pid;
    public long vid;
}
