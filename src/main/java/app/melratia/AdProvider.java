/*
 * Contract for an ad source: init supplies context, extras, ad data, style and click handler; the
 * view and load methods return views and report events through an AdCallback, two methods load
 * through third-party native ad SDK listeners, and onDestroy ends it.
 */
package app.melratia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ad.style.BaseAdStyle;

import com.baidu.mobad.feeds.BaiduNative;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.qq.e.ads.nativ.NativeADUnifiedListener;

public interface AdProvider {

    void init(Context context, Bundle extras, AdBodyBean adBody, BaseAdStyle style, AdClickHandler clickHandler);

    View createView(AdCallback callback);

    View loadAd(AdCallback callback);

    View loadEmptyAd(AdCallback callback);

    void loadBaiduNative(BaiduNative.BaiduNativeNetworkListener baiduNativeNetworkListener);

    void loadUnifiedNative(NativeADUnifiedListener receiver);

    void onDestroy();

}
