/*
 * Builds a grouped live list from a hot-items response. getData unwraps "result", and parse walks
 * its "sortHotItems" array. Each group that has a non-empty "data" array adds a LiveRemenTagBean
 * header named by "displayName", followed by that group's items. For example, two groups where the
 * second has an empty "data" array produce a single header followed by the first group's items.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenTagBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRemenListParser extends LiveRemenParser {
    private void parserData(LiveRemenListBean list, JSONObject object) throws JSONException {
        // Groups that are null, lack "data", or have an empty array add nothing, not even a
        // header, so each header is always followed by its items.
        if (object != null && object.has("data")) {
            JSONArray array = getJSONArray(object, "data");
            if (array != null && array.length() > 0) {
                String displayName = getString(object, "displayName");
                LiveRemenTagBean tag = new LiveRemenTagBean();
                tag.tagName = displayName;
                list.add(tag);
                // The header is added first, so items appended by the inherited parseList come
                // after it in the same list.
                parseList(list, array);
            }
        }

    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        JSONObject obj = super.getData(data);
        if (obj != null && has(obj, "result")) {
            // If "result" is missing, the outer object is returned unchanged and parse looks for
            // "sortHotItems" at the top level.
            obj = getJSONObject(obj, "result");
        }
        return obj;
    }

    @Override
    protected LiveRemenListBean parse(JSONObject obj) throws Exception {
        LiveRemenListBean bean = new LiveRemenListBean();
        if (obj.has("sortHotItems")) {
            JSONArray array = obj.getJSONArray("sortHotItems");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each element is passed to parserData, whose null check covers entries that
                    // are not objects, assuming this helper returns null for them.
                    JSONObject object = getJSONObject(array, i);
                    parserData(bean, object);
                }
            }
        }
        return bean;
    }
}
