/*
 * Search-page bean for a star's video list, with the per-category video count kept as a string
 * plus the experiment, trigger and event strings.
 */
package com.letv.lesophoneclient.module.star.model;

import java.util.ArrayList;

import bean.BaseBean;

/**
 * 搜索页使用
 * <p/>
 * 搜索明星详情-视频列表
 */
public class VideoList implements BaseBean {

    private static final long serialVersionUID = -5105214620702689548L;

    public String video_count;  // 对应分类下的视频数
    public ArrayList<Video> video_list;
    public String experiment_str; // 实验桶号
    public String trigger_str;
    public String event_id;
}
