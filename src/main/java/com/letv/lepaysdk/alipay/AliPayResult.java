package com.letv.lepaysdk.alipay;

import android.content.Context;
import android.text.TextUtils;

/**
 * Description：支付宝返回结果, read from the SDK's text form resultStatus={...};memo={...};result={...}
 */
public class AliPayResult {

    private String resultStatus;
    private String memo;

    public AliPayResult(Context context, String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo=")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    /** resultStatus: 9000 paid, anything else not. */
    public String getStaus() {
        return resultStatus;
    }

    /** What the pay came to, for the user: the SDK's memo, or the text of the status. */
    public String getResult() {
        if (!TextUtils.isEmpty(memo)) {
            return memo;
        }
        return getResultStatusValue(resultStatus);
    }

    public String getResultStatusValue(String status) {
        if ("9000".equals(status)) {
            return "支付成功";
        } else if ("8000".equals(status)) {
            return "正在处理中";
        } else if ("4000".equals(status)) {
            return "订单支付失败";
        } else if ("6001".equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        }
        return "支付失败";
    }
}
