package app.network;

import app.dispatch.ApiCall;
import app.dispatch.HttpCore;

/**
 * Hands a request's outcome to its listener.
 */
public interface ResponseDelivery {
    void postResponse(ApiCall<?> request, HttpCore.DataSource dataSource);

    void postError(ApiCall<?> request, HttpCore.CacheStatus status);

    void postPreFailure(ApiCall<?> request, HttpCore.RequestOptions2 option);
}
