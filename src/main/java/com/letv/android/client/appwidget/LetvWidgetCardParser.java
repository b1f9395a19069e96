/*
 * Turns a response body into a LetvWidgetCardList by taking its wegitCardList object and mapping
 * that object's JSON text onto the list class through ObjectStringHelper.
 */
package com.letv.android.client.appwidget;

import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

import helper.ObjectStringHelper;

public class LetvWidgetCardParser extends LetvMobileParser<LetvWidgetCardList> {
    @Override
    protected LetvWidgetCardList parse(JSONObject obj) throws Exception {
        LogInfo.log("LetvWidgetCardParser", "parse---" + obj.toString());
        return ObjectStringHelper.toObject(obj.optJSONObject("wegitCardList").toString(), LetvWidgetCardList.class);
    }
}
