/*
 * Constructing the object sends the request at once. It reads a stored mark from preferences and
 * builds the spread URL from it with 0. It then sends a network-only request with no cache, parsed
 * by TVSpreadBeanParser. The cache callback copies the parsed spreads into the shared
 * TVSpreadBean.get() instance and clears the stored spread data, while the network callback only
 * logs the response state.
 */
package com.letv.android.client.task;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.TVSpreadBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.TVSpreadBeanParser;
import com.letv.core.utils.LogInfo;

public class RequestTVSpreadTask {

    public RequestTVSpreadTask(Context context) {
        String mark = PreferencesManager.getInstance().getTVSpreadMarkForV551();
        // This URL is only logged; the request builds the same URL again from the same mark.
        String url = PlayRecordApi.getInstance().requestSpread(0, mark);
        LogInfo.log("ZSM", "RequestTVSpreadTask url == " + url);
        TVSpreadBeanParser parser = new TVSpreadBeanParser();
        LetvRequest<TVSpreadBean> request = new LetvRequest<TVSpreadBean>(TVSpreadBean.class);
        request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(PlayRecordApi.getInstance().requestSpread(0, mark)).setCache(new VolleyNoCache())
                .setParser(parser).setCallback(new SimpleResponse<TVSpreadBean>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<TVSpreadBean> request, TVSpreadBean t, DataHull dataHull,
                            VolleyResponse.CacheResponseState responseState) {
                        // Only the spreads list is copied into the shared instance from
                        // TVSpreadBean.get(), so readers of that instance see the new list; the
                        // response bean itself is not kept.
                        TVSpreadBean.get().spreads = t.spreads;
                        // The stored spread data is set to null after the in-memory list is
                        // replaced.
                        PreferencesManager.getInstance().setTVSpreadData(null);
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<TVSpreadBean> request, TVSpreadBean t, DataHull dataHull,
                            VolleyResponse.NetworkResponseState responseState) {
                        // The network callback only logs the state; it changes no data.
                        LogInfo.log("ZSM", "RequestTVSpreadTask onNetworkResponse == " + responseState);
                    }
                }).add();
    }
}
