package com.alipay.share.sdk.openapi;

/**
 * Stand-in for the Alipay share SDK's API. Alipay is never installed here: nothing is shared.
 */
public interface IAPApi {

    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    boolean sendReq(BaseReq req);
}
