package com.letv.lepaysdk.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Description：支付宝返回结果 of the SDK's map form (payV2): resultStatus, memo and result.
 */
public class AliPayResultV2 {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResultV2(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /** 9000 paid, anything else not. */
    public String getResultStatus() {
        return resultStatus;
    }

    /** What the pay came to, for the user: the SDK's memo, or its result. */
    public String getResult() {
        return TextUtils.isEmpty(memo) ? result : memo;
    }
}
