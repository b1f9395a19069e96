/*
 * Models a topic detail page as an episode list, a feature video list and a subject object shown
 * above the content. The constructor creates both lists empty, while subject stays null until
 * assigned. add only appends to the episode list, so feature videos must be put into videoList
 * directly. The nested item type describes one entry in either list.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情对象-二级页面
 * 
 */
public class TopicDetailInfoListBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    /** 显示剧集对象列表 */
    public List<TopicDetailItemBean> list;
    /** 显示正片对象列表 */
    public List<TopicDetailItemBean> videoList;
    /** 直接显示在Content上面的数据对象 */
    public TopicSubject subject;
    /** 缓存时候的key */
    public static final String CACHE_KEY_TOPIC_ALBUM_LIST = TopicDetailInfoListBean.class.getSimpleName();

    /**
     * Both lists start empty, so add and iteration never meet null; subject is not created here.
     */
    public TopicDetailInfoListBean() {
        list = new ArrayList<TopicDetailInfoListBean.TopicDetailItemBean>();
        videoList = new ArrayList<TopicDetailInfoListBean.TopicDetailItemBean>();
    }

    /**
     * Appends to list only, never videoList. Items keep insertion order, and duplicates or nulls
     * are not filtered out.
     */
    public void add(TopicDetailItemBean item) {
        list.add(item);
    }

    /**
     * 显示在Content上面的对象
     */
    public static class TopicDetailInfoBean implements LetvBaseBean {

        private static final long serialVersionUID = 1L;
        /** 专題对象 */
        public TopicSubject subject;
    }

    /**
     * One entry in either list of the detail page. Counts such as episode and nowEpisode are
     * strings, while play, download and duration are ints, so callers must parse the strings
     * before doing arithmetic.
     */
    public static class TopicDetailItemBean implements LetvBaseBean {
        private static final long serialVersionUID = 1L;
        /** 播放id */
        public String id;
        /** 专辑PID */
        public String pid;
        /** 名称 */
        public String name;
        /** 副名称 */
        public String subName;
        /** 图片链接 */
        public String pic300_300;
        /** 图片链接 */
        public String pic120_90;
        /** 图片链接 */
        public String pic400_300;
        /** 描述 */
        public String description;
        /** 发布时间 */
        public String ctime;
        public int isEnd;
        /** 当前集数 */
        public String nowEpisode;
        /** 专辑对应的视频个数 */
        public String episode;
        public int play;
        public int download;
        /** 视频时长 */
        public int duration;
        /** 专题名称 */
        public String subjectName;
        /** 发布方名称 */
        public String pubName;
        /** icon显示状态0: 不显示1:新片2:vip 3:drm */
        public int type;
        /** 每个对象对应的id类型， 3是专辑页 4是视频播放，5是专题连接 */
        public int jump;
        /** 每个对象对应的视频大类型 */
        public int cid;
        /** 每个对象对应的视频类型 */
        public String albumOrVideoType;
        /** 每个对象对应的视频专题描述，第三级别第2种样式， M:TYPE2:专题 */
        public String tagTitle;
    }
}
