/*
 * Stand-in for the ad plug-in's ad view (com.letv.ads.ex.ui.AdViewProxy of the plug-in ad SDK, which
 * is not here: ad services are not rebuilt): the members the app calls. It keeps the ad element it
 * is given and hands a click on it to the app's listener; the plug-in that would draw the ad's
 * material is missing, so the material listener hears that it failed, and no exposure is reported.
 */
package com.letv.ads.ex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.adlib.sdk.types.AdElementMime;

public class AdViewProxy extends FrameLayout implements IAdView {

    /** The app's handling of a click on the ad: true when it took the user somewhere. */
    public interface ClientListener {
        boolean handleADClick(AdElementMime ad);
    }

    private ClientListener clientListener;
    private AdMaterialLoadListener materialLoadListener;
    private AdElementMime ad;

    public AdViewProxy(Context context) {
        this(context, null);
    }

    public AdViewProxy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clientListener != null && ad != null) {
                    clientListener.handleADClick(ad);
                }
            }
        });
    }

    /** The exposure report of an ad goes to the ad service, which is not here. */
    public static void sendExposure(AdElementMime ad) {
    }

    /** The plug-in's ad type of this view (7: half-page banner); nothing here depends on it. */
    public void setAdType(int adType) {
    }

    public void setClientListener(ClientListener listener) {
        clientListener = listener;
    }

    public void setAdMaterialLoadListener(AdMaterialLoadListener listener) {
        materialLoadListener = listener;
        if (ad != null) {
            listener.onLoadFailed();
        }
    }

    public void showAD(AdElementMime ad) {
        this.ad = ad;
        if (materialLoadListener != null) {
            materialLoadListener.onLoadFailed();
        }
    }
}
