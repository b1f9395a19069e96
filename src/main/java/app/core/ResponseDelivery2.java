package app.core;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.network.ResponseDelivery;

/**
 * A ResponseDelivery by source: a cache failure is a cache response, a failure before or during
 * the network request a network response.
 */
public interface ResponseDelivery2 extends ResponseDelivery {
    void postCacheResponse(ApiCall<?> request, ApiResponse.CacheStatus status);

    void postNetworkResponse(ApiCall<?> request, ApiResponse.NetworkStatus status);

    @Override
    default void postError(ApiCall<?> request, ApiResponse.CacheStatus status) {
        postCacheResponse(request, status);
    }

    @Override
    default void postPreFailure(ApiCall<?> request, ApiResponse.NetworkStatus status) {
        postNetworkResponse(request, status);
    }
}
