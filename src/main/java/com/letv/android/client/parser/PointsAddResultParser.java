/*
 * Parses a points-award response string into a PointsAddResult, reading code from body and the
 * message fields from body.data.
 */
package com.letv.android.client.parser;

import android.text.TextUtils;

import com.letv.android.client.bean.PointsAddResult;
import com.letv.core.parser.LetvBaseParser;

import org.json.JSONObject;

public class PointsAddResultParser extends LetvBaseParser<PointsAddResult, String>{

    public PointsAddResultParser() {
        super(0);
    }

    @Override
    protected boolean canParse(String data) {
        // Null or empty input is rejected before parse runs.
        return !TextUtils.isEmpty(data);
    }

    @Override
    protected String getData(String json) throws Exception {
        // The raw string passes unchanged to parse, which does its own JSON decoding.
        return json;
    }

    @Override
    protected PointsAddResult parse(String json) throws Exception {
        PointsAddResult result = new PointsAddResult();
        // Any failure is swallowed and the partly filled result is returned. A missing body leaves
        // every field unset, and a missing data keeps only code.
        try {
            JSONObject object = new JSONObject(json).getJSONObject("body");
            result.setCode(getString(object, "code"));
            if(object.has("data")){
                result.setMsg(getString(object.getJSONObject("data"), "msg"));
                result.setRname(getString(object.getJSONObject("data"), "rname"));
                result.setRemind(getString(object.getJSONObject("data"), "remind"));
                result.setCreidits(getString(object.getJSONObject("data"), "credits"));
            }
        } catch (Exception e) {
        }
        return result;
    }

}
