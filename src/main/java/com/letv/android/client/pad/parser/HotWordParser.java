/*
 * Stores the "keyword" string of one object as the name of a HotWord, skipping it when the key is
 * absent.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.HotWord;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWordParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject json) throws JSONException {
		HotWord mHotWord = new HotWord();
		if (json.has("keyword")) {
			mHotWord.setName(json.getString("keyword"));
		}
		return mHotWord;
	}
}
