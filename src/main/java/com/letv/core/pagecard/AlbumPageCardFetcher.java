/*
 * Supplies the album page card to callers through a callback, and keeps the last loaded card in a
 * static field so later calls return it without a request. fetchPageCard tries that field first,
 * then sends a network request backed by a disk cache. If the network fails it falls back to the
 * cached entry, and failing that to fetchDefaultPageCard, which parses a bundled asset file
 * through a cache stub whose get reads the asset. The card's version number is kept in preferences
 * and sent in the page-card URL, and reset clears the static card.
 */
package com.letv.core.pagecard;

import android.content.Context;
import android.content.res.AssetManager;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.AlbumPageCardParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AlbumPageCardFetcher {

    /**
     * Tag set on the network request so it can be identified by this value.
     */
    public static final String ALBUM_PAGE_CARD_TAG = "albumPageCard";
    /**
     * Last card delivered from the network, the disk cache or the asset; null until a fetch
     * succeeds, and again after reset.
     */
    private static AlbumPageCard sAlbumPageCard;

    public interface AlbumPageCardCallback {
        void onFetch(AlbumPageCard pageCard);
    }

    /**
     * Resetting the stored version to 0 means the next fetchPageCard puts version 0 in its URL.
     * The request is cache-only, and its anonymous cache ignores add and answers get with the
     * asset text, so the parser runs on the bundled file. The callback fires only on a successful
     * cache response, so on failure it is never called.
     */
    public static void fetchDefaultPageCard(final Context context, final AlbumPageCardCallback callback) {
        PreferencesManager.getInstance().setAlbumPageCardVersion(0);
        new LetvRequest<AlbumPageCard>()
                .setRequestType(VolleyRequest.RequestManner.CACHE_ONLY)
                .setParser(new AlbumPageCardParser(true))
                .setCache(new VolleyDiskCache() {
                    @Override
                    public synchronized void add(VolleyRequest<?> request, String s) {
                    }

                    @Override
                    public synchronized String get(VolleyRequest<?> request) {
                        return getXml(context);
                    }
                })
                .setCallback(new SimpleResponse<AlbumPageCard>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<AlbumPageCard> request, AlbumPageCard result, DataHull hull, VolleyResponse.CacheResponseState state) {
                        if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                            sAlbumPageCard = result;
                            callback.onFetch(result);
                            LogInfo.log("assetcard", "albumpagecard from asset");
                        }
                    }
                })
                .add();
    }

    /**
     * Does nothing when callback is null, and answers at once from the static card when one is
     * held.
     */
    public static void fetchPageCard(final Context context, final AlbumPageCardCallback callback) {
        if (callback == null) {
            return;
        }
        if (sAlbumPageCard != null) {
            LogInfo.log("pagecard", "sAlbumPageCard" + sAlbumPageCard.zhangYue);
            callback.onFetch(sAlbumPageCard);
            return;
        }
        new LetvRequest<AlbumPageCard>()
                .setUrl(LetvUrlMaker.getPageCard(PreferencesManager.getInstance().getAlbumPageCardVersion() + "", "play"))
                .setParser(new AlbumPageCardParser(false))
                .setCache(new VolleyDiskCache("albumpagecard_" + LetvUtils.getClientVersionName(), true))
                .setAlwaysCallbackNetworkResponse(true)
                .setTag(ALBUM_PAGE_CARD_TAG)
                .setCallback(new SimpleResponse<AlbumPageCard>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<AlbumPageCard> request, AlbumPageCard result, DataHull hull, VolleyResponse.CacheResponseState state) {
                        // Only records whether the cache read worked; the cached card is used
                        // later, and only if the network fails.
                        request.setCacheSuccess(state == VolleyResponse.CacheResponseState.SUCCESS);
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<AlbumPageCard> request, AlbumPageCard result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        // On network success the card is delivered, then its pcversion is stored
                        // for the next URL and the card is memoized. For example, a result with
                        // pcversion 5 makes the next uncached fetch request version 5.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            callback.onFetch(result);
                            PreferencesManager.getInstance().setAlbumPageCardVersion(result.pcversion);
                            sAlbumPageCard = result;
                            LogInfo.log("pagecard", "albumpagecard from net");
                        } else if (request.isCacheSuccess() && request.getCacheEntry() != null) {
                            sAlbumPageCard = request.getCacheEntry();
                            callback.onFetch(request.getCacheEntry());
                            LogInfo.log("pagecard", "albumpagecard from cache");
                        } else {
                            // Neither source worked, so the bundled asset is parsed; this also
                            // resets the stored version to 0.
                            fetchDefaultPageCard(context, callback);
                            LogInfo.log("pagecard", "albumpagecard from asset");
                        }
                    }
                })
                .add();
    }

    /**
     * Reads the first asset in the asset root whose name contains the marker substring and returns
     * its lines joined without line breaks. If no name matches, path stays empty and the open is
     * attempted with it. Any exception while listing, opening or reading yields an empty string.
     */
    private static String getXml(Context context) {
        BufferedReader bufReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            InputStream is = null;
            AssetManager am = context.getResources().getAssets();
            String path = "";
            String[] files = am.list("");
            for (String file : files) {
                LogInfo.log("pagecard", "path" + file);
                if (file.contains("PlayHalfScreenCardConfig_android_")) {
                    path = file;
                    break;
                }
            }
            is = am.open(path);
            InputStreamReader reader = new InputStreamReader(is);
            bufReader = new BufferedReader(reader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Clears only the in-memory card; the stored version and the disk cache are left unchanged.
     */
    public static void reset() {
        sAlbumPageCard = null;
    }
}
