package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

public class YouKuChannelListBean implements LetvBaseBean {
    public ArrayList<YouKuChannelBean> mList = new ArrayList<YouKuChannelBean>();

    public static class YouKuChannelBean implements LetvBaseBean {
        public String mTypeId;
        public String mTitle;
        public String track_info;
        public int type;
    }
}
