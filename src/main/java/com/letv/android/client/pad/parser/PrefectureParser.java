/*
 * Builds a Prefecture from a topic page object. The name and template strings are copied when
 * present, and the video array is turned into an album group by GroupParser running AlbumParser on
 * each element.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Prefecture;

import org.json.JSONException;
import org.json.JSONObject;

//专题页
public class PrefectureParser extends AbstractParser<Prefecture> {
	private static final String TAG = "PrefectureParser";

	@Override
	public Prefecture parse(JSONObject rootJson) throws JSONException {
		Prefecture mPrefecture = new Prefecture();
		if (rootJson.has("name")) {
			String name = rootJson.getString("name");
			mPrefecture.setName(name);
		}
		if (rootJson.has("template")) {
			String template = rootJson.getString("template");
			mPrefecture.setTepmlate(template);
		}
		// A video key holding anything but an array throws JSONException.
		if (rootJson.has("video")) {
			mPrefecture.setAlbums(new GroupParser<Album>(new AlbumParser())
			.parse(rootJson.getJSONArray("video")));
		}
		return mPrefecture;
	}
	

}
