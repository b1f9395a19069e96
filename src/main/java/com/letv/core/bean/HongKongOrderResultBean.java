/*
 * Plain holder for the fields of an order result, all kept as strings, among them price, amount,
 * timestamp, token, signature and sign type.
 */
package com.letv.core.bean;

public class HongKongOrderResultBean {

	public String merchant_no;
	public String pay_expire;
	public String notify_url;
	public String user_name;
	public String user_id;
	public String price;
	public String merchant_business_id;
	public String sign;
	public String out_trade_no;
	public String sign_type;
	public String itemamt;
	public String language;
	public String timestamp;
	public String version;
	public String token;
	public String ip;

}
