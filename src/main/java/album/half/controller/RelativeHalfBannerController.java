/*
 * Builds a half-page ad slot inside a RelativeLayout container that createView returns on every
 * call. When the half-banner preference is on at construction, a hidden banner layout with a
 * divider and an ad-SDK proxy is added to the container. onShown rereads the preference: when it
 * is on, it calls the fragment's requestAd. When it is off, onShown fetches a card view by
 * dispatching message 3400 on the message bus and adds it to the container. loadPlayCard is
 * private, so the card path starts only from onShown.
 */
package album.half.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.AdBanner;

/**
 * 半屏页广告位控制器
 */
public class RelativeHalfBannerController extends AlbumHalfController {
    private AdViewProxy adViewProxy;
    private RelativeLayout container;
    private LinearLayout bannerLayout;
    private AdBanner adCard;
    private View adView;
    private AlbumPlayActivity activity;
    private AlbumHalfFragment fragment;
    private AlbumCardList.AdRecommend adRecommend;

    public RelativeHalfBannerController(AlbumPlayActivity activity, AlbumHalfFragment fragment) {
        super(activity, fragment);
        this.activity = activity;
        this.fragment = fragment;
        initBanner();
    }

    /**
     * A full-width (-1 is MATCH_PARENT), one-pixel-high line of translucent black placed above the
     * ad proxy.
     */
    private View createDividerView() {
        View view = new View(activity);
        view.setBackgroundColor(0x14000000);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * The container always exists, so createView never returns null. The banner layout and proxy
     * are built only when the preference is on at this point, and the banner starts GONE.
     */
    private void initBanner() {
        container = new RelativeLayout(activity);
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
     * set by the time initBanner attaches it. Ad clicks are handed to
     * UIControllerUtils.clickAdJump with the activity.
     */
    private AdViewProxy.ClientListener clientListener = new AdViewProxy.ClientListener() {
        @Override
        public boolean handleADClick(AdElementMime ad) {
            return UIControllerUtils.clickAdJump(ad, activity);
        }
    };

    /**
     * The adView guard allows one successful load, so each later onShown adds nothing. A null
     * response leaves adView null, so the next onShown retries. The statistics bundle uses
     * position 1 with the current rank and the fragment's black-mode flag. adRecommend's adId
     * becomes the ad URL only when its content type is "15", and only at load time.
     */
    private void loadPlayCard() {
        if (adView == null) {
            Bundle bundle = new Bundle();
            bundle.putString("statistic_pageid", PageIdConstant.brateNixPage);
            bundle.putString("statistic_fl", "h43");
            bundle.putInt("statistic_wz", 1);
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
     * Only loadPlayCard reads this, so it must be set before the first successful load to matter.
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
