/*
 * One named content entry with its id and a list of text items, each holding a remark.
 */
package com.letv.core.bean;

import java.util.List;

public class VideoShotFigureTextBean implements LetvBaseBean {

    private static final long serialVersionUID = 9042892716299663927L;
    public String contentName;
    public String contentId;
    public List<VideoShotTextItemBean> blockContents;
}
