/*
 * Builds SearchAreaItems from a search filter response by parsing one array of filter options with
 * GroupParser and SearchItemParser.
 */
package com.letv.android.client.pad.parser;

import android.util.Log;

import com.letv.android.client.pad.domain.SearchAreaItems;
import com.letv.android.client.pad.domain.SearchItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAreaParser extends AbstractParser {
	private static final String TAG = "SearchAreaParser";

	@Override
	public SearchAreaItems parse(JSONObject rootJson) throws JSONException {
		// The whole input is logged at info level on every call.
		Log.i(TAG, "--------------------->>paser data===" + rootJson.toString());
		SearchAreaItems mSearchAreaItems = new SearchAreaItems();

		// Keys are tried in the order area, year, sub, yule, and only the first present one is
		// parsed; an object with both year and sub yields the year items. With none of them, the
		// items are never set.
		if (rootJson.has("area")) {
			mSearchAreaItems.setItems(new GroupParser<SearchItem>(
					new SearchItemParser()).parse(rootJson
					.getJSONArray("area")));
		} else if (rootJson.has("year")) {
			mSearchAreaItems.setItems(new GroupParser<SearchItem>(
					new SearchItemParser()).parse(rootJson.getJSONArray("year")));
		}else if (rootJson.has("sub")) {
			mSearchAreaItems.setItems(new GroupParser<SearchItem>(
					new SearchItemParser()).parse(rootJson.getJSONArray("sub")));
		}else if (rootJson.has("yule")) {
			mSearchAreaItems.setItems(new GroupParser<SearchItem>(
					new SearchItemParser()).parse(rootJson.getJSONArray("yule")));
		}
		return mSearchAreaItems;
	}

}
