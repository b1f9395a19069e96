package com.letv.android.client.feed.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * One page of the hot scroll feed or of an MCN collection: its videos, the page number and
 * whether it is the collection's last page (1).
 */
public class McnVideoListBean implements LetvBaseBean {
    public ArrayList<McnVideoBean> mList = new ArrayList<McnVideoBean>();
    public int page;
    public int isLastPage;

    /**
     * A short video of the feed, its collection (album) and the full version it leads to (recVid,
     * from recVidJumpDuration seconds on); or, with recAlbumBean, the album recommended at the end.
     */
    public static class McnVideoBean implements LetvBaseBean {
        public long vid;
        public long aid;
        public long cid;
        public String title;
        public String albumTitle;
        public String pic169;
        public String globalId;
        public String recId;
        public String recSources;
        public String expVarId;
        public String area;
        public long recVid;
        public long recVidPid;
        public int recVidCid;
        public int recVidPay;
        public long recVidJumpDuration;
        public String recVidPic34;
        public ArrayList<WatchFocusBean> watchFocusList = new ArrayList<WatchFocusBean>();
        public RecAlbumBean recAlbumBean;
    }

    /** A highlight of the video: its text, shown as a danmaku at its time (s). */
    public static class WatchFocusBean implements LetvBaseBean {
        public String txt;
        public long time;
    }

    /** The album recommended after the collection's videos. */
    public static class RecAlbumBean implements LetvBaseBean {
        public long pid;
        public String title;
        public String pic34;
        public String year;
        public ArrayList<String> subCategory = new ArrayList<String>();
    }
}
