package app.network;

import app.dispatch.ApiCall;

/**
 * A request's cache: what it holds for the request.
 */
public interface CacheReader<T> {
    T get(ApiCall<?> request);
}
