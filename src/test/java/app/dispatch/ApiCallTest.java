package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.api.MediaAssetApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.FileStringCache;
import app.cache.NullStringCache;
import app.cache.RequestListener2;
import app.model.Bean;
import app.model.RequestConfig;
import app.model.TextValue;
import app.model.WxLoginBean;
import app.parser.OAuthTokenParser;
import app.parser.ResultTextParser;
import stubs.content.ContentServer;

/** The account api's request stack against the content server stand-in: queue, HTTP, parser, file cache, callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** What the listener got. */
    private static class Got<T extends Bean> extends RequestListener2<T> {
        T network, cache;
        ApiResponse.NetworkStatus networkState;
        ApiResponse.CacheStatus cacheState;

        @Override
        public void onComplete(ApiCall<T> request, T t, RequestConfig config, ApiResponse.NetworkStatus state) {
            network = t;
            networkState = state;
        }

        @Override
        public void onSuccess(ApiCall<T> request, T t, RequestConfig config, ApiResponse.CacheStatus status) {
            cache = t;
            cacheState = status;
        }

        /** Runs the main looper until the network (and, when asked, the cache) answer came. */
        Got<T> await(boolean cacheToo) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while ((networkState == null || (cacheToo && cacheState == null)) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private static String url() {
        return MediaAssetApi.getInstance().getVideoList("20001", "", "1", "2", "1", "1", null);
    }

    @Test
    public void networkAnswerIsParsedThenReadBackFromTheFileCache() throws Exception {
        Got<WxLoginBean> got = new Got<WxLoginBean>();
        new ApiCall<WxLoginBean>().setUrl(url()).setApiName("videolist")
                .setMode(ApiCall.Mode.NETWORK_THEN_CACHE)
                .setCache(new FileStringCache("apicall_test"))
                .setParser(new OAuthTokenParser())
                .setListener(got)
                .execute();
        got.await(true);
        assertEquals(ApiResponse.NetworkStatus.SUCCESS, got.networkState);
        assertNotNull(got.network);
        assertEquals(ApiResponse.CacheStatus.SUCCESS, got.cacheState);
        assertNotNull(got.cache);
    }

    @Test
    public void answerOfAnotherFormIsAResultError() throws Exception {
        Got<TextValue> got = new Got<TextValue>();
        new ApiCall<TextValue>().setUrl(url()).setMode(ApiCall.Mode.NETWORK_ONLY)
                .setCache(new NullStringCache())
                .setParser(new ResultTextParser())
                .setListener(got)
                .execute();
        got.await(false);
        assertEquals(ApiResponse.NetworkStatus.RESULT_ERROR, got.networkState);
        assertNull(got.network);
    }
}
