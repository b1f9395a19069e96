/*
 * Parses a JSON data array into one FeedbackEntry, storing each item's posid in a field chosen by
 * its type.
 */
package com.letv.android.client.parser;

import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feedback.model.FeedbackEntry;

public class PauseMelraTiaIdPaser extends LetvMobileParser<FeedbackEntry> {

	private final static String APLAYER_PAUSE_AD="1";
	private final static String BPLAYER_PAUSE_AD="2";
	private final static String BPLAYER_END_AD="3";
	private final static String BPLAYER_END_COUNTDOWN_AD="4";
	
	@Override
	protected FeedbackEntry parse(JSONObject object) throws Exception {
		FeedbackEntry entry = new FeedbackEntry();
		JSONArray data = object.optJSONArray("data");
		// An absent data array yields an empty entry rather than an error.
		if (isNull(data)) {
			return entry;
		}
		int lenght = data.length();
		for (int i = 0; i < lenght; i++) {
			JSONObject json = data.optJSONObject(i);
			if (isNull(json)) {
				continue;
			}
			try {
				// Types 1 to 4 map to title, subtitle, imageUrl and linkUrl, and other types are
				// ignored. A later item of the same type overwrites an earlier one; for example,
				// type "3" with posid "x" sets imageUrl to "x".
				String type = json.optString("type");
				if (APLAYER_PAUSE_AD.equals(type)) {
					entry.title=json.optString("posid");
				}else if(BPLAYER_PAUSE_AD.equals(type)){
					entry.subtitle=json.optString("posid");
				}else if(BPLAYER_END_AD.equals(type)){
					entry.imageUrl=json.optString("posid");
				}else if(BPLAYER_END_COUNTDOWN_AD.equals(type)){
					entry.linkUrl=json.optString("posid");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entry;
	}

}
