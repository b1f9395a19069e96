/*
 * Holds one bank-card lookup reply: card type, bank name and logo, masked and full card number,
 * payment id, code and message. The private constructor makes fromJsonObject the only way to
 * obtain an instance, and the public setters can change it afterwards. It is Serializable, so an
 * instance can be passed whole, for example in an Intent or Bundle.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 银行卡类型信息
 */
public class CardTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 卡类型
	 */
	private String cardType;
	/**
	 * 返回码
	 */
	private String code;
	/**
	 * 描述信息
	 */
	private String msg;
	/**
	 * 渠道ID
	 */
	private int    channelId;
	/**
	 * 银行卡号
	 */
	private String bankCardNo;
	/**
	 * 银行logo
	 */
	private String bankIconUrl;
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * Read with optInt, so it is 0 when the key is missing.
	 */
	private int    condition;
	private String sign;
	/**
	 * 支付id
	 */
	private String paymentId;
	/**
	 * 完整的银行卡号
	 */
	private String fullBankCardNo;

	/**
	 * Never returns null; a null obj leaves null strings and zero ints. Otherwise missing keys
	 * become empty strings, and channelId and condition become 0. code stays a string here, unlike
	 * the int code in CardPayInfo.
	 */
	public static CardTypeInfo fromJsonObject(JSONObject obj) {
		CardTypeInfo info = new CardTypeInfo();
		if (obj != null) {
			info.setCode(obj.optString("code"));
			info.setMsg(obj.optString("msg"));
			info.setChannelId(obj.optInt("channelId"));
			info.setBankCardNo(obj.optString("bankCardNo"));
			info.setBankIconUrl(obj.optString("bankIconUrl"));
			info.setBankName(obj.optString("bankName"));
			info.setCardType(obj.optString("cardType"));
			info.setCondition(obj.optInt("condition"));
			info.setSign(obj.optString("sign"));
			info.setPaymentId(obj.optString("paymentId"));
			info.setFullBankCardNo(obj.optString("fullBankCardNo"));
		}
		return info;
	}

	/**
	 * Private, so instances only come from fromJsonObject.
	 */
	private CardTypeInfo() {
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getCode() {
		return code;
	}

	public int getCondition() {
		return condition;
	}

	public String getFullBankCardNo() {
		return fullBankCardNo;
	}

	public String getMsg() {
		return msg;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getSign() {
		return sign;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCondition(int condition) {
		this.condition = condition;
	}

	public void setFullBankCardNo(String fullBankCardNo) {
		this.fullBankCardNo = fullBankCardNo;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
