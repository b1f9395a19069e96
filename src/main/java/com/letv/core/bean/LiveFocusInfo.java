/*
 * Is itself the list of focus pictures. Each LiveFocusPic holds a stream URL, stream code, mobile
 * picture and tm, all null by default.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 轮播图片
 */
public class LiveFocusInfo extends ArrayList<LiveFocusInfo.LiveFocusPic> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public static class LiveFocusPic implements LetvBaseBean{
        private static final long serialVersionUID = 1L;
        public String streamUrl = null;
        public String streamCode = null;
        public String mobilePic = null;
        public String tm = null;
    }
    
}
