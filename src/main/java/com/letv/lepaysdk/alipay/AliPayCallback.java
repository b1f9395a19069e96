package com.letv.lepaysdk.alipay;

/**
 * Description：SDK回调, the Alipay SDK's result in its text form (read with AliPayResult).
 */
public interface AliPayCallback {

    void aliPayCalledBack(String result);
}
