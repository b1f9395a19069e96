package app.melratia.impl;

import android.content.Context;

import splash.BaseSplashView;

/**
 * 广告开屏View
 */

public class SplashAdView extends BaseSplashView {

    public SplashAdView(Context context) {
        super(context);
    }
}
