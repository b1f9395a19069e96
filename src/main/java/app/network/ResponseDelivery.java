package app.network;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

/**
 * Hands a request's outcome to its listener.
 */
public interface ResponseDelivery {
    void postResponse(ApiCall<?> request, ApiResponse.DataSource dataSource);

    void postError(ApiCall<?> request, ApiResponse.CacheStatus status);

    void postPreFailure(ApiCall<?> request, ApiResponse.NetworkStatus status);
}
