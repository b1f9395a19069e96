package com.letv.core.network.volley;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.core.network.volley.listener.Network;
import com.letv.core.network.volley.listener.ResponseDelivery;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求队列：把请求按请求方式交给缓存线程或网络线程（高优先级请求有自己的网络线程），结果由主线程回调。
 */
public class VolleyRequestQueue {

    private static final int NETWORK_THREAD_POOL_SIZE = 4;

    /** 按条件取消请求 */
    public interface RequestFilter {
        boolean apply(VolleyRequest<?> request);
    }

    private final Set<VolleyRequest<?>> mCurrentRequests = new HashSet<VolleyRequest<?>>();
    private final BlockingQueue<VolleyRequest<?>> mCacheQueue = new LinkedBlockingQueue<VolleyRequest<?>>();
    private final BlockingQueue<VolleyRequest<?>> mNetworkQueue = new LinkedBlockingQueue<VolleyRequest<?>>();
    private final BlockingQueue<VolleyRequest<?>> mHighNetworkQueue = new LinkedBlockingQueue<VolleyRequest<?>>();
    private final ResponseDelivery mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    private final Network mSyncNetwork = new BasicNetwork(new HurlStack());

    public void start() {
        new CacheDispatcher(mCacheQueue, mNetworkQueue, mDelivery).start();
        for (int i = 0; i < NETWORK_THREAD_POOL_SIZE; i++) {
            new NetworkDispatcher(mNetworkQueue, mCacheQueue, false, mDelivery).start();
        }
        new NetworkDispatcher(mHighNetworkQueue, mCacheQueue, false, mDelivery, true).start();
    }

    public <T> VolleyRequest<T> add(VolleyRequest<T> request) {
        synchronized (mCurrentRequests) {
            if (mCurrentRequests.add(request)) {
                request.mAddToQueueTime = System.currentTimeMillis();
            }
        }
        switch (request.mRequestType) {
            case NETWORK_ONLY:
            case NETWORK_THEN_CACHE:
            case NETWORK_FAIL_THEN_CACHE:
                if (request.getPriority() == VolleyRequest.RequestPriority.IMMEDIATE
                        || request.getPriority() == VolleyRequest.RequestPriority.HIGH) {
                    mHighNetworkQueue.add(request);
                } else {
                    mNetworkQueue.add(request);
                }
                break;
            default:
                mCacheQueue.add(request);
                break;
        }
        return request;
    }

    /**
     * 在当前线程按请求方式取缓存和网络数据，返回最后一步的结果；不经回调。
     */
    public <T> VolleyResult<T> syncFetch(VolleyRequest<T> request) {
        request.mAddToQueueTime = System.currentTimeMillis();
        VolleyRequest.RequestManner manner = request.mRequestType;
        VolleyResult<T> cacheResult = null;
        if (manner == VolleyRequest.RequestManner.CACHE_ONLY || manner == VolleyRequest.RequestManner.CACHE_THEN_NETROWK
                || manner == VolleyRequest.RequestManner.CACHE_FAIL_THEN_NETWORK) {
            cacheResult = new CacheRequestData<T>(mDelivery, true).start(request);
            if (manner == VolleyRequest.RequestManner.CACHE_ONLY || (manner == VolleyRequest.RequestManner.CACHE_FAIL_THEN_NETWORK
                    && cacheResult.cacheState == VolleyResponse.CacheResponseState.SUCCESS)) {
                return cacheResult;
            }
        }
        VolleyResult<T> result = new NetworkRequestData<T>(mDelivery, mSyncNetwork, true).start(request);
        if (cacheResult != null) {
            result.cacheState = cacheResult.cacheState;
        }
        if (manner == VolleyRequest.RequestManner.NETWORK_THEN_CACHE || (manner == VolleyRequest.RequestManner.NETWORK_FAIL_THEN_CACHE
                && result.networkState != VolleyResponse.NetworkResponseState.SUCCESS)) {
            VolleyResult<T> after = new CacheRequestData<T>(mDelivery, true).start(request);
            after.networkState = result.networkState;
            if (after.result == null) {
                after.result = result.result;
            }
            return after;
        }
        return result;
    }

    void finish(VolleyRequest<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    public void cancelWithTag(final String tag) {
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null && TextUtils.equals(request.getTag(), tag);
            }
        });
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (mCurrentRequests) {
            for (VolleyRequest<?> request : mCurrentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }
}
