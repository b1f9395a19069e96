/*
 * Describes an outer-site video detail on top of the VideoMetaData fields it extends. It adds a
 * web-view link, day, week and month play counts, a region, tags, names, an episode list and two
 * kinds of advertising. Every member is a plain getter or setter with no validation or defaults,
 * so fields that were never set read as null. Lists are stored and returned as given, so every
 * caller shares, and can change, the same list object.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.model.LebgAdvertisement;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

/**
 * 外站详情页简要
 */
public class OuterDetailBean extends VideoMetaData implements DataProtocol {
    /**
     * 跳转webview的链接
     */
    private String detail_url;

    /**
     * 周播放次数
     */
    private String week_count;

    /**
     * 月播放次数
     */
    private String month_count;

    /**
     * 日播放次数
     */
    private String day_count;

    /**
     * A single tag string, held apart from tag_list with no link between the two.
     */
    private String tag;

    /**
     * 视频地域
     */
    private IdAndNameBean area;

    private String gid;//专辑gid
    /** 标签列表 */
    private String tag_list;
    /** 简称 */
    private String short_name;
    /** 全名 */
    private String full_name;

    /**
     * Each entry is an OuterDetailDataVideoList, which is VideoMetaData plus a dead_link.
     */
    private List<OuterDetailDataVideoList> video_list;

    /**
     * lebg广告投放
     */
    private LebgAdvertisement lbg_advertisement;
    /**
     * 列表广告投放
     */
    private List<Advertisement> advertisement;



    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<Advertisement> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<Advertisement> advertisement) {
        this.advertisement = advertisement;
    }

    public IdAndNameBean getArea() {
        return area;
    }

    /**
     * The play counts are strings, so a caller must parse them before comparing or adding; for
     * example, "1200" must first become 1200.
     */
    public String getDay_count() {
        return day_count;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGid() {
        return gid;
    }

    public LebgAdvertisement getLbg_advertisement() {
        return lbg_advertisement;
    }

    public String getMonth_count() {
        return month_count;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_list() {
        return tag_list;
    }

    public List<OuterDetailDataVideoList> getVideo_list() {
        return video_list;
    }

    public String getWeek_count() {
        return week_count;
    }

    public void setArea(IdAndNameBean area) {
        this.area = area;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setLbg_advertisement(LebgAdvertisement lbg_advertisement) {
        this.lbg_advertisement = lbg_advertisement;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public void setVideo_list(List<OuterDetailDataVideoList> video_list) {
        this.video_list = video_list;
    }

    public void setWeek_count(String week_count) {
        this.week_count = week_count;
    }

}
