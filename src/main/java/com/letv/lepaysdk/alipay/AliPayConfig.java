/*
 * Holds Alipay constants, namely the return URL and the client package name; it cannot be
 * instantiated.
 */
package com.letv.lepaysdk.alipay;

/**
 * Description：支付宝参数配置
 */
public class AliPayConfig {
    public static final String RETURN_URL = "lepaysdk://lepaysdk_alipayreturn_page";// 定义支付宝支付回跳url
    public static final String PACKAGE = "com.eg.android.AlipayGphone";// 支付宝客户端包名


    private AliPayConfig() {
    }
}
