/*
 * Hands finished request outcomes to the thread behind the given Handler, wrapping each network or
 * cache result in a runnable. Requests with IMMEDIATE or HIGH priority are posted to the front of
 * the handler queue, and all others are appended. On the handler thread the runnable passes the
 * result to the request. Depending on the request's manner, it then finishes the request, or
 * switches the manner and re-adds the request so the other source is tried. Whether a delivery is
 * the last stage is decided before the manner is changed, and that decision controls timing and
 * finishing.
 */
package com.letv.core.network.volley;

import android.os.Handler;

import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyRequest.RequestPriority;
import com.letv.core.network.volley.VolleyResponse.CacheResponseState;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.VolleyResponse.ResponseSupplier;
import com.letv.core.network.volley.listener.ResponseDelivery;

public class ExecutorDelivery implements ResponseDelivery {

    /**
     * Every delivery runs on this handler's thread, in queue order, except where a front-of-queue
     * post jumps ahead of messages already waiting.
     */
    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }


    @Override
    public void postError(VolleyRequest<?> request,
                          NetworkResponseState networkState) {
        // A null request is dropped and nothing is posted.
        if (request == null) {
            return;
        }

        // postAtFrontOfQueue places the result ahead of everything already queued, so a later
        // high-priority result can reach its listener before an earlier lower-priority one.
        if (request.getPriority() == RequestPriority.IMMEDIATE
                || request.getPriority() == RequestPriority.HIGH) {
            mHandler.postAtFrontOfQueue(new ResponseDeliveryRunnable(request,
                            ResponseSupplier.NETWORK, networkState)
            );
        } else {
            mHandler.post(new ResponseDeliveryRunnable(request,
                    ResponseSupplier.NETWORK, networkState));
        }
    }


    @Override
    public void postResponse(VolleyRequest<?> request,
                             VolleyResponse.ResponseSupplier responseSupplier) {
        if (request == null) {
            return;
        }

        if (request.getPriority() == RequestPriority.IMMEDIATE
                || request.getPriority() == RequestPriority.HIGH) {
            // A NETWORK supplier carries NetworkResponseState.SUCCESS. Any other supplier, null
            // included, takes the cache path with CacheResponseState.SUCCESS, and run() then
            // treats it as a cache delivery.
            if (responseSupplier == ResponseSupplier.NETWORK) {
                mHandler.postAtFrontOfQueue(new ResponseDeliveryRunnable(
                        request, responseSupplier, NetworkResponseState.SUCCESS)
                );
            } else {
                mHandler.postAtFrontOfQueue(new ResponseDeliveryRunnable(
                        request, responseSupplier, CacheResponseState.SUCCESS)
                );
            }
        } else {
            if (responseSupplier == ResponseSupplier.NETWORK) {
                mHandler.post(new ResponseDeliveryRunnable(request, responseSupplier,
                        NetworkResponseState.SUCCESS));
            } else {
                mHandler.post(new ResponseDeliveryRunnable(request, responseSupplier,
                        CacheResponseState.SUCCESS));
            }
        }
    }


    @Override
    public void postError(VolleyRequest<?> request, CacheResponseState cacheState) {
        if (request == null) {
            return;
        }

        if (request.getPriority() == RequestPriority.IMMEDIATE
                || request.getPriority() == RequestPriority.HIGH) {
            // Cache failures are always tagged ResponseSupplier.CACHE, so run() sends them through
            // deliverCacheResponse.
            mHandler.postAtFrontOfQueue(new ResponseDeliveryRunnable(request,
                            ResponseSupplier.CACHE, cacheState)
            );
        } else {
            mHandler.post(new ResponseDeliveryRunnable(request,
                    ResponseSupplier.CACHE, cacheState));
        }
    }


    /**
     * Carries one outcome. Only the state that matches the supplier is meaningful, and the
     * two-state constructors fill the other one with IGNORE.
     */
    private class ResponseDeliveryRunnable implements Runnable {
        private final VolleyRequest<?> mRequest;
        private final ResponseSupplier mResponseSupplier;
        private final NetworkResponseState mNetworkState;
        private final CacheResponseState mCacheState;

        public ResponseDeliveryRunnable(VolleyRequest<?> request,
                                        ResponseSupplier supplier,
                                        NetworkResponseState state) {
            this(request, supplier, state, CacheResponseState.IGNORE);
        }

        public ResponseDeliveryRunnable(VolleyRequest<?> request,
                                        ResponseSupplier supplier,
                                        CacheResponseState state) {
            this(request, supplier, NetworkResponseState.IGNORE, state);
        }


        public ResponseDeliveryRunnable(VolleyRequest<?> request,
                                        ResponseSupplier supplier,
                                        NetworkResponseState networkstate,
                                        CacheResponseState cachestate) {
            mRequest = request;
            mResponseSupplier = supplier;
            mNetworkState = networkstate;
            mCacheState = cachestate;
        }

        /**
         * True if the request is canceled, or if this delivery is the last stage for its manner.
         * For example, with CACHE_FAIL_THEN_NETWORK, a failed cache result gives false because a
         * network stage follows, while the later network result gives true.
         */
        private boolean shouldFinish() {
            boolean retVal = mRequest.isCanceled();
            if (!retVal) {
                RequestManner type = mRequest.mRequestType;
                if (mResponseSupplier == ResponseSupplier.NETWORK) {
                    //receive response from network
                    retVal = (type == RequestManner.CACHE_THEN_NETROWK
                            || type == RequestManner.NETWORK_ONLY
                            || type == RequestManner.CACHE_FAIL_THEN_NETWORK
                            || (type == RequestManner.NETWORK_FAIL_THEN_CACHE
                                    && mNetworkState == NetworkResponseState.SUCCESS));
                } else {
                    //receive response from cache
                    retVal = (type == RequestManner.CACHE_ONLY
                            || type == RequestManner.NETWORK_THEN_CACHE
                            || type == RequestManner.NETWORK_FAIL_THEN_CACHE
                            || (type == RequestManner.CACHE_FAIL_THEN_NETWORK
                                    && mCacheState == CacheResponseState.SUCCESS));
                }
            }
            return retVal;
        }

        public void run() {
            if (mRequest == null) {
                return;
            }

            // Evaluated before the branches below call setRequestType. Otherwise a
            // CACHE_THEN_NETROWK cache delivery would already read NETWORK_ONLY and be judged
            // final.
            boolean shouldFinish = shouldFinish();

            if (shouldFinish) {
                // Elapsed milliseconds since mAddToQueueTime, recorded only for the final stage.
                // Canceled requests count as final, so they are timed too.
                mRequest.setClientConsumeTime(System.currentTimeMillis()
                        - mRequest.mAddToQueueTime);
            }

            // A canceled request is finished without delivering any result.
            if (mRequest.isCanceled() == true) {
                mRequest.finish();
                return;
            }

            if (mResponseSupplier == ResponseSupplier.NETWORK) {
				mRequest.deliverNetworkResponse(mNetworkState);
				// The error report is sent after the network result, and only when the request
				// asks for it.
				if (mRequest.shouldPostErrorReport()) {
					mRequest.deliverErrorReport();
				}

                //check whether this request should be sent again.
                if (mRequest.mRequestType == RequestManner.NETWORK_FAIL_THEN_CACHE) {
                    // A network success under NETWORK_FAIL_THEN_CACHE finishes here and returns.
                    // On failure the request becomes CACHE_ONLY and is queued again; shouldFinish
                    // was false for it, so it stays open.
                    if (mNetworkState == NetworkResponseState.SUCCESS) {
                        mRequest.finish();
                        return;
                    } else {
                        //network fails , then try after cache
                        mRequest.setRequestType(RequestManner.CACHE_ONLY);
                        mRequest.add();
                    }
                }
            } else {
                mRequest.deliverCacheResponse(mCacheState);
                // Under CACHE_THEN_NETROWK the network stage always follows the cache result,
                // whatever the cache state was.
                if (mRequest.mRequestType == RequestManner.CACHE_THEN_NETROWK) {
					mRequest.setRequestType(RequestManner.NETWORK_ONLY);
					mRequest.add();
                } else if (mRequest.mRequestType == RequestManner.CACHE_FAIL_THEN_NETWORK) {
                    // Under CACHE_FAIL_THEN_NETWORK a cache hit ends the request. Any other cache
                    // state re-queues it as NETWORK_ONLY.
                    if (mCacheState == CacheResponseState.SUCCESS) {
                        mRequest.finish();
                        return;
                    } else {
                        mRequest.setRequestType(RequestManner.NETWORK_ONLY);
                        mRequest.add();
                    }
                }
            }

            // Finishes single-stage deliveries such as NETWORK_ONLY from the network or CACHE_ONLY
            // from the cache.
            if (shouldFinish) {
                mRequest.finish();
            }
        }
    }
}
