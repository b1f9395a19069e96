/*
 * Adapts three ad formats from the ad SDK to the AdProvider contract: unified native ads drawn
 * into the host BaseAdStyle view, native express ads added to that view, and banner views. init
 * must run first, because every load path and SDK listener reads the context, extras, ad body and
 * host view that it stores. loadAd, loadEmptyAd and createView each store the AdCallback and start
 * a request, and the matching SDK listener reports results back through that callback. For the ad
 * type that isCompleteAdType matches, start and stop messages from the app message bus are
 * debounced through a Handler into video start and stop calls. onDestroy releases SDK views and
 * subscriptions, and it also releases the native data for one ad type.
 */
package app.melratia.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.BaiduNative;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import ad.style.BaseAdStyle;
import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.AdProvider;
import debug.DebugLog2;

public class GdtNativeAdImpl implements AdProvider {

    /**
     * Set by init. It is used to build every SDK object and the container and media views.
     * createView casts it to Activity, so the banner path needs an Activity context.
     */
    private Context context;
    /**
     * Each of loadAd, createView and loadEmptyAd replaces this callback. The listeners read the
     * field when an event arrives, so the most recent load's callback receives events from all
     * requests.
     */
    private AdCallback callback;
    /**
     * Created on the first loadAd or loadUnifiedNative call and reused after that. The listener
     * given when it was created stays bound for all later loadData calls.
     */
    private NativeUnifiedAD nativeUnifiedAd;
    /**
     * The host view. Express ads are added into its view, its view is the only clickable view for
     * native ads, and it receives lifecycle signals such as onStart, onStop, onPause and
     * onRecycle.
     */
    private BaseAdStyle adView;
    /**
     * A non-null subscription means it is registered. registerMessages skips any that are
     * non-null, and unregisterMessages sets them back to null.
     */
    private LeSubject startAdSubscription;
    private LeSubject stopAdSubscription;
    private LeSubject outScreenSubscription;
    private LeSubject clickSubscription;
    /**
     * adTypeId drives the isCompleteAdType, isStartAdType and isResumeAdType checks. tagid is the
     * placement id passed to every SDK constructor.
     */
    private AdBodyBean adBody;
    /**
     * May be null. The getters at the end of the class fall back to defaults in that case.
     */
    private Bundle extras;
    private AdClickHandler clickListener;
    /**
     * Wraps the host view the first time a native ad loads. It takes the host view's place in the
     * parent and stays there for later loads.
     */
    private NativeAdContainer adContainer;
    /**
     * Holds the video for ads whose pattern type is 2. Once created it is reused.
     */
    private MediaView mediaView;
    /**
     * Sent as upx and upy in the native click report. They start at -1, and this class never
     * writes them.
     */
    float upX = -1, upY = -1;
    /**
     * Created once by loadEmptyAd with a fixed width, then reused for every later express request.
     */
    NativeExpressAD nativeExpressAd;
    /**
     * The express view currently in the layout. The next successful load removes and destroys it.
     */
    NativeExpressADView nativeExpressAdView;
    UnifiedBannerView bannerView;
    /**
     * 保存信息流视频广告对象
     */
    private NativeUnifiedADData nativeAdData;

