/*
 * Reads the filter-types response, whose data array holds one entry per channel, each with a cid,
 * a name and a types array. A requested cid of 1000 keeps every channel; any other value keeps
 * only the entry whose cid matches. Each kept entry's types array goes to
 * ChannelFilterTypesItemParser, and the result is labelled with the name and cid and stored in
 * mFilterItemList under that cid. Parsing errors are caught, so the caller always receives a
 * ChannelFilterTypes object, possibly only partly filled.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.channel.ChannelFilterTypes;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFilterTypesParse extends LetvMobileParser<ChannelFilterTypes> {
    private final String TYPES = "types";
    private final String CID = "cid";
    private final String DATA = "data";
    /**
     * The channel to keep, or 1000 to keep every channel.
     */
    private int mCid = 0;

    public ChannelFilterTypesParse(int cid) {
        this.mCid = cid;
    }

    @Override
    public ChannelFilterTypes parse(JSONObject obj) throws JSONException {
        ChannelFilterTypes cf = new ChannelFilterTypes();
        // The catch is outside the loop, so a failure on one entry skips all the entries after it
        // but keeps those already stored.
        try {
            JSONArray filterArray = getJSONArray(obj, DATA);
            if (null != filterArray && filterArray.length() > 0) {
                int length = filterArray.length();
                JSONObject jSONObject = null;
                String name;
                int cid;
                int cidSub;
                JSONArray filterSubArray = null;
                ChannelFilterTypesItemParser cftp = null;
                ChannelFilterTypes.ChannelFilterItemType mCurrentItem = null;
                for (int i = 0; i < length; i++) {
                    jSONObject = filterArray.getJSONObject(i);
                    if (jSONObject != null) {
                        cid = getInt(jSONObject, CID);
                        name = getString(jSONObject, "name");

                        // 1000 表示解析全部频道的筛选项
                        if (mCid == 1000) {
                            filterSubArray = getJSONArray(jSONObject, TYPES);
                            cftp = new ChannelFilterTypesItemParser(filterSubArray, cid);
                            // parse gets null because the item parser reads only the types array
                            // passed to its constructor.
                            mCurrentItem = cftp.parse(null);
                            mCurrentItem.name = name;
                            mCurrentItem.cid = cid;
                            cf.mFilterItemList.put(cid, mCurrentItem);
                        } else {
                            cidSub = cid;
                            // For example, with mCid 5 only the entry whose cid is 5 is parsed and
                            // stored; all other entries are skipped.
                            if (cidSub == mCid) {
                                filterSubArray = getJSONArray(jSONObject, TYPES);
                                cftp = new ChannelFilterTypesItemParser(filterSubArray, cidSub);
                                mCurrentItem = cftp.parse(null);
                                mCurrentItem.name = name;
                                mCurrentItem.cid = cidSub;
                                cf.mFilterItemList.put(cidSub, mCurrentItem);
                                mCurrentItem = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cf;
    }

}
