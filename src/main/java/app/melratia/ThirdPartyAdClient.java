/*
 * Loads one ad for a position id, either as a server-described ad drawn by a local layout or
 * through a vendor SDK, and sends a statistics event at each stage. setAdUrl, loadAd and setAdCode
 * request through MelraTiaLoader, whose result arrives in AdNetworkImpl and is rendered into
 * parentView. setSlot runs its own GET request and only stores data, which the caller reads from
 * getData and later hands back through attachView. Mutable fields such as posId, vendor, getway,
 * adAction, tagId, imageUrl, title, subtitle and adKind are filled as data arrives and read by the
 * build*Params methods, so each event carries the values parsed so far. getAdView must run before
 * setAdUrl, which does nothing while parentView is null, and before any layout or splash view is
 * added.
 */
package app.melratia;

import ad.style.BaseAdStyle;
import ad.style.CountDownEndAd;
import ad.style.CountDownFrontAd;
import ad.style.EmptyAd;
import ad.style.ImageTextAd;
import ad.style.LargePictureAd;
import ad.style.LeftPictureRightTextAd;
import ad.style.PlayerImageAd;
import ad.style.RelativeAdStyle;
import ad.style.RightImageAd;
import ad.style.SimpleTextAd;
import ad.style.SplitImageAd;
import ad.style.TopTextBelowPictureAdView;
import ad.ToutiaoFeedAdImpl;
import ad.ToutiaoSplashAd;
import ad.third.MelraTiaLoader;
import ads.AdLoader;
import app.ad.AdBodyUtils;
import app.ad.baidu.BaiduAdLoader;
import app.ad.baidu.BaiduSplashAd;
import app.syrenex.AdBanner;
import app.splash.ad.ThirdPartySplashAd;
import app.melratia.impl.GdtNativeAdImpl;
import app.melratia.impl.GdtSplashAdImpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.letv.android.client.letvadthird.R;
import com.letv.android.client.letvadthird.http.parser.AdParser;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one ad slot. Each load entry point overwrites posId, statisticFl and adKind,
 * so reusing an instance for another position changes what later statistics report.
 */
public class ThirdPartyAdClient implements AdBanner {

    private Context context;
    /**
     * Root view inflated by getAdView. Layouts from createAdView and splash provider views are
     * added into it.
     */
    private ViewGroup parentView;
    /**
     * Source of every statistic_* value. When it is null, each getter below falls back to a
     * default.
     */
    private Bundle extras;

    private String pageId = "-";
    /**
     * Chooses layout variants in createAdView (h43, 16, c89, h47) and an extra message in
     * loadVendorAd (h49). It is reloaded from extras on every load, so it can become null when the
     * key is absent.
     */
    private String statisticFl = "-";

    /**
     * Set only by setAdUrl and setSlot. loadAd and setAdCode keep whatever value it already had.
     */
    private boolean blackMode = false;
    /**
     * Set by onLoadSuccess for a non-null body and read by the watchdog that setAdCode posts.
     */
    private boolean loaded;

    /**
     * Reported with every statistics event. It is seeded from statistic_wz and then set to 1 for
     * RelativeAdStyle (type ids 9 and 18) or 2 for other layouts.
     */
    private int adKind = 0;
    private String vendor = "-";
    private String posId = "=";
    private String adTypeId = "-";

    /**
     * Becomes "sdk" or "api" once a body arrives. The "-" placeholders here appear in statistics
     * sent before that.
     */
    private String getway = "-";
    /**
     * Derived from the first data entry's actionid in parseAdData.
     */
    private String adAction = "-";
    private String tagId = "-";

    /**
     * Creative fields reported by buildExposureParams. They are overwritten by parseAdData, the
     * vendor load callbacks and onAdDetails.
     */
    public String imageUrl = "-";
    public String title = "-";
    public String subtitle = "-";
    /**
     * Changed only through onAdInfo.
     */
    public String patternType = "-";

    /**
     * True only for setSlot's API path. It makes attachView install the EmptyAd touch listener
     * instead of a click listener.
     */
    private boolean apiMode;
    private AdBodyBean adBody;

    /**
     * Set only by loadAd. CountDownFrontAd and onLoadFailed receive or check it, and it is null
     * after the other entry points.
     */
    private AdCallback callback;
    private MelraTiaLoader adRequester;
    /**
     * Returned by getData. It stays null until setAdData sees at least one image URL.
     */
    private AdData adData;
    /**
     * Keeps attachView from reporting exposure twice. On the unified-ad path it turns true only
     * when the SDK calls onADExposed, so until then each attachView call binds again.
     */
    private boolean exposed;

