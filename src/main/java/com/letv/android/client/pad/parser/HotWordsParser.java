/*
 * Reads the "body" object into HotWords: the "hotwords" array becomes a group of HotWord items
 * through GroupParser and HotWordParser, and "searchwords" is stored as a plain string.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.HotWords;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWordsParser extends AbstractParser {

	@Override
	public HotWords parse(JSONObject json) throws JSONException {
		HotWords mHotWords = new HotWords();
		if (json.has("body")) {
			JSONObject jsonObject = json.getJSONObject("body");
			if (jsonObject.has("hotwords")) {
				mHotWords.setGroups(new GroupParser(new HotWordParser()).parse(jsonObject.getJSONArray("hotwords")));
			}
			if (jsonObject.has("searchwords")) {
				mHotWords.setSearchWords(jsonObject.getString("searchwords"));
			}
		}
		return mHotWords;
	}

}
