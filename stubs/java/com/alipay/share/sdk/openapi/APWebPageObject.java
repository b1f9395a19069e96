package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's web page to share. */
public class APWebPageObject {

    public String webpageUrl;
}