    /**
     * Feed loader chosen from the vendor string; destroy calls onDestroy on it.
     */
    private AdProvider adController;
    /**
     * Splash provider chosen by createAdProvider.
     */
    private SplashAd2 adProvider;

    /**
     * Set only for RelativeAdStyle in showApiAd, so destroy can release that layout.
     */
    private BaseAdStyle currentAdView;

    /**
     * Maps the server ad type id to a layout. Several ids mean different styles depending on
     * LetvUrlMaker.isTest(): for example "23" is LeftPictureRightTextAd outside test and
     * PlayerImageAd in test, and "26" is the reverse. Branches are checked in order, so the
     * first match wins. An unknown id returns null and callers skip rendering. The
     * RelativeAdStyle, EmptyAd, CountDownFrontAd, PlayerImageAd and CountDownEndAd branches cast
     * parentView to RelativeLayout, so getAdView's layout must give one.
     */
    private BaseAdStyle createAdView(AdBodyBean body) {
        // Stored before matching, so statistics carry the id even when no layout matches and null
        // is returned.
        adTypeId = body.adTypeId;
        LogInfo.log("ad_third", "AdClient_adTypeId:" + adTypeId);
        BaseAdStyle baseAdStyle = null;
        if ("1".equals(adTypeId)
                || "10".equals(adTypeId)) {
            baseAdStyle = new SimpleTextAd(context, parentView);
        } else if ("2".equals(adTypeId)
                || "11".equals(adTypeId)
                || (!LetvUrlMaker.isTest() && "23".equals(adTypeId))
                || (LetvUrlMaker.isTest() && "26".equals(adTypeId))) {
            // Positions h43 and 16 use the constructor with extra flags (true, false); all other
            // positions use the plain one.
            if ("h43".equals(statisticFl)|| "16".equals(statisticFl)
                    ) {
                baseAdStyle = new LeftPictureRightTextAd(context, parentView,true, false,blackMode);
            } else {
                baseAdStyle = new LeftPictureRightTextAd(context, parentView, blackMode);
            }
        } else if ("45".equals(adTypeId) ||
                (!LetvUrlMaker.isTest() && "36".equals(adTypeId))) {
            // Id 45 matches in both modes and 36 only outside test. The flags here are (false,
            // true), the reverse of the h43 variant.
            baseAdStyle = new LeftPictureRightTextAd(context, parentView, false, true, blackMode);
        } else if ("3".equals(adTypeId)
                || "12".equals(adTypeId)
                || (!LetvUrlMaker.isTest() && "24".equals(adTypeId))
                || (LetvUrlMaker.isTest() && "27".equals(adTypeId))) {
            // Only h43 selects the flagged ImageTextAd; unlike the branch above, 16 is not
            // included.
            if ("h43".equals(statisticFl)) {
                baseAdStyle = new ImageTextAd(context, parentView, true, blackMode);
            } else {
                baseAdStyle = new ImageTextAd(context, parentView, blackMode);
            }
        } else if ("4".equals(adTypeId)
                || "14".equals(adTypeId)
                || (!LetvUrlMaker.isTest() && "22".equals(adTypeId))
                || (LetvUrlMaker.isTest() && "25".equals(adTypeId))) {
            baseAdStyle = new RightImageAd(context, parentView, blackMode);
        } else if ("9".equals(adTypeId) || "18".equals(adTypeId)) {
            baseAdStyle = new RelativeAdStyle(context, (RelativeLayout) parentView);
        } else if ("7".equals(adTypeId)) {
            baseAdStyle = new EmptyAd(context, (RelativeLayout) parentView);
        } else if ((!LetvUrlMaker.isTest() && "47".equals(adTypeId)) || (LetvUrlMaker.isTest() && "55".equals(adTypeId))) {
            // Receives callback, which is null unless loadAd set it.
            baseAdStyle = new CountDownFrontAd(context, (RelativeLayout) parentView, callback);
        } else if ((!LetvUrlMaker.isTest() && "19".equals(adTypeId)) || (LetvUrlMaker.isTest() && "23".equals(adTypeId)) || (!LetvUrlMaker.isTest() && "26"
                .equals(adTypeId)) || (LetvUrlMaker.isTest() && "22".equals(adTypeId)) || (!LetvUrlMaker.isTest() && "28".equals(adTypeId))
                || (LetvUrlMaker.isTest() && "38".equals(adTypeId))) {
            // The boolean is true only for position c89.
            baseAdStyle = new PlayerImageAd(context, (RelativeLayout) parentView, "c89".equals(statisticFl));
        } else if ((!LetvUrlMaker.isTest() && "30".equals(adTypeId)) || (LetvUrlMaker.isTest() && "41".equals(adTypeId))) {
            baseAdStyle = new CountDownEndAd(context, (RelativeLayout) parentView);
        } else if ((!LetvUrlMaker.isTest() && "27".equals(adTypeId)) || (LetvUrlMaker.isTest() && "37".equals(adTypeId))) {
            // Both this layout and SplitImageAd get true only for position h47.
            baseAdStyle = new TopTextBelowPictureAdView(context, parentView, "h47".equals(statisticFl), blackMode);
        } else if ((!LetvUrlMaker.isTest() && "29".equals(adTypeId)) || (LetvUrlMaker.isTest() && "39".equals(adTypeId))) {
            baseAdStyle = new LargePictureAd(context, parentView);
        } else if ((!LetvUrlMaker.isTest() && "31".equals(adTypeId)) || (LetvUrlMaker.isTest() && "42".equals(adTypeId))) {
            baseAdStyle = new SplitImageAd(context, parentView, "h47".equals(statisticFl));
        }
        return baseAdStyle;
    }

