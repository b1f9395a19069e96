/*
 * Stand-in for the ad SDK's event helper (com.letv.ads.utils.AdEventUtil of the plug-in ad SDK, which
 * is not here: ad services are not rebuilt): the members the app calls. An ad's start would be
 * reported to the ad service, which is not here; a click on an ad is handed to the app's listener.
 */
package com.letv.ads.utils;

import android.content.Context;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;

public class AdEventUtil {

    public static void onAdStart(Context context, AdElementMime ad) {
    }

    public static void onAdClick(Context context, AdElementMime ad, AdViewProxy.ClientListener listener) {
        if (listener != null && ad != null) {
            listener.handleADClick(ad);
        }
    }
}
