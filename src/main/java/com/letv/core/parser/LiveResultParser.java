/*
 * Wraps the response's top-level result value, read as a string, in a new LiveResultInfo; no other
 * key is read.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析直播结果
 */
public class LiveResultParser extends LetvMobileParser<LiveResultInfo> {
    @Override
    public LiveResultInfo parse(JSONObject object) throws JSONException {
        LiveResultInfo liveResultInfo = new LiveResultInfo();
        liveResultInfo.result = getString(object, "result");
        return liveResultInfo;
    }
}
