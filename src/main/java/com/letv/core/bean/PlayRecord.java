package com.letv.core.bean;

public class PlayRecord implements LetvBaseBean {
    public long totalDuration;
    public long playedDuration;
    public String closureNextId;
    public int videoNextId;
    public String img;
    public String videoTypeKey;
    public int upgc;
    public int segmentVideo;
    public int albumId;
    public String closurePid;
    public int closureSource;
    public String closureAlbumTitle;
    public int type;
    public int channelId;
    public int videoId;
    public String closureVid;
    public long updateTime;
    public String title;
    public String img300;
    public int from;
    public int videoType;
    public float curEpsoid;
    public int pay;
    public String userId;

    /**
     * The device a record was played on, by the int that the database keeps (playtracefrom).
     */
    public enum From {
        WEB(1), PHONE(2), PAD(3), PC(4), TV(5);

        private final int value;

        From(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    /** The device of {@link #from}; an unknown value counts as the phone. */
    public From getFrom() {
        for (From f : From.values()) {
            if (f.value == from) {
                return f;
            }
        }
        return From.PHONE;
    }

    @Override
    public String toString() {
        return "PlayRecord{cid=" + channelId + ", pid=" + albumId + ", vid=" + videoId + ", title=" + title
                + ", played=" + playedDuration + "/" + totalDuration + ", from=" + from + "}";
    }
}
