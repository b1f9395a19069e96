package com.letv.lepaysdk.wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the outcome of a WeChat payment (errCode 0 is paid).
 */
public interface WXPayCallback {

    void wxPayCallback(BaseResp resp);
}
