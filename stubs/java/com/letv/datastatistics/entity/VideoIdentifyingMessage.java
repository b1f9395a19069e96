/*
 * Stand-in for the data statistics SDK (com.letv.datastatistics, a library jar that is not
 * in the sources and that no registry serves). Only the members that the app calls.
 */
package com.letv.datastatistics.entity;

/**
 * The ids that identify a video in a report: album id, video id and media id, each "-" when
 * absent.
 */
public class VideoIdentifyingMessage {
    private final String pid;
    private final String vid;
    private final String mmsid;

    public VideoIdentifyingMessage(String pid, String vid, String mmsid) {
        this.pid = pid;
        this.vid = vid;
        this.mmsid = mmsid;
    }

    /** pid_vid, without the media id. */
    public String toStringNoMmsid() {
        return orDash(pid) + "_" + orDash(vid);
    }

    private static String orDash(String value) {
        return value == null || value.length() == 0 ? "-" : value;
    }
}
