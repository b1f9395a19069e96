/*
 * Maps one subNav entry of a search response to a VideoType, copying cname, num, c and show as
 * strings when each is present. All four keys are optional, so an empty object yields an empty
 * VideoType.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.VideoType;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSubNavParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		VideoType videoType = new VideoType();
		if (rootJson.has("cname")) {
			videoType.setCname(rootJson.getString("cname"));
		}
		if (rootJson.has("num")) {
			videoType.setNum(rootJson.getString("num"));
		}
		if (rootJson.has("c")) {
			videoType.setC(rootJson.getString("c"));
		}
		if (rootJson.has("show")) {
			videoType.setShow(rootJson.getString("show"));
		}
		return videoType;
	}
}
