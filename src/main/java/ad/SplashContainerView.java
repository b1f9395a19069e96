/*
 * Splash ad layout container that only passes its Context to the inherited base.
 */
package ad;

import android.content.Context;

import ad2.SplashAd2;

/**
 * 开屏广告布局容器
 */
public class SplashContainerView extends SplashAd2 {

    public SplashContainerView(Context context) {
        super(context);
    }

}
