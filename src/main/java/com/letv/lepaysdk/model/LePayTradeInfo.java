/*
 * Holds the parameters of one payment request and turns them into a signed query string. toString
 * joins key=value pairs with "&" in a fixed order and skips four optional keys when they are
 * empty. It passes that string with app_key to SignUtil.getAscSignDataInfo, hashes the result with
 * MD5Util.MD5, and appends the hash as "sign". Values are appended as they are, without URL
 * encoding, and a null value appears as the text "null". The signature covers the field values at
 * the moment toString is called, so every setter must run before it.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import com.letv.lepaysdk.utils.MD5Util;
import com.letv.lepaysdk.utils.SignUtil;

import java.io.Serializable;

/**
 * 交易信息
 */
public class LePayTradeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 版本号
	 */
	private String version;

	private String service;
	/**
	 * 收银商户号
	 */
	private String merchant_business_id;
	/**
	 * 商户号
	 */
	private String merchant_no;
	/**
	 * 交易号
	 */
	private String out_trade_no;
	/**
	 * 用户标识
	 */
	private String user_id;
	/**
	 * 用户名称或昵称
	 */
	private String user_name;
	/**
	 * 购买商品金额
	 */
	private String price;
	/**
	 * 商品名称
	 */
	private String product_name;
	/**
	 * 商品描述
	 */
	private String product_desc;
	/**
	 * 商品id
	 */
	private String product_id;
	/**
	 * 通知地址
	 */
	private String notify_url;
	/**
	 * 币种
	 */
	private String currency;
	/**
	 * 签名方式
	 */
	private String sign_type;
	/**
	 * 签名密钥
	 */
	private String app_key = "";
	/**
	 * 签名
	 */
	private String sign;
	/**
	 * expire
	 */
	private String pay_expire;

	/**
	 * Optional. It is left out of the signed string when null or empty.
	 */
	private String product_urls;

	/**
	 * Optional. Like product_urls, it is dropped when null or empty.
	 */
	private String isContinuousmonth;

	/**
	 * From here down, each field is always written, so an unset value is signed as the text
	 * "null".
	 */
	private String timestamp;

	private String key_index;

	private String input_charset;

    private String ip;

	/**
	 * Every field starts as null except app_key, which starts as "".
	 */
	public LePayTradeInfo() {

	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// The order of these appends is the exact text that gets signed, so moving a key changes
		// the signature.
		buf.append("version").append("=").append(getVersion()).append("&");
		buf.append("service").append("=").append(getService()).append("&");
		buf.append("merchant_business_id").append("=").append(getMerchant_business_id()).append("&");
		buf.append("user_id").append("=").append(getUser_id());
		// The "&" goes before an optional key, never after, so leaving it out yields no doubled
		// separator, e.g. "user_id=7&notify_url=...".
		if (!TextUtils.isEmpty(getUser_name())) {
			buf.append("&");
			buf.append("user_name").append("=").append(getUser_name());
		}
		// This restores the separator that user_id left off, so the mandatory run continues
		// whether or not user_name was added.
		buf.append("&");
		buf.append("notify_url").append("=").append(getNotify_url()).append("&");
		buf.append("merchant_no").append("=").append(getMerchant_no()).append("&");
		buf.append("out_trade_no").append("=").append(getOut_trade_no()).append("&");
		buf.append("price").append("=").append(getPrice()).append("&");
		buf.append("currency").append("=").append(getCurrency());
		// pay_expire follows the same pattern. With it empty, the text reads
		// "...currency=X&product_id=...".
		if (!TextUtils.isEmpty(getPay_expire())) {
			buf.append("&");
			buf.append("pay_expire").append("=").append(getPay_expire());
		}
		buf.append("&");
		buf.append("product_id").append("=").append(getProduct_id()).append("&");
		buf.append("product_name").append("=").append(getProduct_name()).append("&");
		buf.append("product_desc").append("=").append(getProduct_desc());
		// If both product_urls and isContinuousmonth are empty, product_desc is followed directly
		// by "&timestamp=".
		if (!TextUtils.isEmpty(getProduct_urls())) {
			buf.append("&");
			buf.append("product_urls").append("=").append(getProduct_urls());
		}
		if (!TextUtils.isEmpty(getIsContinuousmonth())) {
			buf.append("&");
			buf.append("isContinuousmonth").append("=").append(getIsContinuousmonth());
		}
		buf.append("&");
		buf.append("timestamp").append("=").append(getTimestamp()).append("&");
		buf.append("key_index").append("=").append(getKey_index()).append("&");
		buf.append("input_charset").append("=").append(getInput_charset()).append("&");
        buf.append("ip").append("=").append(getIp()).append("&");
		// sign_type is the last signed key and gets no trailing "&", so the signing input ends on
		// its value.
		buf.append("sign_type").append("=").append(getSign_type());
		// app_key is passed separately to the signing helper and is never appended, so it does not
		// appear in the returned string.
		String signSrc = SignUtil.getAscSignDataInfo(buf.toString(), getApp_key());
        String sign = MD5Util.MD5(signSrc);
		// The hash is appended only after it is computed, so "sign" is not part of its own input.
		buf.append("&");
		buf.append("sign").append("=").append(sign);
		return buf.toString();
	}

	/**
	 * Returns "" unless setApp_key was called.
	 */
	public String getApp_key() {
		return app_key;
	}

	public String getCurrency() {
		return currency;
	}

	public String getInput_charset() {
		return input_charset;
	}

	public String getIp() {
		return ip;
	}

	public String getIsContinuousmonth() {
		return isContinuousmonth;
	}

	public String getKey_index() {
		return key_index;
	}

	public String getMerchant_business_id() {
		return merchant_business_id;
	}

	public String getMerchant_no() {
		return merchant_no;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPay_expire() {
		return pay_expire;
	}

	public String getPrice() {
		return price;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_urls() {
		return product_urls;
	}

	public String getService() {
		return service;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getVersion() {
		return version;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setInput_charset(String input_charset) {
		this.input_charset = input_charset;
	}

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsContinuousmonth(String isContinuousmonth) {
		this.isContinuousmonth = isContinuousmonth;
	}

	public void setKey_index(String key_index) {
		this.key_index = key_index;
	}

	public void setMerchant_business_id(String merchant_business_id) {
		this.merchant_business_id = merchant_business_id;
	}

	public void setMerchant_no(String merchant_no) {
		this.merchant_no = merchant_no;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setPay_expire(String pay_expire) {
		this.pay_expire = pay_expire;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_urls(String product_urls) {
		this.product_urls = product_urls;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Stored only. toString never reads this field and always appends a freshly computed
	 * signature.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
