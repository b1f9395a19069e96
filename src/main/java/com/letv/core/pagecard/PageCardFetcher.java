package com.letv.core.pagecard;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.PageCardParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Fetches the home page's card layouts (PageCardListBean) the way AlbumPageCardFetcher fetches the
 * play page's: the card in memory, else the network, else the disk cache, else the bundled asset.
 */
public class PageCardFetcher {

    public static final String PAGE_CARD_TAG = "homePageCard";
    private static PageCardListBean sPageCard;

    public interface PageCardCallback {
        void onFetch(PageCardListBean pageCardListBean);
    }

    public static void fetchPageCard(final Context context, final PageCardCallback callback) {
        if (callback == null) {
            return;
        }
        if (sPageCard != null) {
            callback.onFetch(sPageCard);
            return;
        }
        new LetvRequest<PageCardListBean>()
                .setUrl(LetvUrlMaker.getPageCard("0", "home"))
                .setParser(new PageCardParser(false))
                .setCache(new VolleyDiskCache("homepagecard", true))
                .setAlwaysCallbackNetworkResponse(true)
                .setTag(PAGE_CARD_TAG)
                .setCallback(new SimpleResponse<PageCardListBean>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<PageCardListBean> request, PageCardListBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
                        request.setCacheSuccess(state == VolleyResponse.CacheResponseState.SUCCESS);
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<PageCardListBean> request, PageCardListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            sPageCard = result;
                            callback.onFetch(result);
                        } else if (request.isCacheSuccess() && request.getCacheEntry() != null) {
                            sPageCard = request.getCacheEntry();
                            callback.onFetch(sPageCard);
                        } else {
                            fetchDefaultPageCard(context, callback);
                        }
                    }
                })
                .add();
    }

    /**
     * Parses the card layouts bundled in the assets (the first asset named
     * PageCardConfig_android_*); gives null when there is none.
     */
    public static void fetchDefaultPageCard(final Context context, final PageCardCallback callback) {
        String xml = getXml(context);
        if (TextUtils.isEmpty(xml)) {
            callback.onFetch(null);
            return;
        }
        try {
            sPageCard = new PageCardParser(true).doParse(xml);
        } catch (Exception e) {
            e.printStackTrace();
            sPageCard = null;
        }
        callback.onFetch(sPageCard);
    }

    private static String getXml(Context context) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = context.getResources().getAssets();
            String path = null;
            for (String file : am.list("")) {
                if (file.contains("PageCardConfig_android_") && !file.contains("PlayHalfScreen")) {
                    path = file;
                    break;
                }
            }
            if (path == null) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(am.open(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /** Clears the card in memory so the next fetch asks the network again. */
    public static void reset() {
        sPageCard = null;
    }
}
