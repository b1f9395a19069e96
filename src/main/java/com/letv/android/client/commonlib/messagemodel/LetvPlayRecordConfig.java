/*
 * Holds the lookup key for a play record in one of two forms, chosen by which constructor is used.
 */
package com.letv.android.client.commonlib.messagemodel;

/**
 * 播放记录相关配置请参考该类
 */
public class LetvPlayRecordConfig {

    public static class PlayRecordFetch {

        public int pid;
        public int vid;
        public boolean isDownload;
        public String closureVid;
        public String closurePid;
        public int segment;

        /**
         * Fills only pid, vid and isDownload; closureVid and closurePid stay null and segment
         * stays 0.
         */
        public PlayRecordFetch(int aPid, int aVid, boolean aIsDownload) {
            this.pid = aPid;
            this.vid = aVid;
            this.isDownload = aIsDownload;
        }

        /**
         * Fills only the closure ids and segment, leaving pid and vid at 0 and isDownload false.
         */
        public PlayRecordFetch(String closureVid, String closurePid, int segment) {
            this.closureVid = closureVid;
            this.closurePid = closurePid;
            this.segment = segment;
        }
    }
}
