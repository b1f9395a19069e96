package app.core;

import com.zenromex.login.network.volley.exception.VolleyException;

import app.dispatch.ApiCall;
import app.dispatch.HttpCore;

/**
 * Where a request's response is fetched from.
 */
public interface Network {
    HttpCore get(ApiCall<?> request) throws VolleyException;
}
