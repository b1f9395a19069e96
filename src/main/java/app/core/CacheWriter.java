package app.core;

import app.dispatch.ApiCall;

/**
 * A request's cache, as the network side sees it: it is given the parsed result.
 */
public interface CacheWriter<T> {
    void onResult(ApiCall<?> request, T result);
}
