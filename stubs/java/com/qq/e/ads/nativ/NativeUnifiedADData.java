/*
 * Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** One native ad as the SDK hands it out. */
public interface NativeUnifiedADData {
    int getAdPatternType();

    String getTitle();

    String getImgUrl();

    List<String> getImgList();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    String getDesc();

    String getIconUrl();

    int getVideoDuration();

    void setVideoMute(boolean mute);

    void bindMediaView(MediaView view, com.qq.e.ads.cfg.VideoOption option, NativeADMediaListener listener);

    void startVideo();

    void pauseVideo();

    void stopVideo();

    void resume();

    void destroy();
}
