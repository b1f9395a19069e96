/*
 * Stand-in for the data statistics SDK (com.letv.datastatistics, a library jar that is not
 * in the sources and that no registry serves). Only the members that the app calls.
 */
package com.letv.datastatistics.entity;

import org.json.JSONObject;

/**
 * An upgrade offer: upgrade "1" when a new version exists, uptype "1" when it is forced.
 */
public class UpgradeInfo {
    private String upgrade;
    private String uptype;
    private String url;
    private String title;
    private String msg;

    static UpgradeInfo parse(JSONObject json) {
        UpgradeInfo info = new UpgradeInfo();
        info.upgrade = json.optString("upgrade", null);
        info.uptype = json.optString("uptype", null);
        info.url = json.optString("url", null);
        info.title = json.optString("title", null);
        info.msg = json.optString("msg", null);
        return info;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getUptype() {
        return uptype;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
