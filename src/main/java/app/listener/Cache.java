package app.listener;

import app.dispatch.ApiCall;

/**
 * A request's cache: read before (or instead of) the network, handed the parsed result after it.
 */
public interface Cache<T> extends app.network.CacheReader<T>, app.core.CacheWriter<T> {

    T readFromCache(ApiCall<?> request);

    @Override
    default T get(ApiCall<?> request) {
        return readFromCache(request);
    }

    @Override
    default void onResult(ApiCall<?> request, T result) {
    }
}
