/*
 * Describes one wallet option parsed from a JSON object. LepayChannel builds these from its
 * "wallet" array and keeps only those whose walletCode is "PaytmWallet".
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class LepayWalletInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Parsed but not used as a filter by LepayChannel, so wallets marked unavailable are still
     * kept.
     */
    private boolean beAvailable;
    private String walletCode;
    private String walletName;
    private String imgUrl;
    private int channelId;


    /**
     * Requires a non-null object. Absent keys give "" for the strings, 0 for channelId and false
     * for beAvailable.
     */
    public LepayWalletInfo(JSONObject object) {
        imgUrl = object.optString("imgUrl");
        walletCode = object.optString("walletCode");
        walletName = object.optString("walletName");
        channelId = object.optInt("channelId");
        beAvailable = object.optBoolean("beAvailable");
    }

    /**
     * Read from the wallet entry itself, separate from the channelId of the enclosing
     * LepayChannel.
     */
    public int getChannelId() {
        return channelId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWalletCode() {
        return walletCode;
    }

    public String getWalletName() {
        return walletName;
    }

    public boolean isBeAvailable() {
        return beAvailable;
    }

    public void setBeAvailable(final boolean beAvailable) {
        this.beAvailable = beAvailable;
    }

    public void setChannelId(final int channelId) {
        this.channelId = channelId;
    }

    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWalletCode(final String walletCode) {
        this.walletCode = walletCode;
    }

    public void setWalletName(final String walletName) {
        this.walletName = walletName;
    }
}
