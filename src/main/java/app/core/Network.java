package app.core;

import com.zenromex.login.network.volley.exception.VolleyException;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

/**
 * Where a request's response is fetched from.
 */
public interface Network {
    ApiResponse get(ApiCall<?> request) throws VolleyException;
}
