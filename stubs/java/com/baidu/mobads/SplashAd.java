/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves: the members the app
 * calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** A splash ad shown in a container; it loads at once and here always fails with "no ad". */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }
}
