/*
 * Requests a Bytedance CSJ splash ad with a 3.5 second timeout and places the rendered view into a
 * SplashContainerView created by getView. getView must be called before the render callback
 * arrives, because onSplashRenderSuccess reads splashContainer. Each outcome is broadcast as
 * message 245: "0" after a successful render, "3" on load or render failure, "2" on click and "1"
 * on close. The clicked flag links the click and close listeners, so that a close following a
 * click is announced after a 500 ms delay.
 */
package ad;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;

import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.SplashAd2;

public class ToutiaoSplashAd implements SplashAd2, TTAdNative.CSJSplashAdListener {

    /**
     * Set when the ad is clicked and cleared only after the close message has been dispatched.
     */
    private boolean clicked = false;

    /**
     * 广告点击回调
     */
    private AdClickHandler splashCallback;

    /**
     *  加载请求结果回调
     */
    private AdCallback loadCallback;

    private String codeId ="";

    private Context context;


    // 消息 245 通知开屏状态："0" 成功，"1" 关闭，"2" 点击，"3" 失败
    CSJSplashAd.SplashAdListener splashListener = new CSJSplashAd.SplashAdListener() {
        // Showing the ad notifies the load callback twice, as presented and as exposed, and sets
        // the application-wide isAllowedJumpout flag.
        public void onSplashAdShow(CSJSplashAd ad) {
            LogInfo.log("ad_third", "TTAdSplashImpl_onADPresent");
            LogInfo.log("sample_dev", "TTAdSplashImpl_onAdShow ---> 广告显示回调");
            loadCallback.onRequestPresent();
            loadCallback.onAdExposure();
            LogInfo.log("sample_dev_hook", "TTAdSplashImpl_third ad HasClick");
            BaseApplication.getInstance().isAllowedJumpout = true;
        }

        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // Close type 2 posts the close message through a Handler on the current thread's
            // looper. The delay is 500 ms if the ad was clicked and 0 otherwise. Every other close
            // type dispatches at once.
            if (closeType == 2) {
                LogInfo.log("ad_third", "TTAdSplashImpl_onADDismissed");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "1"));
                        clicked = false;
                    }
                }, (long)(clicked ? 500 : 0));
            } else {
                LogInfo.log("ad_third", "TTAdSplashImpl_onAdSkip");
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "1"));
                clicked = false;
            }
        }

        public void onSplashAdClick(CSJSplashAd ad) {
            LogInfo.log("ad_third", "TTAdSplashImpl_onADClicked");
            // The click message goes out before clicked is set, then both the click handler and
            // the load callback are told.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "2"));
            clicked = true;
            splashCallback.onClicked();
            loadCallback.onAdClick();
        }

    };


    public ToutiaoSplashAd(Context context,String codeId) {
        this.context = context;
        this.codeId = codeId;
        LogInfo.log("sample_dev", "TTAdSplashImpl  初始化");
    }

    @Override
    public void loadAd(AdCallback loadCallback, AdClickHandler splashCallback) {
        this.loadCallback = loadCallback;
        this.splashCallback = splashCallback;
        LogInfo.log("sample_dev", "getSplashAd  begin");
        // A new native loader is made on every loadAd call. Load results come back to this
        // object's onSplash* methods.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        LogInfo.log("sample_dev", "getSplashAd  end");

        // Uses a 1080x1920 image size and the preload load type. The 3500 ms value passed below is
        // the load timeout.
        AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.codeId).setImageAcceptedSize(1080, 1920).setAdLoadType(TTAdLoadType.PRELOAD).build();
        LogInfo.log("sample_dev", "mTTAdNative.loadSplashAd  begin");
        mTTAdNative.loadSplashAd(adSlot, this, 3500);
        LogInfo.log("sample_dev", "mTTAdNative.loadSplashAd  end");
    }

    @Override
    public View getView() {
        LogInfo.log("sample_dev", "getSplashAdView  begin");
        // Each call replaces the container, so a later render fills only the container from the
        // most recent getView call.
        splashContainer = new SplashContainerView(this.context);
        LogInfo.log("sample_dev", "getSplashAdView  end");
        return splashContainer.getSplashView();
    }

    private SplashContainerView splashContainer;



    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {

    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        LogInfo.log("ad_third", "TTAdSplashImpl_onNoAD" + " " + "adError：" + error.getCode() + error.getMsg());
        LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(245, "3"));

    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        LogInfo.log("ad_third", "TTAdSplashImpl_onNoAD" + " " + "adError：" + error.getCode() + error.getMsg());
        LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(245, "3"));

    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        // A null ad is ignored and no 245 message is sent.
        if (ad == null) {
            return;
        }
        LogInfo.log("sample_dev", "TTAdSplashImpl_onSplashAdLoad ---> " + ("广告拿到了"));
        //获取SplashView
        View view = ad.getSplashView();
        // The ad is attached only when both the SDK view and the container's view exist, and old
        // children are cleared so only one ad is shown. Otherwise failure "3" is sent.
        if (view != null && splashContainer.getSplashView() != null) {
            splashContainer.getSplashView().removeAllViews();
            //把SplashView 添加到ViewGroup中
            splashContainer.getSplashView().addView(view);

            //感知广告状态
            ad.setSplashAdListener(splashListener);

            LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(245, "0"));
        } else {
            LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(245, "3"));
        }
    }
}
