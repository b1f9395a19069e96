/*
 * Reads the "result" object of a geocoding response into a GeoBean, returning null when "result"
 * is absent; optString fills each missing field with an empty string, and getJSONObject throws if
 * "result" is present but not an object.
 */
package com.letv.core.parser;

import com.letv.core.bean.GeoBean;

import org.json.JSONObject;

public class GeoCodeParser extends LetvMobileParser<GeoBean> {

    @Override
    protected GeoBean parse(JSONObject json) throws Exception {
        GeoBean data = null;
        if (json.has("result")) {
            data = new GeoBean();
            JSONObject result = json.getJSONObject("result");
            data.country = result.optString("country");
            data.provinceid = result.optString("provinceid");
            data.districtid = result.optString("districtid");
            data.citylevel = result.optString("citylevel");
            data.location = result.optString("location");
        }
        return data;
    }

}
