/*
 * Callback interface that delivers an ad element along with an integer type code.
 */
package com.letv.ads.ex.client;

import com.letv.adlib.sdk.types.AdElementMime;

public interface AdDataListener {
    public void onDataResponse(int type, AdElementMime data);
}
