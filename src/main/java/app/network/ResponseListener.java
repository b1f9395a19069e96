package app.network;

import app.dispatch.ApiCall;

/**
 * A request's cache: what it holds for the request.
 */
public interface ResponseListener<T> {
    T get(ApiCall<?> request);
}
