/*
 * Turns a parameter map into a URL-encoded query string and joins it with a domain and path to
 * form a request URL. buildUrl() runs buildParameter() first. The private helper then parses the
 * domain, sets the base URL as its path, and appends "?" plus the query only for GET requests, so
 * POST builders get a URL with no query. Subclasses may override either step.
 */
package com.letv.mobile.http.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public abstract class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {
    public final LetvBaseParameter params;

    public HttpUrlBuilder(final String url, final String baseUrl, final LetvBaseParameter params) {
        super(url, baseUrl, Type.GET);
        this.params = params;
    }

    /**
     * Takes the domain from HttpGlobalConfig.getDynamicDomain() at construction time and always
     * builds GET requests.
     */
    public HttpUrlBuilder(final String baseUrl, final LetvBaseParameter params) {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, Type.GET);
        this.params = params;
    }

    public HttpUrlBuilder(final String domain, final String baseUri, final LetvBaseParameter params, final int type) {
        super(domain, baseUri, type);
        this.params = params;
    }

    /**
     * Returns null when the domain is empty. When the path is empty, the parsed domain is returned
     * without any query, even for GET.
     */
    private String buildUrl(final String domain, final String uri, final String params, final int type) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        String url;
        final Uri.Builder builder = Uri.parse(domain).buildUpon();
        if (TextUtils.isEmpty(uri)) {
            url = builder.build().toString();
        } else {
            // Drops one trailing "?" so the query is not added after a second "?"; for example,
            // "/api/list?" becomes "/api/list".
            final String tmpUrl = uri.endsWith("?") ? uri.substring(0, uri.length() - 1) : uri;
            // Uri.Builder.path replaces any path already present in the domain rather than adding
            // to it.
            builder.path(tmpUrl);
            if (type == Type.GET && !TextUtils.isEmpty(params)) {
                url = new StringBuilder(builder.build().toString()).append("?").append(params).toString();
            } else {
                url = builder.build().toString();
            }
        }
        return url;
    }

    @Override
    public StringBuilder buildParameter() {
        final StringBuilder stringBuilder = new StringBuilder();
        // A null or empty map gives an empty builder, so buildUrl adds no "?".
        if (this.params == null || this.params.isEmpty()) {
            return stringBuilder;
        }

        Iterator<Map.Entry<String, Object>> iterator = this.params.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                final Map.Entry<String, Object> entry = iterator.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Null values become empty, which gives "key=" rather than "key=null".
                if (value == null) {
                    value = "";
                }
                // Only values are URL-encoded; keys are appended as they are. For {a: "x y", b:
                // null} the result is "a=x+y&b=", in the map's iteration order.
                stringBuilder.append(key.toString()).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
                // The separator is added only when another entry follows, so the string never ends
                // with "&".
                if (iterator.hasNext()) {
                    stringBuilder.append("&");
                }

            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return stringBuilder;
    }

    /**
     * Does the same path step as buildUrl but returns the Uri with no query attached.
     */
    protected Uri generateUri(final String domain, final String uri) {
        final Uri.Builder builder = Uri.parse(domain).buildUpon();
        builder.path(uri);
        return builder.build();
    }

    @Override
    public String buildUrl() {
        return buildUrl(this.domain, baseUrl, buildParameter().toString(), this.type);
    }
}
