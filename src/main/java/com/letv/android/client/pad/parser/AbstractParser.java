package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析器基类：读取字段的帮助方法，字段不存在或为null时返回默认值
 */
public abstract class AbstractParser<T extends BaseType> implements Parser<T> {

	@Override
	public Group<T> parse(JSONArray json) throws JSONException {
		Group<T> group = new Group<T>();
		for (int i = 0; i < json.length(); i++) {
			T item = parse(json.getJSONObject(i));
			if (item != null) {
				group.add(item);
			}
		}
		return group;
	}

	protected boolean has(JSONObject jsonObject, String name) {
		return jsonObject != null && jsonObject.has(name) && !jsonObject.isNull(name);
	}

	protected String getString(JSONObject jsonObject, String name) throws JSONException {
		return has(jsonObject, name) ? jsonObject.getString(name) : "";
	}

	protected int getInt(JSONObject jsonObject, String name) throws JSONException {
		return has(jsonObject, name) ? jsonObject.optInt(name) : 0;
	}

	protected long getLong(JSONObject jsonObject, String name) throws JSONException {
		return has(jsonObject, name) ? jsonObject.optLong(name) : 0;
	}

	protected JSONObject getJSONObject(JSONObject jsonObject, String name) throws JSONException {
		return has(jsonObject, name) ? jsonObject.getJSONObject(name) : null;
	}
}
