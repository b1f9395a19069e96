/*
 * Data holder for one topic entry with its id, picture, names and link. The last two fields let an
 * ad element fill a topic slot.
 */
package com.letv.core.bean;

/**
 * @Desc: 专题信息
 */
public class TopicBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    /** 专题id */
    public String zid;
    /** 图片地址 */
    public String pic;
    /** 热播还是推荐 */
    public int at;
    /** 中文名称 */
    public String nameCn;
    /** 专题描述 */
    public String subTitle;
    /** 是否是对接的直接对接的adbessarl的超链接 */
    public String webViewUrl;
    public Object adElementMime;
    /**
     * Defaults to false, so an entry counts as an ordinary topic unless it is flagged.
     */
    public boolean isAd = false;
}
