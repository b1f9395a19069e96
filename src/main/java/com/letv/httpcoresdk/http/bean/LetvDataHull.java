package com.letv.httpcoresdk.http.bean;

/**
 * What one request of LetvHttpClient brought back: the response text, the address asked, the
 * request type, and dataType, a code for what went wrong (258 connection failed, 260 no request,
 * 261 unknown request type).
 */
public class LetvDataHull {

    public int dataType;

    public String sourceData;

    public String requestUrl;

    public int requestType;
}
