/*
 * Builds a ChannelPageData from a response's "body" object, parsing its album or video list with a
 * GroupParser over AlbumParser and storing the matching total count.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.ChannelPageData;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPageDataParser extends AbstractParser {

	private static final String TAG = "HomeDataParser";

	public ChannelPageDataParser() {
	}

	@Override
	public ChannelPageData parse(JSONObject json) throws JSONException {

		ChannelPageData mChannelPageData = new ChannelPageData();
		if (json.has("body")) {
			JSONObject obj = json.getJSONObject("body");
			if (obj.has("album_list")) {
				mChannelPageData.setFocusAlbums(new GroupParser(new AlbumParser()).parse(obj.getJSONArray("album_list")));
			}
			if (obj.has("album_count")) {
				mChannelPageData.setTotal(obj.getString("album_count"));
			}

			// Both list kinds go to the same focus-album setter, so when album_list and video_list
			// are both present the video list replaces the album list; video_count likewise
			// replaces album_count.
			if (obj.has("video_list")) {
				mChannelPageData.setFocusAlbums(new GroupParser(new AlbumParser()).parse(obj.getJSONArray("video_list")));
			}
			if (obj.has("video_count")) {
				mChannelPageData.setTotal(obj.getString("video_count"));
			}
		}
		return mChannelPageData;
	}

}
