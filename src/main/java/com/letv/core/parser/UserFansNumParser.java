/*
 * Returns the response's "data" field as a string, read with optString so a missing field does not
 * throw.
 */
package com.letv.core.parser;

import org.json.JSONObject;

public class UserFansNumParser extends LetvMobileParser<String> {

    @Override
    protected String parse(JSONObject obj) throws Exception {
        return obj.optString("data");
    }

}
