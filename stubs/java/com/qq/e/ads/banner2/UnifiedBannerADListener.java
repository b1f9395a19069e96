/*
 * Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
