package com.letv.android.client.pad.utils;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.parser.Parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

	/**
	 * 用解析器解析响应内容：数组交给parse(JSONArray)，对象交给parse(JSONObject)
	 */
	public static BaseType consume(Parser<? extends BaseType> parser, String content)
			throws LetvVideoParseException {
		try {
			String text = content == null ? "" : content.trim();
			if (text.startsWith("[")) {
				return parser.parse(new JSONArray(text));
			}
			return parser.parse(new JSONObject(text));
		} catch (JSONException e) {
			throw new LetvVideoParseException(e.getMessage());
		}
	}
}