    /**
     * Result contract for MelraTiaLoader. The splash flag selects the SDK splash path over the
     * feed path in onLoadSuccess.
     */
    public interface AdNetwork {

        void onLoadSuccess(AdBodyBean body, boolean splash);

        void onLoadFailed();
    }

    /**
     * Result handler for MelraTiaLoader requests. A null body is ignored, and loaded stays false,
     * so setAdCode's 3-second watchdog still reports failure.
     */
    private class AdNetworkImpl implements AdNetwork {
        @Override
        public void onLoadSuccess(AdBodyBean adBodyBean, boolean splash) {
            if (adBodyBean == null) {
                return;
            }
            loaded = true;
            // parseKind false keeps the adKind seeded from statistic_wz.
            parseAdData(adBodyBean, false);
            LogInfo.log("ad_third", "AdClient_isSDK:" + adBodyBean.isSdk);
            // SDK bodies go to a vendor SDK; all other bodies are drawn locally from the server
            // data.
            if (AdBodyUtils.isSdkAd(adBodyBean)) {
                getway = "sdk";
                if (splash) {
                    // The provider's view goes into parentView before loadAd starts, so getAdView
                    // must already have run.
                    createAdProvider(adBodyBean);
                    if (adProvider != null) {
                        parentView.addView(adProvider.getView());
                        adProvider.loadAd(statisticCallback, clickCallback);
                    }
                } else {
                    // The feed path chooses both the loader and the layout from the body.
                    loadVendorAd(adBodyBean);
                }
            } else {
                getway = "api";
                // The API path reports "present" before drawing; showApiAd then reports exposure
                // only if drawing succeeds.
                statisticCallback.onRequestPresent();
                showApiAd(adBodyBean);
            }
        }

        @Override
        public void onLoadFailed() {
            LogInfo.log("ad_third", "AdClient_AdNetworkImpl: ad load failed");
            // Message 21005 is sent only when posId equals one of the two player-end ids kept in
            // preferences. The callback's onAdStart is invoked on failure whenever a callback was
            // given.
            if (posId.equals(PreferencesManager.getInstance().getBPlayerEndANDCountdownAdId()) || posId.equals
                    (PreferencesManager.getInstance().getBPlayerEndAdId())) {
                LeMessageManager.getInstance().sendMessageByRx(21005);
            }
            if (callback != null) {
                callback.onAdStart();
            }
        }
    }

    /**
     * Reports "present", then records the body and mode that attachView uses. Only the first image
     * builds adData. With no images, adData keeps its previous value, which is null on a first
     * load.
     */
    private void setAdData(AdBodyBean adBodyBean, AdDataBean adDataBean, boolean api) {
        statisticCallback.onRequestPresent();
        adBody = adBodyBean;
        apiMode = api;
        String[] imgUrls = adDataBean.img;
        if (imgUrls != null && imgUrls.length > 0) {
            adData = new AdData(imgUrls[0], adDataBean.title, adDataBean.linkaddr, adBodyBean.vendor);
        }
    }

    /**
     * extras must be a Bundle or null; any other object makes this cast throw ClassCastException.
     */
    public ThirdPartyAdClient(Context context, Object extras) {
        this.context = context;
        this.extras = (Bundle) extras;
    }

    /**
     * First native response. When it is non-null, attachView records impressions and handles
     * clicks through it.
     */
    private NativeResponse baiduAd;

