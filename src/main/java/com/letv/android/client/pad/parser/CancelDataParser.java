package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.CancelData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员到期时间
 */
public class CancelDataParser extends AbstractParser<CancelData> {

	@Override
	public CancelData parse(JSONObject json) throws JSONException {
		CancelData data = new CancelData();
		JSONObject obj = json.has("body") ? json.getJSONObject("body") : json;
		data.setCanceltime(getString(obj, "canceltime"));
		return data;
	}
}
