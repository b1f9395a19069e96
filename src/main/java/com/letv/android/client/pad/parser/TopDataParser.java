/*
 * Turns a body object into SubjectPageData holding a navigation map and an album group. Each part
 * is filled only when its key (nav or block) is present, and a missing body yields an empty
 * result.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.SubjectPageData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopDataParser extends AbstractParser {
    @Override
    public BaseType parse(JSONObject rootjObject) throws JSONException {
        SubjectPageData data = new SubjectPageData();
        JSONObject obj = null;
        if (rootjObject.has("body")) {
            obj = rootjObject.getJSONObject("body");
            if (obj.has("nav")) {
                // A LinkedHashMap keeps the nav entries in array order. A repeated cname keeps its
                // first position but takes the later cid.
                Map<String, String> map = new LinkedHashMap<String, String>();
                JSONArray typeArray = obj.getJSONArray("nav");
                JSONObject typeObj;
                for (int i = 0; i < typeArray.length(); i++) {
                    typeObj = typeArray.getJSONObject(i);
                    map.put(typeObj.getString("cname"), typeObj.getString("cid"));
                }
                data.setTypeMap(map);
            }
            if (obj.has("block")) {
                JSONObject blockObj = obj.getJSONObject("block");
                // The block must contain a video array, or getJSONArray throws and the whole parse
                // fails.
                data.setAlbums(new GroupParser(new AlbumParser()).parse(blockObj.getJSONArray("video")));
            }

        }

        return data;
    }

}
