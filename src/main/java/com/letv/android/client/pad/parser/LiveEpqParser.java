/*
 * Turns a live program schedule response into a LiveEpqData. The date and weekday come from
 * programInfo, and each programList entry becomes one LiveEpq added in array order. Both sections
 * are optional, but inside them every listed key is required.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.LiveEpq;
import com.letv.android.client.pad.domain.LiveEpqData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveEpqParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		LiveEpqData datas = new LiveEpqData();
		// A response wrapped in body is unwrapped; otherwise the root itself is read as the body.
		if (rootJson.has("body")) {
			rootJson = rootJson.getJSONObject("body");
		}
		if (rootJson.has("programInfo")) {
			JSONObject epqObj = rootJson.getJSONObject("programInfo");
			datas.setDate(epqObj.getString("date"));
			datas.setWeekDay(epqObj.getString("week_day"));
		}
		if (rootJson.has("programList")) {
			JSONArray array = rootJson.getJSONArray("programList");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				LiveEpq epq = new LiveEpq();
				epq.setName(obj.getString("title"));
				epq.setPlayTime(obj.getString("playtime"));
				epq.setIsPlay(obj.getString("isplay"));
				epq.setIsBooked(obj.getString("isbooked"));
				datas.addLiveEpq(epq);
			}
		}

		return datas;
	}
}
