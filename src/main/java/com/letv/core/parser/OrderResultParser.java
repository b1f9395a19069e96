/*
 * Turns an order response's "data" object into an OrderResultBean. The bean keeps both a key=value
 * query string of every field and the individual fields. The query string is built first, in key
 * iteration order, with only "product_name" URL-encoded, and is then logged. After that the bean
 * takes a fixed set of fields, plus a second query string made from four period and trial keys.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.OrderResultBean;
import com.letv.core.utils.LogInfo;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class OrderResultParser extends LetvMobileParser<OrderResultBean> {

    @Override
    public OrderResultBean parse(JSONObject obj) throws Exception {
        JSONObject data = getJSONObject(obj, "data");
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            Iterator<String> keys = data.keys();
            // "&" is added only between pairs, so {"a":"1","b":"2"} gives "a=1&b=2" with no
            // trailing separator.
            while (keys.hasNext()) {
                String key = keys.next();
                // Only a non-empty product name is encoded, using the single-argument
                // URLEncoder.encode, which applies the platform default charset. All other values
                // are appended raw.
                String value = "product_name".equals(key) && !TextUtils.isEmpty(data.optString(key)) ? URLEncoder
                        .encode(data.optString(key)) : data.optString(key);
                sb.append(key).append("=").append(value);
                if (keys.hasNext()) {
                    sb.append("&");
                }
            }
        }
        String info = sb.toString();
        LogInfo.log("snoway", "OrderResultBean======" + info);
        if (obj != null) {
            OrderResultBean bean = new OrderResultBean();
            bean.allparams = info;
            // aliPayParams always has the form
            // "period=...&period_type=...&alipay_trial=...&alipay_single_price=...", with an empty
            // value wherever a key is absent.
            String period = "period=" + data.optString("period");
            String periodType = "&period_type=" + data.optString("period_type");
            String alipayTrial = "&alipay_trial=" + data.optString("alipay_trial");
            String alipaySinglePrice = "&alipay_single_price=" + data.optString("alipay_single_price");
            bean.aliPayParams = period + periodType + alipayTrial + alipaySinglePrice;
            bean.version = data.optString("version");
            bean.service = data.optString("service");
            bean.merchant_business_id = data.optString("merchant_business_id");
            bean.notify_url = data.optString("notify_url");
            bean.call_back_url = data.optString("call_back_url");
            bean.merchant_no = data.optString("merchant_no");
            bean.out_trade_no = data.optString("out_trade_no");
            bean.price = data.optString("price");
            bean.currency = data.optString("currency");
            bean.pay_expire = data.optString("pay_expire");
            bean.timestamp = data.optString("timestamp");
            bean.key_index = data.optString("key_index");
            bean.input_charset = data.optString("input_charset");
            bean.app_id = data.optString("app_id");
            bean.ip = data.optString("ip");
            bean.sign_type = data.optString("sign_type");
            bean.sign = data.optString("sign");
            bean.product_id = data.optString("product_id");
            // product_name keeps the raw value, while allparams holds the encoded one.
            bean.product_name = data.optString("product_name");
            bean.product_desc = data.optString("product_desc");
            bean.user_id = data.optString("user_id");// 用户id
            bean.user_name = data.optString("user_name");
            // Several source keys differ from the field names: "isContinuousmonth" feeds
            // isContinuesmonth, "isquick" feeds is_quick and "product_urls" feeds product_url.
            bean.isContinuesmonth = data.optString("isContinuousmonth");
            bean.is_quick = data.optString("isquick");
            bean.product_url = data.optString("product_urls");
            bean.goods_id = data.optString("goods_id");
            bean.consult_id = data.optString("consult_id");
            bean.consult_info = data.optString("consult_info");
            return bean;
        }
        return null;
    }
}
