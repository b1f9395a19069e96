package com.zallavo.info;

/**
 * The address that a video view plays, with the video id and the stream it was picked for.
 */
public class PlayUrl {
    public enum StreamType {
        STREAM_TYPE_UNKNOWN
    }

    private long mVid;
    private StreamType mStreamType = StreamType.STREAM_TYPE_UNKNOWN;
    private String mUrl;

    public long getVid() {
        return mVid;
    }

    public void setVid(long vid) {
        mVid = vid;
    }

    public StreamType getStreamType() {
        return mStreamType;
    }

    public void setStreamType(StreamType streamType) {
        mStreamType = streamType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
