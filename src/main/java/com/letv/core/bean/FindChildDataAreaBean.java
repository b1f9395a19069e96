/*
 * Holds one entry of a data area, which may point to a video, a web page or a stream. Every value,
 * ids, times and flags included, is kept as a String and nothing is parsed here.
 */
package com.letv.core.bean;

public class FindChildDataAreaBean implements LetvBaseBean {
    public String id;
    public String type; // 视频类型
    public String cid; // 频道id
    public String vid;
    public String webViewUrl; // 网页url
    public String nameCn; // 视频名
    public String subTitle; // 副标题
    public String at;
    public String pid;
    public String zid;
    public String duration;
    public String issdk;
    public String streamUrl; // 流媒体地址
    public String webUrl; // 网页链接地址
    public String liveid;
    public String tm; // 时间
    public String singer;
    public String mobilePic; // 大图
    public String tag; // 标签
    public String nowEpisodes;
    public String cmsid; // 稿件id
    public String streamCode;
    public String startTime;
    public String endTime;
    public String isEnd;
    public String pay; // 是否付费
    public String episode; // 集数

}
