/*
 * Network implementation that runs a request through an HttpStack, repeating attempts until a
 * non-empty body arrives or the request's retry policy gives up. Any stack exception or empty body
 * becomes a NetworkException, and retry turns that into a VolleyException when no further attempt
 * is allowed. The consume time recorded on the request is measured from the start of the first
 * attempt.
 */
package com.letv.core.network.volley;

import android.text.TextUtils;

import com.letv.core.network.volley.exception.NetworkException;
import com.letv.core.network.volley.exception.VolleyException;
import com.letv.core.network.volley.listener.HttpStack;
import com.letv.core.network.volley.listener.Network;
import com.letv.core.utils.LogInfo;

public class BasicNetwork implements Network
{
    protected final HttpStack mHttpStack;
    public BasicNetwork(HttpStack httpStack)
    {
        mHttpStack = httpStack;
    }

    @Override
    public VolleyResponse performRequest(VolleyRequest<?> request) throws VolleyException
    {
        // A null request yields an empty NETWORK response instead of an exception.
        if(request == null) return new VolleyResponse(VolleyResponse.ResponseSupplier.NETWORK);
        String rawResponse = null;
        long now = System.currentTimeMillis();
        // Passed to the stack on every attempt and never cleared, so its text covers all attempts
        // and becomes the final exception message.
        StringBuilder netWorkError = new StringBuilder();
        while (true)
        {
            try
            {
                if (request.isShowTag()) LogInfo.log("request_time", request.getTag() + " 网络请求开始!");
                try
                {
                    rawResponse = mHttpStack.performRequest(request, netWorkError);
                    LogInfo.log("yh",request.getTag() + " uncompress end!");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Every stack failure is turned into NetworkException so that the single catch
                    // below drives retrying.
                    throw new NetworkException();
                }
                request.setRequestNetConsumeTime(System.currentTimeMillis() - now);
                if (request.isShowTag()) LogInfo.log("request_time", request.getTag() + " 网络请求结束!");
                // A null or empty body is handled exactly like a transport failure.
                if (TextUtils.isEmpty(rawResponse))
                {
                    throw new NetworkException();
                }
                if (mHttpStack instanceof HurlFileStack)
                {
                    return new VolleyResponse(rawResponse, VolleyResponse.ResponseSupplier.NETWORK);
                }
                else {
                    return new VolleyResponse(rawResponse, VolleyResponse.ResponseSupplier.NETWORK);
                }
            }
            catch (NetworkException e)
            {
                e.printStackTrace();
                retry(request, now,netWorkError.toString());
            }
        }
    }

    /**
     * Returns normally, allowing another loop pass, only when a policy exists and its retry()
     * returns true; otherwise it records the total time and throws, using " connected is fail!"
     * when no error text was collected.
     */
    public void retry(VolleyRequest<?> request,long now,String netWorkError) throws VolleyException {
        if (request.getRetryPolicy() == null || !request.getRetryPolicy().retry()){
            request.setRequestNetConsumeTime(System.currentTimeMillis() - now);
            throw new VolleyException(TextUtils.isEmpty(netWorkError)?" connected is fail!":netWorkError);
        }
    }
}
