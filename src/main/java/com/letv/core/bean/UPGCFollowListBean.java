/*
 * Holds the list of followed uploaders, each with counts and a list of their uploaded videos. The
 * outer list starts empty, while each uploader's listVideo stays null until assigned. beanSize is
 * a separate int and is not derived from the list size here.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class UPGCFollowListBean implements LetvBaseBean {

    public ArrayList<UPGCFollowBean> list = new ArrayList<UPGCFollowListBean.UPGCFollowBean>();

    public int beanSize;

    public static class UPGCFollowBean implements LetvBaseBean {
        /** 用户UID */
        public String uid;
        /** 用户昵称 */
        public String userNickName;
        /** 用户头像buid */
        public String userpicture;
        /** 上传视频播放数 */
        public long shareVideos;
        /** 粉丝数 */
        public long fanNum;
        /** 上传的视频列表 */
        public ArrayList<UPGCFollowVideoBean> listVideo;
    }

    /**
     * One uploaded video; its play count and duration are strings, not numbers.
     */
    public static class UPGCFollowVideoBean implements LetvBaseBean {
        /** 视频id */
        public long id;
        /** 视频名称 */
        public String name;
        /** 视频图片 */
        public String pic;
        /** 视频上传日期 */
        public String upload_time;
        /** 视频播放时长 */
        public String duration;
        /** 播放数 */
        public String media_play_count;
        /** 上传视频用户头像 */
        public String userpicture;
        /** 上传视频的用户昵称 */
        public String userNickName;
    }
}
