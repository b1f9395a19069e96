/*
 * Stand-in for the video SDK's player manager (com.zallavo.LetvMediaPlayerManager, part of the
 * player SDK that cannot be had here): the play report asks it for the SDK version, which here is
 * the stand-in decoders' ("stand-in", as com.media.ffmpeg.FFMpegPlayer reports).
 */
package com.zallavo;

public class LetvMediaPlayerManager {
    private static final LetvMediaPlayerManager sInstance = new LetvMediaPlayerManager();

    public static LetvMediaPlayerManager getInstance() {
        return sInstance;
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
