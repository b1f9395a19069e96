/*
 * Parses one booked event from "result" with a LiveSportsParser whose mFrom is 2, and returns null
 * when the object or its "result" key is missing.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveRemenListBean;

import org.json.JSONObject;

public class LiveMyBookParse extends LetvMobileParser<LiveRemenListBean.LiveRemenBaseBean> {
    private static final String RESULT = "result";

    @Override
    protected LiveRemenListBean.LiveRemenBaseBean parse(JSONObject obj) throws Exception {
        if (obj == null) {
            return null;
        }
        JSONObject jsonObject = null;
        if (obj.has(RESULT)) {
            jsonObject = obj.getJSONObject(RESULT);
            LiveSportsParser sportsParser = new LiveSportsParser();
            sportsParser.mFrom = 2;
            LiveRemenListBean.LiveRemenBaseBean remenBaseBean = sportsParser.parse(jsonObject);
            return remenBaseBean;
        } else {
            return null;
        }
    }

}
