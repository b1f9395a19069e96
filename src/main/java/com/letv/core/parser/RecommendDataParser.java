/*
 * Builds RecommData from up to three independent sections. "exchangechannel" becomes columns,
 * "exchangefocus" becomes focus apps, and "exchange" supplies a total plus the main app list. Any
 * section may be absent, and each field inside an item is set only when its key exists. The lists
 * are appended through RecommData's getters.
 */
package com.letv.core.parser;

import com.letv.core.bean.RecommData;
import com.letv.core.bean.RecommenApp;
import com.letv.core.bean.RecommendColumn;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendDataParser extends LetvMobileParser<RecommData> {

	@Override
	public RecommData parse(JSONObject jsonObject) throws Exception {
		RecommData recommData = new RecommData();
		// Channel items carry just a name and an id, stored from the "exchid" key.
		if (jsonObject.has("exchangechannel")) {
			JSONArray array = jsonObject.getJSONArray("exchangechannel");
			for (int i = 0; i < array.length(); i++) {
				RecommendColumn rec = new RecommendColumn();
				JSONObject soObject = array.getJSONObject(i);
				if (soObject.has("name")) {
					rec.setName(soObject.getString("name"));
				}
				if (soObject.has("exchid")) {
					rec.setId(soObject.getString("exchid"));
				}
				recommData.getColumns().add(rec);
			}
		}
		// Focus apps use the same keys as the main list except "desc", which is not read here.
		if (jsonObject.has("exchangefocus")) {
			JSONArray array = jsonObject.getJSONArray("exchangefocus");
			for (int i = 0; i < array.length(); i++) {
				RecommenApp rec = new RecommenApp();
				JSONObject soObject = array.getJSONObject(i);
				if (soObject.has("name")) {
					rec.setName(soObject.getString("name"));
				}
				if (soObject.has("icon")) {
					rec.setImgUrl(soObject.getString("icon"));
				}
				if (soObject.has("url")) {
					// The "url" value goes into setDwonUrl.
					rec.setDwonUrl(soObject.getString("url"));
				}
				if (soObject.has("icon_big")) {
					rec.setImgBigUrl(soObject.getString("icon_big"));
				}
				if (soObject.has("app_name")) {
					rec.setApp_name(soObject.getString("app_name"));
				}
				recommData.getFocusApps().add(rec);
			}
		}
		// "exchange" is an object, not an array. Its total and data are read separately, so a
		// total can be set even when no data list follows.
		if (jsonObject.has("exchange")) {
			JSONObject exchange = jsonObject.getJSONObject("exchange");
			if (exchange.has("total")) {
				// total comes from the server as given and is not recomputed from the number of
				// items added.
				recommData.setTotalNum(exchange.getInt("total"));
			}
			if (exchange.has("data")) {
				JSONArray array = exchange.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					RecommenApp rec = new RecommenApp();
					JSONObject soObject = array.getJSONObject(i);
					if (soObject.has("name")) {
						rec.setName(soObject.getString("name"));
					}
					if (soObject.has("desc")) {
						rec.setDesc(soObject.getString("desc"));
					}
					if (soObject.has("icon")) {
						rec.setImgUrl(soObject.getString("icon"));
					}
					if (soObject.has("url")) {
						rec.setDwonUrl(soObject.getString("url"));
					}
					if (soObject.has("icon_big")) {
						rec.setImgBigUrl(soObject.getString("icon_big"));
					}
					if (soObject.has("app_name")) {
						rec.setApp_name(soObject.getString("app_name"));
					}
					recommData.getAppList().add(rec);
				}
			}
		}

		return recommData;
	}
}
