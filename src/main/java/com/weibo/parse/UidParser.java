/*
 * Extracts the uid field from a JSON response and returns it as decimal text.
 */
package com.weibo.parse;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取uid信息的解析器
 */
public class UidParser extends BaseParser<String> {
	@Override
	public String parse(String json) {
		String entity = null;

		try {
			JSONObject obj = new JSONObject(json);
			// A missing uid gives "0" rather than null. Only malformed JSON returns null.
			entity = "" + getLong(obj, "uid");
		} catch (JSONException e) {
			entity = null;
			e.printStackTrace();
		}

		return entity;
	}
}
