package app.network;

import com.zenromex.login.network.volley.exception.VolleyException;

import app.dispatch.ApiCall;
import app.dispatch.HttpCore;

/**
 * A ResponseCache that fetches by performing the request over the network.
 */
public interface ResponseCache extends app.core.ResponseCache {
    HttpCore performRequest(ApiCall<?> request) throws VolleyException;

    @Override
    default HttpCore get(ApiCall<?> request) throws VolleyException {
        return performRequest(request);
    }
}
