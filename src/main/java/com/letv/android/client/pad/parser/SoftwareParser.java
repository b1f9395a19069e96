/*
 * Lists software entries: each element of body.software becomes a Software with name, intro, icon
 * and url, and is added to SoftwareData in array order.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Software;
import com.letv.android.client.pad.domain.SoftwareData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareParser extends AbstractParser {
	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		SoftwareData softwareData = new SoftwareData();
		if (rootJson.has("body")) {
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("software")) {
				JSONArray array = jsonObject.getJSONArray("software");
				for (int i = 0; i < array.length(); i++) {
					// All four keys are required per element; one missing key throws JSONException
					// and the whole parse fails rather than skipping that entry.
					JSONObject obj = array.getJSONObject(i);
					Software sf = new Software();
					sf.setName(obj.getString("name"));
					sf.setIntro(obj.getString("intro"));
					sf.setIcon(obj.getString("icon"));
					sf.setUrl(obj.getString("url"));
					softwareData.addSoftware(sf);
				}
			}
		}
		return softwareData;
	}
}
