/*
 * Pulls a playable location out of a live node-list response that arrives already parsed as JSON.
 * canParse accepts every payload, so parse always runs: it logs status and ercode, stores ercode,
 * and returns the bean as soon as it finds a node with a non-empty "location".
 */
package com.letv.core.parser;

import android.text.TextUtils;
import android.util.Log;

import com.letv.core.bean.RealLink;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRealLinkParser extends LetvMobileParser<RealLink> {
    @Override
    protected boolean canParse(String data) {
        return true;
    }

    @Override
    public RealLink parse(JSONObject jobj) throws Exception {
        RealLink bean = new RealLink();
        // The log prints these values only and does not affect the result.
        Log.e("real_link", "status = " + getString(jobj, "status") + " , ercode = " + getString(jobj, "ercode"));
        bean.ercode = getString(jobj, "ercode");
        if (jobj.has("nodelist")) {
            JSONArray list = jobj.getJSONArray("nodelist");
            for (int i = 0; i < list.length(); i++) {
                if (has(list.getJSONObject(i), "location")) {
                    String str = list.getJSONObject(i).getString("location");
                    if (!TextUtils.isEmpty(str)) {
                        bean.location = str;
                        // The scan returns on the first usable node, so later nodes are never
                        // read.
                        return bean;
                    }
                }
            }
        }
        // A null return drops the ercode read above, so callers see no error code when no node has
        // a location.
        return null;
    }
}
