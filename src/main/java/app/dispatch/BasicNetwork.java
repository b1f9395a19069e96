/*
 * Runs an ApiCall through an HttpStack and wraps a non-empty reply string in an ApiResponse tagged
 * NETWORK. Any exception from the stack, and any null or empty reply, becomes a NetworkException.
 * checkResponse then either returns normally, which makes the loop send the request again, or
 * throws VolleyException, which ends the call. A null request yields an empty NETWORK response
 * without touching the stack.
 */
package app.dispatch;

import static app.dispatch.ApiResponse.DataSource.NETWORK;

import android.text.TextUtils;

import app.cache.ByteArrayPool;
import app.network.HttpStack;
import app.network.Network;
import com.zenromex.login.network.volley.exception.NetworkException;
import com.zenromex.login.network.volley.exception.VolleyException;

/**
 * Performs a request over its HttpStack, trying again while the request's retry policy allows.
 */
public class BasicNetwork implements Network {

    /** Http请求的代理 */
    protected final HttpStack httpStack;
    protected final ByteArrayPool byteArrayPool;

    /**
     * Pool size used by the one-argument constructor.
     */
    private static int DEFAULT_POOL_SIZE = 4096;

    public BasicNetwork(HttpStack httpStack) {
        this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
    }

    @Override
    public ApiResponse performRequest(ApiCall<?> request) throws VolleyException {
        if (request == null) return new ApiResponse(NETWORK);
        String response = null;
        // Created once, outside the loop, so whatever the stack writes into it is kept across
        // tries. Its final text becomes the VolleyException message.
        StringBuilder jsondata = new StringBuilder();
        // 失败时由请求的重试策略决定是否再次请求，否则抛出异常
        while (true) {
            try {
                try {
                    //网络请求
                    response = httpStack.execute(request, jsondata);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new NetworkException();
                }
                //检查返回数据是否有效
                if (TextUtils.isEmpty(response)) {
                    throw new NetworkException();
                }
                // Both branches build the same ApiResponse.
                if (httpStack instanceof MultipartStack) {
                    return new ApiResponse(response, NETWORK);
                } else {
                    return new ApiResponse(response, NETWORK);
                }


            } catch (NetworkException e) {
                e.printStackTrace();
                // If checkResponse returns normally, the while loop runs the request again.
                // Whether the loop ever stops depends only on the retry policy eventually
                // refusing.
                checkResponse(request, jsondata.toString());
            }
        }
    }

    public void checkResponse(ApiCall<?> request, String msg) throws VolleyException {
        // Another try is allowed only when the request has a retry policy and that policy's
        // canRetry returns true.
        boolean needConnectPulgin = (null != request.getRetryPolicy()
                && request.getRetryPolicy().canRetry());
        if (needConnectPulgin) {
        } else {
            // An empty collected message is replaced with a fixed text, so the exception always
            // carries a non-empty message.
            throw new VolleyException(TextUtils.isEmpty(msg) ? " connected is fail!"
                    : msg);
        }
    }

    /**
     * Stores both arguments as given, with no null checks.
     */
    public BasicNetwork(HttpStack httpStack, ByteArrayPool byteArrayPool) {
        this.httpStack = httpStack;
        this.byteArrayPool = byteArrayPool;
    }
}
