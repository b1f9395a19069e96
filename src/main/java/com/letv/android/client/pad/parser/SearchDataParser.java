/*
 * Turns a search response body into SearchData. album_list, star_list and video_list are each
 * parsed into album groups, the three counts are summed into a total, and subNav becomes the list
 * of video types. A missing body returns an empty SearchData.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SearchData;
import com.letv.android.client.pad.domain.VideoType;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDataParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		SearchData sData = new SearchData();
		if (rootJson.has("body")) {
			JSONObject jsonObject = rootJson.getJSONObject("body");
			// Counts default to "0", so a missing key adds nothing to the total.
			String album_count = "0";
			String star_count = "0";
			String video_count = "0";
			if (jsonObject.has("album_list")) {
				sData.setSearchAlbums(new GroupParser<Album>(new AlbumParser())
						.parse(jsonObject.getJSONArray("album_list")));
			}
			if (jsonObject.has("album_count")) {
				album_count = jsonObject.getString("album_count");
			}
			if (jsonObject.has("star_count")) {
				star_count = jsonObject.getString("star_count");
			}
			if (jsonObject.has("video_count")) {
				video_count = jsonObject.getString("video_count");
			}
			// The counts are summed as integers and stored as text, so album 3, video 5 and star 2
			// give "10". A non-integer count throws NumberFormatException.
			int aa = Integer.parseInt(album_count);
			int bb = Integer.parseInt(video_count);
			int cc = Integer.parseInt(star_count);
			sData.setTotalnumber(String.valueOf(aa + bb + cc));
			if (jsonObject.has("star_list")) {
				sData.setFilmAlbums(new GroupParser<Album>(new AlbumParser())
						.parse(jsonObject.getJSONArray("star_list")));
			}
			if (jsonObject.has("video_list")) {
				sData.setTvAlbums(new GroupParser<Album>(new AlbumParser())
						.parse(jsonObject.getJSONArray("video_list")));
			}
			
			// Every album taken from video_list gets its at value set to "2"; the other two groups
			// are not touched here.
			Group<Album> tvAlbums = sData.getTvAlbums();
			for (Album album : tvAlbums) {
				album.setAt("2");
			}
			
			if (jsonObject.has("subNav")) {
				sData.setSearchVideoTypes(new GroupParser<VideoType>(
						new SearchSubNavParser()).parse(jsonObject
						.getJSONArray("subNav")));
			} else {
				// Without subNav an empty group is stored, so the video types are not left unset
				// whenever body exists.
				sData.setSearchVideoTypes(new Group<VideoType>());
			}

		}
		return sData;
	}
}
