/*
 * Parses a JSON array string into a list of records, each holding seven text fields. The public
 * fromJsonObject(String) builds a JSONArray and passes each element to the private overload, which
 * copies the keys "desc", "num", "rate", "account", "sum", "seller_percent" and "rateAccount"
 * through the setters. A JSON parse error is printed and swallowed, so the caller never sees an
 * exception.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HBZfInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String num;
    private String desc;
    private String rate;
    private String account;
    private String sum;
    private String seller_percent;
    private String rateAccount;

    /**
     * Uses optString for every key, so a key that is absent comes back as an empty string rather
     * than null.
     */
    private static HBZfInfo fromJsonObject(JSONObject jsonObject) {
        HBZfInfo zfInfo = new HBZfInfo();
        zfInfo.setDesc(jsonObject.optString("desc"));
        zfInfo.setNum(jsonObject.optString("num"));
        zfInfo.setRate(jsonObject.optString("rate"));
        zfInfo.setAccount(jsonObject.optString("account"));
        zfInfo.setSum(jsonObject.optString("sum"));
        zfInfo.setSeller_percent(jsonObject.optString("seller_percent"));
        zfInfo.setRateAccount(jsonObject.optString("rateAccount"));
        return zfInfo;
    }

    /**
     * Despite its name, this overload takes the text of a JSON array. Example:
     * "[{\"num\":\"3\"},{\"num\":\"6\"}]" gives two records with num "3" and "6", and every other
     * field "".
     */
    public static List<HBZfInfo> fromJsonObject(String jsonArray) {
        List<HBZfInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            // The element count is read once, and the loop adds one record per element in array
            // order.
            int num = array.length();
            for (int i = 0; i < num; i++) {
                list.add(fromJsonObject(array.optJSONObject(i)));
            }
        } catch (JSONException e) {
            // Only the JSONArray constructor can throw here, and it does so before anything is
            // added, so malformed text yields an empty list.
            e.printStackTrace();
        }
        return list;
    }

    public String getAccount() {
        return account;
    }

    public String getDesc() {
        return desc;
    }

    public String getNum() {
        return num;
    }

    public String getRate() {
        return rate;
    }

    public String getRateAccount() {
        return rateAccount;
    }

    public String getSeller_percent() {
        return seller_percent;
    }

    public String getSum() {
        return sum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateAccount(String rateAccount) {
        this.rateAccount = rateAccount;
    }

    public void setSeller_percent(String seller_percent) {
        this.seller_percent = seller_percent;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        // Prints all seven fields, quoted, in declaration order.
        return "HBZfInfo{" +
                "num='" + num + '\'' +
                ", desc='" + desc + '\'' +
                ", rate='" + rate + '\'' +
                ", account='" + account + '\'' +
                ", sum='" + sum + '\'' +
                ", seller_percent='" + seller_percent + '\'' +
                ", rateAccount='" + rateAccount + '\'' +
                '}';
    }
}
