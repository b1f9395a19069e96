/*
 * Turns a list of channel rows into a LiveBeanLeChannelProgramList, passing each row to a shared
 * LiveLunboChannelProgramParser. It accepts either the full response or the object holding "rows"
 * directly.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanLeChannelProgramList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveLunboWeishiChannelProgramListParser extends LetvMobileParser<LiveBeanLeChannelProgramList> {
    private LiveLunboChannelProgramParser mParser = new LiveLunboChannelProgramParser();

    @Override
    public LiveBeanLeChannelProgramList parse(JSONObject rootObject) throws Exception {
        JSONObject resultObj = null;
        // With no "result" key, the root object itself is taken as the container of "rows".
        if (rootObject != null && rootObject.has("result")) {
            resultObj = getJSONObject(rootObject, "result");
        } else {
            resultObj = rootObject;
        }
        if (resultObj != null) {
            // org.json's getJSONArray throws when "rows" is missing. The exception propagates
            // instead of reaching the null check below.
            JSONArray jsonArray = resultObj.getJSONArray("rows");
            if (jsonArray != null) {
                LiveBeanLeChannelProgramList mLeChannelProgramlList = new LiveBeanLeChannelProgramList();
                for (int i = 0, length = jsonArray.length(); i < length; i++) {
                    JSONObject jsTemp = jsonArray.getJSONObject(i);
                    mLeChannelProgramlList.add(mParser.parse(jsTemp));
                }

                return mLeChannelProgramlList;
            }
        }
        return null;
    }
}
