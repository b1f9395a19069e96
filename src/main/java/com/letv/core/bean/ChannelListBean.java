package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelListBean implements LetvBaseBean {
    public ArrayList<Channel> listChannel = new ArrayList<>();
    public Channel hotYouKuChannel;
    private HashMap<String, Channel> channelMap = new HashMap<>();

    /** The channels by the text of their id. */
    public HashMap<String, Channel> getChannelMap() {
        return channelMap;
    }

    public static class ChannelTheme implements LetvBaseBean {
        public String navigationColorValue;
        public String navUnSelColorValue;
        public String backStyle;
        public String backgroundPic2;
        public String backgroundPic3;
        public String backgroundPic1;
        public String channelTopColorValue;
        public String memColorValue;
        public String timeColorValue;
        public String memButTextColorValue;
        public String memButColorValue;
        public String refreshBackColorValue;
        public String smallArrowPic;
        public String searchButPic;
        public String fiterhButPic;
        public String channelBackgroundColorValue;
    }

    public static class Channel implements LetvBaseBean {
        public int id;
        public String pageid;
        public String name;
        public int type;
        public ChannelTheme channelTheme;
        public int top;
        public String configId;
        public int flag;
        public String htmlUrl;
        public String icon;
        public int lock;
        public String track_info;
        public int channel_key;
        public String channel_name;
        public String subtitle;
        public String remark;
        public String pic1;
        public String pic2;
        public int index;
    }
}
