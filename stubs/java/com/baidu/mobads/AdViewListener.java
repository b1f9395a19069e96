/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves: the members the app
 * calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}
