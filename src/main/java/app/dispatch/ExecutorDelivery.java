/*
 * Hands finished requests back to the thread of the Handler given at construction: each post
 * method wraps the request and a status in a DeliveryTask and posts it there. The task runs the
 * request's network or cache callback, then uses the request's Mode to decide whether to requeue
 * it for a network fetch or to finish it. A cache result in CACHE_THEN_NETROWK mode switches the
 * request to NETWORK_ONLY and requeues it, so the request gets two deliveries and is finished only
 * after the network one.
 */
package app.dispatch;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.core.ResponseDelivery2;
import app.dispatch.ApiCall.Mode;
import app.dispatch.ApiResponse.CacheStatus;
import app.dispatch.ApiResponse.DataSource;
import app.dispatch.ApiResponse.NetworkStatus;

public class ExecutorDelivery implements ResponseDelivery2 {
    private final Executor mExecutor;

    public ExecutorDelivery(final Handler handler) {
        // Every task is posted to the Handler's looper thread, so the request callbacks in
        // DeliveryTask run there rather than on the dispatcher thread that produced the result.
        mExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void postResponse(ApiCall<?> request, DataSource dataSource) {
        // Any source other than NETWORK is treated as a cache success.
        if (dataSource==DataSource.NETWORK) {
            Runnable runnable = new DeliveryTask(request, dataSource, NetworkStatus.SUCCESS);
            mExecutor.execute(runnable);
        } else {
            Runnable runnable = new DeliveryTask(request, dataSource, CacheStatus.SUCCESS);
            mExecutor.execute(runnable);
        }
    }

    @Override
    public void postCacheResponse(ApiCall<?> request, CacheStatus status) {
        Runnable runnable = new DeliveryTask(request, DataSource.CACHE, status);
        mExecutor.execute(runnable);
    }

    @Override
    public void postNetworkResponse(ApiCall<?> request, NetworkStatus status) {
        Runnable runnable = new DeliveryTask(request, DataSource.NETWORK, status);
        mExecutor.execute(runnable);
    }

    private class DeliveryTask implements Runnable {
        private final ApiCall<?> mRequest;
        private final DataSource mSource;
        private final NetworkStatus mNetworkStatus;
        private final CacheStatus mCacheStatus;

        /**
         * The one-status constructors set the other status to IGNORE, so a task carries only the
         * status of its own source.
         */
        public DeliveryTask(ApiCall<?> request, DataSource source, NetworkStatus status) {
            this(request, source, status, CacheStatus.IGNORE);
        }

        public DeliveryTask(ApiCall<?> request, DataSource source, CacheStatus status) {
            this(request, source, NetworkStatus.IGNORE, status);
        }

        public DeliveryTask(ApiCall<?> request, DataSource source, NetworkStatus networkStatus, CacheStatus cacheStatus) {
            this.mRequest = request;
            this.mSource = source;
            this.mNetworkStatus = networkStatus;
            this.mCacheStatus = cacheStatus;
        }

        /**
         * True when this delivery is the last one its mode expects, so run finishes the request: a
         * network result in NETWORK_ONLY, CACHE_FAIL_THEN_NETWORK or CACHE_THEN_NETROWK, or a
         * cache result in CACHE_ONLY or NETWORK_THEN_CACHE, which the network dispatcher moves to
         * the cache queue after its network pass.
         */
        private boolean isCacheRefreshNeeded() {
            Mode mode = mRequest.mode;
            boolean refresh = false;
            if (mSource == DataSource.NETWORK) {
                if (mode == Mode.CACHE_THEN_NETROWK || mode == Mode.NETWORK_ONLY || mode == Mode.CACHE_FAIL_THEN_NETWORK) {
                    refresh = true;
                }
            } else {
                if (mode == Mode.CACHE_ONLY || mode == Mode.NETWORK_THEN_CACHE) {
                    refresh = true;
                }
            }
            return refresh;
        }

        @Override
        public void run() {
            if (mRequest == null) {
                return;
            }
            // A canceled request is finished without its result callbacks being called.
            if (mRequest.isCanceled()) {
                mRequest.finish();
                return;
            }
            if (mSource == DataSource.NETWORK) {
                mRequest.onNetworkResult(mNetworkStatus);
                // If a network result left an error message, the request's cache is refreshed.
                if (mRequest.hasErrorMessage()) {
                    mRequest.refreshCache();
                }
            } else {
                mRequest.onCacheResult(mCacheStatus);
                if (mRequest.mode == Mode.CACHE_THEN_NETROWK) {
                    mRequest.setMode(Mode.NETWORK_ONLY);
                    mRequest.requeue();
                } else if (mRequest.mode == Mode.CACHE_FAIL_THEN_NETWORK) {
                    // With CACHE_FAIL_THEN_NETWORK, a cache success ends the request here; any
                    // other cache status requeues it, and the later network delivery finishes it.
                    if (mCacheStatus == CacheStatus.SUCCESS) {
                        mRequest.finish();
                        return;
                    } else {
                        mRequest.requeue();
                    }
                }
            }
            if (isCacheRefreshNeeded()) {
                mRequest.finish();
            }
        }
    }
}
