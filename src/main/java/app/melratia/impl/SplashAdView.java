/*
 * Wraps SplashAd2 from the ad2 package, adding only a Context constructor.
 */
package app.melratia.impl;

import android.content.Context;

import ad2.SplashAd2;

/**
 * 广告开屏View
 */

public class SplashAdView extends SplashAd2 {

    public SplashAdView(Context context) {
        super(context);
    }
}
