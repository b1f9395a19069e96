/*
 * Does the same node-list lookup as the JSON-based link parser, but it starts from the raw
 * response string. getData passes the text through unchanged, and parse builds the JSONObject
 * itself, so malformed text surfaces as a JSONException from parse. The result is a bean holding
 * ercode and the first non-empty location, or null when no node has one.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.RealLink;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRealParser extends LetvBaseParser<RealLink, String> {
    public LiveRealParser() {
        // The constructor argument is passed to the base parser as is.
        super(0);
    }

    @Override
    protected boolean canParse(String data) {
        // Accepting every payload means parse is the only place where bad input is rejected.
        return true;
    }

    @Override
    protected String getData(String data) throws Exception {
        return data;
    }

    @Override
    public RealLink parse(String string) throws Exception {
        RealLink bean = new RealLink();
        JSONObject jobj = new JSONObject(string);
        bean.ercode = getString(jobj, "ercode");
        if (jobj.has("nodelist")) {
            JSONArray list = jobj.getJSONArray("nodelist");
            for (int i = 0; i < list.length(); i++) {
                if (has(list.getJSONObject(i), "location")) {
                    // Unlike the helper calls, org.json's getString throws if the key holds JSON
                    // null rather than a value; the has check only guards absence.
                    String str = list.getJSONObject(i).getString("location");
                    if (!TextUtils.isEmpty(str)) {
                        bean.location = str;
                        return bean;
                    }
                }
            }
        }
        // A null return discards the ercode, just as in the JSON-based variant.
        return null;
    }
}
