/*
 * Turns an album response into a Group of Episode items by handing its "videoInfo" array to a
 * GroupParser that runs EpisodeParser on each element.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumEpisodeParser extends AbstractParser {

	public AlbumEpisodeParser() {
	}

	@Override
	public Group<Episode> parse(JSONObject json) throws JSONException {
		return returnAlbum(json);
	}

	public Group<Episode> returnAlbum(JSONObject json) throws JSONException {
		// Unwrapping is optional, so both a full response and a bare body object are accepted.
		if (json.has("body")) {
			json = json.getJSONObject("body");
		}
		if (json.has("videoInfo")) {
			JSONArray vArray = json.getJSONArray("videoInfo");
			Group<Episode> group = new GroupParser(new EpisodeParser()).parse(vArray);
			if (group != null && group.size() > 0) {
				return group;
			}
		}
		// Returns null, not an empty group, when "videoInfo" is absent or yields no items, so
		// callers must check for null.
		return null;
	}
}
