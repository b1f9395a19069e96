/*
 * Reads the result field of a JSON response as a success flag: 1 means success and any other value
 * means failure.
 */
package com.letv.core.parser;

import com.letv.core.bean.PlayTraceBoolean;

import org.json.JSONObject;

public class PlayTraceBooleanParser extends LetvBaseParser<PlayTraceBoolean, JSONObject> {

    public PlayTraceBooleanParser() {
        super(0);
    }

    @Override
    protected JSONObject getData(String result) throws Exception {
        JSONObject json = new JSONObject(result);
        return json;
    }

    @Override
    public PlayTraceBoolean parse(JSONObject result) throws Exception {
        // A null object gives null rather than a bean with isSucceed set to false.
        if (result != null) {
            int resultInt = getInt(result, "result");
            PlayTraceBoolean playTraceBoolean = new PlayTraceBoolean();
            playTraceBoolean.isSucceed = resultInt == 1;
            return playTraceBoolean;
        }
        return null;
    }

    @Override
    protected boolean canParse(String o) {
        // Every string is accepted, so a malformed one fails later in getData when the JSONObject
        // is built.
        return true;
    }
}
