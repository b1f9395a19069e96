/*
 * Describes one payment channel and parses a JSON array of them by reflection, copying each
 * object's values into the fields named like its keys.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Payment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field names are the JSON keys; channelId needs a JSON integer and the others JSON strings,
     * or the field keeps its default.
     */
    private int channelId;
    private String image;
    private String name;
    private String payType;
    private String url;

    /**
     * Parses a JSON array of payments; each declared field is filled from the JSON key of the same name.
     */
    public static List<Payment> listFromJson(String json) {
        // Null or empty input gives null rather than an empty list; text that fails to parse gives
        // an empty list instead.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Payment> paymentList = new ArrayList<Payment>();
        Payment payment;
        try {
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // A non-object element throws into the outer catch, so parsing stops there and
                    // the payments built so far are returned.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    payment = Payment.class.newInstance();
                    // serialVersionUID is among the declared fields but, being static final, is
                    // never changed: the key lookup or the assignment fails and is skipped.
                    for (Field field : Payment.class.getDeclaredFields()) {
                        try {
                            field.setAccessible(true);
                            field.set(payment, jsonObject.get(field.getName()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    paymentList.add(payment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentList;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