    /**
     * The banner SDK can call onADReceive again on refresh; this flag makes callback.onRequestPresent
     * fire only for the first one.
     */
    boolean firstBannerReceive = true;
    /**
     * Forwards banner exposure and clicks to callback and clickListener. A no-ad result only logs,
     * and close and leave-application do nothing.
     */
    UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
        @Override
        public void onADReceive() {
            LogInfo.log("ad_third", "GDTAdImpl_Banner_onAdReceive");
            if (firstBannerReceive) {
                firstBannerReceive = false;
                callback.onRequestPresent();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogInfo.log("ad_third", "GDTAdImpl_Banner_onNoAD, errorMessage:" + adError.getErrorMsg() + " errorCode" + adError.getErrorCode());
        }

        @Override
        public void onADExposure() {
            LogInfo.log("ad_third", "GDTAdImpl_Banner_onADExposure");
            callback.onAdExposure();
        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {
            LogInfo.log("ad_third", "GDTAdImpl_Banner_onADClicked");
            clickListener.onClicked();
            callback.onAdClick();
        }

        @Override
        public void onADLeftApplication() {

        }
    };

    /**
     * Handles native express results. Only onADLoaded changes the layout; the other callbacks log
     * or forward exposure and clicks.
     */
    NativeExpressAD.NativeExpressADListener expressListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onNoAD,ErrorCode:" + adError.getErrorCode() + ",ErrorMsg():" + adError.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onADLoaded");
            // An empty result leaves the current express view where it is, and nothing is
            // reported.
            if (!BaseTypeUtils.isListEmpty(list)) {
                // Removes and destroys the previous view first, so repeated loadEmptyAd calls keep
                // only one express view in the host layout.
                if (nativeExpressAdView != null) {
                    ((ViewGroup) adView.getAdView()).removeView(nativeExpressAdView);
                    nativeExpressAdView.destroy();
                }

                // Only the first view is used; loadEmptyAd asks for one ad.
                nativeExpressAdView = list.get(0);
                nativeExpressAdView.render();
                // The callback is told the ad can be presented right after render is requested,
                // before the view joins the layout.
                callback.onRequestPresent();
                // The host view is cast to RelativeLayout, so this path needs a RelativeLayout
                // host view.
                RelativeLayout adViewLayout = (RelativeLayout) adView.getAdView();
                // The left padding is always 10dp. The top padding is 10dp only when the
                // statistic_fl extra equals "h47", and 0 otherwise.
                adViewLayout.setPadding(UIsUtils.dipToPx(10), "h47".equals(getStatisticFl()) ? UIsUtils.dipToPx(10) : 0, 0, 0);
                adViewLayout.addView(nativeExpressAdView);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onADExposure");
            callback.onAdExposure();
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onADClicked");
            clickListener.onClicked();
            callback.onAdClick();
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onADClosed");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeExpressAD_onADLeftApplication");
        }
    };

    /**
     * Which id matches depends on LetvUrlMaker.isTest(): "46" in test mode, "37" otherwise. This
     * reads adBody, so it may be called only after init.
     */
    private boolean isCompleteAdType() {
        return (!LetvUrlMaker.isTest() && "37".equals(adBody.adTypeId))
                || (LetvUrlMaker.isTest() && "46".equals(adBody.adTypeId));
    }

    /**
     * Uses the same test/production switch as isCompleteAdType, with "41" in test mode and "30"
     * otherwise.
     */
    private boolean isStartAdType() {
        return (!LetvUrlMaker.isTest() && "30".equals(adBody.adTypeId))
                || (LetvUrlMaker.isTest() && "41".equals(adBody.adTypeId));
    }

    /**
     * Uses the same switch again, with "42" in test mode and "31" otherwise.
     */
    private boolean isResumeAdType() {
        return (!LetvUrlMaker.isTest() && "31".equals(adBody.adTypeId))
                || (LetvUrlMaker.isTest() && "42".equals(adBody.adTypeId));
    }

    /**
     * 注册consumer消息
     */
    private void registerMessages() {
        DebugLog2.log("ad_msg", "注册消息@GDTAdImpl...1");
        // The null guard means a second call keeps the existing subscription instead of adding a
        // duplicate.
        if (startAdSubscription == null && isCompleteAdType()) {
            DebugLog2.log("ad_msg", "注册消息@GDTAdImpl...2");
            startAdSubscription = LeMessageManager.getInstance().registerRxOnMainThread(
                    3403).subscribe(new Action1<LeResponseMessage>() {
                @Override
                public void call(LeResponseMessage responseMessage) {
                    DebugLog2.log("ad_msg", "广告:收到消息: mStartADSubject");
                    // Removing the pending message before posting a new one debounces bursts. For
                    // example, messages at 0 ms and 300 ms are handled once, at 800 ms.
                    messageHandler.removeMessages(MSG_START_AD_SUBJECT);
                    messageHandler.sendEmptyMessageDelayed(MSG_START_AD_SUBJECT, 500);
                }
            });
        }
        if (stopAdSubscription == null && isCompleteAdType()) {
            stopAdSubscription = LeMessageManager.getInstance().registerRxOnMainThread(
                    3404).subscribe(new Action1<LeResponseMessage>() {
                @Override
                public void call(LeResponseMessage responseMessage) {
                    DebugLog2.log("ad_msg", "广告:收到消息: mStopADSubject");
                    messageHandler.removeMessages(MSG_STOP_AD_SUBJECT);
                    messageHandler.sendEmptyMessageDelayed(MSG_STOP_AD_SUBJECT, 500);
                }
            });
        }
        if (outScreenSubscription == null && isCompleteAdType()) {
            outScreenSubscription = LeMessageManager.getInstance().registerRxOnMainThread(
                    3407).subscribe(new Action1<LeResponseMessage>() {
                @Override
                public void call(LeResponseMessage responseMessage) {
                    DebugLog2.log("ad_msg", "广告:收到消息: mOutScreenADSubject");
                    // This drops all three subscriptions, including this one. Start and stop
                    // messages are then ignored unless registerMessages runs again.
                    unregisterMessages();
                }
            });
        }
    }

    /**
     * 取消注册consumer消息
     */
    private void unregisterMessages() {
        DebugLog2.log("ad_msg", "取消注册消息@GDTAdImpl...");
        // Each subscription is unregistered and set to null. A second call therefore does nothing,
        // and registerMessages can register again later.
        if (startAdSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(startAdSubscription);
            startAdSubscription = null;
        }
        if (stopAdSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(stopAdSubscription);
            stopAdSubscription = null;
        }
        if (outScreenSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(outScreenSubscription);
            outScreenSubscription = null;
        }
    }

    /**
     * 接收开始播放广告消息
     */
    private final static int MSG_START_AD_SUBJECT = 1000;
    /**
     * 接收停止播放广告消息
     */
    private final static int MSG_STOP_AD_SUBJECT = 1001;
    /**
     * Stays true until the first debounced start message arrives. While it is true, onVideoStart
     * pauses the complete-type video, so that video plays only after a start message.
     */
    boolean firstShow = true;
    /**
     * Built with Looper.myLooper(), so messages run on the thread that constructed this object.
     * The bus subscriptions post to it from the main thread.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_AD_SUBJECT:
                    DebugLog2.log("ad_msg", "广告:处理消息: mStartADSubject");
                    // Start and stop act only when a native ad has loaded, its pattern type is 2,
                    // and the ad type is the complete type.
                    if (nativeAdData != null) {
                        if (nativeAdData.getAdPatternType() == 2
                                && isCompleteAdType()) {
                            LogInfo.log("ad_video", "isFirstShow==2==" + firstShow);
                            firstShow = false;
                            // Starting the video sends onStop to the host view; the stop case
                            // below pairs stopVideo with onPause.
                            nativeAdData.startVideo();
                            adView.onStop();
                        }
                    }
                    break;
                case MSG_STOP_AD_SUBJECT:
                    DebugLog2.log("ad_msg", "广告:处理消息: mStopADSubject");
                    if (nativeAdData != null) {
                        if (nativeAdData.getAdPatternType() == 2
                                && isCompleteAdType()) {
                            nativeAdData.stopVideo();
                            adView.onPause();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Turns the first loaded native ad into an AdDataBean and puts the host view inside
     * adContainer. It binds exposure and click handling and, for pattern type 2, video playback
     * into mediaView. Only then does it hand the data to the host view and tell the callback the
     * ad can be presented.
     */
    NativeADUnifiedListener nativeListener  = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> adList) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onADLoaded");
            // Only the first ad is kept. An empty list reports nothing to the callback.
            if (adList.size() > 0) {
                nativeAdData = adList.get(0);
                if (adView != null) {
                    // Declared final so the exposure listener below can read it.
                    final AdDataBean adData = new AdDataBean();

                    // The image and logo are each wrapped as a one-element array holding the SDK's
                    // URL.
                    adData.img = new String[]{nativeAdData.getImgUrl()};
                    adData.title = nativeAdData.getTitle();
                    adData.subtitle = nativeAdData.getDesc();
                    adData.logo = new String[]{nativeAdData.getIconUrl()};

                    // The dark-upper fields come from extras, not from the SDK.
                    adData.darkUpperHeaderImgUrl = getDarkUpperHeaderImgUrl();
                    adData.darkUpperName = getDarkUpperName();
                    adData.darkUpperUid = getDarkUpperUid();
                    adData.darkUpperIsFollowed = isDarkUpperFollowed();

                    List<View> clickableViews = new ArrayList<>();
                    // Only the host view is registered as clickable; clicks on it reach the
                    // onADClicked handler below.
                    clickableViews.add(adView.getAdView());
                    // The container is built only once. After the first load, later loads re-bind
                    // into the same container, adding a MediaView only when a video ad needs one.
                    if (adContainer == null) {
                        adContainer = new NativeAdContainer(context);
                        // 视频广告需要一个 MediaView 承载视频
                        if (nativeAdData.getAdPatternType() == 2) {
                            if (mediaView == null) {
                                mediaView = new MediaView(context);
                            }
                            adContainer.addView(mediaView);
                        }

                        // Sizes the media view to the screen's shorter side at 16:9, 60dp from the
                        // top. For example, a 1080 px side gives 1080 × 607, since 9720 / 16 is
                        // truncated to 607.
                        if (mediaView != null && isCompleteAdType()) {
                            FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(UIsUtils.getMinScreen(), UIsUtils.getMinScreen() * 9 / 16);
                            mediaParams.setMargins(0, UIsUtils.dipToPx(60), 0, 0);
                            mediaView.setLayoutParams(mediaParams);
                        }
                        // The host view must already have a parent, since getParent is used
                        // directly. It is removed before being added to the container because a
                        // view can have only one parent.
                        ViewGroup parent = (ViewGroup) adView.getAdView().getParent();
                        parent.removeView(adView.getAdView());
                        adContainer.addView(adView.getAdView());
                        parent.addView(adContainer);
                    } else if (nativeAdData.getAdPatternType() == 2 && mediaView == null) {
                        mediaView = new MediaView(context);
                        adContainer.addView(mediaView, 0);
                        if (isCompleteAdType()) {
                            FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(UIsUtils.getMinScreen(), UIsUtils.getMinScreen() * 9 / 16);
                            mediaParams.setMargins(0, UIsUtils.dipToPx(60), 0, 0);
                            mediaView.setLayoutParams(mediaParams);
                        }
                    }

                    FrameLayout.LayoutParams bindLP = new FrameLayout.LayoutParams(0, 0);
                    // Binding comes after the container holds the host view and any media view, so
                    // the container passed here is the one already in the layout.
                    nativeAdData.bindAdToView(context, adContainer, bindLP, clickableViews);
                    nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onADExposed");
                            // Exposure reports the ad's image, title and subtitle, labelled
                            // "advideo" for pattern type 2 and "adpic" otherwise.
                            callback.onAdInfo(adData.img, adData.title, adData.subtitle, nativeAdData.getAdPatternType() == 2 ? "advideo" : "adpic");
                        }

                        @Override
                        public void onADClicked() {
                            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onADClicked");
                            // Drops any earlier click subscription, so at most one is waiting for
                            // message 3402.
                            if (clickSubscription != null) {
                                LeMessageManager.getInstance().unregisterRx(clickSubscription);
                            }
                            clickSubscription = LeMessageManager.getInstance().registerRxOnMainThread(
                                    3402).subscribe(new Action1<LeResponseMessage>() {
                                @Override
                                public void call(LeResponseMessage responseMessage) {
                                    // When message 3402 arrives after a click, a video ad is
                                    // resumed for the resume and complete types and destroyed for
                                    // all other types. The subscription then unregisters itself.
                                    if (nativeAdData != null && nativeAdData.getAdPatternType() == 2) {
                                        if (isResumeAdType() || isCompleteAdType()) {
                                            nativeAdData.resume();
                                        } else {
                                            nativeAdData.destroy();
                                        }
                                    }
                                    LeMessageManager.getInstance().unregisterRx(clickSubscription);
                                }
                            });
                            adView.onRecycle();
                            clickListener.onClicked();
                            // The report string looks like upx=-1.0&upy=-1.0&adpatterntype=adpic,
                            // because the float coordinates print with a decimal.
                            callback.onAdClickWithParam("upx="+upX+"&upy="+upY+(nativeAdData.getAdPatternType() == 2 ? "&adpatterntype=advideo" : "&adpatterntype=adpic"));
                        }

                        @Override
                        public void onADError(AdError adError) {
                            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onADError");
                            // An ad error sends onStart to the host view, the same signal onNoAD
                            // sends.
                            adView.onStart();
                        }

                        @Override
                        public void onADStatusChanged() {
                            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onADStatusChanged");
                        }
                    });

                    if (nativeAdData.getAdPatternType() == 2) {
                        // The SDK duration is divided by 1000 and truncated, so 15500 becomes a
                        // countdown of 15.
                        adData.countdown = nativeAdData.getVideoDuration() / 1000;// 单位：秒
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(0);
                        // 关闭静音播放
                        if (!isResumeAdType()) {
                            nativeAdData.setVideoMute(false);
                            builder.setAutoPlayMuted(false);
                        }
                        // mediaView is never null here, because both container branches above
                        // create it for pattern type 2.
                        nativeAdData.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoLoading");
                            }

                            @Override
                            public void onVideoReady() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoReady");
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoLoaded");
                            }

                            @Override
                            public void onVideoStart() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoStart");
                                // For the start ad type, playback starting sends onStop to the
                                // host view.
                                if (isStartAdType()) {
                                    adView.onStop();
                                }
                                LogInfo.log("ad_video", "isFirstShow==1==" + firstShow);
                                // The complete type's first playback is paused until a debounced
                                // start message sets firstShow to false.
                                if (isCompleteAdType() && firstShow) {
                                    nativeAdData.pauseVideo();
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoPause");
                            }

                            @Override
                            public void onVideoResume() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoResume");
                                if (isCompleteAdType()) {
                                    adView.onStop();
                                }
                            }

                            @Override
                            public void onVideoCompleted() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoCompleted");
                                // On completion, the complete type pauses the host view, sends
                                // message 3405 with the statistic rank and drops its bus
                                // subscriptions. Other non-resume types destroy the ad data, while
                                // the resume type keeps it for onDestroy.
                                if (isCompleteAdType()) {
                                    adView.onPause();
                                    DebugLog2.log("ad_msg", "广告:发送消息: MSG_AD_THIRD_SDK_COMPLETE...");
                                    LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(
                                            3405, getStatisticRank()));
                                    unregisterMessages();
                                } else if (!isResumeAdType()) {
                                    nativeAdData.destroy();
                                }
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoError");
                            }

                            @Override
                            public void onVideoStop() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoStop");
                                if (isCompleteAdType()) {
                                    adView.onPause();
                                }
                            }

                            @Override
                            public void onVideoClicked() {
                                LogInfo.log("ad_third", "GDTAdImpl_NativeADMedia_onVideoClicked");
                            }
                        });
                    }
                    // The host view gets the data, the source label "gdt-n" and a flag for whether
                    // the ad is a video; only after that is the callback told the ad can be
                    // presented.
                    adView.onAdShown(adData, "gdt-n", nativeAdData.getAdPatternType()
                            == 2);
                    callback.onRequestPresent();
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogInfo.log("ad_third", "GDTAdImpl_NativeAD_onNoAD, errorMessage:" + adError.getErrorMsg() + " errorCode" + adError.getErrorCode());
            // When no ad is available, the host view gets onStart, the same signal onADError
            // sends.
            if (adView != null) {
                adView.onStart();
            }
        }
    };
    
    /**
     * Stores the callback, creates the loader once with nativeListener and requests one ad. The
     * returned host view is filled later by nativeListener, and init must have set adView.
     */
    @Override
    public View loadAd(AdCallback callback) {
        LogInfo.log("ad_third", "GDTAdImpl_getNativeAd");
        this.callback = callback;
        if (nativeUnifiedAd == null) {
            nativeUnifiedAd = new NativeUnifiedAD(context, getTagId(), nativeListener);
        }

        nativeUnifiedAd.loadData(1);
        return adView.getAdView();
    }

    /**
     * The given listener is bound only when this call creates the loader. An existing loader keeps
     * the listener it was created with.
     */
    @Override
    public void loadUnifiedNative(NativeADUnifiedListener nativeADUnifiedListener) {
        if (nativeUnifiedAd == null) {
            nativeUnifiedAd = new NativeUnifiedAD(context, getTagId(), nativeADUnifiedListener);
        }
        nativeUnifiedAd.loadData(1);
    }

    /**
     * The banner view is returned at once, and bannerListener reports the result later.
     */
    @Override
    public View createView(AdCallback callback) {
        LogInfo.log("ad_third", "GDTAdImpl_getBannerAd");
        this.callback = callback;
        if (bannerView == null) {
            bannerView = new UnifiedBannerView((Activity) context, getTagId(), bannerListener);
        }
        bannerView.loadAD();
        return bannerView;
    }

    @Override
    public View loadEmptyAd(AdCallback callback) {
        LogInfo.log("ad_third", "GDTAdImpl_getNativeExpressAd");
        this.callback = callback;
        if (nativeExpressAd == null) {
            // The width is the screen width minus 20dp, converted to dp. For example, a 1080 px
            // screen at density 3 gives 1080 − 60 = 1020 px, which is 340 dp.
            int width = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20);
            ADSize adSize = new ADSize(UIsUtils.px2dip(width), -2);
            nativeExpressAd = new NativeExpressAD(context, adSize, getTagId(), expressListener);
        }
        nativeExpressAd.loadAD(1);
        return adView.getAdView();
    }

    @Override
    public void loadBaiduNative(BaiduNative.BaiduNativeNetworkListener baiduNativeNetworkListener) {

    }

    /**
     * Must run before any load method, since they read context, adBody and adView. Bus
     * subscriptions start here only for the complete ad type.
     */
    @Override
    public void init(Context context, Bundle extras, AdBodyBean adBody, BaseAdStyle adView, AdClickHandler clickListener) {
        LogInfo.log("ad_third", "GDTAdImpl_init");
        this.context = context;
        this.extras = extras;
        this.adBody = adBody;
        this.adView = adView;
        this.clickListener = clickListener;
        if (isCompleteAdType()) {
            registerMessages();
        }
    }

    /**
     * Releases the banner and express views and the click subscription, and unregisters bus
     * messages for the complete type. The native data is destroyed only for the resume type, which
     * the completion handler leaves alive.
     */
    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
        if (clickSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(clickSubscription);
            clickSubscription = null;
        }
        if (isCompleteAdType()) {
            unregisterMessages();
        }
        if (isResumeAdType()) {
            if (nativeAdData != null) {
                nativeAdData.destroy();
            }
        }
    }

    private String getTagId() {
        // Returns an empty tag id when adBody is null.
        return adBody != null ? adBody.tagid : "";
    }

    private boolean isDarkUpperFollowed() {
        // Bundle.getBoolean returns false for a missing key, the same result as null extras.
        return extras != null ? extras.getBoolean("dark_upper_isfollowed") : false;
    }

    /**
     * Bundle.getString returns null for a missing key, so this and the other string getters can
     * return null even when extras is set.
     */
    private String getDarkUpperHeaderImgUrl() {
        return extras != null ? extras.getString("dark_upper_header_imgurl") : "";
    }

    private String getStatisticRank() {
        // Bundle.getInt returns 0 for a missing key, so the rank string is then "0".
        return extras != null ? extras.getInt("statistic_rank") + "" : "";
    }

    private String getDarkUpperName() {
        return extras != null ? extras.getString("dark_upper_name") : "";
    }

    private String getDarkUpperUid() {
        return extras != null ? extras.getString("dark_upper_uid") : "";
    }

    private String getStatisticFl() {
        return extras != null ? extras.getString("statistic_fl") : "";
    }
}
