/*
 * Reads the play-switch settings from a response whose "body" field is itself a JSON string, so
 * the text is parsed twice: once for the envelope and once for the body. Returns null when the
 * input, the envelope or the body cannot be read. Otherwise it returns a bean with two flags and a
 * list of forbidden video ids, and logs the values it read.
 */
package com.letv.core.parser;

import com.letv.core.lite.LitePlaySwitchBean;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LitePlaySwitchParser extends LetvMasterParser<LitePlaySwitchBean> {

	@Override
	public LitePlaySwitchBean doParse(String jsonData)
			throws DataIsNullException, DataIsErrException,
			TokenLoseException, ParseException, JsonCanNotParseException,
			DataNoUpdateException {

		if (jsonData == null) {
			return null;
		}
		LitePlaySwitchBean litePlaySwitch = null;
		JSONObject obj = null;
		JSONObject jsonBody = null;
		// If the envelope is not valid JSON, the exception is only printed and obj stays null,
		// which makes jsonBobyStr null and ends the call on the next check.
		try {
			obj = new JSONObject(jsonData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonBobyStr = obj != null ? getString(obj, "body") : null;
		if (jsonBobyStr == null) {
			return null;
		}
		try {
			jsonBody = new JSONObject(jsonBobyStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// An unparsable body string also yields null, so jsonBody is set when the values are read.
		litePlaySwitch = new LitePlaySwitchBean();
		litePlaySwitch.setmEnablePlay(getInt(jsonBody, "enable_play"));
		litePlaySwitch.setmEnableYunpan(getInt(jsonBody, "enable_yunpan"));

		// A missing or empty "forbidden_vid" array gives an empty list, not null, so the size
		// logged below can always be read.
		JSONArray vidArray = getJSONArray(jsonBody, "forbidden_vid");
		ArrayList<Long> listVid = new ArrayList<Long>();
		if (vidArray != null && vidArray.length() > 0) {
			for (int i = 0; i < vidArray.length(); i++) {
				// Each id is read as an int and widened to long before it is stored.
				listVid.add((long) getInt(vidArray, i));
			}
		}
		litePlaySwitch.setmListForbiddenVids(listVid);

		LogInfo.log("sguotao","switch vidplay:"+litePlaySwitch.getmEnablePlay());
		LogInfo.log("sguotao","switch yunpanplay:"+litePlaySwitch.getmEnableYunpan());
		LogInfo.log("sguotao", "switch forbidvidesize:"+litePlaySwitch.getmListForbiddenVids().size());
		return litePlaySwitch;
	}

}
