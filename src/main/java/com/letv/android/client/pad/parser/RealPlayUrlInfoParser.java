/*
 * Reads the location string as the real play URL and marks the result with code 200; a missing
 * location throws JSONException before the code is set.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.RealPlayUrlInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 真实播放Url解析
 */
public class RealPlayUrlInfoParser extends AbstractParser<RealPlayUrlInfo> {

	@Override
	public RealPlayUrlInfo parse(JSONObject rootJson) throws JSONException {
		RealPlayUrlInfo realPlayUrlInfo = new RealPlayUrlInfo();
		realPlayUrlInfo.setRealUrl(rootJson.getString("location"));
		realPlayUrlInfo.setCode(200);
		return realPlayUrlInfo;
	}
}
