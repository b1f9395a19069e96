package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The account api's request queue: one thread answers requests from their cache, four run plain
 * network requests and one runs multipart (file) requests; results go to the main thread.
 */
public class RequestQueue {

    private static final int NETWORK_THREAD_COUNT = 4;

    private final BlockingQueue<ApiCall<?>> mCacheQueue = new LinkedBlockingQueue<ApiCall<?>>();
    private final BlockingQueue<ApiCall<?>> mNetworkQueue = new LinkedBlockingQueue<ApiCall<?>>();
    private final BlockingQueue<ApiCall<?>> mMultipartQueue = new LinkedBlockingQueue<ApiCall<?>>();
    private final Set<ApiCall<?>> mCurrentRequests = new HashSet<ApiCall<?>>();
    private final BasicNetwork mNetwork;
    private final BasicNetwork mMultipartNetwork;
    private final ExecutorDelivery mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));

    public RequestQueue(BasicNetwork network, BasicNetwork multipartNetwork) {
        mNetwork = network;
        mMultipartNetwork = multipartNetwork;
    }

    public void start() {
        new CacheDispatchThread(mCacheQueue, mNetworkQueue, mDelivery).start();
        for (int i = 0; i < NETWORK_THREAD_COUNT; i++) {
            new NetworkDispatcher2(mNetworkQueue, mCacheQueue, mNetwork, mDelivery).start();
        }
        new NetworkDispatcher2(mMultipartQueue, mCacheQueue, mMultipartNetwork, mDelivery).start();
    }

    /** Cache-first modes start at the cache thread, the others at the network. */
    public void add(ApiCall<?> request) {
        request.setQueue(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        ApiCall.Mode mode = request.mode;
        if (mode == ApiCall.Mode.CACHE_ONLY || mode == ApiCall.Mode.CACHE_THEN_NETROWK
                || mode == ApiCall.Mode.CACHE_FAIL_THEN_NETWORK) {
            mCacheQueue.add(request);
        } else if (request.getPlaceholders() != null && request.getPlaceholders().length > 0) {
            mMultipartQueue.add(request);
        } else {
            mNetworkQueue.add(request);
        }
    }

    void finish(ApiCall<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    /** Cancels every request still running. */
    public void cancelAll() {
        synchronized (mCurrentRequests) {
            for (ApiCall<?> request : mCurrentRequests) {
                request.cancel();
            }
        }
    }

    /** Cancels the running requests whose api name is the tag. */
    public void cancelAll(String tag) {
        synchronized (mCurrentRequests) {
            for (ApiCall<?> request : mCurrentRequests) {
                if (tag != null && tag.equals(request.getApiName())) {
                    request.cancel();
                }
            }
        }
    }
}
