/*
 * Base for JSON parsers. Each subclass turns one JSON string into a value of type T, and the
 * helpers below read one field from a JSONObject by key or from a JSONArray by index. Every helper
 * checks that the container is non-null, that the key or index exists and that the value is not
 * JSON null, and falls back to a default instead of throwing.
 */
package com.weibo.parse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析基类
 * @param <T>
 */
public abstract class BaseParser<T> {
	/**
	 * Implementations such as UserParser catch JSONException from malformed input and return null,
	 * so callers must expect null from parse.
	 */
	public abstract T parse(String json);

	//====================================取值辅助
	public String getString(JSONObject object, String key) {
		// Returns null, not an empty string, when the object is null, the key is missing or its
		// value is JSON null. A number stored under the key comes back as its text through
		// optString.
		String vlaue = null;
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optString(key);
		}
		return vlaue;
	}

	public String getString(JSONArray array, int key) {
		String vlaue = null;
		// The index must be below length(). For example, index 3 on a two-element array fails the
		// check and null is returned.
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optString(key);
		}
		return vlaue;
	}

	public int getInt(JSONObject object, String key) {
		// Missing or null values give 0. A non-numeric string also gives 0, because optInt falls
		// back to 0 when conversion fails.
		int vlaue = 0;
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optInt(key);
		}
		return vlaue;
	}

	public int geInt(JSONArray array, int key) {
		int vlaue = 0;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optInt(key);
		}
		return vlaue;
	}

	public boolean getBoolean(JSONObject object, String key) {
		// Missing or null values give false. optBoolean also accepts the strings "true" and
		// "false".
		boolean vlaue = false;
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optBoolean(key);
		}
		return vlaue;
	}

	public boolean getBoolean(JSONArray array, int key) {
		boolean vlaue = false;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optBoolean(key);
		}
		return vlaue;
	}

	public long getLong(JSONObject object, String key) {
		long vlaue = 0l;
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optLong(key);
		}
		return vlaue;
	}

	public long getLong(JSONArray array, int key) {
		long vlaue = 0;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optLong(key);
		}
		return vlaue;
	}

	public double getDouble(JSONObject object, String key) {
		double vlaue = 0;
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optDouble(key);
		}
		return vlaue;
	}

	public double getDouble(JSONArray array, int key) {
		double vlaue = 0;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optDouble(key);
		}
		return vlaue;
	}

	public JSONObject getObject(JSONObject object, String key) {
		JSONObject vlaue = null;
		// Unlike the scalar helpers, an absent key yields a new empty JSONObject rather than null,
		// so callers can chain toString() or further lookups. A present value that is not an
		// object still comes back as null from optJSONObject.
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optJSONObject(key);
		} else {
			vlaue = new JSONObject();
		}
		return vlaue;
	}

	public JSONObject getObject(JSONArray array, int key) {
		JSONObject vlaue = null;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optJSONObject(key);
		} else {
			vlaue = new JSONObject();
		}
		return vlaue;
	}

	public JSONArray getArray(JSONObject object, String key) {
		JSONArray vlaue = null;
		// An absent key yields an empty JSONArray, so a loop over length() runs zero times.
		if (object != null && object.has(key) && !object.isNull(key)) {
			vlaue = object.optJSONArray(key);
		} else {
			vlaue = new JSONArray();
		}
		return vlaue;
	}

	public JSONArray getArray(JSONArray array, int key) {
		JSONArray vlaue = null;
		if (array != null && array.length() > key && !array.isNull(key)) {
			vlaue = array.optJSONArray(key);
		} else {
			vlaue = new JSONArray();
		}
		return vlaue;
	}
}
