/*
 * Parses the entry point of an outside launch into a plain holder of strings, either from a URI's
 * query parameters or from Intent extras, and tags it with the launching activity's name. Both
 * parsers return null for null input or when parsing throws, logging the error.
 */
package com.letv.lesophoneclient.common.route;

import app.log.LogUtil2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.lesophoneclient.common.config.ConfigFile;

public class OuterRouteLeSo {
    public String from;
    public String keyWord;
    public String entrance;
    public String theme;
    public String displayAppId;
    public String orientation;
    public String splatid;
    public String displayPlatformId;
    public String jumpOutCommonParam;
    public String activityName;

    /**
     * Each field is the raw query value, so absent parameters stay null; the keyword comes from
     * the "key_word" parameter.
     */
    public static OuterRouteLeSo parseParams(Uri data, String activityName) {
        if (data == null) {
            return null;
        }
        try {
            OuterRouteLeSo retOuterRoute = new OuterRouteLeSo();
            retOuterRoute.from = data.getQueryParameter("from");
            retOuterRoute.theme = data.getQueryParameter("theme");
            retOuterRoute.displayAppId = data.getQueryParameter("displayAppId");
            retOuterRoute.displayPlatformId = data.getQueryParameter("displayPlatformId");
            retOuterRoute.splatid = data.getQueryParameter("splatid");
            retOuterRoute.jumpOutCommonParam = data.getQueryParameter("jumpOutCommonParam");

            // In the overseas environment orientation is never read and stays null.
            if (!ConfigFile.isOverSeaEnvironment()) {
                retOuterRoute.orientation = data.getQueryParameter("orientation");
            }
            retOuterRoute.keyWord = data.getQueryParameter("key_word");
            retOuterRoute.activityName = activityName;
            return retOuterRoute;
        }catch (Exception e){
            LogUtil2.error("OuterRouteLeSo", "parseParams outerRoute exception");
            return null;
        }
    }

    public static OuterRouteLeSo parseLetvParams(Intent getintent, String activityName) {
        if (getintent == null) {
            return null;
        }
        try {
            OuterRouteLeSo retOuterRoute = new OuterRouteLeSo();
            // from is set only when a non-empty letvVersion extra is present; otherwise it stays
            // null. Only "mobile_09" and "superphone_04" pass through, so a from of "abc" or a
            // missing from becomes "mobile_09".
            if (!TextUtils.isEmpty(getintent.getStringExtra("letvVersion"))) {
                String from = getintent.getStringExtra("from");
                if ("mobile_09".equals(from) || "superphone_04".equals(from)) {
                    retOuterRoute.from = from;
                } else {
                    retOuterRoute.from = "mobile_09";
                }

                LogUtil2.debug("parseLetvParams", getintent.getStringExtra("from") + "");
            }
            // Unlike the URI path, the keyword extra is named "keyWord", and it is read whether or
            // not letvVersion is present.
            retOuterRoute.keyWord = getintent.getStringExtra("keyWord");
            retOuterRoute.activityName = activityName;
            return retOuterRoute;
        } catch (Exception e) {
            LogUtil2.error("OuterRouteLeSo", "parseParams outerRoute exception");
            return null;
        }
    }
}
