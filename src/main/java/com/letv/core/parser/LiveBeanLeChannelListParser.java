/*
 * Turns a channel-list response into a LiveBeanLeChannelList by taking result.rows and passing
 * each row to a single LiveBeanLeChannelParser.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveBeanLeChannelListParser extends LetvMobileParser<LiveBeanLeChannelList> {

    /**
     * Created once in the constructor and reused for every row.
     */
    private LiveBeanLeChannelParser mBeanLeChannelParse;

    public LiveBeanLeChannelListParser() {
        super();
        mBeanLeChannelParse = new LiveBeanLeChannelParser();
    }

    @Override
    public LiveBeanLeChannelList parse(JSONObject obj) throws Exception {
        JSONObject jsonObj = getJSONObject(obj, "result");
        LiveBeanLeChannelList leChannels = new LiveBeanLeChannelList();
        // When "rows" is absent, an empty list is returned rather than null.
        if (jsonObj.has("rows")) {
            JSONArray jsonArray = getJSONArray(jsonObj, "rows");
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjTemp = getJSONObject(jsonArray, i);
                    LiveBeanLeChannel leChannelTemp = mBeanLeChannelParse
                            .parse(jsonObjTemp);
                    // The item parser returns null only for a null row, and such an entry would be
                    // added to the list as it is.
                    leChannels.add(leChannelTemp);
                }
            }
        }
        return leChannels;
    }
}
