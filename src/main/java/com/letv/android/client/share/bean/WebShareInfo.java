/*
 * Keeps share details for a web page or video in static fields, so all code in the process reads
 * and writes one shared copy.
 */
package com.letv.android.client.share.bean;

import com.letv.core.bean.LetvBaseBean;

public class WebShareInfo implements LetvBaseBean {

    public static String mShareType = "";

    public static String mShareTitle;
    public static String mDesc;
    public static String mShareWebUrl;
    public static String mShareWebImage;

    public static int playType;
    public static String mVid;
    public static String mCid;
    public static String mLiveId;
}
