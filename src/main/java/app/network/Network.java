package app.network;

import com.zenromex.login.network.volley.exception.VolleyException;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

/**
 * Performs a request over the network.
 */
public interface Network extends app.core.Network {
    ApiResponse performRequest(ApiCall<?> request) throws VolleyException;

    @Override
    default ApiResponse get(ApiCall<?> request) throws VolleyException {
        return performRequest(request);
    }
}
