/*
 * Reads search suggestions: header.status becomes the status, and the strings of body.suggest are
 * collected in array order into a list.
 */
package com.letv.android.client.pad.parser;

import android.util.Log;

import com.letv.android.client.pad.domain.SearchSuggets;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSuggetParser extends AbstractParser {

	@Override
	public SearchSuggets parse(JSONObject rootJson) throws JSONException {
		// The raw input, the body and each suggestion are logged at info level during parsing.
		Log.i("LXF", "<<-------aaaaaaa------->>" + rootJson.toString());
		SearchSuggets mSearchSuggets = new SearchSuggets();
		if (rootJson.has("header")) {
			JSONObject obj = rootJson.getJSONObject("header");
			if (obj.has("status")) {
				mSearchSuggets.setStatus(obj.getString("status"));
			}
		}
		if (rootJson.has("body")) {
			// The list is set whenever body exists, so a body without suggest leaves an empty list
			// rather than null.
			List<String> suggests = new ArrayList<String>();
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("suggest")) {
				Log.i("LXF", "<<----cccc---------->>" + jsonObject.toString());
				JSONArray array = jsonObject.getJSONArray("suggest");
				Log.i("LXF", array.optString(0) + "<<----dddd---------->>" + array.toString());
				for (int i = 0; i < array.length(); i++) {
					String str = array.getString(i);
					Log.i("LXF", "<<----bbbb---------->>" + str);
					suggests.add(str);
				}
			}
			mSearchSuggets.setSuggests(suggests);
		}
		return mSearchSuggets;
	}
}