    private void loadBaiduAd(final AdBodyBean adBody) {
        // init gets no layout and no click handler. The loaded item becomes an AdDataBean that the
        // caller renders from getData.
        adController.init(context, extras, adBody, null, null);
        adController.loadBaiduNative(new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {

            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Only the first item is used; an empty list leaves adData unset.
                if (list.size() > 0) {
                    baiduAd = list.get(0);
                    AdDataBean ad = new AdDataBean();
                    String url = baiduAd.getImageUrl();
                    ad.img = new String[]{url};
                    ad.title = baiduAd.getTitle();
                    ad.subtitle = baiduAd.getDesc();

                    String[] imgUrl = ad.img;
                    // The array was just built with one entry, so imageUrl takes whatever URL the
                    // SDK returned, null included.
                    if (imgUrl.length > 0) {
                        imageUrl = imgUrl[0];
                    }
                    if (!TextUtils.isEmpty(ad.title)) {
                        title = ad.title;
                    }
                    if (!TextUtils.isEmpty(ad.subtitle)) {
                        subtitle = ad.subtitle;
                    }
                    // api false makes attachView use the click-listener path.
                    setAdData(adBody, ad, false);
                }
            }
        });
    }

    private NativeUnifiedADData unifiedAd;
    /**
     * Wrapper that the unified SDK tracks. attachView creates it once and reuses it on later
     * calls.
     */
    private NativeAdContainer adContainer;

    private void loadGdtAd(final AdBodyBean adBody) {
        // Follows the same shape as loadBaiduAd. The result is stored in unifiedAd, which selects
        // the unified branch in attachView.
        adController.init(context, extras, adBody, null, null);
        adController.loadUnifiedNative(new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogInfo.log("ad_third", "AdClient_NativeAD_onADLoaded");
                if (list.size() > 0) {
                    unifiedAd = list.get(0);
                    AdDataBean ad = new AdDataBean();
                    String url = unifiedAd.getImgUrl();
                    ad.img = new String[]{url};
                    ad.title = unifiedAd.getTitle();
                    ad.subtitle = unifiedAd.getDesc();

                    String[] imgUrls = ad.img;
                    if (imgUrls.length > 0) {
                        imageUrl = imgUrls[0];
                    }
                    if (!TextUtils.isEmpty(ad.title)) {
                        title = ad.title;
                    }
                    if (!TextUtils.isEmpty(ad.subtitle)) {
                        subtitle = ad.subtitle;
                    }
                    setAdData(adBody, ad, false);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No ad only logs, so adData stays unset and no further statistics are sent.
                LogInfo.log("ad_third", "AdClient_NativeAD_onNoAD, errorMessage:" + adError.getErrorMsg() + " errorCode"
                        + adError.getErrorCode());
            }
        });
    }

    /**
     * Drawing needs a layout for the type id and a first data entry with a non-empty actionid.
     * Otherwise nothing is drawn and no exposure is sent, although "present" was already reported.
     */
    private void showApiAd(AdBodyBean adBody) {
        BaseAdStyle baseAdStyle = createAdView(adBody);
        if (baseAdStyle != null) {
            SparseArray<AdDataBean> dataList = adBody.data;
            if (dataList != null) {
                AdDataBean ad = dataList.get(0);
                if (ad != null && !TextUtils.isEmpty(adBody.data.get(0).actionid)) {
                    if (baseAdStyle instanceof RelativeAdStyle) {
                        // RelativeAdStyle restores saved state from extras before binding, and is
                        // kept in currentAdView so destroy can release it.
                        adKind = 1;
                        currentAdView = baseAdStyle;
                        ((RelativeAdStyle) baseAdStyle).restoreState(extras);
                        ((RelativeAdStyle) baseAdStyle).bindAd(adBody, statisticCallback);
                    } else {
                        adKind = 2;
                        // Every other layout is bound in one call; the last argument is true only
                        // for position h43.
                        baseAdStyle.onAdLoaded(adBody, Boolean.TRUE, statisticCallback, "h43".equals(statisticFl));
                    }
                    // Exposure is reported right after binding, not when the view becomes visible.
                    statisticCallback.onAdExposure();
                }
            }
        }
    }

    /**
     * Maps the vendor strings gdt-n, baidu, TT and txyky to splash providers. Any other vendor
     * logs, dispatches LeMessage(245, "4") and returns null; the setAdCode watchdog sends the same
     * message.
     */
    private SplashAd2 createAdProvider(AdBodyBean adBody) {
        if ("gdt-n".equals(adBody.vendor)) {
            adProvider = new GdtSplashAdImpl(context, adBody.appid, adBody.tagid);
        } else if ("baidu".equals(adBody.vendor)) {
            adProvider = new BaiduSplashAd(context, adBody.tagid);
        } else if ("TT".equals(adBody.vendor)) {
            adProvider = new ToutiaoSplashAd(context, adBody.tagid);
        } else if ("txyky".equals(adBody.vendor)) {
            adProvider = new ThirdPartySplashAd(context, adBody.tagid);
        } else {
            LogInfo.log("ad_third", "AdClient_err: vendor data");
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(245, "4"));
            return null;
        }
        return adProvider;
    }

    /**
     * Feed path for SDK bodies. Only gdt-n, baidu and TT have loaders here.
     */
    private void loadVendorAd(AdBodyBean adBody) {
        adTypeId = adBody.adTypeId;
        LogInfo.log("ad_third", "AdClient_vendor:" + adBody.vendor);
        if ("gdt-n".equals(adBody.vendor)) {
            adController = new GdtNativeAdImpl();
        } else if ("baidu".equals(adBody.vendor)) {
            adController = new BaiduAdLoader();
        } else if ("TT".equals(adBody.vendor)) {
            adController = new ToutiaoFeedAdImpl();
        } else {
            // With an unknown vendor nothing is drawn; message 21005 is sent only for position
            // h49.
            LogInfo.log("ad_third", "AdClient_err: vendor data");
            if ("h49".equals(statisticFl)) {
                LeMessageManager.getInstance().sendMessageByRx(21005);
            }
            return;
        }

        // The layout is null for an unknown type id, and init then receives null.
        BaseAdStyle baseAdStyle = createAdView(adBody);
        adController.init(context, extras, adBody, baseAdStyle, clickCallback);
        // instanceof is false for null, so no branch runs and no SDK load starts.
        if (baseAdStyle instanceof RelativeAdStyle) {
            adKind = 1;
            ((ViewGroup) baseAdStyle.getAdView()).addView(adController.createView(statisticCallback));
        } else if (baseAdStyle instanceof BaseAdStyle) {
            adKind = 2;
            // Every non-null layout reaches this branch; EmptyAd is the only one loaded through
            // loadEmptyAd.
            if (baseAdStyle instanceof EmptyAd) {
                adController.loadEmptyAd(statisticCallback);
            } else {
                adController.loadAd(statisticCallback);
            }
        }
    }

    /**
     * Copies reporting fields from a body. Creative fields and adAction are read only when the
     * first data entry has a non-empty actionid.
     */
    private void parseAdData(AdBodyBean adBodyBean, boolean parseKind) {
        SparseArray<AdDataBean> data = adBodyBean.data;
        if (data != null) {
            if (data.get(0) != null && !TextUtils.isEmpty(adBodyBean.data.get(0).actionid)) {
                AdDataBean adDataBean = adBodyBean.data.get(0);
                String[] img = adDataBean.img;
                if (img.length > 0) {
                    imageUrl = img[0];
                }
                if (!TextUtils.isEmpty(adDataBean.title)) {
                    title = adDataBean.title;
                }
                if (!TextUtils.isEmpty(adDataBean.subtitle)) {
                    subtitle = adDataBean.subtitle;
                }
                String actionId = adDataBean.actionid;
                // Example: actionid "13" gives "downloadapk". An id not listed, such as "2", keeps
                // the previous adAction, "-" on a first load.
                switch (actionId) {
                    case "0":
                    case "11":
                    case "12":
                    case "15":
                        adAction = "urljump";
                        break;
                    case "1":
                    case "13":
                        adAction = "downloadapk";
                        break;
                    case "14":
                        adAction = "appstorejump";
                        break;
                }
            }
        }

        // An empty tagid keeps the previous tagId.
        if (!TextUtils.isEmpty(adBodyBean.tagid)) {
            tagId = adBodyBean.tagid;
        }
        // Only setSlot passes true: type ids 18 and 9 give 1, any other non-empty id gives 2.
        if (parseKind && !TextUtils.isEmpty(adBodyBean.adTypeId)) {
            if ("18".equals(adBodyBean.adTypeId) || "9".equals(adBodyBean.adTypeId)) {
                adKind = 1;
            } else {
                adKind = 2;
            }
        }
        // gdt-n is reported as "tencent"; every other vendor string is reported unchanged.
        switch (adBodyBean.vendor) {
            case "vlion":
                vendor = "vlion";
                break;
            case "gdt-n":
                vendor = "tencent";
                break;
            default:
                vendor = adBodyBean.vendor;
                break;
        }
    }

    @Override
    public View getAdView() {
        // Each call inflates a new root with no parent and replaces parentView. Views added to an
        // earlier root stay there.
        parentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_base_native_parentview, null);
        return parentView;
    }

    @Override
    public AdData getData() {
        return adData;
    }

    @Override
    public void attachView(View view) {
        // Exposure is reported once per instance. The native path records an impression on the
        // root view; the unified path waits for the SDK; the API path reports at once.
        if (!exposed) {
            if (baiduAd != null) {
                //需要view的根节点
                baiduAd.recordImpression(view.getRootView());
                statisticCallback.onAdExposure();
                exposed = true;
            } else if (unifiedAd != null) {
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(view);
                if (adContainer == null) {
                    adContainer = new NativeAdContainer(context);
                    // The view's parent must be a ViewGroup here. The view is detached before it
                    // is added to the container, since a view with a parent cannot be added again.
                    ViewGroup parentView = (ViewGroup) view.getParent();
                    parentView.removeView(view);
                    adContainer.addView(view);
                    parentView.addView(adContainer);
                }
                // The SDK gets zero-size layout params together with the single clickable view.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                unifiedAd.bindAdToView(context, adContainer, params, clickableViews);
                unifiedAd.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        statisticCallback.onAdExposure();
                        exposed = true;
                    }

                    @Override
                    public void onADClicked() {
                        // Unified-ad clicks are reported here, since the listener installed below
                        // acts only for the native ad.
                        statisticCallback.onAdClick();
                        clickCallback.onClicked();
                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
            } else {
                statisticCallback.onAdExposure();
                exposed = true;
            }
        }
        if (apiMode) {
            // EmptyAd is built with no parent only to attach a touch listener that uses the stored
            // body.
            EmptyAd emptyAd = new EmptyAd(context, null);
            emptyAd.attachTouchListener(adBody, view, statisticCallback);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are handled only when a native ad was loaded; otherwise the listener
                    // does nothing.
                    if (baiduAd != null) {
                        baiduAd.handleClick(view);
                        statisticCallback.onAdClick();
                        clickCallback.onClicked();
                    }
                }
            });
        }
    }

    /**
     * Joins key=value pairs with "&" without URL-encoding. Example: with posId "p1" before any
     * body arrives and no fragid, it gives
     * "adpositionid=p1&adtypeid=-&fragid=-&adfrom=-&adgetway=-&adaction=-&tagid=-&adurl=-&adtitle=-&adcontent=-&adpatterntype=-".
     */
    public String buildExposureParams() {
        String params = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adpositionid=").append(posId);
        stringBuilder.append("&adtypeid=").append(adTypeId);
        stringBuilder.append("&fragid=").append(getFragId());
        stringBuilder.append("&adfrom=").append(vendor);
        stringBuilder.append("&adgetway=").append(getway);
        stringBuilder.append("&adaction=").append(adAction);
        stringBuilder.append("&tagid=").append(tagId);
        stringBuilder.append("&adurl=").append(imageUrl);
        stringBuilder.append("&adtitle=").append(title);
        stringBuilder.append("&adcontent=").append(subtitle);
        stringBuilder.append("&adpatterntype=").append(patternType);

        // A non-empty expand property is appended as is, after one more "&".
        if (!TextUtils.isEmpty(getExpandProperty())) {
            stringBuilder.append("&").append(getExpandProperty());
        }
        params = stringBuilder.toString();
        return params;
    }

    public String buildClickParams() {

        // Carries type=0 and no adtypeid. onBeginDownload sends this string.
        return "adfrom=" +
                vendor +
                "&adpositionid=" + posId +
                "&fragid=" + getFragId() +
                "&adgetway=" + getway +
                "&adaction=" + adAction +
                "&type=0" +
                "&tagid=" + tagId;
    }

    public String buildDownloadParams() {

        // Identical to buildClickParams except for type=5. onDownloadSuccess sends it.
        return "adfrom=" +
                vendor +
                "&adpositionid=" + posId +
                "&fragid=" + getFragId() +
                "&adgetway=" + getway +
                "&adaction=" + adAction +
                "&type=5" +
                "&tagid=" + tagId;
    }

    /**
     * Sent before any body arrives, so it carries only position, fragment, tag and
     * requesttype=start.
     */
    private String buildStartParams() {
        String params = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adpositionid=").append(posId);
        stringBuilder.append("&requesttype=start");
        stringBuilder.append("&fragid=").append(getFragId());
        stringBuilder.append("&tagid=").append(tagId);
        if (!TextUtils.isEmpty(getExpandProperty())) {
            stringBuilder.append("&").append(getExpandProperty());
        }
        params = stringBuilder.toString();
        return params;
    }

    /**
     * Same keys as buildExposureParams minus the creative fields and pattern type.
     */
    public String buildClickStatParams() {
        String params = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adpositionid=").append(posId);
        stringBuilder.append("&adtypeid=").append(adTypeId);
        stringBuilder.append("&fragid=").append(getFragId());
        stringBuilder.append("&adfrom=").append(vendor);
        stringBuilder.append("&adgetway=").append(getway);
        stringBuilder.append("&adaction=").append(adAction);
        stringBuilder.append("&tagid=").append(tagId);
        if (!TextUtils.isEmpty(getExpandProperty())) {
            stringBuilder.append("&").append(getExpandProperty());
        }
        params = stringBuilder.toString();
        return params;
    }

    /**
     * requesttype=end; sent with onRequestPresent once a body has been received.
     */
    public String buildEndParams() {
        String params = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adpositionid=").append(posId);
        stringBuilder.append("&requesttype=end");
        stringBuilder.append("&adfrom=").append(vendor);
        stringBuilder.append("&fragid=").append(getFragId());
        stringBuilder.append("&adgetway=").append(getway);
        stringBuilder.append("&tagid=").append(tagId);
        if (!TextUtils.isEmpty(getExpandProperty())) {
            stringBuilder.append("&").append(getExpandProperty());
        }
        params = stringBuilder.toString();
        return params;
    }

    @Override
    public void setAdUrl(String subid) {
        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            return;
        }
        if (parentView == null) {
            return;
        }
        posId = subid;
        pageId = getPageId();
        statisticFl = getStatisticFl();
        blackMode = isBlackMode();
        adKind = getStatisticWz();
        LogInfo.log("ad_third", "AdClient_posId:" + subid);
        adRequester = new MelraTiaLoader(new AdNetworkImpl());
        // The start event goes out before the request, so it always precedes any result event.
        statisticCallback.onRequestBegin();
        adRequester.loadAd(subid, false);
    }

    @Override
    public void setAdListener(AdListener adListener) {
        // Reward, splash and front ads are handed to AdLoader without the enable switch and share
        // clickCallback.
        new AdLoader(context).loadRewardAd(adListener, clickCallback);
    }

    @Override
    public void showAdIn(ViewGroup splashView, AdListener adListener) {
        new AdLoader(context).loadSplashAd(splashView, adListener, clickCallback);
    }

    @Override
    public void showAd(ViewGroup promptView, AdListener promptListener) {
        new AdLoader(context).loadFrontAd(promptView, promptListener, clickCallback);
    }

    @Override
    public void setSlot(String subid) {

        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            return;
        }
        posId = subid;
        pageId = getPageId();
        statisticFl = getStatisticFl();
        blackMode = isBlackMode();
        adKind = 2;

        statisticCallback.onRequestBegin();
        new LetvRequest<>(AdBodyBean.class).setUrl(LetvUrlMaker.getMelraTiaUrl(subid)).setParser(new AdParser(false)).setRequestType(VolleyRequest.RequestManner
                .NETWORK_ONLY).setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setCallback(new SimpleResponse<AdBodyBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AdBodyBean> request, AdBodyBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                // Only SUCCESS is handled; other states and a null result send no further event.
                switch (state) {
                    case SUCCESS:
                        LogInfo.log("bob", "请求回内嵌ad数据");
                        if (result == null) {
                            return;
                        }
                        adTypeId = result.adTypeId;
                        parseAdData(result, true);
                        if (AdBodyUtils.isSdkAd(result)) {
                            getway = "sdk";
                            LogInfo.log("ad_third_embed", "AdClient_vendor:" + result.vendor);
                            // Only gdt-n and baidu are loaded on this path; any other SDK vendor
                            // logs and stops.
                            if ("gdt-n".equals(result.vendor)) {
                                adController = new GdtNativeAdImpl();
                                loadGdtAd(result);
                            } else if ("baidu".equals(result.vendor)) {
                                adController = new BaiduAdLoader();
                                loadBaiduAd(result);
                            } else {
                                LogInfo.log("ad_third", "AdClient_err: vendor data");
                                return;
                            }
                        } else {
                            getway = "api";
                            // The API path stores the first data entry with api true, so
                            // attachView uses the touch listener.
                            setAdData(result, result.data.get(0), true);
                        }
                        break;
                }
            }
        }).add();
    }

    @Override
    public void loadAd(String subid, AdCallback callback) {
        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            return;
        }
        posId = subid;
        pageId = getPageId();
        statisticFl = getStatisticFl();
        adKind = getStatisticWz();
        this.callback = callback;
        LogInfo.log("ad_third", "AdClient_posId:" + subid);
        adRequester = new MelraTiaLoader(new AdNetworkImpl());
        statisticCallback.onRequestBegin();
        adRequester.loadAd(subid, false);
    }

    @Override
    public void setAdCode(String adCode) {
        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            return;
        }
        posId = adCode;
        pageId = getPageId();
        statisticFl = getStatisticFl();
        adKind = getStatisticWz();
        LogInfo.log("ad_third", "AdClient_posId:" + adCode);
        adRequester = new MelraTiaLoader(new AdNetworkImpl());
        statisticCallback.onRequestBegin();
        // true is the splash flag passed to the loader, which routes success through the splash
        // branch.
        adRequester.loadAd(adCode, true);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. After 3 * 1000 = 3000 ms without a non-null body, it dispatches LeMessage(245,
        // "4").
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!loaded) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(245, "4"));
                }
            }
        }, 3 * 1000);
    }

    @Override
    public void destroy() {
        if (adController != null) {
            adController.onDestroy();
        }
        if (currentAdView != null && currentAdView instanceof RelativeAdStyle) {
            ((RelativeAdStyle) currentAdView).destroy();
            currentAdView = null;
        }
    }

    protected String getStatisticFl() {
        // Bundle.getString returns null for a missing key, so a null value reaches createAdView's
        // string checks.
        return extras != null ? extras.getString("statistic_fl") : null;
    }

    protected int getStatisticWz() {
        // Returns 0 for a missing key and -1 only when extras is null.
        return extras != null ? extras.getInt("statistic_wz") : -1;
    }

    protected String getPageId() {
        // Returns "" when extras is null and null when the key is missing.
        return extras != null ? extras.getString("statistic_pageid") : "";
    }

    protected String getExpandProperty() {
        return extras != null ? extras.getString("statistic_expandProperty") : null;
    }

    private String getFragId() {
        // An empty or missing fragment id is reported as "-".
        String fragId = extras != null ? extras.getString("statistic_fragid") : "";
        if (TextUtils.isEmpty(fragId)) {
            fragId = "-";
        }
        return fragId;
    }

    private int getStatisticRank() {
        return extras != null ? extras.getInt("statistic_rank", 0) : 0;
    }

    protected boolean isBlackMode() {
        return extras != null ? extras.getBoolean("page_is_black_mode") : false;
    }

    /**
     * Every event goes to StatisticsUtils with the current position fields and rank. Request start
     * and present share action code "30" and differ by requesttype in their params.
     */
    AdStatisticsCallback statisticCallback = new AdStatisticsCallback() {
        @Override
        public void onRequestPresent() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "30", statisticFl, "广告运营位",
                    adKind, buildEndParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "requestPresentReport");
        }

        @Override
        public void onAdInfo(String[] url, String title, String title2, String type) {
            // Stores the pattern type, then goes through onAdDetails, which also sends an exposure
            // event.
            patternType = type;
            onAdDetails(url, title, title2);
        }

        @Override
        public void onDownloadSuccess() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "2", statisticFl, "广告运营位", adKind,
                    buildDownloadParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "downloadSuccess");
        }

        @Override
        public void onAdDetails(String[] url, String title2, String title3) {
            // url must be non-null. title and subtitle are overwritten even when the new values
            // are null or empty, unlike in parseAdData.
            if (url.length > 0) {
                imageUrl = url[0];
            }
            title = title2;
            subtitle = title3;
            // Each call sends exposure, on top of any exposure already sent by showApiAd or
            // attachView.
            onAdExposure();
        }

        @Override
        public void onAdClickWithParam(String param) {
            StatisticsUtils.statisticsActionInfo(context, pageId, "0", statisticFl, "广告运营位", adKind,
                    buildClickStatParams() + "&" + param, null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "adClick with param");
        }

        @Override
        public void onAdClick() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "0", statisticFl, "广告运营位", adKind,
                    buildClickStatParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "adClick");
        }

        @Override
        public void onBeginDownload() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "2", statisticFl, "广告运营位", adKind,
                    buildClickParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "beginDownload");
        }

        @Override
        public void onAdExposure() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "19", statisticFl, "广告运营位", adKind,
                    buildExposureParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "adExposureReport");
        }

        @Override
        public void onRequestBegin() {
            StatisticsUtils.statisticsActionInfo(context, pageId, "30", statisticFl, "广告运营位", adKind,
                    buildStartParams(), null, null, null, null, null, null, getStatisticRank(), null, null, null, null, null);
            LogInfo.log("AdClient_Statistics", "requestBeginReport");
        }
    };

    /**
     * Shared by SDK loaders, AdLoader and attachView. Each reported click sets the
     * application-wide isAllowedJumpout flag.
     */
    AdClickHandler clickCallback = new AdClickHandler() {
        @Override
        public void onClicked() {
            LogInfo.log("alice_url", "third ad HasClick");
            BaseApplication.getInstance().isAllowedJumpout = true;
        }
    };
}
