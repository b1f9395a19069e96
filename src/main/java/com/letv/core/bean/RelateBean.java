package com.letv.core.bean;

/**
 * 详情页相关视频信息
 */
public class RelateBean extends VideoBean {
    /**
     * Holds one of the words "series", "movie" or "tv", not a code number.
     */
    public String varietyShow; // series--综艺,movie--电影, tv--自制剧
    /**
     * 来源于tab_video_info表的pid字段,代表专辑的id
     */
    public String relationAlbumId;

    public String relationId;//用于pid来自专辑且最后跳播放的case

    public String albumType;

    public String albumTypeKey;

    /**
     * 播出状态(0为即将播出，1为每周更新，2为每月更新，3为已上映，4为暂停更新，5为不在这里现实的，6为每日更新，7抢鲜版)
     */
    public String playStatus;

    /**
     * 是否自制(0--不是,1--是).
     */
    public String isHomemade;


    public String alias;//别名
    public String language;//对话语种
    public String description;//描述
    public String cast;//主演
    public String dub;//配音
    public String originator;//出品公司
    public String rCompany;//版权公司
    public String instructor;//导演
    public String fitAge;//适合年龄
    public String school;//学校
    public String supervise;//监制
    public String compere;//主持人
    public String tag;//标签
    public String platformVideoNum;//集
    public String platformVideoInfo;//周

    public String subcid;//二级分类

}
