package com.letv.httpcoresdk.http.bean;

/**
 * What one request of LetvHttpClient brought back: the response text, the address asked, the
 * request type, and dataType, a code for the outcome (259 parsed, 258 connection failed, 260 no
 * request, 261 unknown request type, 263 not parseable, 272 no network), with the parsed entity or
 * the failure's message.
 */
public class LetvDataHull {

    public int dataType;

    public String sourceData;

    public String requestUrl;

    public int requestType;

    public Object dataEntity;

    public String message;
}
