/*
 * Models one payment channel built from a JSON object. Scalar fields are read with opt* lookups,
 * and three nested arrays become lists of image strings, LepayIndiaBankInfo and LepayWalletInfo
 * entries. A null object leaves every field at its Java default, so the list getters then return
 * null. A non-null object always gets all four lists, possibly empty. Getters return the internal
 * lists, so a caller that changes one changes the channel.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LepayChannel  implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set with optInt, so it is 0 when the key is missing.
     */
    private int channelId;

    private String bindId;

    private String payType;

    private String name;

    private String method;

    /**
     * Read by both getIsSub and isSub, and written by both setIsSub and setSub.
     */
    private boolean isSub;

    private String appImg3x;

    private String appImg2x;

    private ArrayList<String> appSmallImg;
    /**
     * Defaults to 0 when "cardType" is absent.
     */
    private int cardType;
    private String url;
    private String cardNum;
    private String expireDate;

    private ArrayList<LepayIndiaBankInfo> selectBanks;

    private ArrayList<LepayIndiaBankInfo> topBanks;

    private ArrayList<LepayWalletInfo> wallet;

    public LepayChannel(JSONObject object) {

        // Without this guard, a null object would fail on the first opt call. With it,
        // construction succeeds and leaves every field unset.
        if (object != null) {
            appImg2x = object.optString("appImg2x");

            channelId = object.optInt("channelId");

            bindId = object.optString("bindId");

            name = object.optString("name");

            payType = object.optString("payType");

            method = object.optString("method");

            appImg3x = object.optString("appImg3x");

            cardType = object.optInt("cardType");

            url = object.optString("url");

            cardNum = object.optString("cardNum");

            expireDate = object.optString("expireDate");

           // optBoolean gives false when "isSub" is missing.
           isSub = object.optBoolean("isSub");

            // The list is created before the array is checked, so a missing "appSmallImg" key
            // still leaves an empty list, not null.
            appSmallImg = new ArrayList<String>();
            JSONArray appSmallArray = object.optJSONArray("appSmallImg");

            if (appSmallArray != null && appSmallArray.length() > 0) {
                for (int i = 0; i < appSmallArray.length(); i++) {
                    String item = appSmallArray.optString(i);

                    if (item != null) {
                        appSmallImg.add(item);
                    }


                }
            }

            // "selectBanks" and "topBanks" are parsed independently, so the same bank can appear
            // in both lists.
            selectBanks = new ArrayList<LepayIndiaBankInfo>();

            JSONArray seBanksArray = object.optJSONArray("selectBanks");

            if (seBanksArray != null && seBanksArray.length() > 0){

                for (int i = 0; i < seBanksArray.length(); i++) {

                   JSONObject  seBank = seBanksArray.optJSONObject(i);

                    // Every element is kept whatever its beAvailable flag says. Filtering by
                    // availability, if any, happens outside this constructor.
                    LepayIndiaBankInfo seBankItem = new LepayIndiaBankInfo(seBank);

                    selectBanks.add(seBankItem);

                }
            }

            // Same shape as selectBanks. An absent or empty "topBanks" leaves an empty list.
            topBanks = new ArrayList<LepayIndiaBankInfo>();
            JSONArray tBanksArray = object.optJSONArray("topBanks");
            if (tBanksArray != null && tBanksArray.length() > 0){

                for (int i = 0; i < tBanksArray.length(); i++) {

                    JSONObject  tBank = tBanksArray.optJSONObject(i);

                    LepayIndiaBankInfo tBankItem = new LepayIndiaBankInfo(tBank);

                    topBanks.add(tBankItem);

                }
            }

            wallet = new ArrayList<>();
            JSONArray walletArray = object.optJSONArray("wallet");
            if (walletArray != null && walletArray.length() > 0){

                for (int i = 0; i < walletArray.length(); i++) {

                    JSONObject  walletJson = walletArray.optJSONObject(i);

                    LepayWalletInfo walletInfo = new LepayWalletInfo(walletJson);
                    // The match is exact and case-sensitive. An entry with walletCode
                    // "PaytmWallet" is kept, while "paytmwallet" or any other code is dropped. So
                    // the wallet list can be empty even when the JSON array is not.
                    if ("PaytmWallet".equals(walletInfo.getWalletCode())) {
                        //目前只支持 paytmw
                        wallet.add(walletInfo);
                    }
                }
            }

        }

    }

    public String getAppImg2x() {
        return appImg2x;
    }

    public String getAppImg3x() {
        return appImg3x;
    }

    /**
     * Returns the same list that was filled in the constructor, not a copy.
     */
    public ArrayList<String> getAppSmallImg() {
        return appSmallImg;
    }

    public String getBindId() {
        return bindId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean getIsSub() {
        return isSub;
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

    public ArrayList<LepayIndiaBankInfo> getSelectBanks() {
        return selectBanks;
    }

    public ArrayList<LepayIndiaBankInfo> getTopBanks() {
        return topBanks;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<LepayWalletInfo> getWallet() {
        return wallet;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setAppImg2x(String appImg2x) {
        this.appImg2x = appImg2x;
    }

    public void setAppImg3x(String appImg3x) {
        this.appImg3x = appImg3x;
    }

    public void setAppSmallImg(ArrayList<String> appSmallImg) {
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

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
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

    public void setSelectBanks(ArrayList<LepayIndiaBankInfo> selectBanks) {
        this.selectBanks = selectBanks;
    }

    /**
     * A second setter for isSub, with the same effect as setIsSub.
     */
    public void setSub(boolean sub) {
        isSub = sub;
    }

    public void setTopBanks(ArrayList<LepayIndiaBankInfo> topBanks) {
        this.topBanks = topBanks;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWallet(ArrayList<LepayWalletInfo> wallet) {
        this.wallet = wallet;
    }
}
