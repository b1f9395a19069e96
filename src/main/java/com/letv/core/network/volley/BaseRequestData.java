/*
 * Shared helpers for cache and network request handling, each instance fixed to one response
 * supplier and one delivery. Its methods check cancellation and validation, read a response's
 * success flag, and forward results or errors to the delivery, logging the URL with a label for
 * the source.
 */
package com.letv.core.network.volley;

import com.letv.core.network.volley.listener.ResponseDelivery;
import com.letv.core.utils.LogInfo;

import java.util.Objects;

public class BaseRequestData
{
    private final ResponseDelivery mDelivery;
    private final VolleyResponse.ResponseSupplier mSupplier;
    private final String log;

    public BaseRequestData(VolleyResponse.ResponseSupplier supplier, ResponseDelivery delivery)
    {
        this.mSupplier = supplier;
        this.mDelivery = delivery;
        // Both arguments are rejected when null, so the delivery calls below need no checks; the
        // label is "network" only for the NETWORK supplier and "cache" for anything else.
        Objects.requireNonNull(supplier,"ResponseSupplier in BaseDispatcher is Null");
        Objects.requireNonNull(delivery,"ResponseDelivery in BaseDispatcher is Null");
        log = supplier == VolleyResponse.ResponseSupplier.NETWORK ? "network" : "cache";
    }

    /**
     * A null request counts as canceled, and a canceled one is finished here, so callers only need
     * to stop when this returns true.
     */
    boolean isCanceled(VolleyRequest<?> request)
    {
        if (request == null) return true;
        if (request.isCanceled())
        {
            request.finish();
            return true;
        }
        return false;
    }

    /**
     * A null request fails without posting; a request that fails validation gets a PRE_FAIL
     * network-state error posted and is finished, even when this is called from cache handling.
     */
    boolean isValidateSuccess(VolleyRequest<?> request)
    {
        if (request == null) return false;
        if (request.isValidateSuccess())
        {
            return true;
        }
        else
        {
            postError(request, VolleyResponse.NetworkResponseState.PRE_FAIL);
            request.finish();
            return false;
        }
    }

    void postError(VolleyRequest<?> request, VolleyResponse.NetworkResponseState networkResponseState)
    {
        if (request == null) return;
        mDelivery.postError(request, networkResponseState);
        LogInfo.log("api_result", "from " + log + " error:" + request.getUrl());
    }

    /**
     * Delivers the request with this instance's supplier so the receiver can tell cache results
     * from network results.
     */
    void postResponse(VolleyRequest<?> request)
    {
        if (request == null) return;
        mDelivery.postResponse(request, mSupplier);
        LogInfo.log("api_result", "from " + log + " success:" + request.getUrl());
    }

    void postError(VolleyRequest<?> request, VolleyResponse.CacheResponseState cacheResponseState)
    {

        if (request == null) return;
        mDelivery.postError(request, cacheResponseState);
        LogInfo.log("api_result", "from " + log + " error:" + request.getUrl());
    }

    /**
     * The response's own success flag decides; a null request or response gives false.
     */
    boolean isResponseAvailabe(VolleyRequest<?> request, VolleyResponse volleyResponse)
    {
        if (request == null || volleyResponse == null) return false;
        return volleyResponse.success;
    }
}
