/*
 * Holds custom share-dialog text in three lists, one keyed by album pid, one by channel cid and
 * one by video vid. Each entry carries a title and two subtitles as strings. The three nested
 * types have the same shape and differ only in their key field.
 */
package com.letv.core.bean;

import java.util.List;

/**
 * 分享弹框自定义数据bean
 */
public class ShareDialogCustomBean implements LetvBaseBean {

    private static final long serialVersionUID = 7654956147491379152L;

    /**
     * None of the three lists is initialised here, so each stays null until it is assigned.
     */
    public List<VideoPid> pids;
    public List<VideoCid> cids;
    public List<VideoVid> vids;

    public static class VideoPid implements LetvBaseBean {

        private static final long serialVersionUID = 3652872310485194674L;

        public String pid;
        public String title;
        public String subtitle1;
        public String subtitle2;

    }

    public static class VideoCid implements LetvBaseBean {

        private static final long serialVersionUID = -3733327816353828400L;

        public String cid;
        public String title;
        public String subtitle1;
        public String subtitle2;

    }

    public static class VideoVid implements LetvBaseBean {

        private static final long serialVersionUID = 4679596606189604736L;

        public String vid;
        public String title;
        public String subtitle1;
        public String subtitle2;

    }
}
