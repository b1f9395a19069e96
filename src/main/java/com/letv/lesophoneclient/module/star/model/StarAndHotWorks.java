/*
 * Star detail response that keeps the experiment, trigger and event strings, the star profile, the
 * per-category counts and the album list in one flat bean.
 */
package com.letv.lesophoneclient.module.star.model;

import java.util.ArrayList;

import bean.BaseBean;

/**
 * 明星详情模型类，包括基本信息和热门作品列表
 */
public class StarAndHotWorks implements BaseBean {

    private static final long serialVersionUID = -6382418188475495190L;

    public String experiment_str; // 实验桶号
    public String trigger_str;
    public String event_id;

    public Star star_detail;// 明星信息模型
    public ArrayList<CategoryCount> category_count_list;// 分类列表
    public ArrayList<Album> data_list;
}
