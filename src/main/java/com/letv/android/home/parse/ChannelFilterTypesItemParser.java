/*
 * Builds one channel's filter groups from the JSONArray handed to the constructor; the JSONObject
 * passed to parse is not read. Each group becomes a FilterBean holding its name and a list of
 * SiftKVP options. For each option, the name, the optional opposite and the param array are read,
 * and the param array is flattened into a single key/value string. Groups that have no items are
 * left out.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelFilterTypes;
import com.letv.core.bean.channel.FilterBean;
import com.letv.core.parser.LetvMobileParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFilterTypesItemParser extends LetvMobileParser<ChannelFilterTypes.ChannelFilterItemType> {
    /**
     * The array that parse walks. The caller supplies it, which is why parse can be called with
     * null.
     */
    private JSONArray filterSubArray;
    private String key;
    private String filterName;

    public ChannelFilterTypesItemParser(JSONArray array, int cid) {
        this.filterSubArray = array;
        this.key = cid + "";
    }

    /**
     * Joins each element's key and value with slashes and then drops the last slash, so
     * [{key:a,value:1},{key:b,value:2}] becomes "a/1/b/2". A null or empty array gives an empty
     * string, and null elements are skipped.
     */
    private String filterKeyValueToStr(JSONArray jsonarray) throws JSONException {
        StringBuffer sb = new StringBuffer();
        JSONObject temp = null;
        if (jsonarray != null && jsonarray.length() > 0) {
            for (int i = 0; i < jsonarray.length(); i++) {
                temp = getJSONObject(jsonarray, i);
                if (temp != null) {
                    sb.append(getString(temp, "key"));
                    sb.append("/");
                    sb.append(getString(temp, "value"));
                    sb.append("/");
                }
            }
        }
        String temp1 = sb.toString();

        return temp1.endsWith("/") ? temp1.substring(0, temp1.length() - 1) : temp1;
    }

    @Override
    public ChannelFilterTypes.ChannelFilterItemType parse(JSONObject obj) throws JSONException {
        // When the array is null or empty, the result comes back without channelFilterList being
        // set.
        ChannelFilterTypes.ChannelFilterItemType cf = new ChannelFilterTypes.ChannelFilterItemType();
        if (null != filterSubArray && filterSubArray.length() > 0) {
            int length = filterSubArray.length();
            JSONObject jSONObject = null;
            ArrayList<FilterBean> channelFilterList = new ArrayList<FilterBean>();
            ArrayList<SiftKVP> tmp = null;
            FilterBean fb = null;
            SiftKVP sk = null;
            for (int i = 0; i < length; i++) {
                // Unlike the getJSONObject helper, JSONArray.getJSONObject throws JSONException
                // when an element is not an object, and that ends the whole parse.
                jSONObject = filterSubArray.getJSONObject(i);
                if (jSONObject != null) {
                    fb = new FilterBean();
                    fb.name = getString(jSONObject, "name");
                    JSONArray items = getJSONArray(jSONObject, "items");
                    // A group whose items are missing or empty is not added to channelFilterList.
                    if (null != items && items.length() > 0) {
                        int subLen = items.length();
                        JSONObject value = null;
                        tmp = new ArrayList<SiftKVP>();
                        for (int j = 0; j < subLen; j++) {
                            value = getJSONObject(items, j);
                            if (value != null) {
                                sk = new SiftKVP();
                                sk.key = getString(value, "name");
                                if (has(value, "opposite")) {
                                    sk.opposite = getString(value, "opposite");
                                }
                                // JSONObject.getJSONArray throws when "param" is missing, so every
                                // option must carry that key.
                                sk.filterKey = filterKeyValueToStr(value.getJSONArray("param"));
                                tmp.add(sk);
                            }
                        }
                        fb.arrayList = tmp;
                        channelFilterList.add(fb);
                    }
                }
                // The same list is assigned again on every pass, so the final value holds every
                // group that was added.
                cf.channelFilterList = channelFilterList;
            }

        }

        return cf;
    }

}
