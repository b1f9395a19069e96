/*
 * Builds a request URL by appending the parameter string to a full base URL, using "&" when the
 * base already has a query and "?" otherwise.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

    public AbsoluteHttpUrlBuilder(String srcDomain, String baseUrl, LetvBaseParameter parameter, int requestType) {
        super(srcDomain, baseUrl, parameter, requestType);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @NonNull
    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();

        String url = baseUrl + (baseUrl != null && baseUrl.contains("?") ? "&" : "?") + parameter;

        return url;
    }

}
