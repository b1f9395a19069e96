package com.letv.android.client.letvadthird.http.bean;

/**
 * Answer of a GDT click-tracking request: the click id and the address of the app to download.
 */
public class GdtBean {
    public int ret;
    public Data data;

    public static class Data {
        public String clickid;
        public String dstlink;
    }
}
