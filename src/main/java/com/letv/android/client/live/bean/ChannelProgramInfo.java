package com.letv.android.client.live.bean;

/**
 * What a channel row of the half-screen channel list shows of the channel's programmes: the one
 * playing (title, picture) and the next one (title, start time "yyyy-MM-dd HH:mm:ss").
 */
public class ChannelProgramInfo {
    public String currentTitle;
    public String picUrl;
    public String nextTitle;
    public String nextPlayTime;
}
