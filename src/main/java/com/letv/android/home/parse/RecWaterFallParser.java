/*
 * Turns one page of a JSON response into a HomeMetaHolder, taking the page number from "currPage"
 * and one HomeMetaData per object in the "data" array, kept in array order. parse walks the array
 * and hands each object to paresItem. paresItem copies a fixed set of keys with the opt* getters,
 * so a missing key leaves 0 or an empty string instead of throwing.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

import app.home.banner.HomeMetaHolder;

public class RecWaterFallParser extends LetvMobileParser<HomeMetaHolder> {

    /**
     * Builds a new item on every call; a key absent from the object sets 0 for numeric fields and
     * an empty string for text fields.
     */
    public HomeMetaData paresItem(JSONObject object) {
        HomeMetaData data = new HomeMetaData();
        // pid is read from the "aid" key.
        data.pid = object.optLong("aid");
        data.rightCorner = object.optString("bottomRight");
        data.extendSubscript = object.optString("topRight");
        data.subsciptColor = object.optString("topRightColor");
        data.leftCorner = object.optString("bottomLeft");
        data.leftSubscipt = object.optString("topLeft");
        data.leftSubsciptColor = object.optString("topLeftColor");
        data.at = object.optInt("at");
        data.cid = object.optInt("cid");
        data.nameCn = object.optString("title");
        data.subTitle = object.optString("subTitle");
        data.pic169 = object.optString("pic169");
        data.pic34 = object.optString("pic34");
        data.at3 = object.optInt("at3");
        data.id3 = object.optString("id3");
        data.isfavorite = object.optInt("isfavorite");

        data.title3 = object.optString("title3");
        data.title3TextColor = object.optString("title3TextColor");
        data.title3BgColor = object.optString("title3BgColor");
        data.rec_model = object.optString("rec_model");
        data.rec_score = object.optString("rec_score");
        data.rec_source = object.optString("rec_source");

        return data;
    }

    @Override
    protected HomeMetaHolder parse(JSONObject object) throws Exception {
        HomeMetaHolder holder = new HomeMetaHolder();
        holder.position = object.optInt("currPage");
        JSONArray blocks = object.optJSONArray("data");
        // Without a "data" array, the holder comes back with its page number and no items added.
        if (!isNull(blocks)) {
            int length = blocks.length();
            for (int i = 0; i < length; i++) {
                JSONObject blockInfo = blocks.optJSONObject(i);
                if (!isNull(blockInfo)) {
                    HomeMetaData block = paresItem(blockInfo);
                    if (block != null) {
                        holder.metaList.add(block);
                    }

                }
            }
        }
        return holder;
    }
}
