/*
 * RequestListener whose success, failure and completion callbacks all do nothing, so subclasses
 * override only the callbacks they need.
 */
package app.cache;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.listener.RequestListener;
import app.model.Bean;
import app.model.RequestConfig;

public class RequestListener2<T extends Bean> implements RequestListener<T> {

    @Override
    public void onSuccess(ApiCall<T> request, T t, RequestConfig requestConfig, ApiResponse.CacheStatus cacheStatus) {

    }

    @Override
    public void onFailure(ApiCall<T> request, String message) {

    }

    @Override
    public void onComplete(ApiCall<T> request, T t, RequestConfig requestConfig, ApiResponse.NetworkStatus networkStatus) {

    }
}
