package com.hpplay.sdk.source.bean;

/** Stand-in for the Lelink casting SDK (not available here): one cast, its media and its TV. */
public class CastBean {
    public final String url;
    public final String uid;

    public CastBean(String url, String uid) {
        this.url = url;
        this.uid = uid;
    }
}
