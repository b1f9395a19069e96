/*
 * Response bean that pairs a category's album list with its album count, kept as a string, plus
 * the event, experiment and trigger strings sent with it.
 */
package com.letv.lesophoneclient.module.star.model;

import java.util.ArrayList;

import bean.BaseBean;

/**
 * 分类对应的专辑列表
 */
public class AlbumList implements BaseBean {

    private static final long serialVersionUID = -8520321429373713197L;

    public String album_count; // 对应分类下的专辑数
    public String event_id;
    public String experiment_str;
    public String trigger_str;
    public ArrayList<Album> album_list;
}
