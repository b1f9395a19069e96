package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's pay task. Alipay is never installed here, so no order is ever paid:
 * pay answers status 4000 (not paid) with no result.
 */
public class PayTask {

    static final String NOT_PAID = "4000";
    static final String MEMO = "Alipay is not installed";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The result in the SDK's text form: resultStatus={...};memo={...};result={...} */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + NOT_PAID + "};memo={" + MEMO + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", NOT_PAID);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
