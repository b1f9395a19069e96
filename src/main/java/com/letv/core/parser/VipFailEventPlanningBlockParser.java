/*
 * Builds a VipFailEventPlanningBlockBean from a block holding a blockname and a list of items, and
 * hands each item object to HomeMetaData.parse to form contentList.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VipFailEventPlanningBlockBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipFailEventPlanningBlockParser extends LetvMobileParser<VipFailEventPlanningBlockBean>{

    @Override
    protected VipFailEventPlanningBlockBean parse(JSONObject object) throws Exception {

        // A null root yields null rather than an empty bean.
        if (object == null) {
            return null;
        }

        VipFailEventPlanningBlockBean bean = new VipFailEventPlanningBlockBean();
        bean.blockname = object.optString("blockname");

        // org.json's getJSONArray throws when "list" is missing or is not an array, so that case
        // leaves parse as an exception rather than reaching the null check.
        JSONArray jsonArray = object.getJSONArray("list");
        if (jsonArray == null) {
            return null;
        }

        List<HomeMetaData> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries for which the helper returns null are skipped, so contentList can be shorter
            // than the JSON array.
            JSONObject jsonObject = getJSONObject(jsonArray, i);
            if (jsonObject == null) {
                continue;
            }
            list.add(HomeMetaData.parse(jsonObject));
        }

        bean.contentList = list;

        return bean;
    }
}
