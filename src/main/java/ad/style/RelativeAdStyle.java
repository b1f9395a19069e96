/*
 * Banner ad style over a RelativeLayout. bindAd asks the BannerAdView delegate to build the ad
 * view, then attaches the base touch handling, callback and impression reporting to it. getAdView
 * returns the container, so the container's size is what the base class reports as slot and view
 * size. The lifecycle hooks do nothing.
 */
package ad.style;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import ad2.BannerAdView;
import app.melratia.AdCallback;

import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;

public class RelativeAdStyle extends BaseAdStyle {

    private RelativeLayout                              adContainer;

    private BannerAdView                        styleDelegate;

    public RelativeAdStyle(Context context, RelativeLayout adContainer){
        this.context = context;
        this.adContainer = adContainer;
        styleDelegate = new BannerAdView(context, adContainer);
    }


    @Override
    public void onAdLoaded(AdBodyBean adBodyBean, Boolean aBoolean, AdCallback adCallback, boolean b) {

    }

    @Override
    public void onAdShown(AdDataBean adDataBean, String s, boolean b) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public View getAdView() {
        return adContainer;
    }

    public void restoreState(Bundle extras) {
        if (styleDelegate != null) {
            styleDelegate.setExtras(extras);
        }
    }

    /**
     * The touch listener goes on the view the delegate returns, not on the container.
     */
    public void bindAd(AdBodyBean adBodyBean, AdCallback callback) {
        if (styleDelegate != null) {
            View adView = styleDelegate.bindAd(adBodyBean, callback);
            attachTouchListener(adBodyBean, adView, callback);
        }
    }

    public void destroy() {
        if (styleDelegate != null) {
            styleDelegate.releaseWebView();
        }
    }
}
