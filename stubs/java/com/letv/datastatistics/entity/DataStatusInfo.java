/*
 * Stand-in for the data statistics SDK (com.letv.datastatistics, a library jar that is not
 * in the sources and that no registry serves). Only the members that the app calls.
 */
package com.letv.datastatistics.entity;

import org.json.JSONObject;

/**
 * The client's start-up settings: server time, API and ad switches, default bit rates and the
 * upgrade offer.
 */
public class DataStatusInfo {
    private int tm;
    private ApiInfo apiInfo;
    private AdsInfo adsInfo;
    private String mDownloadDefaultbr;
    private String mDownloadDefaultbr_Gpad;
    private String mPlayDefaultbr;
    private String mPlayDefaultbr_Gpad;
    private UpgradeInfo upgradeInfo;

    public static DataStatusInfo parse(JSONObject body) {
        DataStatusInfo info = new DataStatusInfo();
        info.tm = body.optInt("tm");
        JSONObject api = body.optJSONObject("apiinfo");
        if (api != null) {
            info.apiInfo = new ApiInfo();
            info.apiInfo.apistatus = api.optString("apistatus", null);
        }
        JSONObject ads = body.optJSONObject("adsinfo");
        if (ads != null) {
            info.adsInfo = new AdsInfo();
            info.adsInfo.value = ads.optString("value", null);
        }
        JSONObject br = body.optJSONObject("defaultbr");
        if (br != null) {
            info.mDownloadDefaultbr = br.optString("download", null);
            info.mDownloadDefaultbr_Gpad = br.optString("download_gpad", null);
            info.mPlayDefaultbr = br.optString("play", null);
            info.mPlayDefaultbr_Gpad = br.optString("play_gpad", null);
        }
        JSONObject upgrade = body.optJSONObject("upgrade");
        if (upgrade != null) {
            info.upgradeInfo = UpgradeInfo.parse(upgrade);
        }
        return info;
    }

    public int getTm() {
        return tm;
    }

    public ApiInfo getApiInfo() {
        return apiInfo;
    }

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public String getmDownloadDefaultbr() {
        return mDownloadDefaultbr;
    }

    public String getmDownloadDefaultbr_Gpad() {
        return mDownloadDefaultbr_Gpad;
    }

    public String getmPlayDefaultbr() {
        return mPlayDefaultbr;
    }

    public String getmPlayDefaultbr_Gpad() {
        return mPlayDefaultbr_Gpad;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static class ApiInfo {
        private String apistatus;

        public String getApistatus() {
            return apistatus;
        }
    }

    public static class AdsInfo {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
