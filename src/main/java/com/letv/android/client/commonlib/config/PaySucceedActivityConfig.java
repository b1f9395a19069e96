/*
 * Parses a payment result string into price and order id extras and adds product name and
 * description from VipProductContant. It then requests a for-result launch with code 17.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.constant.VipProductContant;
import com.letv.core.messagebus.config.LeIntentConfig;

public class PaySucceedActivityConfig extends LeIntentConfig {

    public PaySucceedActivityConfig(Context context) {
        super(context);
    }

    public PaySucceedActivityConfig create(String result) {
        Intent intent = getIntent();
        // Each &-separated pair is matched with contains, not exact key equality, and a pair
        // containing both names goes to price. For example, "price=30&lepay_order_no=A1" gives
        // price 30 and orderId A1, and a later match overwrites an earlier one. A null result
        // throws.
        String[] strs = result.split("&");
        for (String str : strs) {
            if (str.contains("price")) {
                intent.putExtra("price", str.replace("price=", ""));
            } else if (str.contains("lepay_order_no")) {
                intent.putExtra("orderId", str.replace("lepay_order_no=", ""));
            }
        }
        intent.putExtra("pname", VipProductContant.getmProductName());
        intent.putExtra("payType", VipProductContant.getmProductDes());
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(17);
        return this;
    }
}
