package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

/**
 * Vip Banner 广告数据
 */
public class LetvVipBanner implements BaseBean {
    /**
     * All fields are public and have no accessors; unset fields stay null or 0.
     */
    public String pic169; //banner图片
    public String skipUrl; //跳转地址
    public int skipType; //跳转类型
    public String title;
    public String position;
}
