/*
 * Describes one payment channel offered to the user and turns a JSON array into a list of them.
 * listFromJson copies each JSON value into the declared field of the same name by reflection. It
 * then fills the image list and the nested Payment list separately, because their JSON arrays
 * cannot be assigned to the List fields directly. getCardNum and isSub derive display values from
 * the raw strings.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String appImg2x;
	private int channelId;
	private String bindId;
	private String name;
	private String payType;
	private String method;
	private String appImg3x;
	private int cardType;
	private String url;
	private String cardNum;
	private String isSub;
	private List<String> appSmallImg;
	private List<Payment> payment;

	public String getAppImg2x() {
		return this.appImg2x;
	}

	public String getAppImg3x() {
		return appImg3x;
	}

	public List<String> getAppSmallImg() {
		return appSmallImg;
	}

	public String getBindId() {
		return this.bindId;
	}

	public int getCardType() {
		return this.cardType;
	}

	public int getChannelId() {
		return this.channelId;
	}

	/**
	 * Masks all but the last four characters, so 6222021234567890 gives **** 7890; null, empty, or
	 * four characters or fewer give an empty string.
	 */
	public String getCardNum() {
		if (TextUtils.isEmpty(cardNum)) {
			return "";
		}
		if (cardNum.length() > 4) {
			return "**** " + cardNum.substring(cardNum.length() - 4, cardNum.length());
		}
		return "";
	}

	/**
	 * Returns the raw cardNum without the masking getCardNum applies.
	 */
	public String getEmail() {
		return this.cardNum;
	}

	public String getMethod() {
		return method;
	}

	public String getName() {
		return name;
	}

	public String getPayType() {
		return payType;
	}

	public List<Payment> getPayment() {
		return payment;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Only the exact string true counts; null or any other text gives false.
	 */
	public boolean isSub() {
		return "true".equals(isSub);
	}

	public void setAppImg2x(String appImg2x) {
		this.appImg2x = appImg2x;
	}

	public void setAppImg3x(String appImg3x) {
		this.appImg3x = appImg3x;
	}

	public void setAppSmallImg(List<String> appSmallImg) {
		this.appSmallImg = appSmallImg;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayment(List<Payment> payment) {
		this.payment = payment;
	}

	public void setUrl(String url) {
		this.url = url;
	}

    @Override
    public String toString() {
        return "Channel{" +
                "appImg2x='" + appImg2x + '\'' +
                ", channelId=" + channelId +
                ", bindId='" + bindId + '\'' +
                ", name='" + name + '\'' +
                ", payType='" + payType + '\'' +
                ", method='" + method + '\'' +
                ", appImg3x='" + appImg3x + '\'' +
                ", cardType=" + cardType +
                ", url='" + url + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", isSub=" + isSub +
                ", appSmallImg=" + appSmallImg +
                '}';
    }

    /**
     * Returns null for a null or empty string. Malformed JSON or a non-object element stops
     * parsing and returns the items built so far, possibly none.
     */
    public static List<Channel> listFromJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Channel> list = new ArrayList<Channel>();
		try {
			JSONArray array = new JSONArray(json);
			int length = array.length();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					JSONObject object = array.getJSONObject(i);
					// Relies on the implicit public no-argument constructor.
					Channel item = Channel.class.newInstance();
					Field[] fields = Channel.class.getDeclaredFields();
					int fieldsLen = fields.length;
					// Fill fields whose names match JSON keys
					for (int j = 0; j < fieldsLen; j++) {
						Field field = fields[j];
						try {
							field.setAccessible(true);
							// Each field is set on its own, so a missing key or a type mismatch
							// leaves only that field at its default. serialVersionUID is static
							// final and cannot be set, and appSmallImg and payment receive
							// JSONArrays and fail. A JSON boolean for isSub or a number for bindId
							// cannot go into a String field, so isSub() stays false. A numeric
							// channelId or cardType is unboxed into its int field.
							field.set(item, object.get(field.getName()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						// The image list is set before the payment list; a missing appSmallImg
						// leaves the image list unset and the payments are still read.
						setAppSmallImg(object, item);
						item.setPayment(Payment.listFromJson(object.getString("Payment")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The lower-case key is read second, so when both Payment and payment are
					// present the lower-case list wins; if this key is missing, the exception
					// leaves the earlier result in place.
					try {
						setAppSmallImg(object, item);
						item.setPayment(Payment.listFromJson(object.getString("payment")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * A missing appSmallImg, or an empty array, leaves the item's list unchanged rather than
	 * setting an empty one.
	 */
	private static void setAppSmallImg(JSONObject object, Channel item) throws JSONException {
		JSONArray appSmallImg = object.optJSONArray("appSmallImg");
		List<String> list1 = new ArrayList<String>();
		if (appSmallImg != null) {
			int length = appSmallImg.length();
			if (length > 0) {
				for (int j = 0; j < length; j++) {
					list1.add(appSmallImg.getString(j));
				}
				item.setAppSmallImg(list1);
			}
		}
	}

}
