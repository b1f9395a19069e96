/*
 * Loads one feed ad from the Bytedance open ad SDK and merges it into the view of the BaseAdStyle
 * given to init. init must run first, because it stores the context, ad body, style and click
 * handler that loadAd and the listener read. loadAd keeps the AdCallback, sends the request and
 * returns the style's view at once. The result arrives later in feedAdListener, which fills an
 * AdDataBean, rebuilds the parent's children, registers the parent for show and click tracking,
 * and reports back through both the style and the AdCallback.
 */
package ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;

import java.util.ArrayList;
import java.util.List;

import ad.style.BaseAdStyle;
import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.AdProvider;

public class ToutiaoFeedAdImpl implements AdProvider {

    private Context context;

    private Bundle extras;

    private AdBodyBean adBody;

    private BaseAdStyle adCallback;

    private AdCallback feedListener;

    private AdClickHandler clickHandler;

    private TTAdNative adNative;

    /**
     * These are package-private and nothing in this class assigns them, so the click parameters
     * carry -1.0 for both unless another class sets them.
     */
    float upX = -1f;
    float upY = -1f;


    /**
     * The accepted type id depends on the environment: "30" outside test mode and "41" in test
     * mode. It decides whether the style is stopped when video playback starts.
     */
    private boolean isTargetAdType() {
        if (!LetvUrlMaker.isTest() && "30".equals(adBody.adTypeId)) {
            return true;
        } else if (LetvUrlMaker.isTest() && "41".equals(adBody.adTypeId)) {
            return true;
        }
        return false;
    }

    @Override
    public View loadAd(final AdCallback listener) {
        LogInfo.log("ad_third", "TTAdImpl_getNativeAd");
        this.feedListener = listener;
        // The native loader is created once on the first call and then reused by later loadAd
        // calls.
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        // Asks for a single ad with deep link support and a 600x257 image size, using the ad
        // body's tag id as the code id, or an empty id if there is no ad body.
        AdSlot feedAdSlot = (new AdSlot.Builder()).setCodeId(getCodeId()).setSupportDeepLink(true).setImageAcceptedSize(600,257).setAdCount(1).build();
        adNative.loadFeedAd(feedAdSlot, feedAdListener);
        // The style's view is returned before any ad has arrived, and the listener fills in its
        // surroundings later.
        return adCallback.getAdView();
    }

    TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int i, String s) {
            LogInfo.log("ad_third", "TTAdImpl_NativeAD_onNoAD,errorCode：" + i + "  ,errorMessage:" + s);
            // A failed load only calls onStart on the style, and nothing is reported to the
            // AdCallback.
            if (adCallback != null) {
                adCallback.onStart();
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            LogInfo.log("ad_third", "TTAdImpl_NativeAD_onADLoaded");
            // Only the first ad is used. An empty list triggers no callback at all.
            if (list.size() > 0) {
                final TTFeedAd  feedAd = list.get(0);
                if (adCallback != null) {
                    // Collects the first valid image URL, the valid icon URL as logo, and the
                    // title and description. These later feed onAdInfo and onAdShown.
                    final AdDataBean adData = new AdDataBean();
                    List<TTImage> icons = feedAd.getImageList();
                    if (icons != null && !icons.isEmpty()) {
                        TTImage icon = icons.get(0);
                        if (icon != null && icon.isValid()) {
                            adData.img = new String[]{icon.getImageUrl()};
                        }
                    }
                    TTImage icon = feedAd.getIcon();
                    if (icon != null && icon.isValid()) {
                        adData.logo = new String[]{icon.getImageUrl()};
                    }
                    adData.title = feedAd.getTitle();
                    adData.subtitle = feedAd.getDescription();
                    // Precondition: the style's view must already be attached to a ViewGroup at
                    // this point. That parent becomes the container for the whole ad.
                    ViewGroup viewGroup = (ViewGroup) adCallback.getAdView().getParent();
                    // Removing the style view and adding it back at the end keeps it as the last
                    // child of the parent, so it comes after the video container when there is
                    // one.
                    viewGroup.removeView(adCallback.getAdView());
                    if (feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        // Width is the longer screen side in landscape and the shorter side in
                        // portrait. The height is 16:9 with integer division, so for example 1080
                        // gives 1080*9/16 = 607.
                        int width = UIsUtils.isLandscape() ?UIsUtils.getMaxScreen():UIsUtils.getMinScreen();
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width*9/16);
                        relativeLayout.setLayoutParams(layoutParams);
                        relativeLayout.addView(feedAd.getAdView());
                        viewGroup.addView(relativeLayout);
                    }
                    viewGroup.addView(adCallback.getAdView());
                    // The whole parent is both the exposure view and the only clickable view, so
                    // any tap on it counts as a creative click.
                    List<View> views = new ArrayList<>();
                    views.add(viewGroup);
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(viewGroup);
                    feedAd.registerViewForInteraction(viewGroup, views, clickViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            LogInfo.log("ad_third", "TTAdImpl_NativeAD_onADClicked");
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            LogInfo.log("ad_third", "TTAdImpl_NativeAD_onAdCreativeClick");
                            // The style is recycled and the click handler is told before the click
                            // is reported. Example parameter:
                            // "upx=-1.0&upy=-1.0&adpatterntype=adpic" for an image ad.
                            adCallback.onRecycle();
                            clickHandler.onClicked();
                            feedListener.onAdClickWithParam("upx=" + upX + "&upy=" + upY+(feedAd.getImageMode()== TTAdConstant.IMAGE_MODE_VIDEO?"&adpatterntype=advideo":"&adpatterntype=adpic"));
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            LogInfo.log("ad_third", "TTAdImpl_NativeAD_onADExposed");
                            // Exposure reports the collected image URLs, title and subtitle, plus
                            // "advideo" or "adpic" by image mode.
                            feedListener.onAdInfo(adData.img,adData.title,adData.subtitle,feedAd.getImageMode()== TTAdConstant.IMAGE_MODE_VIDEO?"advideo":"adpic");
                        }
                    });
                    if(feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO){
                        // The video duration is cast to int, so any fraction is dropped.
                        adData.countdown = (int) feedAd.getVideoDuration();
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoLoad");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoError");
                            }  @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoAdStartPlay");
                                // The style is stopped only for the environment's target ad type.
                                // For all other types the video plays alongside it.
                                if(isTargetAdType()){
                                    adCallback.onStop();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoAdContinuePlay");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {

                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoAdComplete");
                            }


                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                LogInfo.log("ad_third", "TTAdImpl_NativeVideoAD_onVideoAdPaused");
                            }




                        });
                    }
                    // Display is reported only after interaction registration and the video
                    // listener are in place, tagged "TT" and flagged as video or not. The
                    // AdCallback then gets onRequestPresent.
                    adCallback.onAdShown(adData, "TT", feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO);
                    feedListener.onRequestPresent();
                }
            }
        }
    };

    @Override
    public void init(Context context, Bundle extras, AdBodyBean adBody, BaseAdStyle callback, AdClickHandler clickHandler) {
        LogInfo.log("ad_third", "TTAdImpl_init");
        this.context = context;
        this.extras = extras;
        this.adBody = adBody;
        adCallback = callback;
        this.clickHandler = clickHandler;
    }

    @Override
    public void loadUnifiedNative(NativeADUnifiedListener listener) {

    }

    @Override
    public View createView(AdCallback listener) {
        return null;
    }

    @Override
    public View loadEmptyAd(AdCallback listener) {
        return null;
    }

    @Override
    public void loadBaiduNative(BaiduNative.BaiduNativeNetworkListener listener) {

    }

    @Override
    public void onDestroy() {

    }

    private String getCodeId() {
        // Falls back to an empty code id when init received no ad body.
        return adBody != null ? adBody.tagid : "";
    }
}
