/*
 * Reads result.content into a FeedBackBean; a missing "result" or "content" throws JSONException.
 */
package com.letv.core.parser;

import com.letv.core.bean.FeedBackBean;

import org.json.JSONObject;

public class FeedBackParser extends LetvMobileParser<FeedBackBean> {

	@Override
	protected FeedBackBean parse(JSONObject data) throws Exception {
		FeedBackBean bean = new FeedBackBean();
		bean.content = data.getJSONObject("result").getString("content");
		return bean;
	}
}
