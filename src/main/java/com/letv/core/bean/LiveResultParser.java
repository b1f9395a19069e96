/*
 * Builds a LiveResultInfo from a JSON reply by copying its "result" value, read through the
 * inherited getString helper, into the result field.
 */
package com.letv.core.bean;

import com.letv.core.parser.LetvMobileParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveResultParser extends LetvMobileParser<LiveResultInfo> {

    @Override
    public LiveResultInfo parse(JSONObject obj) throws JSONException {
        LiveResultInfo result = new LiveResultInfo();
        result.result = getString(obj, "result");
        return result;
    }

}
