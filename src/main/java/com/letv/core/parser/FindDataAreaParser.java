/*
 * Builds one area bean from an area object. It copies the header strings, parses each child item
 * with the shared FindChildDataAreaParser, and builds an app bean with HomeMetaData.parse from the
 * same object.
 */
package com.letv.core.parser;

import com.letv.core.bean.FindChildDataAreaBean;
import com.letv.core.bean.FindDataAreaBean;
import com.letv.core.bean.HomeMetaData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindDataAreaParser extends LetvMobileParser<FindDataAreaBean> {
	/**
	 * One child parser serves every item of every call.
	 */
	private FindChildDataAreaParser mParser = new FindChildDataAreaParser();

	public FindDataAreaParser() {
		super();
	}

	@Override
	protected FindDataAreaBean parse(JSONObject object) throws Exception {
		if (object == null) {
			return null;
		}
		FindDataAreaBean bean = new FindDataAreaBean();
		bean.mobilePic = object.optString("mobilePic");
		bean.mtime = object.optString("mtime");
		bean.name = object.optString("name");
		bean.title = object.optString("title");
		bean.type = object.optString("type");
		JSONArray array = object.optJSONArray("data");
		// Without a "data" array, setData is never called.
		if (array != null) {
			ArrayList<FindChildDataAreaBean> list = new ArrayList<FindChildDataAreaBean>();
			int count = array.length();
			for (int i = 0; i < count; i++) {
				JSONObject data = array.getJSONObject(i);
				FindChildDataAreaBean subBeans = mParser.parse(data);
				list.add(subBeans);
			}
			bean.setData(list);
		}
		// optString returns "" rather than null for a missing key, so HomeMetaData.parse runs for
		// every object.
		if(object.optString("at") != null){
			bean.setFindAppBean(HomeMetaData.parse(object));
		}
		return bean;
	}
}
