/*
 * Holds the domain, base path and request type shared by URL builders, and declares the two build
 * steps that subclasses supply. The constructor's domain is also kept as sourceDomain, which stays
 * fixed even if the public domain field is reassigned later.
 */
package com.letv.mobile.http.builder;

public abstract class LetvHttpBaseUrlBuilder {
    public static interface Type {
        /**
         * HttpUrlBuilder appends the query only when type equals GET.
         */
        final int GET = 0x2002;
        final int POST = 0x2001;
    }

    private boolean isChangeDomainRequest = false;
    private final String sourceDomain;
    public String domain;
    public String baseUrl;
    public final int type;

    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(final boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }

    public LetvHttpBaseUrlBuilder(final String domain, final String baseUrl, final int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        this.sourceDomain = domain;
    }

    public abstract String buildUrl();

    public abstract StringBuilder buildParameter();

}
