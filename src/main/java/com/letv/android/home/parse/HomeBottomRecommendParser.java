/*
 * Reads the "exchange" array into a list of RecommendApp entries (download URL, name, icon).
 * Without that key it returns an empty bean whose recommends is left unset.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.HomeBottomRecommendBean;
import com.letv.core.bean.RecommendApp;
import com.letv.core.parser.LetvMobileParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeBottomRecommendParser extends LetvMobileParser<HomeBottomRecommendBean> {
	
	@Override
	public HomeBottomRecommendBean parse(JSONObject jsonObject) throws Exception {
		HomeBottomRecommendBean bottomRecommend = new HomeBottomRecommendBean();
		if (!jsonObject.has("exchange"))
			return bottomRecommend;
		ArrayList<RecommendApp> recommends = new ArrayList<RecommendApp>();
		JSONArray perData = jsonObject.getJSONArray("exchange");
		for (int i = 0; i < perData.length(); i++) {
			JSONObject item = perData.getJSONObject(i);
			RecommendApp specialData = new RecommendApp();
			// JSONObject.getString throws when "url", "name" or "icon" is missing, so one
			// incomplete entry fails the whole parse.
			specialData.dwonUrl = item.getString("url");
			specialData.name = item.getString("name");
			specialData.imgUrl = item.getString("icon");
			recommends.add(specialData);
		}
		bottomRecommend.recommends = recommends;
		return bottomRecommend;
	}
}
