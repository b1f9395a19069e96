package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

public class UpgcInfoBean implements LetvBaseBean {
    public String mName;
    public String mPicture;
    public String mDescription;
}
