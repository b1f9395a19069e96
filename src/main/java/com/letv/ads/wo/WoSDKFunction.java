package com.letv.ads.wo;

/**
 * What the ad player asks of the app for the carrier's free-flow play: the free address of a video
 * or ad address, handed back through {@link IFreeWoPlayUrlCallback}.
 */
public interface WoSDKFunction {

    /** Finds the free-flow address of videoUrl for the player type; the answer goes to callback. */
    void getWoFreePlayUrl(String videoUrl, int type, IFreeWoPlayUrlCallback callback);

    interface IFreeWoPlayUrlCallback {
        /** freeUrl: the free-flow address, or null; nonFreeUrl: the address to play when there is none. */
        void getWoFreeUrl(String freeUrl, String nonFreeUrl);
    }
}
