/*
 * Stand-in for the ad plug-in's ad view interface (com.letv.ads.ex.ui of the plug-in ad SDK, which
 * is not here: ad services are not rebuilt): the members the app calls.
 */
package com.letv.ads.ex.ui;

public interface IAdView {

    /** Told whether the ad's material (its picture) could be shown. */
    interface AdMaterialLoadListener {
        void onLoadFailed();

        boolean onLoadComplete();
    }
}
