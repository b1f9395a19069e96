/*
 * Copies the optional version fields v, title, msg, uptype, url and upgrade from a flat response
 * object into a VersionInfo as strings. Absent keys leave their fields at the defaults, so an
 * empty object yields an empty VersionInfo without throwing.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends AbstractParser {

    @Override
    public BaseType parse(JSONObject jsonObject) throws JSONException {
        VersionInfo vInfo = new VersionInfo();
        if (jsonObject.has("v")) {
        	vInfo.setVersion(jsonObject.getString("v"));
        }
        if (jsonObject.has("title")) {
        	vInfo.setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.has("msg")) {
        	vInfo.setMsg(jsonObject.getString("msg"));
        }
        if (jsonObject.has("uptype")) {
        	vInfo.setUptype(jsonObject.getString("uptype"));
        }
        if (jsonObject.has("url")) {
        	vInfo.setUrl(jsonObject.getString("url"));
        }
        if (jsonObject.has("upgrade")) {
        	vInfo.setUpgrade(jsonObject.getString("upgrade"));
        }
        return vInfo;
    }

}
