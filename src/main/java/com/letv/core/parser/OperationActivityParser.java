/*
 * Builds a HomeMetaData from the first element of "blockContent" through HomeMetaData.parse and
 * adds its "icon" value. A null object, or an array isEmpty reports empty, yields a fresh unfilled
 * HomeMetaData instead of null.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationActivityParser extends LetvMobileParser<HomeMetaData> {

    @Override
    protected HomeMetaData parse(JSONObject obj) throws Exception {
        HomeMetaData metaData = new HomeMetaData();
        if (obj != null) {
            JSONArray contentArray = obj.optJSONArray("blockContent");
            if (!isEmpty(contentArray)) {
                JSONObject contentObj = getJSONObject(contentArray, 0);
                metaData = HomeMetaData.parse(contentObj);
                // 解析角标
                metaData.icon = contentObj.optString("icon");
            }
        }
        return metaData;
    }

}
