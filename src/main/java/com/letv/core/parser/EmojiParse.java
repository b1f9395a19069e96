/*
 * Turns each key of the reply's "body" object into an EmojiBean tagged with the type given to the
 * constructor. getData stores the raw text in mData, and parse reads that text again with Gson and
 * does not read the JSONObject it is handed. getData must therefore run on the same instance
 * before parse.
 */
package com.letv.core.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.core.bean.EmojiBean;
import com.letv.core.bean.EmojiBeanArray;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import mapping.ReplacementMap;

public class EmojiParse extends LetvMobileParser<EmojiBeanArray> {
	/**
	 * Copied into every bean; the value 1 also sends each key through ReplacementMap.resolve.
	 */
	private int mType;
	private String mData;

	public EmojiParse(int type) {
		mType = type;
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		// Kept so that parse can walk the keys with Gson.
		mData = data;
		return super.getData(data);
	}

	@Override
	protected EmojiBeanArray parse(JSONObject data) throws Exception {

		JsonElement je = new JsonParser().parse(mData);
		EmojiBeanArray beanArray = new EmojiBeanArray();
		JsonObject object = je.getAsJsonObject();
		JsonObject jsonObject = object.getAsJsonObject("body");
		Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
		for (Map.Entry<String, JsonElement> entry : entrySet) {
			String key = entry.getKey();
			JsonElement value = entry.getValue();

			EmojiBean bean = new EmojiBean();
			if (mType == 1) {
				ReplacementMap.resolve(key);
				bean.emoji = key;
			} else {
				bean.emoji = key;
			}
			// This is the value's JSON text, so a string value keeps its quotes: a value of a is
			// stored as "a" with the quote marks.
			bean.message = value.toString();
			bean.type = mType;
			beanArray.add(bean);
		}
		return beanArray;
	}
}
