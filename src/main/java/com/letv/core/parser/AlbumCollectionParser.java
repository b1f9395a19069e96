/*
 * Builds an AlbumCollectionBean from one JSON object by copying its title, picture and showOrder
 * strings, then turning each element of its "albums" array into an AlbumInfo through
 * AlbumInfo.parse.
 */
package com.letv.core.parser;

import com.letv.core.bean.AlbumCollectionBean;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumCollectionParser extends LetvMobileParser<AlbumCollectionBean> {
    @Override
    protected AlbumCollectionBean parse(JSONObject object) throws Exception {
        if (object == null) {
            return null;
        }
        LogInfo.log("AlbumCollectionParser", object.toString());
        AlbumCollectionBean bean = new AlbumCollectionBean();
        // optString yields "" for a missing key, so these three fields are never null.
        bean.title = object.optString("title");
        bean.pic = object.optString("pic");
        bean.showOrder = object.optString("showOrder");
        JSONArray jsonArray = getJSONArray(object, "albums");
        // When "albums" is missing or empty, albums keeps whatever value the bean starts with.
        if (jsonArray != null && jsonArray.length() > 0) {
            ArrayList<AlbumInfo> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, and parse passes that
                // exception on.
                list.add(AlbumInfo.parse(jsonArray.getJSONObject(i)));
            }
            bean.albums = list;
        }
        return bean;
    }
}
