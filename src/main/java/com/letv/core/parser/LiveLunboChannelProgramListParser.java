/*
 * Reads result.rows and turns each row into a LiveLunboProgramListBean through
 * LiveLunboChannelProgramParser. It returns null when the object, "result" or "rows" is missing.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanLeChannelProgramList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveLunboChannelProgramListParser extends LetvMobileParser<LiveBeanLeChannelProgramList> {

    @Override
    public LiveBeanLeChannelProgramList parse(JSONObject obj) throws Exception {
        if (obj != null) {
            if (obj.has("result")) {
                // getJSONObject and getJSONArray here are the org.json methods, which throw
                // instead of returning null when a value has the wrong type; the exception
                // propagates.
                JSONObject json = obj.getJSONObject("result");
                if (json.has("rows")) {
                    JSONArray jsarrData = json.getJSONArray("rows");
                    if (jsarrData != null) {
                        LiveBeanLeChannelProgramList mLeChannelProgramlLst = new LiveBeanLeChannelProgramList();
                        for (int i = 0, length = jsarrData.length(); i < length; i++) {
                            JSONObject jsTemp = jsarrData.getJSONObject(i);
                            // A new row parser is created for each row.
                            mLeChannelProgramlLst.add((new LiveLunboChannelProgramParser()).parse(jsTemp));
                        }
                        return mLeChannelProgramlLst;
                    }
                }
            }
        }
        return null;
    }

}
