/*
 * Abstract description of one HTTP request: subclasses build the URL and the POST body, and the
 * base keeps the method type and domain. domain is public and can be changed, but sourceDomain
 * keeps the constructor value, so the first domain stays available after a change flagged with
 * setChangeDomainRequest.
 */
package com.letv.httpcoresdk.http.impl;

public abstract class LetvHttpBaseUrlBuilder {

    public interface Type {
        int POST = 0x00002001;

        int GET = 0x00002002;
    }

    public String domain, baseUrl;
    public final int type;

    private boolean isChangeDomainRequest = false;
    private final String sourceDomain;

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        this.sourceDomain = domain;
    }

    public abstract StringBuilder buildParameter();

    public abstract String buildUrl();

    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }
    
    public void setChangeDomainRequest(boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }
    
}
