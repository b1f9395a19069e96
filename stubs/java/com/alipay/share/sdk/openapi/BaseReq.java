package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's request base. */
public abstract class BaseReq {

    public String transaction;
}
