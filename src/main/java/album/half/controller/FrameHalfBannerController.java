/*
 * Builds the view for a half-page ad slot inside a FrameLayout container that createView returns
 * on every call. When the half-banner preference is on at construction, the container gets a
 * hidden banner layout holding a divider and an ad-SDK proxy. Otherwise the container gets a card
 * view fetched by dispatching message 3400 on the message bus. onShown picks the path: with the
 * preference on it calls the fragment's requestAd, and with it off it loads the card.
 * onBannerAdResult either shows the banner with the given ad or, for null, falls back to the card,
 * and hideBanner respects whether a banner ad was loaded.
 */
package album.half.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LogInfo;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.AdBanner;

/**
 * 半屏页广告位控制器
 */
public class FrameHalfBannerController extends AlbumHalfController {
    private AdViewProxy adViewProxy;
    private FrameLayout container;
    private LinearLayout bannerLayout;
    private AdBanner adCard;
    private View adView;
    private AlbumPlayActivity activity;
    private AlbumHalfFragment fragment;
    private AlbumCardList.AdRecommend adRecommend;
    /**
     * Set by onBannerAdResult; while it is true, hideBanner leaves the banner visible.
     */
    private boolean bannerAdLoaded;

    public FrameHalfBannerController(AlbumPlayActivity activity, AlbumHalfFragment fragment) {
        super(activity, fragment);
        this.activity = activity;
        this.fragment = fragment;
        initBanner();
    }

    /**
     * A full-width (-1 is MATCH_PARENT), one-pixel-high line of translucent black drawn above the
     * banner ad.
     */
    private View createDividerView() {
        View view = new View(activity);
        view.setBackgroundColor(0x14000000);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * The container is always created, so createView never returns null. The banner layout and ad
     * proxy exist only when the preference is on at this point, which is why later code
     * null-checks bannerLayout and adViewProxy. The banner starts GONE until a non-null ad result
     * arrives.
     */
    private void initBanner() {
        container = new FrameLayout(activity);
        if (PreferencesManager.getInstance().getHalfBannerAdEnable()) {
            bannerLayout = new LinearLayout(activity);
            bannerLayout.setOrientation(LinearLayout.VERTICAL);
            View divider = createDividerView();
            bannerLayout.addView(divider);
            adViewProxy = new AdViewProxy(activity);
            adViewProxy.setAdType(7);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerLayout.setLayoutParams(layoutParams);
            bannerLayout.addView(adViewProxy);
            container.addView(bannerLayout);
            bannerLayout.setVisibility(View.GONE);
            adViewProxy.setClientListener(clientListener);
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener is
     * already set when initBanner attaches it. Ad clicks go to UIControllerUtils.clickAdJump, and
     * its boolean is handed back to the proxy.
     */
    private AdViewProxy.ClientListener clientListener = new AdViewProxy.ClientListener() {
        @Override
        public boolean handleADClick(AdElementMime ad) {
            return UIControllerUtils.clickAdJump(ad, activity);
        }
    };

    /**
     * No-op when bannerLayout was never built because the preference was off at construction.
     */
    private void setBannerVisible(boolean visible){
        if (bannerLayout != null) {
            bannerLayout.setVisibility(visible ? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Hides the banner only if no banner ad has been loaded. After a non-null onBannerAdResult,
     * this call keeps the banner shown.
     */
    public void hideBanner() {
        if (!bannerAdLoaded) {
            setBannerVisible(false);
        }
    }

    /**
     * The adView guard means a successful load happens once, so repeated fallbacks do not stack
     * card views in the container. A null response adds nothing and leaves adView null, so a later
     * call retries. The bundle carries statistics keys with position 2 and the current rank, plus
     * the fragment's black-mode flag. adRecommend's adId is applied only when its content type is
     * "15", and only at load time, so setAdRecommend must come first to take effect.
     */
    public void loadPlayCard() {
        if (adView == null) {
            Bundle bundle = new Bundle();
            bundle.putString("statistic_pageid", PageIdConstant.brateNixPage);
            bundle.putString("statistic_fl", "h43");
            bundle.putInt("statistic_wz", 2);
            bundle.putInt("statistic_rank", rank);
            bundle.putBoolean("page_is_black_mode", fragment.isBlackMode());
            LeMessage msg = new LeMessage(3400, bundle);
            LeResponseMessage responseMsg = LeMessageManager.getInstance().dispatchMessage(activity,
                    msg);
            if (responseMsg != null) {
                adCard = (AdBanner) responseMsg.getData();
                adView = adCard.getAdView();
                container.addView(adView);
                if (adRecommend != null) {
                    String contentType = adRecommend.contentType;
                    if (contentType != null && contentType.equals("15")) {
                        adCard.setAdUrl(adRecommend.adId);
                    }
                }
            }
        }
    }

    /**
     * A null ad clears the loaded flag, hides the banner and falls back to the bus card. A
     * non-null ad marks the banner loaded, shows the layout, and passes the ad to the proxy when
     * one exists.
     */
    public void onBannerAdResult(AdElementMime adBanner){
        if (adBanner == null) {
            LogInfo.log("banner_ad", "---------未请求到半屏页banner广告---------");
            bannerAdLoaded = false;
            setBannerVisible(false);
            loadPlayCard();
        } else {
            LogInfo.log("banner_ad", "---------请求到半屏页banner广告---------");
            bannerAdLoaded = true;
            setBannerVisible(true);
            if (adViewProxy != null) {
                adViewProxy.showAD(adBanner);
            }
        }
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
        if (PreferencesManager.getInstance().getHalfBannerAdEnable()) {
            fragment.requestAd();
        } else {
            loadPlayCard();
        }
    }


    /**
     * Read only inside loadPlayCard, when the card is first created.
     */
    public void setAdRecommend(AlbumCardList.AdRecommend adRecommend) {
        this.adRecommend = adRecommend;
    }

    /**
     * Writes the inherited rank that loadPlayCard sends as statistic_rank.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public View createView(int viewType, View convertView, ViewGroup parent) {
        return container;
    }
}
