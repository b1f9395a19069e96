/*
 * Reads TV promotion settings into a TVSpreadBean. Only a spread_status of 1 with a non-empty data
 * array yields status 1 and a map of elements keyed by id; every other case yields status 2. The
 * PreferencesManager mark is saved when the status is not 1 or when elements were parsed, but not
 * when the status is 1 and the array is empty or absent.
 */
package com.letv.core.parser;

import com.letv.core.bean.TVSpreadBean;
import com.letv.core.db.PreferencesManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TVSpreadBeanParser extends LetvMobileParser<TVSpreadBean> {

    @Override
    public TVSpreadBean parse(JSONObject jsonObject) throws Exception {
        int spreadStatus = getInt(jsonObject, "spread_status");
        TVSpreadBean spreadBean = TVSpreadBean.create();
        if (spreadStatus == 1) {
            JSONArray jsonArray = getJSONArray(jsonObject, "data");
            if (jsonArray != null && jsonArray.length() > 0) {
                HashMap<Integer, TVSpreadBean.SpreadElement> map = new HashMap<Integer, TVSpreadBean.SpreadElement>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSpread = getJSONObject(jsonArray, i);
                    if (jsonSpread != null) {
                        TVSpreadBean.SpreadElement element = new TVSpreadBean.SpreadElement();
                        element.id = getInt(jsonSpread, "id");
                        element.type = getInt(jsonSpread, "type");
                        element.pic = getString(jsonSpread, "pic");
                        element.word = getString(jsonSpread, "word");
                        element.url = getString(jsonSpread, "url");
                        // Elements sharing an id overwrite earlier ones, so the map can hold fewer
                        // entries than the array.
                        map.put(element.id, element);
                    }
                }
                spreadBean.spreadStatus = 1;
                spreadBean.spreads = map;
                PreferencesManager.getInstance().setTVSpreadMarkForV551(getMarkId());
                return spreadBean;
            }
        } else {
            PreferencesManager.getInstance().setTVSpreadMarkForV551(getMarkId());
        }

        // Reached both when the status is not 1 and when status 1 came with no data.
        spreadBean.spreadStatus = 2;
        return spreadBean;
    }
}
