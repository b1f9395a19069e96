/*
 * Supplies Baidu ads through the host's AdProvider contract in two forms: a banner AdView returned
 * by createView, and a native ad loaded by loadAd whose first response is copied into an
 * AdDataBean and shown in the host's BaseAdStyle container. init must run before either, because
 * both read the context, tag id, container and click handler it stores. Both paths report to the
 * single viewListener field, which createView and loadAd each overwrite, so SDK events go to the
 * most recently passed callback. Clicks are reported both to the AdClickHandler and to that
 * callback.
 */
package app.ad.baidu;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.utils.LogInfo;
import com.qq.e.ads.nativ.NativeADUnifiedListener;

import java.util.List;

import org.json.JSONObject;

import ad.style.BaseAdStyle;
import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.AdProvider;

public class BaiduAdLoader implements AdProvider {

    private Context context;
    private Bundle extras;
    private AdBodyBean adBody;
    private BaseAdStyle adContainer;
    private AdClickHandler closeCallback;

    AdView bannerView;
    /**
     * Cleared by the first onAdReady and never set back, so onRequestPresent fires at most once
     * per loader however often the banner reports ready.
     */
    boolean firstLoad=true;
    BaiduNative nativeAd;

    private AdCallback viewListener;
    /**
     * Coordinates of the last ACTION_UP on the native ad view; -1 is the initial value, and a
     * touch landing at exactly -1 is stored as -999 so the reported value never equals it.
     */
    float downX = -1, downY = -1;
    AdViewListener bannerListener = new AdViewListener() {
        @Override
        public void onAdSwitch() { LogInfo.log("BaiduMobAdlmpl---" ,"onAdSwitch");}
        @Override
        public void onAdShow(JSONObject info) {
            LogInfo.log("BaiduMobAdlmpl---" ,"onAdShow "+info.toString());
            // Exposure is reported on every onAdShow, unlike onRequestPresent, which is gated by
            // firstLoad.
            viewListener.onAdExposure();
        }

        @Override
        public void onAdReady(AdView adView) {
            LogInfo.log("BaiduMobAdlmpl---" ,"onAdReady "+adView);
            if (BaiduAdLoader.this.firstLoad) {
                BaiduAdLoader.this.firstLoad = false;
                viewListener.onRequestPresent();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogInfo.log("","onAdFailed "+reason);
        }
        @Override
        public void onAdClick(JSONObject info) {
            LogInfo.log("ad_third","BaiduMobAdlmpl---Banner_onADClicked");
            // The host's click handler is told before the ad callback.
            BaiduAdLoader.this.closeCallback.onClicked();
            viewListener.onAdClick();
        }


        @Override
        public void onAdClose(JSONObject arg0) {
            LogInfo.log("BaiduMobAdlmpl---" ,"onAdClose");
        }
    };

    BaiduNative.BaiduNativeNetworkListener nativeListener = new BaiduNative.BaiduNativeNetworkListener() {
        @Override
        public void onNativeFail(NativeErrorCode reason) {
            LogInfo.log("BaiduMobAdlmpl---" ,"onNativeFail reason:" + reason.name());
            // On failure only the container's onStart is called, provided init supplied a
            // container; viewListener is not notified.
            if (adContainer != null) {
                adContainer.onStart();
            }
        }
        @Override
        public void onNativeLoad(List<NativeResponse> arg0) {
            // An empty list ends the load without any callback; when several ads arrive only the
            // first is used.
            if (arg0.size() > 0) {
                final NativeResponse nativeResponse = arg0.get(0);
                if (adContainer != null) {
                    AdDataBean bean = new AdDataBean();
                    bean.img = new String[]{nativeResponse.getImageUrl()};
                    bean.title = nativeResponse.getTitle();
                    bean.subtitle = nativeResponse.getDesc();
                    bean.logo = new String[]{nativeResponse.getIconUrl()};
                    // The impression is recorded against the container's view before the container
                    // and host are told the ad is shown.
                    nativeResponse.recordImpression(adContainer.getAdView());
                    adContainer.onAdShown(bean,"baidu",false);
                    viewListener.onRequestPresent();
                    viewListener.onAdDetails(bean.img, bean.title, bean.subtitle);
                    // Replaces any earlier touch listener on the container view, so after repeated
                    // loads only the latest response handles clicks; returning true consumes every
                    // event, and only ACTION_UP counts as a click.
                    adContainer.getAdView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                downX = event.getX();
                                downY = event.getY();
                                // Example: an up event at x = -1 is sent as upx=-999, while x =
                                // 120.5 is sent unchanged.
                                if( downX == -1 ) downX = -999;
                                if( downY == -1 ) downY = -999;
                                if (nativeResponse != null) {
                                    nativeResponse.handleClick(v);
                                    // After the SDK handles the click the container is recycled,
                                    // then the click handler and callback are notified, the
                                    // callback with the coordinates, e.g. upx=120.5&upy=40.0.
                                    adContainer.onRecycle();
                                    closeCallback.onClicked();
                                    viewListener.onAdClickWithParam("upx=" + downX + "&upy=" + downY);
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }
    };

    @Override
    public void init(Context context, Bundle extras, AdBodyBean adBody, BaseAdStyle container, AdClickHandler close) {
        LogInfo.log("ad_third", "BaiduMobAdlmpl---init");
        this.context = context;
        this.extras = extras;
        this.adBody = adBody;
        this.adContainer = container;
        this.closeCallback = close;
    }

    @Override
    public void onDestroy() {
        if (bannerView != null)
            bannerView.destroy();
    }

    private String getBannerTagId() {
        // Banner and native both use the tagid from adBody, falling back to an empty string when
        // init received no body.
        return adBody != null ? adBody.tagid : "";
    }

    private String getNativeTagId() {
        return adBody != null ? adBody.tagid : "";
    }

    @Override
    public View createView(AdCallback callback) {
        LogInfo.log("ad_third", "BaiduMobAdlmpl---getBannerAd");
        this.viewListener = callback;
        // The banner view is built once and reused, so later calls only swap the callback and
        // return the same view.
        if (bannerView == null) {
            bannerView = new AdView(context, getBannerTagId());
            bannerView.setListener(bannerListener);
        }
        return bannerView;
    }

    @Override
    public View loadAd(AdCallback callback) {
        LogInfo.log("ad_third", "BaiduMobAdlmpl---getNativeAd");
        this.viewListener = callback;
        // The native client is built once, but each call makes a new request; results arrive
        // through nativeListener, which fills the container view returned below.
        if(nativeAd ==null){
            nativeAd =new BaiduNative(context, getNativeTagId(), nativeListener);
        }
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        nativeAd.makeRequest(requestParameters);
        return adContainer.getAdView();
    }


    @Override
    public View loadEmptyAd(AdCallback callback) {
        return null;
    }

    @Override
    public void loadUnifiedNative(NativeADUnifiedListener listener) {

    }

    @Override
    public void loadBaiduNative(final BaiduNative.BaiduNativeNetworkListener listener) {
        // Builds a separate native client per call, so the listener passed here receives this
        // request's results and nativeAd keeps nativeListener.
        BaiduNative baiduNative = new BaiduNative(context, getNativeTagId(), listener);
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        baiduNative.makeRequest(requestParameters);
    }
}
