/*
 * Serializable holder of settings for one network request: target, method, headers, body, charset,
 * retries, caching and proxy, all public with null, zero or false defaults, plus a private tag, a
 * debug flag and a callback that is reached only through its accessors.
 */
package net.rentarex;

import java.io.Serializable;
import java.util.HashMap;

import pay2.PayCallback;
import sdk.info.BaseInfo;

public class RequestConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title = null;

    public String url = null;

    public int retryCount = 0;

    public String method = null;

    public boolean cacheEnabled = false;

    public BaseInfo proxy = null;

    public HashMap<String, String> headers = null;

    public String body = null;

    public String charset = null;

    private String tag = null;

    private boolean debug = false;

    private PayCallback callback = null;

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

}
