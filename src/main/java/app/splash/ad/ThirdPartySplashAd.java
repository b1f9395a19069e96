/*
 * Adapts a third-party splash ad SDK to the app's SplashAd2 interface. loadAd stores the listener
 * and click handler, then asks the SDK manager to prepare one ad for posId. SDK events are mapped
 * to message 245 on the message bus with a string state, and to listener calls. adClicked carries
 * a click over to the dismiss event so that the dismiss message can be delayed. getView builds the
 * view the ad is shown in.
 */
package app.splash.ad;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.SplashAd2;

public class ThirdPartySplashAd implements SplashAd2 {

    private Context context;
    private AdCallback listener;
    private AdClickHandler clickHandler;
    private String posId;
    private SplashAdView adView;
    private boolean adClicked = false;

    public ThirdPartySplashAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    @Override
    public void loadAd(AdCallback listener, AdClickHandler clickHandler) {
        this.listener = listener;
        this.clickHandler = clickHandler;
        // The %s is filled with posId unquoted, so a posId of "123" gives
        // {"placements":[{"pos_id":123,"ad_count":1}]}.
        String adStr = "{\"placements\":[{\"pos_id\":%s,\"ad_count\":1}]}";
        KleinManager.getInstance().prepareAD(context, String.format(adStr, posId), 2000, true, new KleinResponseCallback() {
            @Override
            public void onEvent(int message) {
                LogInfo.log("ad_third", "TXYKYAdSplashImpl_onEvent：" + message);
                // The state strings sent with message 245 are "0" on present, "1" on dismiss or
                // skip, "2" on click and "3" on failure. Other event codes are only logged.
                switch (message) {
                    case 3000:
                        LogInfo.log("ad_third", "TXYKYAdSplashImpl_onADPresent");
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "0"));
                        listener.onRequestPresent();
                        listener.onAdExposure();
                        return;
                    case 3002:
                        LogInfo.log("ad_third", "TXYKYAdSplashImpl_onADDismissed");
                        // After a click the dismiss message is delayed by 500 ms; otherwise it is
                        // posted with no delay. new Handler() uses the looper of the thread that
                        // delivers the event. The flag is reset when the message is sent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LeMessageManager.getInstance().dispatchMessage(ThirdPartySplashAd.this.context, new LeMessage(245, "1"));
                                adClicked = false;
                            }
                        }, adClicked ? 500L : 0L);
                        return;
                    case 3003:
                        LogInfo.log("ad_third", "TXYKYAdSplashImpl_onADSkip");
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "1"));
                        // Skip sends its message at once, with no click delay, and clears the flag
                        // directly.
                        adClicked = false;
                        return;
                    case 3004:
                        LogInfo.log("ad_third", "TXYKYAdSplashImpl_onADClicked");
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "2"));
                        // The flag is set before the handler and listener are called, so a dismiss
                        // that follows the click sees it.
                        adClicked = true;
                        clickHandler.onClicked();
                        listener.onAdClick();
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onFail(int adError) {
                LogInfo.log("ad_third", "TXYKYAdSplashImpl_onNoAD adError：" + adError);
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "3"));
            }

            @Override
            public void onSuccess(int message) {
                LogInfo.log("ad_third", "TXYKYAdSplashImpl_onSuccess：" + message);
            }
        });
    }

    @Override
    public View getView() {
        // Each call makes a new SplashAdView and replaces the stored one.
        this.adView = new SplashAdView(this.context);
        return this.adView.getSplashView();
    }
}
