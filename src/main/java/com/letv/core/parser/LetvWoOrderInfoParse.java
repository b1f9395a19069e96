/*
 * Parses an order info response into LetvWoOrderInfo: canParse rejects empty text, getData builds
 * a JSONObject, and parse reads code and message plus the type and three time fields of data.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.LetvWoOrderInfo;

import org.json.JSONObject;

public class LetvWoOrderInfoParse extends LetvBaseParser<LetvWoOrderInfo, JSONObject> {

    public LetvWoOrderInfoParse() {
        super(0);
    }

    @Override
    public LetvWoOrderInfo parse(JSONObject obj) throws Exception {
        final LetvWoOrderInfo letvWoOrderInfo = new LetvWoOrderInfo();
        // All seven keys are required. The first missing one throws, and the exception is caught
        // and printed, so the bean comes back holding only the fields read before it, with data
        // not assigned.
        try {
            letvWoOrderInfo.code = obj.getString("code");
            letvWoOrderInfo.message = obj.getString("message");

            LetvWoOrderInfo.Data data = new LetvWoOrderInfo.Data();
            JSONObject data_obj = obj.getJSONObject("data");
            data.type = data_obj.getString("type");
            data.canceltime = data_obj.getString("canceltime");
            data.endtime = data_obj.getString("endtime");
            data.ordertime = data_obj.getString("ordertime");
            letvWoOrderInfo.data = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return letvWoOrderInfo;
    }

    @Override
    protected boolean canParse(String content) {
        if (TextUtils.isEmpty(content)) return false;
        else return true;
    }

    @Override
    protected JSONObject getData(String content) throws Exception {
        return new JSONObject(content);
    }
}
