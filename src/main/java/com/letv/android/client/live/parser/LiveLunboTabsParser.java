package com.letv.android.client.live.parser;

import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the live catalog: the "data" array, one tab a row with its name, code and sort.
 */
public class LiveLunboTabsParser extends LetvMobileParser<LiveLunboTabsBean> {

    @Override
    protected LiveLunboTabsBean parse(JSONObject data) throws Exception {
        LiveLunboTabsBean bean = new LiveLunboTabsBean();
        JSONArray rows = getJSONArray(data, "data");
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = getJSONObject(rows, i);
                LiveLunboTabsBean.LunboTabsItem item = new LiveLunboTabsBean.LunboTabsItem();
                item.mName = getString(row, "name");
                item.mCode = getInt(row, "code");
                item.mSort = getInt(row, "sort");
                bean.mTabsList.add(item);
            }
        }
        return bean;
    }
}
