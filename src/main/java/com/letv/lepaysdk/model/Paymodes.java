/*
 * Holds one payment option parsed from a server JSON object and turns its stored fields into
 * values the payment flow uses. fromJsonObject copies keys one to one, folds a saved-card entry
 * into the bound-card type and flattens the nested activity object. getPostUrl and getPost_param
 * rebuild a query string from the post_param JSON on each call. getChannel_id(String) picks a
 * channel per card kind from card_2_channel. PayType lists the string codes that pay_type and the
 * static support checks compare against, and several codes share one value.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Paymodes implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * String flag values "1" and "0", kept as strings like the display field they sit beside.
	 */
	public static interface ItemVisable {
		public static final String dispaly = "1";
		public static final String noDisplay = "0";
	}

	/**
	 * Codes are strings compared with equals. aliPay and ebPay_debit share "1", and wxPay and
	 * ebPay_credit share "2", so a check on one name also matches the other.
	 */
	public interface PayType {
		String aliPay = "1";
		String ebPay_debit = "1";
		String wxPay = "2";
		String ebPay_credit = "2";

		String ebPay = "3";

		String hbPay = "4";
		String ebPay_A = "31";
		String ebPay_B = "32";
		String ebPay_C = "33";
		String aliPay_contract = "46";
		String aliPay_quickpay = "47";
		String yinlian = "115";
		String wxQianyue = "56";
		String wxQuickpay = "57";
		String upPayQuick = "177";
		String upPayBind = "178";
		String cardPay = "179";
		String jdComponentPay = "189";
		String huafeiPay = "368";
		String huafeiSinglePay = "369";
		String sharePay = "157";
		String bindedCardPay = "180";
		
		// 海外银行卡及PayPal支付方式
		String us_type_card = "100";
		/**
		 * The us, hk and abroad entries share the same two codes, "100" for card and "102" for
		 * PayPal, so the code alone does not tell the region apart.
		 */
		String us_type_paypal = "102";
		String hk_type_card = "100";
		String hk_type_paypal = "102";
		String abroad_type_card = "100";
		String abroad_type_paypal = "102";
	}

	private String desc;
	private String bind_id;
	/**
	 * Compared against PayType codes; fromJsonObject may overwrite it with "180" for a saved card.
	 */
	private String pay_type;
	private String ali_sdk_appid;
	private String wx_sdk_appid;
	private String autorenew_price;
	private String card_type;
	private String pagenotify;
	private String channel_id;
	private String display;
	/**
	 * Raw JSON text mapping card kind "1" or "2" to a channel id, read by getChannel_id(String).
	 */
	private String card_2_channel;
	private String card_url;
	private String card_no;
	private String phone_no;
	private String send_sms_flag;

	public String getCard_url() {
		return card_url;
	}

	public void setCard_url(String card_url) {
		this.card_url = card_url;
	}

	public String getSend_sms_flag() {
		return send_sms_flag;
	}

	public void setSend_sms_flag(String send_sms_flag) {
		this.send_sms_flag = send_sms_flag;
	}

	/**
	 * Rebuilds the query from post_param on each call: every key becomes name=value, the pairs are
	 * joined by "&", the trailing "&" is dropped, and the result is appended to post_url. Example:
	 * post_url "pay?a=1" with post_param {"b":"2"} gives "pay?a=1&b=2", while post_url "pay" gives
	 * "pay?b=2". Pair order follows the JSONObject key iteration.
	 */
	public String getPostUrl() {
		try {
			JSONObject jo = new JSONObject(post_param);
			Iterator<String> iterator = jo.keys();
			String name = null;
			String value = null;
			StringBuilder ql = new StringBuilder();
			while (iterator.hasNext()) {
				name = iterator.next();
				value = jo.getString(name);
				ql.append(name).append("=").append(value).append("&");
			}
			// Throws on an empty object, since the builder is then empty. The catch turns that
			// into a null result, as it does for empty or unparsable post_param and for a null
			// post_url.
			ql.deleteCharAt(ql.length() - 1);
			// split takes a regex, so the question mark is escaped. A trailing "?" yields one
			// part, because Java drops trailing empty strings. A URL with two or more "?" yields
			// three or more parts, matches neither branch and falls through to null.
			String[] urls = getPost_url().split("\\?");
			if (urls.length == 1) {
				return urls[0] + "?" + ql;
			} else if (urls.length == 2) {
				return urls[0] + "?" + urls[1] + "&" + ql;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the name=value query string, not the raw JSON that setPost_param stores and toString
	 * prints. It uses the same building and null-on-failure rules as getPostUrl.
	 */
	public String getPost_param() {
		try {
			JSONObject jo = new JSONObject(post_param);
			Iterator<String> iterator = jo.keys();
			String name = null;
			String value = null;
			StringBuilder ql = new StringBuilder();
			while (iterator.hasNext()) {
				name = iterator.next();
				value = jo.getString(name);
				ql.append(name).append("=").append(value).append("&");
			}
			ql.deleteCharAt(ql.length() - 1);
			return ql.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Raw JSON object text; only getPostUrl and getPost_param turn it into name=value pairs.
	 */
	private String post_param;

	public String getCard_2_channel() {
		return card_2_channel;
	}

	public void setCard_2_channel(String card_2_channel) {
		this.card_2_channel = card_2_channel;
	}

	public void setPost_param(String post_param) {
		this.post_param = post_param;
	}

	/**
	 * Prints post_param as raw JSON, not in the query form that getPost_param returns.
	 */
	@Override
	public String toString() {
		return "Paymodes{" +
				"desc='" + desc + '\'' +
				", bind_id='" + bind_id + '\'' +
				", pay_type='" + pay_type + '\'' +
				", name='" + name + '\'' +
				", post_url='" + post_url + '\'' +
				", icon_url='" + icon_url + '\'' +
				", card_url='" + card_url + '\'' +
				", send_sms_flag='" + send_sms_flag + '\'' +
				", card_no='" + card_no + '\'' +
				", channel_id='" + channel_id + '\'' +
				", phone_no='" + phone_no + '\'' +
				", hasChecked='" + hasChecked + '\'' +
				", display='" + display + '\'' +
				", data='" + data + '\'' +
				", post_param='" + post_param + '\'' +
				'}';
	}

	private String name;
	private String post_url;
	private String icon_url;
	/**
	 * Not filled by fromJsonObject; only setHasChecked sets it.
	 */
	private String hasChecked;
	private String sign;
	private String activityId;
	/**
	 * Holds the JSON array text under "data"; stays null when that key is missing or is not an
	 * array.
	 */
	private String data;
	private String descrip;
	private String status;
	private String subtitle;
	private String title;
	private String manual;

	private String share_img;
	private String share_url;

	public String getShare_img() {
		return share_img;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getChannel_id() {
		return channel_id;
	}

	/**
	 * Only a mode whose own pay_type is "33" (ebPay_C) maps per card kind: argument "32" reads key
	 * "2" of card_2_channel and "31" reads key "1". Example: card_2_channel {"1":"c1","2":"c2"}
	 * with argument "32" returns "c2". A missing key returns "" from optString, not channel_id. An
	 * empty argument, another pay_type, any other argument or unparsable JSON falls back to
	 * channel_id.
	 */
	public String getChannel_id(String pay_type) {
		// This if has no braces and governs only the nested block; the final return runs in every
		// fall-through case, including after a caught exception.
		if (!TextUtils.isEmpty(pay_type))
			if ("33".equals(this.pay_type)) {
				if (!TextUtils.isEmpty(card_2_channel)) {
					try {
						JSONObject jo = new JSONObject(card_2_channel);
						if ("32".equals(pay_type)) {
							return jo.optString("2");
						} else if ("31".equals(pay_type)) {
							return jo.optString("1");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	public String getAutorenew_price() {
		return autorenew_price;
	}

	public void setAutorenew_price(String autorenew_price) {
		this.autorenew_price = autorenew_price;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBind_id() {
		return bind_id;
	}

	public void setBind_id(String bind_id) {
		this.bind_id = bind_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPost_url() {
		return post_url;
	}

	public void setPost_url(String post_url) {
		this.post_url = post_url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAli_sdk_appid() {
		return ali_sdk_appid;
	}

	public void setAli_sdk_appid(String ali_sdk_appid) {
		this.ali_sdk_appid = ali_sdk_appid;
	}

	public String getWx_sdk_appid() {
		return wx_sdk_appid;
	}

	public void setWx_sdk_appid(String wx_sdk_appid) {
		this.wx_sdk_appid = wx_sdk_appid;
	}

	public String getPagenotify() {
		return pagenotify;
	}

	public void setPagenotify(String pagenotify) {
		this.pagenotify = pagenotify;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getHasChecked() {
		return hasChecked;
	}

	public void setHasChecked(String hasChecked) {
		this.hasChecked = hasChecked;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	/**
	 * Reads each key with optString, so a missing key gives "" rather than null for those fields.
	 * data and the activity fields stay null unless their sources are present. Fields are assigned
	 * directly, except in the saved-card rewrite below.
	 */
	public static Paymodes fromJsonObject(JSONObject jsonObject) {
		Paymodes paymodes = new Paymodes();
		paymodes.desc = jsonObject.optString("desc");
		paymodes.bind_id = jsonObject.optString("bind_id");
		paymodes.pay_type = jsonObject.optString("pay_type");
		paymodes.name = jsonObject.optString("name");
		paymodes.post_url = jsonObject.optString("post_url");
		paymodes.manual = jsonObject.optString("manual");
		paymodes.icon_url = jsonObject.optString("icon_url");
		paymodes.pagenotify = jsonObject.optString("pagenotify");
		paymodes.card_url = jsonObject.optString("card_url");
		paymodes.post_param = jsonObject.optString("post_param");
		paymodes.send_sms_flag = jsonObject.optString("send_sms_flag");
		paymodes.card_no = jsonObject.optString("card_no");
		paymodes.channel_id = jsonObject.optString("channel_id");
		paymodes.phone_no = jsonObject.optString("phone_no");
		paymodes.display = jsonObject.optString("display");
		paymodes.card_2_channel = jsonObject.optString("card_2_channel");
		paymodes.autorenew_price = jsonObject.optString("autorenew_price");
		paymodes.card_type = jsonObject.optString("card_type");
		paymodes.share_url = jsonObject.optString("share_url");
		paymodes.share_img = jsonObject.optString("share_img");

		paymodes.ali_sdk_appid = jsonObject.optString("ali_sdk_appid");
		paymodes.wx_sdk_appid = jsonObject.optString("wx_sdk_appid");
		// A card_type equal to either of two card-kind labels marks a saved card. The name gains
		// the card number and type in full-width parentheses, e.g. name "Bank" with card_no "1234"
		// becomes "Bank（1234 type）". Then pay_type and card_type both become "180"
		// (bindedCardPay). setName must run before setCard_type so the label is still in place.
		if ("信用卡".equalsIgnoreCase(paymodes.card_type) || "储蓄卡".equalsIgnoreCase(paymodes.card_type)) {
			paymodes.setName(paymodes.name + "（" + paymodes.card_no + " " + paymodes.card_type + "）");
			paymodes.setPay_type("180");
			paymodes.setCard_type("180");
		}

		paymodes.sign = jsonObject.optString("sign");
		JSONArray jsonArray = jsonObject.optJSONArray("data");

		if (jsonArray != null) {
			paymodes.data = jsonArray.toString();
		}
		JSONObject activityinfo = jsonObject.optJSONObject("activity");
		// An empty activity object is skipped like a missing one, leaving the five activity fields
		// null.
		if (activityinfo != null && activityinfo.length() > 0) {
			paymodes.descrip = activityinfo.optString("descrip");
			paymodes.activityId = activityinfo.optString("activityId");
			paymodes.status = activityinfo.optString("status");
			paymodes.subtitle = activityinfo.optString("subtitle");
			paymodes.title = activityinfo.optString("title");
		}
		return paymodes;
	}

	/**
	 * True when paymode is one of the listed codes, or, only if none matches, when channelScene is
	 * "1" or "2". Because ebPay_debit and ebPay_credit share those values, paymode "1" or "2"
	 * already passes. paymode must be non-null. channelScene is read only after every paymode test
	 * fails, and a null there then throws.
	 */
	public static boolean isSupportPayType(String paymode, String channelScene) {
		return paymode.equals(PayType.ebPay_debit) || paymode.equals(PayType.ebPay_credit) || paymode.equals(PayType.ebPay)
				|| paymode.equals(PayType.hbPay) || paymode.equals(PayType.ebPay_A) || paymode.equals(PayType.ebPay_B) || paymode.equals(PayType.ebPay_C)
				|| paymode.equals(PayType.aliPay_contract) || paymode.equals(PayType.aliPay_quickpay) || paymode.equals(PayType.huafeiPay)
				|| paymode.equals(PayType.yinlian) || paymode.equals(PayType.wxQianyue) || paymode.equals(PayType.wxQuickpay)
				|| paymode.equals(PayType.upPayQuick) || paymode.equals(PayType.upPayBind) || paymode.equals(PayType.huafeiSinglePay)
				|| paymode.equals(PayType.jdComponentPay) || paymode.equals(PayType.cardPay) || paymode.equals(PayType.sharePay)
				|| paymode.equals(PayType.bindedCardPay)
				|| channelScene.equals(PayType.aliPay) || channelScene.equals(PayType.wxPay);
	}
	/**
	 * Narrower list: it leaves out "3", "4", "31" to "33", "189", "179", "157" and "180", so
	 * paymode "33" passes isSupportPayType but fails here.
	 */
	public static boolean isSupportPayType_half(String paymode, String channelScene) {
		return paymode.equals(PayType.ebPay_debit) || paymode.equals(PayType.ebPay_credit) 
				|| paymode.equals(PayType.aliPay_contract) || paymode.equals(PayType.aliPay_quickpay) || paymode.equals(PayType.huafeiPay)
				|| paymode.equals(PayType.yinlian) || paymode.equals(PayType.wxQianyue) || paymode.equals(PayType.wxQuickpay)
				|| paymode.equals(PayType.upPayQuick) || paymode.equals(PayType.upPayBind) || paymode.equals(PayType.huafeiSinglePay)
				;
	}
}
