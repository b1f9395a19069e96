package app.listener;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.Bean;
import app.model.RequestConfig;

/**
 * The callbacks of a request: the cache's answer, the network's answer, and a failure message.
 */
public interface RequestListener<T extends Bean> {
    void onSuccess(ApiCall<T> request, T t, RequestConfig requestConfig, ApiResponse.CacheStatus cacheStatus);

    void onFailure(ApiCall<T> request, String message);

    void onComplete(ApiCall<T> request, T t, RequestConfig requestConfig, ApiResponse.NetworkStatus networkStatus);
}
