package com.letv.android.client.live.bean;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean;

import java.util.ArrayList;

/**
 * A card block of the live page (LivePageCardAdapter): its name, card style (the page card layout
 * "card_" + style), the sortID that the page's sort names it by, and its items, each a video
 * (played as an album) or a live programme (liveBean).
 */
public class LivePageBlockBean implements LetvBaseBean {
    public String blockName;
    public String style;
    public int sortID;
    /** Whether the block's exposure has been reported since it was last handed in. */
    public boolean isStatistics;
    public ArrayList<LivePageBlockItem> mDatas = new ArrayList<LivePageBlockItem>();

    public static class LivePageBlockItem implements LetvBaseBean {
        /** A video of an album. */
        public static final String TYPE_VIDEO = "1";
        /** A live programme. */
        public static final String TYPE_LIVE = "2";

        public String type;
        public String title;
        public String subTitle;
        public String pic;
        public String vid;
        public String pid;
        public String albumType;
        public String labelText;
        public String labelColor;
        public String reportId;
        public LiveRemenListBean.LiveRemenBaseBean liveBean;

        public boolean isVideo() {
            return TYPE_VIDEO.equals(type);
        }

        public boolean isLive() {
            return TYPE_LIVE.equals(type);
        }
    }
}
