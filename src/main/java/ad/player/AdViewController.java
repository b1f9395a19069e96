/*
 * Declares a controller for an ad view that holds ad data as an untyped Object and binds it to a
 * container View. It shows, refreshes, updates and dismisses the ad, and tracks full-screen mode,
 * ad type, progress and visibility.
 */
package ad.player;

import android.view.View;

public interface AdViewController {
    Object getAdInfo();
    void initHotVideo(View videoView);
    void setAdData(Object data);
    void bindView(Object data, View containerView);
    void refreshAd(boolean playBtnShow, Object data, View containerView);
    Object getAdData();
    void setFullScreen(boolean fullScreen);
    int getAdType();
    void setProgress(int current);
    boolean isShowing();
    View getAdView();
    void showAdWithType(int type, boolean playBtnShow, Object data, View containerView);
    void updateAd(boolean playBtnShow, Object data, View containerView);
    View getContainerView();
    void showAd(boolean playBtnShow, Object data, View containerView);
    void resume();
    void dismissAd();
}
