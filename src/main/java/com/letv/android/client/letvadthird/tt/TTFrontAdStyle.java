package com.letv.android.client.letvadthird.tt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.melratia.AdClickHandler;
import app.syrenex.AdBanner;

/**
 * Overlay of a Toutiao front (pre-roll) ad: the seconds left in a corner; clicks on the ad go to the
 * click handler and the listener.
 */
public class TTFrontAdStyle extends RelativeLayout {

    private final TextView countdownView;
    private AdBanner.AdListener listener;
    private AdClickHandler clickHandler;
    private ViewGroup container;
    private TTFeedAd ad;

    public TTFrontAdStyle(Context context) {
        super(context);
        countdownView = new TextView(context);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setBackgroundColor(0x80000000);
        countdownView.setGravity(Gravity.CENTER);
        countdownView.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(countdownView, params);
    }

    public void setListeners(AdBanner.AdListener listener, AdClickHandler clickHandler) {
        this.listener = listener;
        this.clickHandler = clickHandler;
    }

    /**
     * Registers the overlay as the ad's exposure and click view in the container it is shown in.
     */
    public void bindAd(ViewGroup container, TTFeedAd ad) {
        this.container = container;
        this.ad = ad;
        List<View> views = new ArrayList<View>();
        views.add(this);
        ad.registerViewForInteraction(container, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                onAdCreativeClick(view, ad);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (clickHandler != null) {
                    clickHandler.onClicked();
                }
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    /**
     * Shows the seconds left of the ad video; none left hides the count.
     */
    public void setCountdown(int seconds) {
        countdownView.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
        countdownView.setText(String.valueOf(seconds));
    }

    /**
     * Takes the ad and its overlay out of the container.
     */
    public void close() {
        if (container != null) {
            if (ad != null && ad.getAdView() != null) {
                container.removeView(ad.getAdView());
            }
            container.removeView(this);
        }
    }
}
