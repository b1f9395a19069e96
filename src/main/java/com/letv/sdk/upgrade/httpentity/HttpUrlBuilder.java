package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/** The address of an upgrade-server call: domain + base url, with the parameters as a query (GET). */
public class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {
    protected final LetvBaseParameter params;

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        this(domain, baseUrl, params, Type.GET);
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return builder;
        }
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue() == null ? "" : entry.getValue();
            try {
                builder.append(entry.getKey()).append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(entry.getKey()).append('=').append(value);
            }
            if (iterator.hasNext()) {
                builder.append('&');
            }
        }
        return builder;
    }

    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();
        String url = domain + baseUrl;
        if (type == Type.GET && parameter.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + parameter;
        }
        return url;
    }
}
