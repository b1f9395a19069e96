/*
 * Loads a splash ad through the ad SDK with this object as its listener, and shows it in a
 * SplashAdView. getView must run before onADLoaded, which shows the ad into splashView. Each stage
 * is broadcast as message 245 with a status string: "0" on present, "1" on dismiss, "2" on click
 * and "3" when no ad is available.
 */
package app.melratia.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.SplashAd2;

/**
 * 腾讯开屏广告
 */

public class GdtSplashAdImpl implements SplashAd2, SplashADListener {
    private Context context;
    private String posId, appId;
    private AdCallback callback;
    private AdClickHandler clickListener;
    private SplashAdView splashView;
    private SplashAD splashAd;
    /**
     * Set by a click and cleared when the delayed dismiss message is sent. It decides the dismiss
     * delay.
     */
    private boolean clicked = false;
    public GdtSplashAdImpl(Context context, String appId, String posId) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
    }

    @Override
    public void loadAd(AdCallback callback, AdClickHandler clickListener) {
        this.callback = callback;
        this.clickListener = clickListener;
        splashAd = new SplashAD(context, posId, this);
        splashAd.fetchAdOnly();
    }

    /**
     * Each call builds a new SplashAdView, which replaces the one onADLoaded shows into.
     */
    @Override
    public View getView() {
        splashView = new SplashAdView(context);
        return splashView.getSplashView();
    }

    @Override
    public void onADClicked() {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onADClicked");
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "2"));
        clicked = true;
        clickListener.onClicked();
        callback.onAdClick();
    }

    @Override
    public void onADDismissed() {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onADDismissed");
        // After a click, the dismiss message waits 500 ms; otherwise it is posted with no delay.
        // new Handler() uses the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "1"));
                clicked = false;
            }
        }, clicked ? 500 : 0);
    }

    @Override
    public void onADPresent() {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onADPresent");
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "0"));
        callback.onRequestPresent();
        callback.onAdExposure();
    }

    @Override
    public void onADTick(long l) {
        LogInfo.log("ad_third", "GDTAdSplashImpl_millisTime : " + l + "; second: " + Math.round(l / 1000f));
    }

    @Override
    public void onNoAD(AdError adError) {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onNoAD adError：" + adError.getErrorMsg());
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "3"));
    }

    @Override
    public void onADExposure() {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onADExposure");
    }

    @Override
    public void onADLoaded(long l) {
        LogInfo.log("ad_third", "GDTAdSplashImpl_onADLoaded");
        // Shows the ad into the view built by getView.
        splashAd.showAd(splashView.getSplashView());
    }
}
