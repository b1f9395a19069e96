package app.splash.ad;

import android.content.Context;

import app.splash.base.BaseSplashView;

/**
 * Adds nothing to BaseSplashView; it gives the third-party splash its own view type.
 */
public class SplashAdView extends BaseSplashView {

    public SplashAdView(Context context) {
        super(context);
    }
}
