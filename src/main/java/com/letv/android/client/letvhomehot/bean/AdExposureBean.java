package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

/**
 * The answer to an ad exposure or click report.
 */
public class AdExposureBean implements LetvBaseBean {
    public String msg;
    public String reqid;
    public String ret;
    public Data data = new Data();

    public static class Data implements LetvBaseBean {
        public String clientAt;
        public String clientIp;
        public String showTime;
        public String isAdEvent;
        public String tag;
        public String dx;
        public String dy;
        public String ux;
        public String uy;
        public String category;
        public String value;
        public String label;
        public String nt;
    }
}
