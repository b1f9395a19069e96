/*
 * Turns a points-record response into a MyPointsBeanList. The response is accepted only when
 * "code" is present and equals 200. Seven string fields from each element of the "data" array are
 * then copied into a MyPointsBean, in array order.
 */
package com.letv.core.parser;

import com.letv.core.bean.MyPointsBean;
import com.letv.core.bean.MyPointsBeanList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPointsParser extends LetvMobileParser<MyPointsBeanList> {

    @Override
    public MyPointsBeanList parse(JSONObject obj) throws Exception {
        // A missing "code" and any value other than 200 both yield null, not an empty list.
        if (!obj.has("code") || obj.getInt("code") != 200) {
            return null;
        }
        JSONArray dataArray = obj.getJSONArray("data");
        if (dataArray == null) {
            return null;
        }
        MyPointsBeanList list = new MyPointsBeanList();
        // The element is fetched again for every field. JSONObject.getString throws when a key is
        // absent, so one incomplete record fails the whole parse.
        for (int i = 0; i < dataArray.length(); i++) {
            MyPointsBean item = new MyPointsBean();
            item.rid = getJSONObject(dataArray, i).getString("rid");
            item.cyclenum = getJSONObject(dataArray, i).getString("cyclenum");
            item.credits = getJSONObject(dataArray, i).getString("credits");
            item.description = getJSONObject(dataArray, i).getString("description");
            item.dateline = getJSONObject(dataArray, i).getString("dateline");
            item.action = getJSONObject(dataArray, i).getString("action");
            item.rname = getJSONObject(dataArray, i).getString("rname");
            list.myPointsBeansList.add(item);
        }
        return list;
    }

}
