package app.splash.ad;

import android.content.Context;

import ad2.SplashAd2;

/**
 * Adds nothing to SplashAd2 (the splash ad view holder); it gives the third-party splash its own view type.
 */
public class SplashAdView extends SplashAd2 {

    public SplashAdView(Context context) {
        super(context);
    }
}
