package com.letv.android.client.letvhomehot.bean;

import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

/**
 * Reads the answer to a complaint about an uploader's video: "1" when it was taken.
 */
public class FeedBackResultParser extends LetvMobileParser<String> {

    @Override
    protected String parse(JSONObject object) throws Exception {
        return object.optString("result");
    }
}
