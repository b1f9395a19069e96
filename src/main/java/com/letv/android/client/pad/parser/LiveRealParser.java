package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.RealLink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播调度的应答：真实播放地址在location字段
 */
public class LiveRealParser extends AbstractParser<RealLink> {

	@Override
	public RealLink parse(JSONObject json) throws JSONException {
		RealLink realLink = new RealLink();
		if (has(json, "location")) {
			realLink.setLocation(json.getString("location"));
		}
		return realLink;
	}
}
