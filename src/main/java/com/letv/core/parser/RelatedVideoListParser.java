/*
 * Builds a RelatedVideoList by running AlbumInfoParser over each entry of "videoInfo". Entries
 * that fail to parse are logged and skipped, while the rest are kept. Null is returned when the
 * array cannot be obtained.
 */
package com.letv.core.parser;

import com.letv.core.bean.RelatedVideoList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedVideoListParser extends LetvMobileParser<RelatedVideoList>{
	
	@Override
	public RelatedVideoList parse( JSONObject jsonObject ) throws JSONException{
		JSONArray jsonArray = getJSONArray(jsonObject, "videoInfo");
		RelatedVideoList relatedVideoList = null;
		if (jsonArray != null) {
			relatedVideoList=new RelatedVideoList();
			int length = jsonArray.length();
			for ( int i = 0; i < length; i++ ) {
				// Each item gets its own try, so one bad entry does not drop the others.
				try {
					// A new AlbumInfoParser is created for each item.
					AlbumInfoParser parser = new AlbumInfoParser();
					JSONObject childObject = getJSONObject(jsonArray, i);
					relatedVideoList.add(parser.parse(childObject));
				} catch ( Exception e ) {
					e.printStackTrace();
					continue;
				}
			}
			// size records the raw array length, not the number added. For example, 5 entries with
			// one failure give 4 items but size 5.
			relatedVideoList.size = length;
		}
		return relatedVideoList;
	}
}
