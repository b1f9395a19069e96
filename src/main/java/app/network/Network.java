package app.network;

import com.zenromex.login.network.volley.exception.VolleyException;

import app.dispatch.ApiCall;
import app.dispatch.HttpCore;

/**
 * Performs a request over the network.
 */
public interface Network extends app.core.Network {
    HttpCore performRequest(ApiCall<?> request) throws VolleyException;

    @Override
    default HttpCore get(ApiCall<?> request) throws VolleyException {
        return performRequest(request);
    }
}
