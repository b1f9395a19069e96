package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's answer: errCode 0 is shared. */
public abstract class BaseResp {

    public int errCode;
    public String errStr;
}
