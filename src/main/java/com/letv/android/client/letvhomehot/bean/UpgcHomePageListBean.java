package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * An uploader's videos, with the count the server gives.
 */
public class UpgcHomePageListBean implements LetvBaseBean {
    public ArrayList<UpgcHomePageItemBean> mList = new ArrayList<UpgcHomePageItemBean>();
    public int mVideoCount;

    public static class UpgcHomePageItemBean extends HomeHotBaseItemBean {
        public long mNextVid;
        public String mPlayUrl;
        public String mUploadTime;
        public String mMediaId;
    }
}
