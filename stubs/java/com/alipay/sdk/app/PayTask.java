package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's pay task. Alipay is never installed here: pay answers status 4000 (not
 * paid) with no result, unless the pay server's stand-in (content.server) answers the order that the pay's
 * content names (out_trade_no) as paid, which only a test's own call makes it do: then 9000 (paid).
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
        return "resultStatus={" + (paid(orderInfo) ? "9000" : NOT_PAID + "};memo={" + MEMO) + "};result={}";
    }

    /** Whether the pay server's stand-in answers the order of the content's out_trade_no as paid (code 0). */
    private static boolean paid(String orderInfo) {
        String server = System.getProperty("content.server");
        int at = orderInfo == null ? -1 : orderInfo.indexOf("out_trade_no=");
        if (server == null || at < 0) {
            return false;
        }
        String no = orderInfo.substring(at + "out_trade_no=".length()).split("&")[0];
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server + "/app/queryorderstate").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(("lepay_order_no=" + java.net.URLEncoder.encode(no, "UTF-8")).getBytes("UTF-8"));
            try (java.io.InputStream in = connection.getInputStream()) {
                return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).optInt("code", 1) == 0;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", NOT_PAID);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
