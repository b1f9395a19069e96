/*
 * Holds one bank entry, made up of a code, a name, an availability flag and an image URL.
 * LepayChannel builds these from its "selectBanks" and "topBanks" arrays.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class LepayIndiaBankInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankCode;
    private String bankName;
    private Boolean beAvailable;
    private String imgUrl;

    /**
     * The object must be non-null, because it is used without a check. Missing keys give "" for
     * the strings and false for the flag.
     */
    public LepayIndiaBankInfo(JSONObject object) {

        bankCode = object.optString("bankCode");
        bankName = object.optString("bankName");
        // The primitive from optBoolean is boxed into Boolean, so after construction
        // getBeAvailable is never null. Only setBeAvailable(null) can make it null.
        beAvailable = object.optBoolean("beAvailable");
        imgUrl = object.optString("imgUrl");
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public Boolean getBeAvailable() {
        return beAvailable;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeAvailable(Boolean beAvailable) {
        this.beAvailable = beAvailable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
