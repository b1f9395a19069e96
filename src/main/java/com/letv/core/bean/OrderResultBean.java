/*
 * Flat holder of order and payment parameters, including price, timestamp, sign, sign_type and
 * key_index, all kept as strings; the class has no methods, so it does no formatting, checking or
 * signing itself.
 */
package com.letv.core.bean;

public class OrderResultBean implements LetvBaseBean {
    public String input_charset;
    public String app_id;
    public String sign;
    public String call_back_url;
    public String version;
    public String notify_url;
    public String key_index;
    public String sign_type;
    public String service;
    public String out_trade_no;
    public String merchant_no;
    public String product_id;
    public String timestamp;
    /**
     * Price is a string like every other field here, so nothing checks that it is numeric.
     */
    public String price;
    public String user_id;
    public String ip;
    public String product_name;
    public String currency;
    public String merchant_business_id;
    public String aliPayParams;
    public String is_quick;
    public String goods_id;
    public String allparams;
    public String user_name;
    public String product_desc;
    public String product_url;
    public String isContinuesmonth;
    public String consult_id;
    public String consult_info;
    public String pay_expire;
}
