/*
 * Reads a pushed image's url (pic_1) and its start and end time strings into a PushImage, each
 * only when present.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.PushImage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushImageParser extends AbstractParser<PushImage> {

	@Override
	public PushImage parse(JSONObject rootJson) throws JSONException {
		PushImage pushImage = new PushImage();
		if (rootJson.has("pic_1")) {
			pushImage.setUrl(rootJson.getString("pic_1"));
		}
		if (rootJson.has("pushpic_starttime")) {
			pushImage.setStartTime(rootJson.getString("pushpic_starttime"));
		}
		if (rootJson.has("pushpic_endtime")) {
			pushImage.setEndTime(rootJson.getString("pushpic_endtime"));
		}
		// isTop is forced to "0" for every parsed image, whatever the JSON holds.
		pushImage.setIsTop("0");
		return pushImage;
	}
}
