/*
 * Turns a raw JSON string into a RealPlayUrlInfoBean holding the resolved play URL from
 * "location", the geo value and an error code.
 */
package com.letv.core.parser;

import com.letv.core.bean.RealPlayUrlInfoBean;

import org.json.JSONObject;

public class RealPlayUrlInfoParser extends LetvNormalParser<RealPlayUrlInfoBean> {

	@Override
	protected RealPlayUrlInfoBean parse(String jsonObject) throws Exception {

		JSONObject obj = new JSONObject(jsonObject);
		RealPlayUrlInfoBean data = new RealPlayUrlInfoBean();
		// The opt getters never throw: a missing location or geo gives "", and a missing ercode
		// gives 0.
		data.realUrl = obj.optString("location");
		data.setGeo(obj.optString("geo"));
		data.ercode = obj.optInt("ercode");
		// code is set to 200 whenever parsing reaches here, whatever ercode holds.
		data.code = 200;

		return data;
	}
}
