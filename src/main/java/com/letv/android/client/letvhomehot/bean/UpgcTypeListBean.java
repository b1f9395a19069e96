package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * The hot channels, in the user's order: top 0 are shown, lock 1 can't be moved.
 */
public class UpgcTypeListBean implements LetvBaseBean {
    public ArrayList<UpgcTypeItemBean> mList = new ArrayList<UpgcTypeItemBean>();

    public static class UpgcTypeItemBean implements LetvBaseBean {
        public String mTitle;
        public String mTypeId;
        public int top;
        public int lock;
    }
}
