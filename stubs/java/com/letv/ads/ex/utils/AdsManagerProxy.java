/*
 * Stand-in for the ad plug-in's ad manager (the ad SDK that the app loads as a plug-in, which is not
 * here: ad services are not rebuilt): the members the app calls. The plug-in is not enabled, ads are
 * not shown, and a request for a position's ads or the parse of ad data gives no ad.
 */
package com.letv.ads.ex.utils;

import android.content.Context;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdReqParam;

import java.util.ArrayList;
import java.util.Map;

public class AdsManagerProxy {

    private static AdsManagerProxy instance;

    private boolean fromQRCode;
    private long qrCodeVideoTime;
    private boolean fromPush;

    public static synchronized AdsManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManagerProxy();
        }
        return instance;
    }

    public static boolean isADPluginEnable() {
        return false;
    }

    public boolean isShowAd() {
        return isADPluginEnable();
    }

    public ArrayList<AdElementMime> getAD(Context context, AdReqParam param) {
        return new ArrayList<AdElementMime>();
    }

    public ArrayList<AdElementMime> adDataParse(Context context, Map<String, String> data) {
        return new ArrayList<AdElementMime>();
    }

    public void setFromQRCode(boolean fromQRCode) {
        this.fromQRCode = fromQRCode;
    }

    public void setIsQRCodeVideoTime(long time) {
        this.qrCodeVideoTime = time;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }
}
