/*
 * Parses a topic page body into SubjectPageData. The nav array becomes a map from category name to
 * id, and block.video becomes an album group via GroupParser with AlbumParser.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.SubjectPageData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析专题页
 * 
 */
public class SpecialDataParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		SubjectPageData pageData = new SubjectPageData();
		if (rootJson.has("body")) {
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("nav")) {
				// LinkedHashMap keeps the nav order; a repeated sname keeps its first position,
				// but its sid is replaced by the later one.
				Map<String, String> typeMap = new LinkedHashMap<String, String>();
				JSONArray typeArray = jsonObject.getJSONArray("nav");
				for (int i = 0; i < typeArray.length(); i++) {// 专题的分类
					JSONObject typeObject = typeArray.getJSONObject(i);
					typeMap.put(typeObject.getString("sname"), typeObject.getString("sid"));
				}
				pageData.setTypeMap(typeMap);
			}
			if (jsonObject.has("block")) {
				// When block exists, its video array is required; otherwise JSONException is
				// thrown.
				JSONObject blockObject = jsonObject.getJSONObject("block");
				pageData.setAlbums(new GroupParser<Album>(new AlbumParser()).parse(blockObject
						.getJSONArray("video")));// 获取的视频
			}
		}
		return pageData;
	}

}
