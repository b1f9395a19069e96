package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

public class YouKuReportResultBean implements LetvBaseBean {
    public String msg;
}
