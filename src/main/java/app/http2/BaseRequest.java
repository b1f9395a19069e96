/*
 * Base class that collects a request's url, tag, params, headers and timeout and assembles an
 * OkHttp Request. The constructor fills the shared builder with url, tag and headers.
 * createRequest then asks the subclass for a body, lets wrapBody transform it with the callback,
 * and has the subclass finish the builder.
 */
package app.http2;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.Logger;
import net.melsatia.ResponseCallback;

/**
 * 包含请求的公共属性， 如请求的tag, url, timeout, RequestBody以及RequestBody的转换
 */
public abstract class BaseRequest {

    protected Request.Builder requestBuilder = new Request.Builder();

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected int timeout;

    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int timeout) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.timeout = timeout;
        // A null url is only logged; construction still goes on.
        if (url == null) {
            Logger.error("url can not be null.");
        }
        // Runs inside the constructor, before any subclass fields are assigned.
        init();
    }

    private void init() {
        requestBuilder.url(url).tag(tag);
        applyHeaders();

    }

    public Request createRequest(ResponseCallback callback) {
        // The order is fixed: createBody, then wrapBody, then buildRequest.
        return buildRequest(wrapBody(createBody(), callback));
    }

    protected abstract Request buildRequest(RequestBody requestBody);

    protected abstract RequestBody createBody();

    protected RequestBody wrapBody(RequestBody requestBody, ResponseCallback callback) {
        // 默认不做转换，子类可重写
        return requestBody;
    }

    public RequestCall createCall() {
        return new RequestCall(this);
    }

    protected void applyHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        // A null or empty map leaves the builder's headers untouched.
        if (headers != null && !headers.isEmpty()) {
            for (String headerKey : headers.keySet()) {
                headerBuilder.add(headerKey, headers.get(headerKey));
            }
            requestBuilder.headers(headerBuilder.build());
        }
    }

    public int getTimeout() {
        return timeout;
    }
}
