package com.letv.core.bean;

import java.util.ArrayList;

/**
 * Is itself a list of VideoBean, besides carrying the play-count fields.
 */
public class PlayCount extends ArrayList<VideoBean> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public String id;
    public long playCount;
    public String plist_count;
    public String plist_score;
}
