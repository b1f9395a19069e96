/*
 * Builds an Album whose play flag is false when "status" is "0" or absent, and true for any other
 * status value.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.BaseType;

import org.json.JSONException;
import org.json.JSONObject;

public class VipVideoStatusParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject json) throws JSONException {
		Album album = new Album();
		boolean isPlay = false;
		if (json.has("status")) {
			if ("0".equals(json.getString("status"))) {
				isPlay = false;
			} else {
				isPlay = true;
			}
		}
		album.setPlay(isPlay);
		return album;
	}

}
