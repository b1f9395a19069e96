/*
 * Returns the response's "data" value as a string, or "" when it is absent.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

public class UserFansNumParser extends LetvMobileParser<String> {

	@Override
	protected String parse(JSONObject object) throws Exception {
		return object.optString("data");
	}

}
