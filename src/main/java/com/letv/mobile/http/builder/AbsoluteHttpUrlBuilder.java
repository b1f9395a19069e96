/*
 * Builds a request URL by appending "&" and the parent's encoded key=value string directly to the
 * domain, with no path or "?" between them.
 */
package com.letv.mobile.http.builder;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * URL 由 domain 和参数直接用 "&" 拼接而成。
 */
public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {
    public AbsoluteHttpUrlBuilder(final String url, final String baseUrl, final LetvBaseParameter params, final int type) {
        super(url, baseUrl, params, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        final String url = buildParameter().toString();
        return new StringBuilder(String.valueOf(domain)).append("&").append(url).toString();
    }

}
