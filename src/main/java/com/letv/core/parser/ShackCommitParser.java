/*
 * Parses a reply into a list of video entries, each holding aid, vid, vtype and playtime. canParse
 * accepts the reply only when header.status equals 1, getData takes the body array, and parse
 * builds one entry for each array element.
 */
package com.letv.core.parser;

import com.letv.core.bean.ShackVideoInfoListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShackCommitParser extends LetvBaseParser<ShackVideoInfoListBean, JSONArray> {
    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // A reply with no header is rejected before any status lookup.
            if (!object.has("header")) return false;
            JSONObject header = object.getJSONObject("header");
            if (this.getInt(header, "status") == 1) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONArray getData(String data) throws Exception {
        JSONObject object = new JSONObject(data);
        if (object.has("body")) {
            JSONArray body = this.getJSONArray(object, "body");
            return body;
        }
        // Without a body the array is null, and parse then returns null, as it also does for an
        // empty array.
        return null;
    }

    @Override
    protected ShackVideoInfoListBean parse(JSONArray object) throws Exception {

        if (object != null && object.length() > 0) {
            ShackVideoInfoListBean shackVideoInfoListBean = new ShackVideoInfoListBean();
            for (int i = 0; i < object.length(); i++) {
                JSONObject json = getJSONObject(object, i);
                ShackVideoInfoListBean.ShackVideoInfoBean bean = new ShackVideoInfoListBean.ShackVideoInfoBean();
                bean.aid = getInt(json, "aid");
                bean.vid = getInt(json, "vid");
                bean.vtype = getInt(json, "vtype");
                // playtime is read as a float and truncated, so 12.7 becomes 12.
                bean.playtime = (long) getFloat(json, "playtime");
                shackVideoInfoListBean.list.add(bean);
            }
            return shackVideoInfoListBean;
        }
        return null;
    }

    public ShackCommitParser() {
        super(0);
    }
}
