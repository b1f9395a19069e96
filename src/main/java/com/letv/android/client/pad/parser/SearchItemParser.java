/*
 * Copies the id, name and shortname strings of one search filter option into a SearchItem, each
 * only when present, so an empty object gives an empty item.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.SearchItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchItemParser extends AbstractParser {
	private static final String TAG = "PlayItemParser";

	@Override
	public SearchItem parse(JSONObject rootJson) throws JSONException {
		SearchItem mSearchItem = new SearchItem();
		if (rootJson.has("id")) {
			mSearchItem.setId(rootJson.getString("id"));
		}
		if (rootJson.has("name")) {
			mSearchItem.setName(rootJson.getString("name"));
		}
		if (rootJson.has("shortname")) {
			mSearchItem.setShortName(rootJson.getString("shortname"));
		}

		return mSearchItem;
	}
}
