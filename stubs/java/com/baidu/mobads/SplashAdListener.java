/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves: the members the app
 * calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
