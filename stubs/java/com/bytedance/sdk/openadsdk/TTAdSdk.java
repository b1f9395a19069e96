/*
 * Stand-in for the ByteDance (Pangle/CSJ) ad SDK, which no registry serves: ad services are not rebuilt, so no ad is
 * ever served. The splash ads asked are kept in SPLASHES_ASKED (their code ids).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TTAdSdk {
    public static final List<String> SPLASHES_ASKED = new CopyOnWriteArrayList<String>();

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Answers every request with "no ad". */
    static class NoAdNative implements TTAdNative {
        static final int NO_AD = 20001;

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            listener.onError(NO_AD, "no ad");
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            listener.onError(NO_AD, "no ad");
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            SPLASHES_ASKED.add(slot.getCodeId());
            listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
        }
    }
}
