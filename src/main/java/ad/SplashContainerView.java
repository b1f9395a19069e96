package ad;

import android.content.Context;

import splash.BaseSplashContainer;

/**
 * 开屏广告布局容器
 */
public class SplashContainerView extends BaseSplashContainer {

    /**
     * Layout container for the splash ad.
     */
    public SplashContainerView(Context context) {
        super(context);
    }

}
