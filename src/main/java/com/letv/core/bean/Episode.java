/*
 * Holds one episode's ids, title, picture, duration, channel and timing values, plus pay and
 * playback-control flags. It has two distinct fields, videotype and videoType. The flags default
 * to pay 0 and play, jump and disableType 1.
 */
package com.letv.core.bean;

public class Episode implements LetvBaseBean {

    private static final long serialVersionUID = -1654256528723254996L;

    /** 视频id **/
    public int vid;
    /** mmsid **/
    public int mmsid;

    /** 视频标题 **/
    public String title;
    /** 视频类型 **/
    public int videotype;
    /** 视频图片 **/
    public String icon;
    /** 视频时长 **/
    public long duration;
    public String brList;
    /** 频道id：用于区分电影、电视剧等 **/
    public int cid;
    /** 视频类型 **/
    public int videoType;
    /** 允许下载类型 **/
    public int allownDownload;
    /** btime **/
    public long btime;
    /** etime **/
    public long etime;
    /** 发行时间 **/
    public String releasedate;
    public String controlAreas = "";
    /** 为付费字段 **/
    public int pay = 0;
    /** 为禁播字段 **/
    public int play = 1;
    /** 禁播跳转控制字段 **/
    public int jump = 1;

    /** 禁播类型字段 **/
    public int disableType = 1;

}
