/*
 * Callback receiving an Alipay SDK result as string key/value pairs.
 */
package com.letv.lepaysdk.alipay;

import java.util.Map;

/**
 * Description：SDK回调
 */
public interface AliPayCallbackV2 {
    void aliPayCallbackV2(Map<String, String> result);
}
