/*
 * Holds a card-payment reply. fromJson fills it from a JSON string, while bizId and lePayOrderNo
 * are never read from JSON and stay null until their setters are called.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class CardPayInfo {

	private String paymentId;// 支付id
	private int code;// 响应码
	private String msg;// 错误信息
	private int channelId;// 渠道
	private String bindId;// 绑定id
	private String sign;// 签名
	private String otherParamsNeed;// 其它参数
	private String bizId;
	private String lePayOrderNo;

	/**
	 * Never returns null. An empty string, the text null in any letter case, or malformed JSON
	 * yields null strings and zero ints; otherwise missing keys become empty strings and 0 through
	 * optString and optInt.
	 */
	public static CardPayInfo fromJson(String json) {
		CardPayInfo info = new CardPayInfo();
		if (!TextUtils.isEmpty(json) && !"null".equalsIgnoreCase(json)) {
			try {
				// The constructor throws before any setter runs, so a parse failure leaves every
				// field at its default.
				JSONObject object = new JSONObject(json);
				info.setBindId(object.optString("bindId"));
				info.setChannelId(object.optInt("channelId"));
				info.setCode(object.optInt("code"));
				info.setMsg(object.optString("msg"));
				info.setPaymentId(object.optString("paymentId"));
				info.setSign(object.optString("sign"));
				info.setOtherParamsNeed(object.optString("otherParamsNeed"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public int getChannelId() {
		return channelId;
	}

	public int getCode() {
		return code;
	}

	public String getLePayOrderNo() {
		return lePayOrderNo;
	}

	public String getMsg() {
		return msg;
	}

	public String getOtherParamsNeed() {
		return otherParamsNeed;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getSign() {
		return sign;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLePayOrderNo(String lePayOrderNo) {
		this.lePayOrderNo = lePayOrderNo;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOtherParamsNeed(String otherParamsNeed) {
		this.otherParamsNeed = otherParamsNeed;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}


}
