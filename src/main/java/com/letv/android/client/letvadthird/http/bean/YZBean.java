package com.letv.android.client.letvadthird.http.bean;

/**
 * Answer of a YZ ad's extend request: ret 0 and the address of the app to download.
 */
public class YZBean {
    public int ret;
    public Data data;

    public static class Data {
        public String dstlink;
    }
}
