package com.letv.ads.ex.client;

import android.graphics.Rect;

/**
 * What the ad player asks of the app's player while an ad plays: pause and resume the video, its
 * state and times, the player's and the video's frames, half or full screen, back in half screen,
 * skip or close the ad, and the end of the ad's time allowance. Each call does nothing (or answers
 * false, 0 or null) unless the player overrides it.
 */
public abstract class ClientFunction {

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public boolean isADPaused() {
        return false;
    }

    public boolean isADPlaying() {
        return false;
    }

    public void setHalfOrFullScreen(boolean isFull, boolean unRotation) {
    }

    public long getVideoCurrentTime() {
        return 0;
    }

    public long getADCurrentTime() {
        return 0;
    }

    public Rect getPlayerRect() {
        return null;
    }

    public Rect getVideoRealRect() {
        return null;
    }

    public void closeAd() {
    }

    public void skipAd() {
    }

    public void onAdFullProcessTimeout(boolean isRequestAdOver) {
    }

    public void onHalfBackDown() {
    }
}
