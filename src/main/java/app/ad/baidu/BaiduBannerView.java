package app.ad.baidu;

import android.content.Context;

import app.ad.splash.SplashContainer;

/**
 * Holds the splash view that the Baidu SplashAd draws into; it adds no behaviour to
 * SplashContainer.
 */
public class BaiduBannerView extends SplashContainer {
    public BaiduBannerView(Context context) {
        super(context);
    }
}
