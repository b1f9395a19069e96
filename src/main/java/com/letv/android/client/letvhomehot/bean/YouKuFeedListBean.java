package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * One page of a channel's feed: videos and native ads (the ads carry the tracking urls).
 */
public class YouKuFeedListBean implements LetvBaseBean {
    public ArrayList<YouKuFeedItemBean> mList = new ArrayList<YouKuFeedItemBean>();

    public static class YouKuFeedItemBean implements LetvBaseBean {
        public long mVid;
        public String type;
        public String title;
        public String trackInfo;
        public String uploaderName;
        public String uploaderIcon;
        public String duration;
        public String video_cover_url;
        public String action_extra_value;
        public int native_template_id;
        public String turl;
        public ArrayList<String> vurl = new ArrayList<String>();
        public ArrayList<String> curl = new ArrayList<String>();
        public String image_width;
        public String image_height;
        public String image_url;
        public double ratio;
        public String download_url;
    }
}
