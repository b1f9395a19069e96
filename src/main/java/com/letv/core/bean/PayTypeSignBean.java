/*
 * Groups SDK version, user, product, OS and merchant fields together with a sign string.
 */
package com.letv.core.bean;

/**
 * 获取支付sign
 */
public class PayTypeSignBean implements LetvBaseBean {

    public String sdkVersion;
    public String userId;
    public String productInfos;
    public String osName;
    public String merchantBusinessId;
    public String sign;
}
