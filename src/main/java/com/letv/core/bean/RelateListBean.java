/*
 * Bundles the play page's VideoBean, a RecAlbumBean and three lists of CMS, related and
 * recommended items; the lists start empty while both single beans start null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * cdn播放三个列表封装成一个bean
 */
public class RelateListBean implements LetvBaseBean {
    public VideoBean tabVideoInfoBean;// 播放页信息
    public RecAlbumBean recAlbumInfo; // 该列表中有信息时进度会播放该列表的进度
    public List<CmsBean> cmsList = new ArrayList<CmsBean>();// 相关视频列表
    public List<RelateBean> relateList = new ArrayList<RelateBean>();// 正片列表
    public List<RecommendBean> recommendList = new ArrayList<RecommendBean>();// 点点赞
}
