package com.letv.core.network.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.RelatedVideoList;
import com.letv.core.network.volley.VolleyResponse.CacheResponseState;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.RelatedVideoListParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.content.ContentServer;

/** The network layer against the content server stand-in: url maker, HTTP, parser, callbacks, disk cache. */
@RunWith(RobolectricTestRunner.class)
public class VolleyContentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** What one callback got. */
    private static class Got extends SimpleResponse<RelatedVideoList> {
        RelatedVideoList network, cache;
        NetworkResponseState networkState;
        CacheResponseState cacheState;

        @Override
        public void onNetworkResponse(VolleyRequest<RelatedVideoList> request, RelatedVideoList result, DataHull hull, NetworkResponseState state) {
            network = result;
            networkState = state;
        }

        @Override
        public void onCacheResponse(VolleyRequest<RelatedVideoList> request, RelatedVideoList result, DataHull hull, CacheResponseState state) {
            cache = result;
            cacheState = state;
        }

        /** Runs the main looper until the network (or, for a cache-only request, the cache) answer came. */
        Got await(boolean cacheOnly) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while ((cacheOnly ? cacheState : networkState) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private static Got request(String albumId, VolleyRequest.RequestManner manner, String cacheKey) throws InterruptedException {
        Got got = new Got();
        new LetvRequest<RelatedVideoList>(RelatedVideoList.class)
                .setUrl(MediaAssetApi.getInstance().getVideoList(albumId, "", "1", "2", "1", "1", null))
                .setRequestType(manner)
                .setCache(cacheKey == null ? new VolleyNoCache() : new VolleyDiskCache(cacheKey))
                .setParser(new RelatedVideoListParser())
                .setCallback(got)
                .add();
        return got.await(manner == VolleyRequest.RequestManner.CACHE_ONLY);
    }

    @Test
    public void requestIsParsedIntoBeans() throws Exception {
        Got got = request("20001", VolleyRequest.RequestManner.NETWORK_ONLY, null);
        assertEquals(NetworkResponseState.SUCCESS, got.networkState);
        assertEquals(2, got.network.size());
        assertEquals(200011, got.network.get(0).vid);
        assertEquals(20001, got.network.get(0).pid);
        assertEquals("长街 第2集", got.network.get(1).nameCn);
    }

    @Test
    public void failureReachesErrorCallback() throws Exception {
        Got got = request("99999", VolleyRequest.RequestManner.NETWORK_ONLY, null);
        assertEquals(NetworkResponseState.RESULT_ERROR, got.networkState);
    }

    @Test
    public void diskCacheAnswersRepeatedRequest() throws Exception {
        Got first = request("50001", VolleyRequest.RequestManner.CACHE_THEN_NETROWK, "test_videos_50001");
        assertEquals(CacheResponseState.ERROR, first.cacheState);
        assertEquals(NetworkResponseState.SUCCESS, first.networkState);
        // the network thread writes the cache just after it posts the answer
        long end = System.currentTimeMillis() + 5000;
        while (new VolleyDiskCache("test_videos_50001").get(null) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        Got again = request("50001", VolleyRequest.RequestManner.CACHE_ONLY, "test_videos_50001");
        assertEquals(CacheResponseState.SUCCESS, again.cacheState);
        assertNotNull(again.cache);
        assertEquals(500012, again.cache.get(1).vid);
    }
}
