/*
 * Extracts one push message from body.pushmsg into a PushData, copying id, msg, resid, type, at
 * and title whenever each key exists. If body or pushmsg is missing, an empty PushData is returned
 * rather than null.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.PushData;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDataParser extends AbstractParser {

	@Override
	public PushData parse(JSONObject rootJson) throws JSONException {
		PushData pushData = new PushData();
		if (rootJson.has("body")) {
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("pushmsg")) {
				// The same variable is rebound to the nested pushmsg object, so every lookup below
				// reads from it, not from body.
				jsonObject = jsonObject.getJSONObject("pushmsg");
				if (jsonObject.has("id")) {
					pushData.setId(jsonObject.getString("id"));
				}
				if (jsonObject.has("msg")) {
					pushData.setMsg(jsonObject.getString("msg"));
				}
				if (jsonObject.has("resid")) {
					String albumId = jsonObject.getString("resid");
					pushData.setAlbumId(albumId);
				}
				if (jsonObject.has("type")) {
					pushData.setType(jsonObject.getString("type"));
				}
				if (jsonObject.has("at")) {
				    pushData.setAt(jsonObject.getString("at"));
				}
				if (jsonObject.has("title")) {
				    pushData.setTitle(jsonObject.getString("title"));
				}
			}
		}
		return pushData;
	}

}
