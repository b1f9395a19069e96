/*
 * Shows a Baidu splash ad in a view from BaiduSplashViewHolder and acts as the SDK's listener,
 * turning each SDK event into a LeMessage with id 245 and a distinct string code, and forwarding
 * clicks and presentation to the host callbacks. getView must be called before loadAd. The
 * adClicked flag links onAdClick to onAdDismissed so that the dismiss message is delayed after a
 * click.
 */
package app.ad.baidu;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;

import app.melratia.AdCallback;
import app.melratia.AdClickHandler;
import app.melratia.SplashAd2;

public class BaiduSplashAd implements SplashAd2, SplashAdListener {
    private Context context;
    private AdCallback listener;
    private AdClickHandler adCallback;

    private String posId;
    private boolean adClicked = false;
    private BaiduSplashViewHolder splashHolder;

    public BaiduSplashAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    @Override
    public void loadAd(AdCallback callback, AdClickHandler adCallback) {
        this.listener = callback;
        this.adCallback = adCallback;
        // getView must run first, since splashHolder is assigned only there and would be null here.
        new SplashAd(context, splashHolder.getSplashView(), this, posId, true);
    }

    @Override
    public View getView() {
        // Each call builds a new holder, so loadAd draws into whichever view was returned last.
        splashHolder = new BaiduSplashViewHolder(context);
        return splashHolder.getSplashView();
    }

    // 点击广告后会执行这个回调
    @Override
    public void onAdClick() {
        LogInfo.log("ad_third", "BaiduMobAdSplashImpl_onADClicked");
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "2"));
        adClicked = true;
        adCallback.onClicked();
        listener.onAdClick();
    }

    @Override
    public void onAdDismissed() {
        LogInfo.log("ad_third", "BaiduMobAdSplashImpl_onADDismissed");
        long whatTime = 0;
        // Example: a dismiss after a click posts the message after 500 ms; without a click the
        // delay is 0 and it is posted at once through the calling thread's looper.
        if (adClicked) {
            whatTime = 500;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "1"));
                // Reset inside the delayed task, so the flag stays set until the dismiss message
                // is sent.
                adClicked = false;
            }
        }, whatTime);
    }

    @Override
    public void onAdFailed(String adError) {
        LogInfo.log("ad_third", "BaiduMobAdSplashImpl_onNoAD adError：" + adError);
        // On failure only the message is sent; neither host callback is called.
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "3"));
    }

    // 展示广告后会执行这个回调
    @Override
    public void onAdPresent() {
        LogInfo.log("ad_third", "BaiduMobAdSplashImpl_onADPresent");
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(245, "0"));
        listener.onRequestPresent();
        listener.onAdExposure();
    }
}
