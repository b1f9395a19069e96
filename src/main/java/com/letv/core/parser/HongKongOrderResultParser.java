/*
 * Copies the string fields of an order response's "result" object, such as merchant, price,
 * signature and token values, into a HongKongOrderResultBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.HongKongOrderResultBean;

import org.json.JSONObject;

public class HongKongOrderResultParser extends LetvMobileParser<HongKongOrderResultBean> {

    @Override
    protected HongKongOrderResultBean parse(JSONObject jsonObject) throws Exception {
        HongKongOrderResultBean result = new HongKongOrderResultBean();
        JSONObject json = getJSONObject(jsonObject, "result");
        // optString returns an empty string for a missing key, so no key is required and every
        // field is non-null once the result object is read.
        result.user_id = json.optString("user_id");
        result.ip = json.optString("ip");
        result.price = json.optString("price");
        result.user_name = json.optString("user_name");
        result.notify_url = json.optString("notify_url");
        result.merchant_business_id = json.optString("merchant_business_id");
        result.version = json.optString("version");
        result.pay_expire = json.optString("pay_expire");
        result.timestamp = json.optString("timestamp");
        result.language = json.optString("language");
        result.sign_type = json.optString("sign_type");
        result.merchant_no = json.optString("merchant_no");
        result.out_trade_no = json.optString("out_trade_no");
        result.itemamt = json.optString("itemamt");
        result.sign = json.optString("sign");
        result.token = json.optString("token");

        // Field names match the JSON keys one for one, e.g. pay_expire and out_trade_no.
        return result;
    }

}
