package app.ad.baidu;

import android.content.Context;

import ad2.SplashAd2;

/**
 * Holds the splash view that the Baidu SplashAd draws into; it adds no behaviour to
 * SplashAd2.
 */
public class BaiduSplashViewHolder extends SplashAd2 {
    public BaiduSplashViewHolder(Context context) {
        super(context);
    }
}
