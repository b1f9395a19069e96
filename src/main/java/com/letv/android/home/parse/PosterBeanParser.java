/*
 * Parses only the first element of the "data" array as a HomeMetaData, returning null when the
 * JSON, the array or that element is missing, or when parsing throws.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosterBeanParser extends LetvMobileParser<HomeMetaData>{
	@Override
	protected HomeMetaData parse(JSONObject json) throws Exception {
		if(null == json)
			return null;
		
		HomeMetaData bean = null;
		JSONArray array = json.optJSONArray("data");
		if(isNull(array))return null;
		JSONObject itemJson = array.optJSONObject(0);
		if(isNull(itemJson)) return null;
		try {
			bean =  HomeMetaData.parse(itemJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
