package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's message: title, description, thumbnail and what it shares. */
public class APMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public APWebPageObject mediaObject;
}
