package com.letv.core.bean;

/**
 * 直播是否可以播放
 */
public class LiveCanPlay implements LetvBaseBean {

    private static final long serialVersionUID = -4922120105020107159L;

    /** true 可播放 false 不可播放 */
    public String canPlay = "";
}
