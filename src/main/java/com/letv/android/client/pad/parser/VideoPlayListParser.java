/*
 * Splits a play list response into three episode groups: free goes to the normal list, v800 to the
 * HD list and download to the download list. Each group is parsed by its own GroupParser over an
 * EpisodeParser, and a missing key leaves that list unset.
 */
package com.letv.android.client.pad.parser;

import android.util.Log;

import com.letv.android.client.pad.domain.VideoPlayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayListParser extends AbstractParser {
	private static final String TAG = "VideoPlayListParser";

	@Override
	public VideoPlayList parse(JSONObject rootJsonObject) throws JSONException {
		// The full raw JSON is written to the log at info level on every call.
		Log.i(TAG, "--------------------->>paser data===" + rootJsonObject.toString());
		VideoPlayList videoList = new VideoPlayList();
		if (rootJsonObject.has("free")) {
			videoList.setPlayList(new GroupParser(new EpisodeParser()).parse(rootJsonObject.getJSONArray("free")));
		}

		if (rootJsonObject.has("v800")) {
			videoList.setHdPlayList(new GroupParser(new EpisodeParser()).parse(rootJsonObject.getJSONArray("v800")));
		}

		if (rootJsonObject.has("download")) {
			videoList.setDownList(new GroupParser(new EpisodeParser()).parse(rootJsonObject.getJSONArray("download")));
		}

		return videoList;
	}

}
